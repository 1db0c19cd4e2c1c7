/*
 * A base page that keeps one reusable loading dialog and binds the host activity as a MessageSink
 * when the activity implements it. It also reports page start and end to Umeng analytics. When the
 * page is shown again, it notifies the sink and then runs onShown. Analytics and the sink event
 * both use this base class's fixed name rather than the runtime class, so every subclass reports
 * under the same page name.
 */
package com.zalrezo.mobileanjian.vip.fragment;

import android.app.Activity;
import android.widget.ImageView;

import com.zalrezo.core.content.CYJHFragment;
import com.zalrezo.mobileanjian.vip.fragment.common.LoadingFragment;
import com.umeng.analytics.MobclickAgent;

import app.callback.MessageSink;

public abstract class BaseNoUMMethodFragment extends CYJHFragment {
    public static final String TAG = "BaseNoUMMethodFragment";

    /**
     * Null until the first showLoading or showLoadingWithListener call, so dismissLoading does
     * nothing before any show; after that the same instance is reused.
     */
    public LoadingFragment loadingFragment;

    public void dismissLoading() {
        if (loadingFragment != null) {
            loadingFragment.dismissAllowingStateLoss();

        }
    }

    public ImageView headerImage;

    public void showLoading(boolean clickCancelable) {
        // Only the first call's clickCancelable takes effect, because later calls reuse the dialog
        // built then.
        if (loadingFragment == null) {
            loadingFragment = LoadingFragment.newInstance(clickCancelable);
        }
        loadingFragment.show(getActivity().getSupportFragmentManager(), "LoadingFragment");

    }


    public MessageSink pageCallback;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // When the activity is not a MessageSink, this stays null and onHiddenChanged skips both
        // the event and onShown.
        if (activity instanceof MessageSink) {
            pageCallback = (MessageSink) activity;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (pageCallback != null) {
                pageCallback.notifyEvent(BaseNoUMMethodFragment.class.getName());
                onShown();
            }
        }
    }

    /** Called when the page becomes visible again; pages that refresh on show override it. */
    public void onShown() {
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(BaseNoUMMethodFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(BaseNoUMMethodFragment.class.getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void showLoadingWithListener(boolean clickCancelable, LoadingFragment.CancelCallback cancelCallback) {
        // The cancel callback is attached only when the dialog is created here; if showLoading
        // built it first, this call shows it without a callback.
        if (loadingFragment == null) {
            loadingFragment = LoadingFragment.newInstance(clickCancelable);
            loadingFragment.setCancelCallback(cancelCallback);
        }
        loadingFragment.show(getActivity().getSupportFragmentManager(), LoadingFragment.class.getName());

    }
}
