/*
 * Shows a two-tab pager that switches between the local and the cloud configuration lists for the
 * script id taken from the host activity's intent. Tab buttons and pager stay in sync both ways: a
 * button click moves the pager, and each page change calls highlightTab to check that button and
 * draw its underline. The cloud tab is gated: only a logged-in member reaches it, and anyone else
 * is sent to the membership page with click event 1071 logged. createView must bind the views
 * before initViewData and setupListeners use them.
 */
package com.zalrezo.mobileanjian.vip.activity.main.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;

import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.util2.ActivityNavigator;

import java.util.ArrayList;

/**
 * 文件描述：云配置列表
 */
public class CloudConfigurationFragment extends BasicFragment implements View.OnClickListener {
    /**
     * 标签
     */
    public static final String TAG = CloudConfigurationFragment.class.getSimpleName();
    /**
     * 本地配置Tab
     */
    public static final int LOCAL_TAB_INDEX = 0;
    /**
     * 云配置Tab
     */
    public static final int CLOUD_TAB_INDEX = 1;
    /**
     * 本地配置
     */
    public RadioButton localRadioButton;
    /**
     * 云配置
     */
    public RadioButton cloudRadioButton;
    /**
     * ViewPager
     */
    public ViewPager viewPager;
    /**
     * Fragment集合
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * RadioButton集合
     */
    public final ArrayList<RadioButton> radioButtons = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout params; attachToRoot is false because the
        // fragment system adds the returned view itself.
        final View inflate = inflater.inflate(R.layout.fragment_cloud_configuration, container, false);
        localRadioButton = inflate.findViewById(R.id.rb_local_configuration);
        cloudRadioButton = inflate.findViewById(R.id.rb_cloud_configuration);
        viewPager = inflate.findViewById(R.id.view_pager);
        return inflate;
    }

    @Override
    public void initViewData() {
        // Both lists are cleared first so a repeated call still leaves exactly two entries,
        // keeping list indices equal to tab positions.
        radioButtons.clear();
        fragments.clear();
        // Buttons are added in the same order as the fragments below (0 local, 1 cloud), because
        // highlightTab indexes radioButtons with the pager position.
        radioButtons.add(localRadioButton);
        radioButtons.add(cloudRadioButton);
        final FragmentActivity activity = getActivity();
        final Intent intent = activity.getIntent();
        // The extra may be absent, giving null, which is passed unchanged to both child fragments.
        final String scriptId = intent.getStringExtra("script_id");
        final String logMessage = "initDataAfterView --> scriptId=" + scriptId;
        fragments.add(LocalConfigurationChildFragment.newInstance(scriptId));
        fragments.add(CloudConfigurationChildFragment.newInstance(scriptId));
        // The child fragment manager makes the two pages belong to this fragment; the adapter
        // keeps a reference to this same fragments list.
        final TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(tabPagerAdapter);
        // 高亮显示
        highlightTab(LOCAL_TAB_INDEX);
    }

    /**
     * Fragment适配器
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> fragments;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            // Positions map straight onto the fragments list, so position 1 returns the cloud
            // child fragment.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void setupListeners() {
        localRadioButton.setOnClickListener(this);
        cloudRadioButton.setOnClickListener(this);
        // Swipes reach onPageSelected too, so the highlight follows the pager whether the page
        // changed by swipe or by button.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlightTab(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_local_configuration:
                viewPager.setCurrentItem(LOCAL_TAB_INDEX);
                break;
            case R.id.rb_cloud_configuration:
                // 判断是否登录
                boolean login = UserInfoManager.getInstance().isLogin();
                // Not logged in: the local tab's highlight is reapplied, the pager is not moved,
                // and the membership page opens with event 1071 logged.
                if (!login) {
                    highlightTab(LOCAL_TAB_INDEX);
                    ActivityNavigator.startWebViewForAjVipPay(getContext(), "会员特权");
                    AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1071, "进入会员特权页", "云端配置");
                    return;
                }
                // Members move the pager to the cloud page, and onPageSelected then highlights the
                // cloud button.
                if (UserInfoManager.getInstance().isAnjianVip()) { // 会员
                    viewPager.setCurrentItem(CLOUD_TAB_INDEX);
                    return;
                }
                // Logged in but not a member: the highlight is restored to whichever page is
                // showing, instead of forcing the local tab.
                highlightTab(viewPager.getCurrentItem());
                ActivityNavigator.startWebViewForAjVipPay(getContext(), "会员特权");
                AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1071, "进入会员特权页", "云端配置");
                break;
            default:
                break;
        }
    }

    /**
     * Only the button at index gets setChecked(true) and the underline; every other button has its
     * compound drawables cleared but is not unchecked here. For example, index 1 gives the cloud
     * button the underline and strips it from the local button, while an out-of-range index leaves
     * both without an underline.
     */
    private void highlightTab(int index) {
        Drawable drawable = getResources().getDrawable(R.drawable.bt_tab_on);
        for (int i = 0; i < radioButtons.size(); i++) {
            if (i == index) {
                radioButtons.get(i).setChecked(true);
                // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are
                // set to the drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                radioButtons.get(i).setCompoundDrawables(null, null, null, drawable);
            } else {
                radioButtons.get(i).setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public void finishViewSetup() {
        // 设置标题
        pageCallback.broadcast(getString(R.string.text_cloud_title));
    }
}
