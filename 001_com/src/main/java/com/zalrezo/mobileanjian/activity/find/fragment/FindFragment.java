/*
 * Hosts the discovery screen's header (avatar, VIP crown, search bar, write-post button and a
 * hidden scan button) above a child container that shows FindToolBoxFragment. Swaps go through
 * localSwapFragment, which stores the shown class name in currentFragmentClassName. The fragment
 * registers with EventBus in initView and unregisters in onDestroy. Login and logout events
 * refresh the avatar and crown. Scroll events fade the header and search-bar backgrounds.
 * newInstance stores a UMBean in the arguments, and initDataAfterView reads it to decide whether
 * the avatar setup runs.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FindToolBoxFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.UMBean;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.ImageLoaderManager;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.vip.utils.SwapFragmentUtil;
import com.zalrezo.mobileanjian.vip.view.RoundImageView;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 发现
 */
public class FindFragment extends BasicFragment implements View.OnClickListener {


    /**
     * Null until the first swap. Each swap stores the returned target name here, and the next swap
     * passes it back as the "from" name.
     */
    private String currentFragmentClassName = null;
    protected ImageButton writePostBtn;
    protected LinearLayout serachLayout;
    private TextView mTvTips;
    private RoundImageView abffHeadIcon;
    private LinearLayout mHeadLayout;
    private ImageView mImageScanCode;


