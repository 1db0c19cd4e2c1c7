/*
 * Declares a view that switches among loading, failed, empty and content displays, shows or hides
 * a refresh indicator, and creates header and footer views.
 */
package app.ui.state;

import android.view.View;

public interface StatefulView {

    int STATE_NORMAL = 0;
    int STATE_LOADING = 1;
    int STATE_EMPTY = 2;
    int STATE_ERROR = 3;
    int STATE_REFRESH = 4;

    void showLoading();

    void showLoadFailed();

    void showEmpty();

    void showContent();

    void showRefreshing();

    void hideRefreshing();

    View getLoadingView();

    View getLoadFailedView();

    View getEmptyView();

    View createHeaderView();

    View createFooterView();

    void hideAll();
}
