/*
 * Runs one ad slot above a game's script list. A PayStatusEvent for site 3 posts a message to the
 * main-looper handler, which either requests an IFLYNativeAd or shows a DalnenoAd banner. A
 * switched-off native setting, a failed native request or a failed native image each hand off to
 * the banner. The native ad's image is loaded with Picasso, and the container is revealed only
 * when that load succeeds, after which a view-count statistic is posted back through the same
 * handler. initViewData reads the game id and name from the hosting activity's intent and creates
 * the icon presenter, so it must run before retryLoad and onStop, which both use that presenter.
 */
package com.zalrezo.mobileanjian.vip.activity.find.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.AbnormalGameIconOperaPresenter;
import com.zalrezo.mobileanjian.vip.activity.find.presenter.opera.IFLYADShowCountOpera;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.vip.activity.find.listener.IFLYADListener;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.EventMessages;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.mobileanjian.vip.manager.AdShowManager;
import com.zalrezo.mobileanjian.vip.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import app.util2.NetworkUtils2;
import app.util2.PrefsUtil;
import com.dalneno.adSdk.AdSetting;
import com.dalneno.adSdk.DalnenoAd;
import com.dalneno.adSdk.adListener.BannerAdListener;
import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.IFLYNativeListener;
import com.iflytek.voiceads.NativeADDataRef;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Shows a game's script list with one ad slot above it. The iFlytek native ad is tried first, and
 * the Dalneno banner is the fallback when it fails or is switched off.
 */
public class FindFwScriptDetailListFragment extends FwScriptRunBtnListBaseFragment {

    private static final String TAG = "FindFwScriptDetailListFragment";

    /**
     * These codes are dispatched by the handler below, so queued work runs on the main looper and
     * can be dropped in one call from onDestroy.
     */
    private static final int MSG_REQUEST_COUNT = 17;//统计一次浏览次数
    private static final int MSG_LOAD_DALNENO_AD = 18;//Felink广告
    private static final int MSG_LOAD_XUNFEI_AD = 19;//讯飞广告

    /**
     * A new manager is built on each retry that has a network, and the previous one is stopped
     * first, so only one is active at a time.
     */
    private AdShowManager adShowManager;
    /**
     * Holds the first ad from the latest onADLoaded list and stays null until an ad arrives; the
     * click handler and the image callback both read it.
     */
    private NativeADDataRef nativeAd;

    private ImageView adImage;//广告图片
    private TextView adSourceMarkView;//广告标识
    private ImageView deleteIcon;//删除广告图标
    private RelativeLayout adContainer;//广告容器
    private String gameName;
    private long gameId;
    private IFLYNativeAd xunFeiAd;