    /**
     * The argument is cast to UMBean, so passing any other type throws ClassCastException here.
     */
    public static FindFragment newInstance(Object o) {
        FindFragment findFragment = new FindFragment();

        Bundle data = new Bundle();

        data.putParcelable(UMBean.class.getName(), (UMBean) o);

        findFragment.setArguments(data);

        return findFragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens in initView and is paired with unregister in onDestroy, so the
        // event handlers below run only between those two calls.
        EventBus.getDefault().register(this);

        View rootView = inflater.inflate(R.layout.fragment_main_find, container, false);
        writePostBtn = (ImageButton) rootView.findViewById(R.id.abff_write_post);
        serachLayout = (LinearLayout) rootView.findViewById(R.id.ffb_search_layout);
        abffHeadIcon = (RoundImageView) rootView.findViewById(R.id.abmsl_head_icon);
        mHeadLayout = (LinearLayout) rootView.findViewById(R.id.fmf_head_fragment);
        mTvTips = (TextView) rootView.findViewById(R.id.search_tip);

        // Starts the search bar at alpha 128 and the header at alpha 0, the same values the scroll
        // handler restores when scrollY returns to 0.
        mTvTips.setBackgroundColor(getResources().getColor(R.color.transparent));
        serachLayout.getBackground().setAlpha(128);
        mHeadLayout.setBackgroundColor(getResources().getColor(R.color.blue));
        mHeadLayout.getBackground().setAlpha(0);


        // First swap into fmf_content_fragment, with a null "from" name, without adding to the
        // back stack.
        currentFragmentClassName = localSwapFragment(FindToolBoxFragment.class.getName(), currentFragmentClassName, R.id.fmf_content_fragment, false, null);
        mImgVipCrown = (ImageView) rootView.findViewById(R.id.iv_vip_crown);
        mImageScanCode = (ImageView) rootView.findViewById(R.id.iv_scan_code_find);

        //扫一扫的二维码
        mImageScanCode.setVisibility(View.GONE);


        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void initDataAfterView() {
        Bundle arguments = getArguments();
        if (arguments != null) {

            UMBean umBean = arguments.getParcelable(UMBean.class.getName());

            // UMBean type 2 swaps in the toolbox and returns early, so the avatar and crown are
            // not loaded on this path.
            if (umBean.getType() == 2) {
                currentFragmentClassName = localSwapFragment(FindToolBoxFragment.class.getName(), currentFragmentClassName, R.id.fmf_content_fragment, false, null);
                return;
            }

        }

        currentFragmentClassName = localSwapFragment(FindToolBoxFragment.class.getName(), currentFragmentClassName, R.id.fmf_content_fragment, false, null);
        // Both the app login and the SyteRex login are required before the avatar and crown are
        // shown.
        if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin()) {
            ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getUserInfo().AvatarUrl, abffHeadIcon, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
            // The crown shows only when the SyteRex user's IsVip equals 1, and it is hidden for
            // any other value.
            if (SyteRexManager.getInstance().getUserInfo().IsVip == 1) {
                mImgVipCrown.setVisibility(View.VISIBLE);
            } else {
                mImgVipCrown.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void initListener() {


        abffHeadIcon.setOnClickListener(this);
        serachLayout.setOnClickListener(this);
        writePostBtn.setOnClickListener(this);
        mImageScanCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The TextView check comes before the identity checks, so any TextView click re-swaps the
        // toolbox fragment.
        if (v instanceof TextView) {
            currentFragmentClassName = localSwapFragment(FindToolBoxFragment.class.getName(), currentFragmentClassName, R.id.fmf_content_fragment, false, null);
        } else if (v == writePostBtn) {
            IntentUtil.toCommunityActivity(getActivity());
        } else if (v == abffHeadIcon) {
            IntentUtil.toUserCenterActivity(getActivity());
        } else if (v == serachLayout) {
            IntentUtil.toFindSearchActivity(getActivity());

        } else if (v == mImageScanCode) {
            //判断用户是否登陆
            if (UserInfoManager.getInstance().isLogin() && SyteRexManager.getInstance().isLogin()) {
                // The scan screen needs both logins; otherwise the user is sent to login instead.
                IntentUtil.toSweepCodeActivity(getActivity());
            } else {
                IntentUtil.toLoginActivity(getActivity());
            }

        }
    }

    /**
     * textview的切换颜色
     *
     * @param tvToolBox
     */
    private void setToolBoxCheckState(TextView tvToolBox) {
        // Selected look: blue text with the left "click" background, paired with
        // clearToolBoxCheckState, which restores the normal colour and drawable.
        tvToolBox.setTextColor(getResources().getColor(R.color.blue));
        tvToolBox.setBackgroundResource(R.drawable.btn_head_left_click);
    }

    /**
     * 清除选中状态
     *
     * @param tvToolBox
     */
    private void clearToolBoxCheckState(TextView tvToolBox) {
        tvToolBox.setTextColor(getResources().getColor(R.color.color_find_head_view));
        tvToolBox.setBackgroundResource(R.drawable.head_game_left);
    }

    /**
     * textview的切换颜色
     *
     * @param tvCommunity
     */
    private void setCommunityCheckState(TextView tvCommunity) {
        // Same selected look as the toolbox tab, using the right-hand "click" background.
        tvCommunity.setTextColor(getResources().getColor(R.color.blue));
        tvCommunity.setBackgroundResource(R.drawable.btn_head_right_click);
    }

    /**
     * 清除选中状态
     *
     * @param tvCommunity
     */
    private void clearCommunityCheckState(TextView tvCommunity) {
        tvCommunity.setTextColor(getResources().getColor(R.color.color_find_head_view));
        tvCommunity.setBackgroundResource(R.drawable.head_game_right);
    }


    /**
     * Chooses the SwapFragmentUtil overload by whether data is null. It returns the target name
     * for the caller to store, and rethrows any exception unchecked.
     */
    private String localSwapFragment(String targetFragmentClassName, String fromFragmentClassName, int containerViewId, boolean isAddBackTask, Object data) {
        try {
            if (data == null) {
                SwapFragmentUtil.swapFragment(targetFragmentClassName, fromFragmentClassName, this.getChildFragmentManager(), containerViewId, isAddBackTask);
            } else {
                SwapFragmentUtil.swapFragment(targetFragmentClassName, fromFragmentClassName, this.getChildFragmentManager(), containerViewId, isAddBackTask, data);
            }
            return targetFragmentClassName;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void onEventMainThread(Event.ExitOrLoginAccountEvent event) {
        // On login the crown is only ever shown, never hidden, so a non-VIP login leaves it as it
        // was. Logout reloads the avatar view and always hides the crown.
        if (event.isLogin()) {
            ImageLoader.getInstance().displayImage(UserInfoManager.getInstance().getUserInfo().AvatarUrl, abffHeadIcon, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
            if (SyteRexManager.getInstance().getUserInfo().IsVip == 1) {
                mImgVipCrown.setVisibility(View.VISIBLE);
            }
        } else {
            ImageLoader.getInstance().displayImage("", abffHeadIcon, ImageLoaderManager.getDisplayImageRoundOptions(R.drawable.img_user));
            mImgVipCrown.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(Event.OnScrollListViewEvent event) {

        // Between 2 and 211 the alphas grow with the scroll. At scrollY 100 the header gets 140
        // and the search bar 185. At 211 they reach 251 and 240, and beyond that both jump to 255.
        int scrollY = event.scrollY;
        if (scrollY > 1 && scrollY <= 211) {
            //设置头部透明渐变[]
            mHeadLayout.getBackground().setAlpha(40 + scrollY);
            serachLayout.getBackground().setAlpha(135 + scrollY / 2);

        } else if (scrollY > 211) {
            mHeadLayout.getBackground().setAlpha(255);
            serachLayout.getBackground().setAlpha(255);
        } else if (scrollY == 0) {
            serachLayout.getBackground().setAlpha(128);
            mHeadLayout.getBackground().setAlpha(0);
        }

    }

}
