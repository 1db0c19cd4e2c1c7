/*
 * Base activity that runs a fixed set of setup hooks when a subclass sets its layout, swaps
 * fragments while tracking which one is current, and shares one loading dialog across calls. On
 * every resume it stops the floating service, floating views, script download flag and the message
 * runner, and closes script floating windows. It then tells event-bus subscribers to close script
 * dialogs and reports whether floating windows are allowed. A Home-key receiver is registered in
 * onCreate and unregistered in onDestroy, so the two must stay paired.
 */
package com.zalrezo.mobileanjian.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.zalrezo.core.content.CYJHAppCompatActivity;
import com.zalrezo.core.content.loadstate.IView;
import com.zalrezo.mobileanjian.activity.find.manager.ScriptDownloadManager;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.fragment.common.LoadingFragment;
import com.zalrezo.mobileanjian.utils.DeviceTypeUtils;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.vip.utils.SwapFragmentUtil;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.view.floatview.va.LoadingVaDialog;
import com.zalrezo.mq.sdk.MqRunner;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public abstract class BasicActivity extends CYJHAppCompatActivity implements IView {

    /**
     * Captured in onCreate; both fragment swaps and the loading dialog use it, so calling them
     * before onCreate would pass null.
     */
    private FragmentManager fm;
    /**
     * Passed to SwapFragmentUtil as the fragment being replaced. It stays null until the first
     * swap or a call to setCurrentFragmentClassName.
     */
    private String currentFragmentClassName = null;

    //loading 框
    private LoadingFragment loadingFragment;

    //监听home键
    private HomeWatcherReceiver mHomeWatcherReceiver = null;

    /**
     * Hides the keyboard before any content exists, captures the fragment manager, and registers
     * the Home receiver once per creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keybordHide();
        if (fm == null) {
            fm = getSupportFragmentManager();
        }

        registerReceiver();
    }

    /**
     * 隐藏键盘
     */
    protected void keybordHide() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    protected void initDataBeforeView() {
    }

    /**
     * Any subclass calling setContentView triggers the five hooks in this order after inflation,
     * so initView can find inflated views and initListener can bind to them.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // 逻辑层初始化之前调用
        initDataBeforeView();
        initView();
        // 逻辑层初始化
        initDataAfterView();
        // 初始化监听与绑定
        initListener();
        // 动态设置ActionBar
        initActionBar();
    }

    /**
     * 替换Fragment，返回新的当前fragment名字
     */
    private String localSwapFragment(String fragName, String currentFragmentName, final int containerId, final boolean isAddBackTask, Object param) {
        // The null check picks the overload that takes a parameter. Reassigning
        // currentFragmentName only changes the local copy, so the caller must store the returned
        // name. If the swap throws, the exception is rethrown as a RuntimeException and the
        // caller's stored name is left unchanged.
        try {
            if (param == null) {
                SwapFragmentUtil.swapFragment(fragName, currentFragmentName, fm, containerId, isAddBackTask);
            } else {
                SwapFragmentUtil.swapFragment(fragName, currentFragmentName, fm, containerId, isAddBackTask, param);
            }
            currentFragmentName = fragName;
            return currentFragmentName;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 替换Fragment
     */
    protected void localSwapFragment(final String fragName, final int containerId, final boolean isAddBackBack, Object param) {
        currentFragmentClassName = localSwapFragment(fragName, currentFragmentClassName, containerId, isAddBackBack, param);
    }


    /**
     * 设置当前fragment的名字
     */
    public void setCurrentFragmentClassName(String name) {
        currentFragmentClassName = name;
    }

    /**
     * 获取当前fragment名字
     */
    public String getCurrentFragmentClassName() {
        return currentFragmentClassName;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    protected abstract void initActionBar();

    @Override
    public abstract void initDataAfterView();

    @Override
    public abstract void initListener();

    @Override
    public abstract void initView();

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 显示loading提示框
     */
    public void showProgressDialog(boolean cancelabel) {
        // Only one LoadingFragment is ever created. The cancelable flag takes effect only on that
        // first creation, and later calls reuse the same instance.
        if (loadingFragment == null)
            loadingFragment = LoadingFragment.newInstance(cancelabel);
        loadingFragment.show(fm, LoadingFragment.class.getName());
    }

    public void showProgressDialog(boolean cancelabel, LoadingFragment.CancelCallback loadingCallback) {
        // The callback is attached only when the fragment is first created, so later calls with a
        // different callback keep the first one.
        if (loadingFragment == null) {
            loadingFragment = LoadingFragment.newInstance(cancelabel);
            loadingFragment.cancelCallback = loadingCallback;
        }
        loadingFragment.show(fm, LoadingFragment.class.getName());
    }

    /**
     * loading框消失
     */
    public void dismisProgressDialog() {
        // Does nothing if no dialog has been shown yet.
        if (loadingFragment != null) {
            loadingFragment.dismiss();
        }
    }


    @Override
    protected void onResume() {
        // Runs each time any subclass returns to the foreground, clearing floating UI and
        // background script work left over from earlier.
        super.onResume();
        IntentUtil.stopFloatService(BaseApplication.getInstance());
        FloatViewManager.getInstance().onDestory();
        ScriptDownloadManager.getInstance().setIsRun(false);
        MobclickAgent.onResume(BasicActivity.this);
        MqRunner.getInstance().stop();
        if (BaseApplication.getInstance().getScriptService() != null) {
            BaseApplication.getInstance().getScriptService().destroyAllFloat();
        }

        //取消脚本dialog
        Event.FwScriptDialogDismiss fwScriptDialogDismiss = new Event.FwScriptDialogDismiss(21);
        EventBus.getDefault().post(fwScriptDialogDismiss);

        // 关闭大小悬浮窗
        BaseApplication.getInstance().removeBigAndSmallFloat();

        // Reports the current floating-window permission so subscribers can update their state
        // after the user returns from settings.
        EventBus.getDefault().post(new Event.FloatWindowEnalbleEvent(DeviceTypeUtils.isFloatWindowOpAllowed(BasicActivity.this)));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(BasicActivity.this);
    }

    /**
     * 添加广播接收者，接收Home键广播
     */
    private void registerReceiver() {
        mHomeWatcherReceiver = new HomeWatcherReceiver();
        // This filter matches only ACTION_CLOSE_SYSTEM_DIALOGS, and onReceive then narrows it
        // further by the reason extra.
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeWatcherReceiver, homeFilter);
    }

    // 接收home按键的 Receiver
    class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // TextUtils.equals returns false for a null reason, so broadcasts without the
                // extra are ignored.
                if (TextUtils.equals(SYSTEM_DIALOG_REASON_HOME_KEY, reason)) {
                    //home键
                    LoadingVaDialog.dismissVaLoading();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The unregister call is wrapped so that an exception it throws is only logged and does
        // not interrupt destruction.
        try {
            if (mHomeWatcherReceiver != null) {
                unregisterReceiver(mHomeWatcherReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
