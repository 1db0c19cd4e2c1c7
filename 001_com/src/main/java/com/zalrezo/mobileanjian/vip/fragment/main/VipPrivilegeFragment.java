/*
 * Shows the VIP page: a two-column grid, a recharge label, and a header whose avatar image view
 * arrives later through onViewChanged. The BasicFragment hooks createView, initViewData,
 * setupListeners and loadData run in that order. They build the views, attach the adapter, wire
 * the recharge tap and register with EventBus, and onDestroy unregisters. The avatar is redrawn on
 * onResume and on ReadyEvent: a logged-in user's AvatarUrl, otherwise an empty URI with the same
 * options built around R.drawable.img_user.
 */
package com.zalrezo.mobileanjian.vip.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.MainVipItemAdapter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;

import statistics.HoneycombStatistics;
import app.event.ActionEvents;
import app.callback.ActionBarListener;
import app.util2.ActivityNavigator;
import app.util2.PrefsUtil;
import app.util2.FeatureGate;
import app.toolbar.ToolbarLayouts;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * Shows the VIP privilege page. ToolbarLayouts builds the header inside headLayout and calls back
 * through ActionBarListener: onOperate for taps and onViewChanged when it hands over the avatar
 * view.
 */
public class VipPrivilegeFragment extends BasicFragment implements ActionBarListener, View.OnClickListener {

    /**
     * Grid adapter, created and attached to recyclerView in initViewData.
     */
    public MainVipItemAdapter adapter;

    public RecyclerView recyclerView;

    public LinearLayout headLayout;
    /**
     * Not looked up in the layout: only onViewChanged assigns it, so it is null until
     * ToolbarLayouts reports its HEAD_ICON view.
     */
    public ImageView avatarView4;
    /**
     * Looked up in headLayout after ToolbarLayouts has filled it; refreshVipState hides it.
     */
    public ImageView crownView;
    public TextView rechargeText;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_vip, container, false);
        headLayout = view.findViewById(R.id.ll_main_vip_head);
        // Passing this makes the fragment the header's ActionBarListener. The crown lookup further
        // down searches headLayout, so this call must stay before it.
        new ToolbarLayouts().addVipPrivilegeLayout(getActivity(), headLayout, getString(R.string.vip_fragment_title), this);

        rechargeText = view.findViewById(R.id.tv_main_vip_recharge);
        recyclerView = view.findViewById(R.id.recycler_main_vip_view);
        crownView = headLayout.findViewById(R.id.iv_vip_crown);
        return view;
    }

    @Override
    public void initViewData() {
        adapter = new MainVipItemAdapter();
        // Span count 2 puts the adapter's items in two columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setupListeners() {
        rechargeText.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Registration lets the two onEventMainThread methods receive ReadyEvent and StartEvent on
        // the main thread; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_main_vip_recharge) {
            // The statistics record comes before the login check, so every tap on the label is
            // counted whatever happens next.
            HoneycombStatistics.getInstance().recordModule(getActivity(), HoneycombStatistics.MODULE_4);
            // A logged-in user only gets the is_display_fwui flag in share_file_name set to false;
            // a logged-out user is sent to the login screen for opening VIP.
            if (UserInfoManager.getInstance().isLogin()) {//判断是否登陆
                PrefsUtil.putBoolean(BaseApplication.getInstance(), "share_file_name", "is_display_fwui", false);
            } else {
                ActivityNavigator.startLoginToOpenVipActivity(getActivity());
            }


        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FeatureGate.onTaskStart("VipPrivilegeFragment onDestroy");
        // Matches the register call in loadData; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        HoneycombStatistics.clearInstance();
    }

    /**
     * ReadyEvent reports login or logout: refreshVipState runs first, then isReady() chooses
     * between the user's avatar URL and an empty URI.
     */
    public void onEventMainThread(ActionEvents.ReadyEvent event) {
        FeatureGate.onTaskStart("VipPrivilegeFragment 登录或登出登录的通知");
        refreshVipState();
        if (event.isReady()) {
            ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getUserInfo().AvatarUrl, avatarView4, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
        } else {
            ImageLoader.getInstance().displayImage("", avatarView4, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FeatureGate.onTaskStart("VipPrivilegeFragment onResume");
        // Repeats the ReadyEvent avatar choice but decides by isLogin(), so the header is correct
        // after returning from login or the user center.
        if (UserInfoManager.getInstance().isLogin()) {//判断是否登陆
            ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getUserInfo().AvatarUrl, avatarView4, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
        } else {
            ImageLoader.getInstance().displayImage("", avatarView4, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
        }
        refreshVipState();
    }

    /**
     * Reads no user state: every call sets the label to vip_open and hides the crown, whoever is
     * logged in.
     */
    private void refreshVipState() {
        String openVip = getString(R.string.vip_open);
        rechargeText.setText(openVip);
        crownView.setVisibility(View.GONE);
    }

    @Override
    public void onOperate(ActionBarOperaEnum operaEnum) {
        // Only HEAD_ICON taps are handled, opening the user center; other operations fall through
        // the switch with no effect.
        switch (operaEnum) {
            case HEAD_ICON:
                ActivityNavigator.startUserCenterActivity(getActivity());
                break;
        }
    }

    @Override
    public void onViewChanged(Object view, ActionBarViewEnum type) {

        // When the toolbar swaps its avatar view, the new view takes the old view's drawable so it
        // is not blank until the next load. Later displayImage calls then target the new view.
        switch (type) {
            case HEAD_ICON:
                ImageView newPortraitView = (ImageView) view;
                if (avatarView4 != null) {
                    newPortraitView.setImageDrawable(avatarView4.getDrawable());
                }
                avatarView4 = (ImageView) view;
                break;
        }
    }

    /**
     * StartEvent only resets the label and crown via refreshVipState.
     */
    public void onEventMainThread(ActionEvents.StartEvent event){
        refreshVipState();
        FeatureGate.onTaskStart("VipPrivilegeFragment Event.RefreshVipBtn");
    }
}
