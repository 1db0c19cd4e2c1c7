/*
 * Base activity for this package. On creation it hides the title bar, pushes itself onto the
 * shared ActivityStack and registers a receiver for connectivity broadcasts. On destruction it
 * unregisters that receiver and asks the stack to finish it. Each connectivity change goes through
 * networkListener, which calls the onNetworkStatusChanged hook, shows a long toast when the flag
 * is false, and posts a ToggleEvent on the default EventBus. Progress feedback uses one
 * ProgressDialog field, which each show call replaces.
 */
package com.zalrezo.mobileanjian.vip.ddy.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.net.NetworkStatusReceiver;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseView;
import app.cloud.client.core.framework.contract.StatusView;
import app.cloud.api.ActivityStack;
import app.event.ActionEvents;
import listener.BooleanListener;

import de.greenrobot.event.EventBus;

public class BaseActivity extends FragmentActivity implements BaseView,StatusView {
    /**
     * Assigned in onCreate by casting the application context, so the app's Application class must
     * be a BaseApplication or that cast throws ClassCastException.
     */
    public BaseApplication application;
    public NetworkStatusReceiver networkReceiver;//网络状态监听

    public ProgressDialog progressDialog;

    public void showProgressDialog(Context context, int titleResId, int messageResId) {
        // A new dialog is built on each call and overwrites the field, so only the most recently
        // shown dialog can be closed through this class.
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(context.getString(titleResId));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(context.getString(messageResId));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showProgressDialog(Context context, int resId) {
        // Always uses R.string.tip as the title; callers pass only the message resource.
        showProgressDialog(context, R.string.tip, resId);
    }

    @Override
    public void hideProgressDialog() {
        // Guarded, so calling it before any dialog was shown, or after it was closed, does
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onErrorMsg(String titleId, String msgId) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String code, String message) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (BaseApplication) getApplicationContext();

        // requestWindowFeature must run before any content view is set, so subclasses should call
        // setContentView only after super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Paired with finishActivity in onDestroy.
        ActivityStack.getInstance().push(this);
        /**
         * 下列处理方法，主要处理网络连接的状态，当用户处于未连接状态，发出Toast提示，并将EventBus广播告诉子Activity
         */
        networkListener = new BooleanListener() {
            @Override
            public void onChanged(boolean b) {
                // The subclass hook runs first, before the toast and the bus post.
                onNetworkStatusChanged(b);
                if (!b)
                    Toast.makeText(application, R.string.network_off, Toast.LENGTH_LONG).show();
                // Posted for true and false alike, so subscribers see every change along with its
                // flag.
                EventBus.getDefault().post(new ActionEvents.ToggleEvent(b));
            }
        };
        networkReceiver = new NetworkStatusReceiver();
        // The method reference is bound to the listener held in networkListener at this moment;
        // assigning a new listener to the field later does not change what the receiver calls.
        networkReceiver.setNetworkStatusReceiverListener(networkListener::onChanged);
        // Must stay paired with unregisterReceiver in onDestroy, which throws
        // IllegalArgumentException for a receiver that was never registered.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Empty hook for subclasses, called on each connectivity change; a false value is the case
     * that also triggers the network-off toast.
     */
    public void onNetworkStatusChanged(boolean enabled) {
    }

    public BooleanListener networkListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public void showTip(Context cx, int resId) {

    }
}
