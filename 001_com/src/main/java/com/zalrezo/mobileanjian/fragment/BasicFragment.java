/*
 * Base for the app's pages. It splits view creation into ordered hooks, tracks the host activity
 * as a FragmentOpera, keeps one reusable loading dialog and reports page start and end to
 * MobclickAgent. createView runs initDataBeforView and then the abstract initView. onViewCreated
 * then runs initDataAfterView, initListener and initActionbar in that order, so subclasses can
 * rely on their views existing in those last three hooks. When a hidden page is shown again,
 * onHiddenChanged re-reports the host tag and reruns initActionbar.
 */
package com.zalrezo.mobileanjian.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrezo.core.content.CYJHFragment;
import com.zalrezo.mobileanjian.vip.fragment.common.LoadingFragment;
import com.zalrezo.mobileanjian.inf.FragmentOpera;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BasicFragment extends CYJHFragment {
    /**
     * Set only in onAttach when the host implements FragmentOpera, and null otherwise; subclasses
     * use it in initActionbar, so hosting them requires a FragmentOpera activity.
     */
    public FragmentOpera fragmentOpera;
    protected ImageView mImgVipCrown;
    /**
     * Created on the first show and reused after that, so the flag passed on later calls has no
     * effect.
     */
    private LoadingFragment loadingFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentOpera) {
            fragmentOpera = (FragmentOpera) activity;
        }
    }

    /**
     * Builds the page's view: data that needs no view first, then the view.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initDataBeforView();
        return initView(inflater, container, savedInstanceState);
    }

    /**
     * Once the view exists: its data, its listeners, then the host's toolbar.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDataAfterView();
        initListener();
        initActionbar();
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initDataBeforView() {
    }

    public void initDataAfterView() {
    }

    public void initListener() {
    }

    public void initActionbar() {
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onViewCreated runs only once, so a page coming back from hidden must claim the host's
        // current tag again and reinstall its toolbar here.
        if (!hidden && fragmentOpera != null) {
            fragmentOpera.setCurrentTag(getClass().getName());
            initActionbar();
        }
    }

    public void showProgressDialog(boolean flag) {
        if (loadingFragment == null) {
            loadingFragment = LoadingFragment.newInstance(flag);
        }
        loadingFragment.show(getActivity().getSupportFragmentManager(),
                "LoadingFragment");
    }

    /**
     * The callback is attached only when this call creates the dialog; if the other overload
     * created it first, this callback is never set.
     */
    public void showProgressDialog(boolean flag, LoadingFragment.CancelCallback callback) {
        if (loadingFragment == null) {
            loadingFragment = LoadingFragment.newInstance(flag);
            loadingFragment.setCancelCallback(callback);
        }
        loadingFragment.show(getActivity().getSupportFragmentManager(),
                LoadingFragment.class.getName());
    }

    public void dismisProgressDialog() {
        if (loadingFragment != null) {
            loadingFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The crown is only made visible here, never hidden, and only when both login checks pass,
        // a subclass has assigned the crown view and the user info reports IsVip equal to 1.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        // 已登录的VIP用户显示皇冠
        if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin()
                && mImgVipCrown != null) {
            if (SyteRexManager.getInstance().getUserInfo() != null) {
                if (SyteRexManager.getInstance().getUserInfo().IsVip == 1) {
                    mImgVipCrown.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

}
