/*
 * A base page that keeps one reusable loading dialog and binds the host activity as a MessageSink
 * when the activity implements it. It reports page start and end to Umeng analytics under the
 * runtime class's simple name. When un-hidden, it sends the sink the runtime class's full name and
 * then calls onShown, which subclasses override to refresh. Empty initViewData and setupListeners
 * let subclasses skip those steps.
 */
package com.zalrezo.mobileanjian.vip.fragment;

import android.app.Activity;

import com.zalrezo.core.content.CYJHFragment;
import com.zalrezo.mobileanjian.vip.fragment.common.LoadingFragment;
import com.zalrezo.mobileanjian.vip.view.AvatarView;
import com.umeng.analytics.MobclickAgent;

import app.callback.MessageSink;

public abstract class BasicFragment extends CYJHFragment {

    public AvatarView avatarView;

    public void dismissLoading() {
        if (loadingFragment != null) {
            loadingFragment.dismissAllowingStateLoss();

        }
    }

    /**
     * Null until the first showLoading or showLoadingWithListener call; later calls show the same
     * instance, keeping its first clickCancelable and callback.
     */
    public LoadingFragment loadingFragment;

    public void showLoading(boolean clickCancelable) {
        if (loadingFragment == null) {
            loadingFragment = LoadingFragment.newInstance(clickCancelable);
        }
        loadingFragment.show(getActivity().getSupportFragmentManager(), "LoadingFragment");
    }

    public MessageSink pageCallback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MessageSink) {
            pageCallback = (MessageSink) activity;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (pageCallback != null) {
                // getClass gives the concrete page, so for example AddAppClickFragment reports its
                // own name rather than BasicFragment's.
                pageCallback.notifyEvent(BasicFragment.this.getClass().getName());
                onShown();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(BasicFragment.this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(BasicFragment.this.getClass().getSimpleName());
    }

    public void showLoadingWithListener(boolean clickCancelable, LoadingFragment.CancelCallback cancelCallback) {
        if (loadingFragment == null) {
            loadingFragment = LoadingFragment.newInstance(clickCancelable);
            loadingFragment.setCancelCallback(cancelCallback);
        }
        loadingFragment.show(getActivity().getSupportFragmentManager(), LoadingFragment.class.getName());

    }

    /** Called when the page becomes visible again; pages that refresh on show override it. */
    public void onShown() {
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void setupListeners() {
    }
}
