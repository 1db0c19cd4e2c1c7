/*
 * Hosts the discovery tab: createView inflates a header with a search bar, user avatar, write-post
 * button and a hidden scan button, and shows FindToolBoxFragment as a child fragment in the
 * content container. showFragment is the single path for child fragments, and its return value
 * becomes currentTag, the last shown tag passed to the next call. The header and search bar
 * backgrounds fade with ActionEvents.IndexEvent values received over EventBus, registered in
 * createView and unregistered in onDestroy. Clicks open login, user center, search, write-post or
 * scan screens.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.UMBean;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.view.AvatarView;

import app.event.ActionEvents;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.util2.ActivityNavigator;
import app.util2.FragmentNavigator;

import de.greenrobot.event.EventBus;

/**
 * 发现
 */
public class FindFragment extends BasicFragment implements View.OnClickListener{
    public static final String TAG = FindFragment.class.getSimpleName();

    /**
     * Null until the first showFragment call; afterwards always the tag of the fragment last
     * shown.
     */
    public String currentTag = null;

    public ImageButton writePostButton;
    public LinearLayout searchLayout;
    public LinearLayout headLayout;
    public AvatarView avatarView2;
    public TextView searchTip;
    public ImageView scanCodeView;


    /**
     * 头左边选中获选择方法
     */
    private void selectLeftTab(TextView view) {
        view.setTextColor(getResources().getColor(R.color.blue));
        view.setBackgroundResource(R.drawable.btn_head_left_click);
    }

    /**
     * Undoes selectLeftTab by restoring the unselected text color and left background; the
     * right-tab pair below does the same with right-side drawables.
     */
    private void resetLeftTab(TextView view) {
        view.setTextColor(getResources().getColor(R.color.color_find_head_view));
        view.setBackgroundResource(R.drawable.head_game_left);
    }

    private void selectRightTab(TextView view) {
        view.setTextColor(getResources().getColor(R.color.blue));
        view.setBackgroundResource(R.drawable.btn_head_right_click);
    }

    private void resetRightTab(TextView view) {
        view.setTextColor(getResources().getColor(R.color.color_find_head_view));
        view.setBackgroundResource(R.drawable.head_game_right);
    }

