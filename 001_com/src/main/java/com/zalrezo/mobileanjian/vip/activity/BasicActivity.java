/*
 * Base screen that sets up a fragment manager, a Home-key receiver and a view set-up chain that
 * setContentView drives. Subclasses supply initView, initViewData and setupListeners.
 * replaceFragment swaps fragments through FragmentNavigator and keeps the shown class name in
 * currentPage, which the next swap passes as the page being left. On each resume, unless the PC
 * connection is running, it shuts down the float service, float windows, the mq process and the
 * script service. One LoadingFragment is created lazily and reused by the loading methods.
 */
package com.zalrezo.mobileanjian.vip.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalrezo.core.content.CYJHAppCompatActivity;
import com.zalrezo.mobileanjian.connection.socket.ConnectedPC;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.common.LoadingFragment;
import com.zalrezo.mq.sdk.MqRunner;
import com.umeng.analytics.MobclickAgent;

import app.ui.state.ViewLifecycle;
import app.cache.state.PathState;
import app.util2.FragmentNavigator;
import app.util2.ActivityNavigator;
import app.util2.AlertWindowUtil;
import app.lorrivik.FloatWindowManager;
import app.ui.dialog4.LoadingDialog2;
import app.event.ActionEvents;

import de.greenrobot.event.EventBus;

/**
 * Activity的基类
 */
public abstract class BasicActivity extends CYJHAppCompatActivity implements ViewLifecycle {

    /**
     * 当前显示的Fragment的类名
     */
    public String currentPage = null;

    /**
     * FragmentManager 用来加载Fragment
     */
    public FragmentManager fragmentManager;

    /**
     * Loading 进度
     */
    public LoadingFragment loadingFragment;

    /**
     * home广播
     */
    public HomeKeyReceiver homeKeyReceiver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureSoftInput();

        // 实例化Fragment管理类
        if (fragmentManager == null) {
            // The manager is only fetched when the field is empty; replaceFragment and the loading
            // methods depend on it being set here.
            fragmentManager = getSupportFragmentManager();
        }
        // A new HomeKeyReceiver is registered on each onCreate and unregistered again in
        // onDestroy.
        registerReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every attached fragment gets the result, not only the one that started the request, so
        // each fragment has to check requestCode itself.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();

        //行为统计
        MobclickAgent.onResume(this);

        //如果运行模式是PC连接,就不执行以下逻辑
        if (!ConnectedPC.getInstance().isRunning()) {

            // Coming back to any screen while no PC run is active tears down the floating tools:
            // the service, the windows, the path flag, the mq process and the script service, then
            // posts the option and permission-state events.
            ActivityNavigator.stopFloatService(BaseApplication.getInstance());
            FloatWindowManager.getInstance().destroyAll();
            PathState.getInstance().setFlag(false);
            //停止mq进程
            MqRunner.getInstance().stop();
            // The application may have no script service, so stop is only called when one is
            // returned.
            if (BaseApplication.getInstance().getScriptService() != null) {
                BaseApplication.getInstance().getScriptService().stop();
            }
            EventBus.getDefault().post(new ActionEvents.OptionEvent(21));
            BaseApplication.getInstance().removeBigAndSmallFloat();
            //更新权限开关
            EventBus.getDefault().post(new ActionEvents.EnabledEvent(AlertWindowUtil.canShowAlertWindow(this)));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        //行为统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (homeKeyReceiver != null) {
            // Errors from unregistering are printed and swallowed, so the rest of destruction is
            // not interrupted.
            try {
                unregisterReceiver(homeKeyReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String page) {
        currentPage = page;
    }

    /**
     * 监听Home键是否按下
     */
    public class HomeKeyReceiver extends BroadcastReceiver {
        public static final String REASON_KEY = "reason";
        public static final String HOME_KEY_VALUE = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            // The Home key arrives as ACTION_CLOSE_SYSTEM_DIALOGS with the extra reason "homekey";
            // only that reason dismisses the current LoadingDialog2, and a null or different
            // reason does nothing.
            if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(REASON_KEY);
                if (HOME_KEY_VALUE.equals(reason)) {
                    LoadingDialog2.dismissCurrent();
                }
            }
        }
    }

