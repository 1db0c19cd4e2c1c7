/*
 * Builds the VIP tab view and keeps its avatar and recharge button in step with login and VIP
 * state. initView inflates the layout and has ActionBarFactory build the head bar, which later
 * hands the avatar view back through setObject and reports taps through actionbarOpera. EventBus
 * is registered in initDataBeforView and unregistered in onDestroy. Login and refresh events, as
 * well as every onResume, reload the avatar and rerun payTextChange. Tapping recharge records a
 * statistic and then either starts SyteRex payment or opens the login screen.
 */
package com.zalrezo.mobileanjian.fragment.main;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.adapter.MainVipItemAdapter;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.inf.ActionBarOpera;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.view.ActionBarFactory;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * VIP tab. It holds an action bar with the avatar, a two-column privilege grid, and a recharge
 * button whose text and crown follow the SyteRex VIP flag.
 */
public class VipPrivilegeFragment extends BasicFragment implements ActionBarOpera,
        View.OnClickListener {

    /**
     * VIP特权列表适配器
     */
    private MainVipItemAdapter mAdapter;
    /**
     * VIP特权列表
     */
    private RecyclerView mRecyclerView;
    /**
     * 充值相关文本
     */
    private TextView mTvRecharge;
    /**
     * 会员 标识
     */
    private ImageView mImgVipCrown;

    /**
     * 头像
     */
    private ImageView headIconIv;

    /**
     * Head layout passed to the action bar factory. The crown view is also looked up inside it.
     */
    private LinearLayout ufAbLayout;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_vip, container, false);
        mTvRecharge = (TextView) view.findViewById(R.id.tv_main_vip_recharge);
        ufAbLayout = (LinearLayout) view.findViewById(R.id.ll_main_vip_head);
        ActionBarFactory mActionBarFactory = new ActionBarFactory();
        // Runs before the crown lookup below, which searches this same layout.
        mActionBarFactory.initActionBarForVipFragment(getActivity(), ufAbLayout,
                this.getString(R.string.vip_fragment_title), this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_main_vip_view);
        mImgVipCrown = (ImageView) ufAbLayout.findViewById(R.id.iv_vip_crown);
        return view;
    }

    @Override
    public void initDataAfterView() {
        // The adapter is created without any data being passed in here.
        mAdapter = new MainVipItemAdapter();
        GridLayoutManager mManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initDataBeforView() {
        // Registration happens in this hook, and onDestroy removes it again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {
        mTvRecharge.setOnClickListener(this);
    }

    @Override
    public void actionbarOpera(ActionBarOperaEnum type) {
        switch (type) {
            case HEAD_ICON:// 头像
                // An avatar tap in the action bar opens the user center. Other operations are
                // ignored.
                IntentUtil.toUserCenterActivity(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void setObject(Object object, ActionBarViewEnum type) {
        switch (type) {
            case HEAD_ICON:// 头像
                ImageView iv = (ImageView) object;
                if (headIconIv != null) {
                    iv.setImageDrawable(headIconIv.getDrawable());
                }
                headIconIv = iv;
                break;
            default:
                break;
        }
    }

    /**
     * 登录或退出账号的通知。
     */
    public void onEventMainThread(Event.ExitOrLoginAccountEvent event) {
        LogUtils.logError("VipPrivilegeFragment 登录或登出登录的通知");
        // Only event.isLogin() decides the avatar here, whereas onResume also requires the SyteRex
        // login.
        payTextChange();
        if (event.isLogin()){
            // Reads AvatarUrl from UserInfoManager's user info, which is expected to exist
            // whenever the event reports a login.
            ImageLoader.getInstance().displayImage(UserInfoManager
                            .getInstance().getUserInfo().AvatarUrl, headIconIv,
                    ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
        }else{
            // On logout, an empty URI is passed with the same round options built around
            // R.drawable.img_user.
            ImageLoader.getInstance().displayImage("", headIconIv,
                    ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
        }
    }

    /**
     * 刷新充值按钮的通知。
     */
    public void onEventMainThread(Event.RefreshVipBtn event) {
        payTextChange();
        LogUtils.logError("VipPrivilegeFragment Event.RefreshVipBtn");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logError("VipPrivilegeFragment onDestroy");
        EventBus.getDefault().unregister(this);
        // Also cancels work on the shared HoneycombPageStatisPresenter singleton, not just this
        // fragment's own state.
        HoneycombPageStatisPresenter.getInstance().onCancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_main_vip_recharge: // 充值
                // Records statistic id 4 before the login check, so every tap is counted whether
                // or not payment opens.
                HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(getActivity(), 4);
                // Pay opens only when both the app account and SyteRex are logged in. Otherwise the
                // user is sent to the login/open-VIP screen.
                if (UserInfoManager.getInstance().isLogin() && SyteRexManager
                        .getInstance().isLogin()) {
                    // Stores false under is_display_fwui before handing control to SyteRex
                    // payment.
                    SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name",
                            "is_display_fwui", false);
                    SyteRexManager.getInstance().pay();
                } else {
                    IntentUtil.toLoginOpenVipActivity(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 充值按钮文字变化
     */
    private void payTextChange() {
        // Null SyteRex user info, such as when logged out, counts as not VIP. Only IsVip == 1
        // shows the renewal text and the crown; any other value shows the open text and hides the
        // crown.
        if (SyteRexManager.getInstance().getUserInfo() != null && SyteRexManager
                .getInstance().getUserInfo().IsVip == 1) {
            mTvRecharge.setText(getString(R.string.vip_renewal_fee));
            mImgVipCrown.setVisibility(View.VISIBLE);
        } else {
            mTvRecharge.setText(getString(R.string.vip_open));
            mImgVipCrown.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.logError("VipPrivilegeFragment onResume");
        // Both logins are required. An app login without a SyteRex login takes the logged-out
        // branch and shows no avatar URL.
        if (UserInfoManager.getInstance().isLogin() && SyteRexManager
                .getInstance().isLogin()) {
            ImageLoader.getInstance().displayImage(UserInfoManager
                            .getInstance().getUserInfo().AvatarUrl, headIconIv,
                    ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
        } else {
            ImageLoader.getInstance().displayImage("", headIconIv,
                    ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
        }
        // Runs on every resume so the button reflects changes to SyteRex user info made while the
        // fragment was not resumed.
        payTextChange();
    }
}