    /**
     * The argument is cast to UMBean, so any other type throws ClassCastException here; it is
     * stored under UMBean's class name, the key initViewData reads.
     */
    public static FindFragment newInstance(Object aUmBean) {
        FindFragment fragment = new FindFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(UMBean.class.getName(), (UMBean) aUmBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
        // Registered on every view creation; onDestroy is the only place it is unregistered.
        EventBus.getDefault().register(this);
        // 需要初始化的view
        final View layout = aInflater.inflate(R.layout.fragment_main_find, aContainer, false);

        writePostButton = (ImageButton) layout.findViewById(R.id.abff_write_post);
        searchLayout = (LinearLayout) layout.findViewById(R.id.ffb_search_layout);
        avatarView2 = (AvatarView) layout.findViewById(R.id.user_avatarview_find);
        headLayout  = (LinearLayout) layout.findViewById(R.id.fmf_head_fragment);
        searchTip  = (TextView) layout.findViewById(R.id.search_tip);

        // With the alpha calls below this sets the starting look, a search bar at 128 of 255 and a
        // blue header fully transparent at 0, the same values an IndexEvent of 0 restores.
        searchTip.setBackgroundColor(getResources().getColor(R.color.transparent));
        searchLayout.getBackground().setAlpha(128);//0~255透明度值
        headLayout.setBackgroundColor(getResources().getColor(R.color.blue));
        headLayout.getBackground().setAlpha(0);

        // Shows the toolbox first. initViewData shows it again, with currentTag already equal to the
        // same tag.
        currentTag = showFragment(FindToolBoxFragment.class.getName(), currentTag, R.id.fmf_content_fragment, false,null);

        scanCodeView = (ImageView) layout.findViewById(R.id.iv_scan_code_find);
        scanCodeView.setVisibility(View.GONE);

        return layout;
    }


    @Override
    public void initViewData() {
        final Bundle bundle = getArguments();
        // A non-null bundle must hold a UMBean, since getType is called on it; type 2 and every
        // other case both show FindToolBoxFragment.
        if (bundle != null && ((UMBean) bundle.getParcelable(UMBean.class.getName())).getType() == 2) {
            currentTag = showFragment(FindToolBoxFragment.class.getName(), currentTag, R.id.fmf_content_fragment, false,null);
        } else {
            // 初次进入，显示toolboxFragment
            currentTag = showFragment(FindToolBoxFragment.class.getName(), currentTag, R.id.fmf_content_fragment, false,null);
        }

    }


    @Override
    public void setupListeners() {
        avatarView2.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        writePostButton.setOnClickListener(this);
        scanCodeView.setOnClickListener(this);
    }

    /**
     * 头部按钮的点击
     * @param aView
     */
    @Override
    public void onClick(View aView) {

        // Tested first, so any TextView given this listener re-shows the toolbox; the other views
        // are matched by identity.
        if(aView instanceof TextView)
        {

            currentTag = showFragment(FindToolBoxFragment.class.getName(), currentTag, R.id.fmf_content_fragment, false,null);

        }else if (aView == writePostButton){//写帖子的方法

            ActivityNavigator.startFindCommunityActivity(getActivity());

        }else if(aView == avatarView2){

            AppBuriedClickAgent.get().onEvent(getActivity(), 1043, "发现", "");
            ActivityNavigator.startUserCenterActivity(getActivity());
        }else if(aView == searchLayout){
            /***
             * 搜索
             */
            ActivityNavigator.startFindSearch4ToolActivity(getActivity());

        }else if (aView == scanCodeView){
            if (UserInfoManager.getInstance().isLogin()) {
                ActivityNavigator.startFindSweepCodeActivity(getActivity());
            } else {//未登录
                ActivityNavigator.startLoginActivityNewTask(getActivity());
            }            
        }
    }


    /**
     * 清理资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * 更新的EventBus主线程方法的订阅的方法
     * @param aEvent
     */
    public void onEventMainThread(ActionEvents.IndexEvent aEvent) {

        int index = aEvent.index;
        // Between 2 and 211 the header alpha is index+40 and the search alpha index/2+135 with
        // integer division; for example 100 gives 140 and 185, and 211 gives 251 and 240. An index
        // of 1 or below zero matches no branch and leaves both alphas unchanged.
        if(index>1&&index<=211){//线性渐变
            headLayout.getBackground().setAlpha(index+40);

            searchLayout.getBackground().setAlpha(index/2+135);

        }else if(index>211){
            // Past 211 both backgrounds are fully opaque at 255.
            headLayout.getBackground().setAlpha(255);
            searchLayout.getBackground().setAlpha(255);
        }else if(index==0){//恢复初始状态
            searchLayout.getBackground().setAlpha(128);
            headLayout.getBackground().setAlpha(0);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String message = "onHiddenChanged --> hidden=" + hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 显示BasicFragment的方法
     */
    private String showFragment(String tag, String lastTag, int containerId, boolean addToBackStack,Object arg) {
        try {
            if(arg==null){
                // A null arg uses showFragmentWithBackStack and any other uses
                // showFragmentWithArgs; both get the child fragment manager, so the shown fragment
                // lives inside this one.
                FragmentNavigator.showFragmentWithBackStack(tag, lastTag, getChildFragmentManager(), containerId, addToBackStack);
            }else{
                FragmentNavigator.showFragmentWithArgs(tag, lastTag, getChildFragmentManager(), containerId, addToBackStack,arg);
            }
            return tag;
        } catch (Exception e) {
            // Any failure is rethrown unchecked inside a RuntimeException, so no tag is returned
            // and the caller's currentTag keeps its old value.
            throw new RuntimeException(e);
        }
    }

}