    /**
     * 设置软键盘始终隐藏
     */
    public void configureSoftInput() {
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed whenever the window gains
        // focus, including on return to the screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 设置布局后依次初始化界面
     */
    @Override
    public void setContentView(int layoutResId) {
        // Each call runs beforeInitView, initView, initViewData, setupListeners and afterInitView in that
        // order, synchronously and before the real onStart and onResume. Calling setContentView
        // twice runs the whole chain twice.
        super.setContentView(layoutResId);

        beforeInitView();
        initView();
        initViewData();
        setupListeners();
        afterInitView();
    }

    /**
     * 默认方法，主要用于加载界面View
     */
    @Override
    public abstract void initView();

    /**
     * initView之后执行的方法
     */
    @Override
    public abstract void initViewData();

    /**
     * initViewData之后执行的方法
     */
    @Override
    public abstract void setupListeners();

    /**
     * 界面初始化的最后一步
     */
    public void afterInitView() {
    }

    @Override
    public void preInitView() {
    }

    /**
     * initView之前执行的方法
     */
    public void beforeInitView() {

    }

    /**
     * 加载 Fragment
     *
     * @param newFrgName       要加载的Fragment的类名
     * @param fragContainResId 加载的Fragment的Id
     * @param addToBackStack   加载的Fragment是否加入回退栈
     * @param data             向加载的Fragment传递的参数，如果没有传null
     */
    public void replaceFragment(String newFrgName, int fragContainResId, boolean addToBackStack, Object data) {
        // currentPage changes only when the swap succeeds; addFragment throws otherwise, so a
        // failure keeps the old name.
        currentPage = addFragment(newFrgName, currentPage, fragContainResId, addToBackStack, data);
    }

    /**
     * data chooses the navigator call: null shows the fragment without arguments, and anything
     * else is handed to it as arguments. The currentPage passed in is the page being left. Any
     * exception is rethrown unchecked.
     */
    private String addFragment(String newFrgName, String currentPage, int fragContainResId, boolean addToBackStack, Object data) {

        try {
            if (null == data) {
                FragmentNavigator.showFragmentWithBackStack(newFrgName, currentPage, fragmentManager, fragContainResId, addToBackStack);
            } else {
                FragmentNavigator.showFragmentWithArgs(newFrgName, currentPage, fragmentManager, fragContainResId, addToBackStack, data);
            }
            return newFrgName;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 显示Loading进度
     */
    public void showLoading(boolean canCancled) {
        // canCancled only matters on the first call; later calls reuse the existing fragment with
        // the flag it was created with.
        if (loadingFragment == null) {
            loadingFragment = LoadingFragment.newInstance(canCancled);
        }
        loadingFragment.show(fragmentManager, LoadingFragment.class.getName());
    }

    /**
     * 显示Loading进度
     */
    public void showLoadingWithListener(boolean canCancled, LoadingFragment.CancelCallback cancelCallback) {
        if (loadingFragment == null) {
            loadingFragment = LoadingFragment.newInstance(canCancled);
            // The cancel callback is attached only when the fragment is created here. If an
            // earlier call already made it, this callback is not set.
            loadingFragment.setCancelCallback(cancelCallback);
        }
        loadingFragment.show(fragmentManager, LoadingFragment.class.getName());
    }

    /**
     * 关闭Loading进度
     */
    public void dismissLoading() {
        // The fragment is kept after dismissing, so the next showLoading shows the same instance.
        if (loadingFragment != null) {
            loadingFragment.dismiss();
        }
    }

    /**
     * Listens only for ACTION_CLOSE_SYSTEM_DIALOGS; the receiver is kept in a field so onDestroy
     * can unregister it.
     */
    private void registerReceiver() {
        homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, filter);
    }

}
