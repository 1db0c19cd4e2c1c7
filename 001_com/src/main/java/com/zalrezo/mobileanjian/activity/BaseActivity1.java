/*
 * A shared base activity that loads one layout holding a toolbar and a fragment container, then
 * runs a fixed chain of setup hooks that subclasses fill in. Subclasses show fragments through
 * localSwapFragment, which keeps the current fragment's class name so the next swap knows what it
 * replaces. One loading dialog is created lazily and reused. On start it stops the floating
 * service, on resume it reports to analytics and stops the MqRunner, and on pause it reports to
 * analytics again.
 */
package com.zalrezo.mobileanjian.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.widget.Toolbar;
import android.widget.FrameLayout;

import com.zalrezo.core.content.CYJHAppCompatActivity;
import com.zalrezo.core.content.loadstate.IView;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.common.LoadingFragment;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.vip.utils.SwapFragmentUtil;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity1 extends CYJHAppCompatActivity implements IView {
    /* 页面Toolbar */
    protected Toolbar mToolbar;
    /* 切换fragment的窗口 */
    protected FrameLayout mFrameLayout;

    private FragmentManager fm;
    private LoadingFragment loadingFragment;

    // 当前显示的fragment名称
    private String currentFragmentClassName = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment manager must be fetched before setContentView, because setContentView runs
        // the setup hooks and those may already swap fragments through fm.
        if (fm == null) {
            fm = getSupportFragmentManager();
        }

        // This goes through the overridden setContentView below, so every subclass gets the
        // toolbar/container layout and the hook chain.
        setContentView(R.layout.activity_base);
    }

    /**
     * 加入基类
     *
     * @param layoutResID
     */
    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);

        // The views are looked up before any hook runs, so initActionBar and later hooks can
        // already use mToolbar and mFrameLayout.
        mToolbar = (Toolbar) this.findViewById(R.id.toolbar);
        mFrameLayout = (FrameLayout) this.findViewById(R.id.framelayout_fragment);

        // The order is fixed: action bar, data before view, view, data after view, then listeners.
        initActionBar();
        initDataBeforView();
        initView();
        initDataAfterView();
        initListener();
    }

    /**
     * 初始化ActionBar
     */
    protected abstract void initActionBar();

    @Override
    public void initDataBeforView() {
    }

    /**
     * 切换Fragment
     *
     * @param fragmentClassName Fragment名称
     */
    private String localSwapFragment(String fragmentClassName, String currentFragmentClassName, int layoutId,
                                     boolean isAddBackTask, Object param) {
        // A null param picks the swap overload without arguments. Any failure is rethrown
        // unchecked, so the caller never stores a name for a swap that failed.
        try {
            //bundle为null的
            if (param == null) {
                SwapFragmentUtil.swapFragment(fragmentClassName, currentFragmentClassName, this.fm, layoutId,
                        isAddBackTask);
            } else {
                SwapFragmentUtil.swapFragment(fragmentClassName, currentFragmentClassName, this.fm, layoutId,
                        isAddBackTask, param);
            }

            return fragmentClassName;

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * @param fragmentClassName
     * @param layoutId
     * @param isAddBackTask
     * @param param             可为空
     */
    protected void localSwapFragment(String fragmentClassName, int layoutId, boolean isAddBackTask, Object param) {
        // The current name is replaced only when the swap returns; after an exception it keeps its
        // old value.
        this.currentFragmentClassName = localSwapFragment(fragmentClassName, this.currentFragmentClassName, layoutId,
                isAddBackTask, param);
    }

    /**
     * 设置当前fragment的className
     *
     * @param currentFragmentClassName
     */
    public void setCurrentFragmentClassName(String currentFragmentClassName) {
        // This overwrites the name that the next localSwapFragment passes as the fragment to
        // replace.
        this.currentFragmentClassName = currentFragmentClassName;

    }

    /**
     * 获取当前fragment的className
     */
    public String getCurrentFragmentClassName() {
        return this.currentFragmentClassName;
    }

    /**
     * 显示加载中窗口
     */
    public void showProgressDialog(boolean flag) {
        // The dialog is built once, so flag only takes effect on the first call; later calls
        // reshow it with the first flag.
        if (this.loadingFragment == null) {
            this.loadingFragment = LoadingFragment.newInstance(flag);
        }
        this.loadingFragment.show(this.fm, LoadingFragment.class.getName());
    }

    public void showProgressDialog(boolean flag, LoadingFragment.CancelCallback loadingCallback) {
        // The callback is attached only when the dialog is first created; a callback passed on a
        // later call is ignored.
        if (this.loadingFragment == null) {
            this.loadingFragment = LoadingFragment.newInstance(flag);
            this.loadingFragment.cancelCallback = loadingCallback;
        }
        this.loadingFragment.show(this.fm, LoadingFragment.class.getName());
    }

    /**
     * 关闭加载中窗口
     */
    public void dismisProgressDialog() {
        // Nothing happens if no loading dialog was ever shown.
        if (this.loadingFragment != null) {
            this.loadingFragment.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentUtil.stopFloatService(BaseApplication.getInstance());

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The MqRunner singleton is stopped each time this activity comes to the foreground.
        MqRunner.getInstance().stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