    private ImageView abnormalGameIconView;//添加图标字段
    private AbnormalGameIconOperaPresenter abnormalGameIcon;//添加图标
    private RelativeLayout bannerAdContainer;
    private DalnenoAd dalnenoAd;
    /**
     * Set in onDestroy so that a message already being dispatched does nothing once teardown has
     * begun.
     */
    private boolean mDestroyed;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mDestroyed) {
                return;
            }
            switch (msg.what) {
                case MSG_REQUEST_COUNT:
                    // Uses the same value 3 that retryLoad passes to AdIsShow.
                    IFLYADShowCountOpera.requestCountStatistics(getActivity(), 3);
                    break;
                case MSG_LOAD_DALNENO_AD:
                    loadFeLinAd();
                    break;
                case MSG_LOAD_XUNFEI_AD:
                    loadXunFeiAd();
                    break;
            }
        }
    };

    @Override
    public void retryLoad() {
        // Without a network it shows the no-network state and skips the page statistic, the ad
        // check, the icon request and the load.
        if (NetworkUtils2.isNetworkAvailable(this.getActivity())) {
            HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(getActivity(), 2);
            if (null != adShowManager) {
                adShowManager.onStop();
            }
            adShowManager = new AdShowManager();
            adShowManager.AdIsShow(getActivity(), 3);
            // abnormalGameIcon is only created in initViewData, so this must run after that
            // method.
            abnormalGameIcon.abnormalGameIconRequest("AnJianJBZQ");
            onLoadStart();
        } else {
            onLoadNotNetwork();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pay_success flag causes a single refresh and is then reset to false, so later
        // resumes do not refresh again until it is set once more.
        boolean isPaySuccess = PrefsUtil.getBoolean(getActivity(), "share_file_name", "pay_success", false);
        if(isPaySuccess){
            refresh();
            PrefsUtil.putBoolean(BaseApplication.getInstance(), "share_file_name", "pay_success", false);
        }
    }

    @Override
    public void finishViewSetup() {
        // Passes the name read from the intent, which is null if the intent has no game_name
        // extra.
        activityCallback.broadcast(gameName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_find_iflyad_display:// 点击广告主图，上报点击
                if (nativeAd != null) {
                    // A click reports to the ad only after an ad has loaded; before that it does
                    // nothing.
                    nativeAd.onClicked(adImage);
                }
                break;
            case R.id.iv_find_delete_icon://移除广告
                // Hides both containers, so dismissing the slot removes whichever source was
                // showing.
                this.adContainer.setVisibility(View.GONE);
                bannerAdContainer.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public View getEmptyView() {
        View emptyView = LoadstatueViewFactory.getScriptListEmpty(getActivity()
                .getApplicationContext(), refreshLayout.getListView());
        emptyView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) emptyView.findViewById(R.id.vel_error_tips);
        textView.setText(getString(R.string.no_script_list));
        return emptyView;
    }

    @Override
    public void initViewData() {
        //加载广告布局
        adContainer = (RelativeLayout) rootView.findViewById(R.id.rl_find_iflyad_container);
        adImage = (ImageView) rootView.findViewById(R.id.iv_find_iflyad_display);
        deleteIcon = (ImageView) rootView.findViewById(R.id.iv_find_delete_icon);
        adSourceMarkView = (TextView) rootView.findViewById(R.id.tv_find_ilfyad_mark);
        abnormalGameIconView = (ImageView) rootView.findViewById(R.id.iv_fwscript_area_abnormal_game);//初始化图标
        // initXunFeiAd builds the native ad object only when none exists, so repeated setup keeps
        // a single instance.
        initXunFeiAd();
        //获取gameId
        gameId = getActivity().getIntent().getLongExtra("game_id", 0);
        LogUtils.logError("FindFwScriptDetailListFragment gameId===" + gameId);
        gameName = getActivity().getIntent().getStringExtra("game_name");
        LogUtils.logError("FindFwScriptDetailListFragment game_Name ===" + gameName);
        // Created here so that retryLoad and onStop find it non-null.
        abnormalGameIcon = new AbnormalGameIconOperaPresenter(abnormalGameIconView, getActivity());//new 图标封装类
        bannerAdContainer = (RelativeLayout) rootView.findViewById(R.id.banner_ad_contain);
        // Called after every view and field above is assigned, so these are already set when the
        // base setup runs.
        super.initViewData();
        SlLog.i(TAG, "initDataAfterView --> gameName=" + gameName);
        AppBuriedClickAgent.get().onEvent(getActivity(),
                1011,
                "精品辅助详情", gameName);
    }

    private void initXunFeiAd() {
        //讯飞广告
        if (null == this.xunFeiAd) {
            // adListener is a field initializer, so it is already set by the time initViewData
            // calls this.
            this.xunFeiAd = new IFLYNativeAd(getActivity(), "YOUR_IFLYTEK_AD_UNIT_ID", adListener);
        }
    }

    /**
     * Only a login triggers a reload; logout events are ignored.
     */
    public void onEventMainThread(EventMessages.LoginEvent loginEvent) {
        if (loginEvent.isLogin()){
            refresh();
        }
    }

    @Override
    public void setupListeners() {
        //添加监听器
        adImage.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        super.setupListeners();
    }

    /**
     * Uses only the first returned ad. The container appears only after its image loads. A failed
     * image or a failed request falls through to the Dalneno banner.
     */
    private IFLYNativeListener adListener = new IFLYADListener() {

        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            // An empty list shows nothing and does not start the Dalneno fallback.
            if (list.size() > 0) {
                nativeAd = list.get(0);

                //广告主图
                Picasso.with(getActivity())
                        .load(nativeAd.getImage())
                        .into(adImage, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The statistic and the reveal happen only after the image loads,
                                // so a broken image never leaves an empty visible slot.
                                handler.obtainMessage(MSG_REQUEST_COUNT).sendToTarget();
                                adContainer.setVisibility(View.VISIBLE);

                                // isAdded guards getString, which needs an attached fragment; an
                                // empty source mark leaves the label hidden.
                                if (isAdded() && !TextUtils.isEmpty(nativeAd.getAdSourceMark())) {
                                    adSourceMarkView.setText(String.format(getString(R.string.ad_source_mark),nativeAd.getAdSourceMark()));
                                    adSourceMarkView.setVisibility(View.VISIBLE);
                                }
                                nativeAd.onExposured(refreshLayout.getListView());
                            }

                            @Override
                            public void onError() {
                                // An image failure takes the same banner fallback as a failed
                                // request.
                                handler.obtainMessage(MSG_LOAD_DALNENO_AD).sendToTarget();
                            }
                        });
            }
        }

        @Override
        public void onAdFailed(AdError adError) {
            Log.e("zzz", "onAdFailed: " + adError.getErrorDescription() + ",---" + adError.getMessage() );
            handler.obtainMessage(MSG_LOAD_DALNENO_AD).sendToTarget();
        }
    };

    /**
     * Only events for site 3 are handled. If the status is not "1" or the account is VIP, it goes
     * straight to the Dalneno banner. Otherwise iFlytek is tried first.
     */
    public void onEventMainThread(EventMessages.PayStatusEvent event){
        if (event.getSite() == 3){
            // Example: status "1" for a non-VIP account goes to the native ad; status "0", or
            // status "1" for a VIP account, goes to the banner.
            if (!event.getStatus().equals(String.valueOf(1)) ||UserInfoManager.getInstance().isAnjianVip()) {
                handler.obtainMessage(MSG_LOAD_DALNENO_AD).sendToTarget();
            }else {
                handler.obtainMessage(MSG_LOAD_XUNFEI_AD).sendToTarget();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        abnormalGameIcon.onCancel();//销毁网络请求
    }

    @Override
    public void onDestroy() {
        Log.e("zzz", "FindFwScriptDetailListFragment--onDestroy");
        // Releases the single reused DalnenoAd instance before the base class tears down.
        mDestroyed = true;
        // Drops any pending ad-load or count messages so they cannot run against torn-down views.
        handler.removeCallbacksAndMessages(null);
        if (dalnenoAd != null) {
            dalnenoAd.onDestroy();
        }
        super.onDestroy();
        if (null != adShowManager) {
            adShowManager.onStop();
            adShowManager = null;
        }
        //停止统计
        IFLYADShowCountOpera.cancelReqCountStatistics();
        adListener = null;
    }

    private void loadXunFeiAd() {

        // Ad setting 6 gates iFlytek. When it is off, Dalneno is tried instead, so one of the two
        // sources is always attempted.
        boolean isAvailable = VariableAndConstantsManager.getInstance().getSettingByAdId(6);
        SlLog.i(TAG, "loadXunFeiAd --> isAvailable=" + isAvailable);
        if (isAvailable) {
            // The result comes back through adListener: onADLoaded shows the ad and onAdFailed
            // posts the banner fallback.
            xunFeiAd.loadAd(1);
        } else {
            loadFeLinAd();
        }
    }

    /**
     * 加载banner广告
     */
    protected void loadFeLinAd() {
        // Ad setting 5 gates the banner. When it is off nothing is shown, so with settings 5 and 6
        // both off the slot stays hidden.
        boolean isAvailable = VariableAndConstantsManager.getInstance().getSettingByAdId(5);
        SlLog.i(TAG, "loadFeLinAd --> isAvailable=" + isAvailable);
        if (isAvailable) {
            // This listener only logs, so a banner failure is neither retried nor replaced.
            BannerAdListener bannerListener = new  BannerAdListener() {
                @Override
                public void onAdPresent() {
                    Log.e("zzz", "FindFwScriptDetailListFragment--onAdPresent");
                }

                @Override
                public void onAdFailed(String s) {
                    Log.e("zzz", "FindFwScriptDetailListFragment-- onAdFailed" + s);

                }

                @Override
                public void onAdClick() {
                    Log.e("zzz", "FindFwScriptDetailListFragment-- onAdClick");
                }

                @Override
                public boolean onDalnenoAdClickCallBack(String s, Object o) {
                    Log.e("zzz", "FindFwScriptDetailListFragment--onDalnenoAdClickCallBack" + s);
                    return false;
                }
            };

            // A fresh AdSetting is built on every call, while the DalnenoAd instance below is
            // reused.
            AdSetting adSetting = new AdSetting.Builder("YOUR_DALNENO_AD_POSITION_ID")
                    .setAdContainer(bannerAdContainer)//设置容器
                    .setContext(getActivity())
                    .build();

            // Created lazily on the first banner load and released in onDestroy.
            if (dalnenoAd == null) {
                dalnenoAd = new DalnenoAd();
            }

            dalnenoAd.showBannerAd(adSetting, bannerListener);
        }
    }
}
