/*
 * Shows the quick-guide page: a vertical list of guide entries under a banner header, plus an
 * avatar and a scan icon. initViewData builds the items, adapter, header and banner once, guarded
 * by adapter == null. Banner content depends on the dev config. With the third-banner switch at 1,
 * an AdManager ad is added into the Banner, and an ad error or close falls back to the config's
 * guide images. Otherwise those images are shown directly. Item taps dispatch on each item's
 * mOptionType, and EventBus registration spans onCreate to onDestroy.
 */
package com.zalrezo.mobileanjian.vip.fragment.quickguide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.user.AutoRunScriptActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.ddy.activity.LoginActivity;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.AutorunScriptManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.bean.DevConfig;
import com.zalrezo.mobileanjian.vip.view.AvatarView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import ad.sdk.AdManager;
import app.ad.sdk.core.listener.AdBannerListener;
import app.event.ActionEvents;
import app.util2.PathUtils;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.util2.ActivityNavigator;
import app.util2.ImageLoader2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QuickGuideFragment extends BasicFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = "QuickGuideFragment";

    public AvatarView avatarView5;

    public ImageView scaleButton;

    public RecyclerView recyclerView;
    /**
     * Null until createBannerHeader runs in initViewData; events can arrive earlier, because
     * registration happens in onCreate.
     */
    public Banner headerBanner;//Banner 广告
    /**
     * The ad view currently added to headerBanner, or null. Kept so a new ad replaces the old one
     * and onClose can tell whether the closed view is the tracked one.
     */
    private View thirdAdView;


    public MultiItemGuideAdapter adapter;

    /**
     * buildGuideItems appends without clearing, so it runs once, behind the adapter == null check
     * in initViewData.
     */
    public List<MultipleGuideItem> guideItems = new ArrayList<>();


    private View createBannerHeader() {

        View headerView = getLayoutInflater().inflate(R.layout.view_guide_page_header, null);
        headerBanner = headerView.findViewById(R.id.iv_guide_head);
        headerBanner.setImageLoader(new GlideImageLoader());
        headerBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1074, "首页快速引导点击", "广告1");
                if (UserInfoManager.getInstance().getDevConfig() != null) {
                    // position indexes getGuideBanner(), the same list whose image URLs
                    // showBannerImages passed to the Banner. Type 1 opens getContents() in a
                    // browser, type 2 the VIP pay page, type 3 quick development, and any other
                    // type does nothing.
                    DevConfig.Banner banner = UserInfoManager.getInstance().getDevConfig().getGuideBanner().get(position);
                    if (banner != null) {
                        if (banner.getType() == 1) {//跳转网页
                            ActivityNavigator.openUrlInBrowser(getContext(), banner.getContents());
                        } else if (banner.getType() == 2) {//跳转界面
                            ActivityNavigator.startWebViewForAjVipPay(getContext(), "会员特权");
                            AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1071, "进入会员特权页", "引导广告页");
                        } else if (banner.getType() == 3) {
                            ActivityNavigator.startQuickDevScriptActivity(getContext());
                        }
                    }
                }
            }
        });
        return headerView;
    }




    /**
     * 刷新Banner图
     */
    public static void refreshThirdBanner(QuickGuideFragment fragment) {
        // Static wrappers over the instance methods; the posted Runnable and the ad callbacks call
        // through them.
        fragment.loadThirdBanner();
    }

    public static void refreshBannerImages(QuickGuideFragment fragment) {
        fragment.showBannerImages();
    }

    public static Banner getHeaderBanner(QuickGuideFragment fragment) {
        return fragment.headerBanner;
    }


    public List<MultipleGuideItem> buildGuideItems() {

        // Insertion order is display order: the quick-dev entry (row type 2) first, then three
        // full rows.
        MultipleGuideItem itemHeadBanner = new MultipleGuideItem(2, 5,
                R.drawable.ic_assist_max, R.string.text_quick_dev, R.string.text_script_scale_main, R.string.text_use);

        MultipleGuideItem item1 = new MultipleGuideItem(1, 1,
                R.drawable.ic_script_search, R.string.text_script_scale, R.string.text_script_scale_main, R.string.text_use);

        MultipleGuideItem item2 = new MultipleGuideItem(1, 2,
                R.drawable.ic_script_auto_start, R.string.text_script_auto, R.string.text_script_auto_main, R.string.text_start_up);


        MultipleGuideItem item3 = new MultipleGuideItem(1, 3,
                R.drawable.ic_script_edit, R.string.text_script_edit, R.string.text_script_edit_main, R.string.text_edit);

        guideItems.add(itemHeadBanner);

        guideItems.add(item1);
        guideItems.add(item2);
        guideItems.add(item3);

        return guideItems;
    }

    /**
     * 轮播图加载
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //加载图片
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The cast holds because showBannerImages passes only getImgurl() strings. FIT_XY
            // stretches each image to fill the slide.
            ImageLoader2.loadImage(context, (String)path, imageView);


        }

    }

    /**
     * Banner图片加载
     */
    private void loadBannerConfig() {
        // Without a dev config nothing is loaded and the header stays empty until a later
        // RefreshEvent.
        if (UserInfoManager.getInstance().getDevConfig() != null) {
            if (VariableAndConstantsManager.getInstance().getThirdBannerSwitch() == 1) {
                // Posted because loadThirdBanner passes headerBanner.getWidth() as the ad width,
                // which is 0 before the view is laid out.
                headerBanner.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshThirdBanner(QuickGuideFragment.this);
                    }
                });

            } else {
                showBannerImages();
            }
        }
    }



    private void showBannerImages() {
        // A null list leaves the banner untouched.
        List<DevConfig.Banner> guideBanner = UserInfoManager.getInstance().getDevConfig().getGuideBanner();
        if (guideBanner != null) {
            List<String> images = new ArrayList<>();
            for (DevConfig.Banner banner : guideBanner) {
                String message = "banner.getImgurl(): " + banner.getImgurl();
                images.add(banner.getImgurl());
            }
            // -1 is MATCH_PARENT, so the banner spans the width at a height of R.dimen.dp150.
            // Slides change every 3000 ms.
            headerBanner.setLayoutParams(new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelOffset(R.dimen.dp150)));
            headerBanner.setImages(images);
            headerBanner.setDelayTime(3000);
            headerBanner.setBannerStyle(1);
            headerBanner.start();
        }
    }


    private void loadThirdBanner() {
        String message = "banner.getWidth(): " + headerBanner.getWidth();
        // An error falls back to the guide images. A close removes the view, clears thirdAdView
        // only if it was that view, then also falls back to the images.
        AdManager.getInstance().getAdLoader().loadBanner(getActivity(), headerBanner.getWidth(), new AdBannerListener() {
            @Override
            public void loadSuccess(View banner) {
                // The ad view is added as an extra child of the Banner, replacing any earlier one.
                if (thirdAdView != null) {
                    headerBanner.removeView(thirdAdView);
                }
                thirdAdView = banner;
                headerBanner.addView(banner);
            }

            @Override
            public void onError(String adCode, String message) {
                refreshBannerImages(QuickGuideFragment.this);
            }

            @Override
            public void onClose(View adView) {
                headerBanner.removeView(adView);
                if (thirdAdView == adView) {
                    thirdAdView = null;
                }
                refreshBannerImages(QuickGuideFragment.this);
            }

            @Override
            public void onShow(View adView) {

            }

            @Override
            public void onClick(View adView) {
                String message = "onClick banner.getWidth(): " + headerBanner.getWidth();
            }
        });
    }


    /**
     * The argument is ignored; every call returns a fresh fragment with no arguments.
     */
    public static QuickGuideFragment newInstance(Object value) {
        return new QuickGuideFragment();
    }

    public QuickGuideFragment() {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_quick_guide, container, false);
        avatarView5 = view.findViewById(R.id.user_avatarview);
        scaleButton = view.findViewById(R.id.iv_scale);
        recyclerView = view.findViewById(R.id.recyclerview);

        return view;
    }

    @Override
    public void initViewData() {
        AppBuriedClickAgent.get().onEvent(getActivity(), 1004, "快速引导", "");
        // Repeated initViewData calls only log event 1004, so items, header and banner are built
        // once per instance.
        if (adapter == null) {
            adapter = new MultiItemGuideAdapter(buildGuideItems());
            recyclerView.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setOnItemClickListener(this);
            // The header must be added before loadBannerConfig, which uses the headerBanner that
            // createBannerHeader assigns.
            adapter.addHeaderView(createBannerHeader());//header Banner
            loadBannerConfig();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String message = "setUserVisibleHint --> isVisibleToUser=" + isVisibleToUser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, which is why the RefreshEvent handler checks
        // headerBanner for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * CancelEvent only logs the same event 1004 that initViewData logs.
     */
    public void onEventMainThread(ActionEvents.CancelEvent event) {
        AppBuriedClickAgent.get().onEvent(getActivity(), 1004, "快速引导", "");
    }


    @Override
    public void setupListeners() {
        scaleButton.setOnClickListener(this);
        avatarView5.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_scale:
                ActivityNavigator.startSweepCodeActivity(getActivity());
                break;
            case R.id.user_avatarview://头像
                AppBuriedClickAgent.get().onEvent(getActivity(), 1043, "快速引导", "");
                ActivityNavigator.startUserCenterActivity(getActivity());
                break;
            default:
                break;
        }


    }

    /**
     * Reloads the banner through the same switch as initViewData: the ad path or the config
     * images.
     */
    public void onEventMainThread(ActionEvents.RefreshEvent event) {
        if (headerBanner != null) {
            loadBannerConfig();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String message = "onHiddenChanged --> hidden=" + hidden;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Logs the tapped item's title string, then dispatches on its mOptionType; types without a
        // case do nothing.
        if (this.adapter != null && this.adapter.getData() != null && this.adapter.getData().size() > 0) {
            AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1074, "首页快速引导点击", getString(this.adapter.getData().get(position).mTitleID));

            switch (this.adapter.getData().get(position).mOptionType) {

                case 1://查看脚本文件夹
                    openScanScriptFolder();
                    break;
                case 2://设置自动启动
                    openAutoRunScript();
                    break;
                case 3://编辑我的脚本
                    openMyScripts();
                    break;
                case 4:
                    openCloudLogin();
                    break;
                case 5:
                    openQuickDev();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 快速开发
     */
    public void openQuickDev() {
        ActivityNavigator.startQuickDevScriptActivity(getContext());
    }


    /**
     * 编辑我的脚本
     */
    public void openMyScripts() {
        // Logs Guide_My, opens the user activity, and sets AutorunScriptManager's type to 0.
        MobclickAgent.onEvent(getContext(), "Guide_My");
        ActivityNavigator.startUserActivity(getContext());
        AutorunScriptManager.getInstance().setType(0);
    }

    /**
     * 云连接登录
     */
    public void openCloudLogin() {
        // Logs Guide_Cloud before opening the login screen.
        MobclickAgent.onEvent(getContext(), "Guide_Cloud");
        LoginActivity.startLogin(getContext());
    }



    /**
     * The auto-run screen needs both login and VIP. Either missing condition opens the VIP pay
     * page and logs event 1071, tagged with this entry's source label.
     */
    private void openAutoRunScript() {
        if (!UserInfoManager.getInstance().isLogin()) {
            ActivityNavigator.startWebViewForAjVipPay(getContext(), "会员特权");
            AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1071, "进入会员特权页", "脚本自启动");
        } else {
            if (UserInfoManager.getInstance().isAnjianVip()) {
                AutoRunScriptActivity.start(getActivity());
            } else {
                ActivityNavigator.startWebViewForAjVipPay(getContext(), "会员特权");
                AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1071, "进入会员特权页", "脚本自启动");
            }
        }

    }

    /**
     * 打开扫码生脚本界面
     */
    public void openScanScriptFolder() {
        // Same gate as openAutoRunScript: logged-in VIP users reach the scan view of
        // PathUtils.getScriptDir(); everyone else goes to the VIP pay page with event 1071.
        if (UserInfoManager.getInstance().isLogin()) {
            if (UserInfoManager.getInstance().isAnjianVip()) {
                ActivityNavigator.toScanScriptFolder(getActivity(), PathUtils.getScriptDir());
            } else {
                ActivityNavigator.startWebViewForAjVipPay(getContext(), "会员特权");
                AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1071, "进入会员特权页", "扫码脚本文件夹");
            }
        } else {
            ActivityNavigator.startWebViewForAjVipPay(getContext(), "会员特权");
            AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1071, "进入会员特权页", "扫码脚本文件夹");
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }
}
