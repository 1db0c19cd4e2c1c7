/*
 * Contract for a page that switches between loading, empty, failed, network-error and content
 * layouts, can restore its original layout, supplies a view for each state, and offers a retry
 * hook. The integer constants name the states for implementers; the interface itself keeps no
 * record of the current one.
 */
package d.h.g.c.f.callback;

import android.view.View;

public interface PageStateView {
    int STATE_NORMAL = 0;
    int STATE_LOADING = 1;
    int STATE_EMPTY = 2;
    int STATE_FAILED = 3;
    int STATE_SUCCESS = 4;

    /***
     * 显示空布局
     **/
    void showEmpty();

    /***
     * 显示错误布局
     **/
    void showFailed();

    /***
     * 显示网络错误布局
     **/
    void showNetworkError();

    /***
     * 显示成功布局
     **/
    void showContent();

    /***
     * 显示加载布局
     **/
    void showLoading();

    /***
     * 恢复原始布局
     **/
    void restoreState();

    /** 获取成功状态所需要显示View **/
    View getContentView();

    /***
     * 获取加载布局
     **/
    View getLoadingView();

    /**
     * 获取错误布局视图 网络请求失败就显示这个布局
     */
    View getErrorView();

    /***
     * 获取加载失败时的错误布局
     **/
    View getLoadFailedView();

    /***
     * 获取空布局
     **/
    View getEmptyView();

    /***
     * 重新加载数据
     */
    void retry();

}
