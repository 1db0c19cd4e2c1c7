/*
 * Shows the scripts of one game, chosen by the game id and name in the host activity's intent, and
 * manages an ad area above the list. When the network is available, firstLoadData records a page
 * statistic, asks AdShowManager about site 3, and requests both the script list and the
 * abnormal-game icon; parseScriptListData later fills the list or shows the empty view. The ad
 * choice runs through the AdShowEvent handler and the main-thread handler: an IFLY native ad is
 * tried first when it is allowed, and a failure or a disabled setting falls back to a DalnenoAd
 * banner. The mDestroyed flag and the clearing of the handler queue in onDestroy stop queued ad
 * work once the fragment is gone.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.adapter.FwScriptUseAdapter;
import com.zalrezo.mobileanjian.activity.find.listener.IFLYADListener;
import com.zalrezo.mobileanjian.activity.find.presenter.AbnormalGameIconOperaPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.IFLYADShowCountOpera;
import com.zalrezo.mobileanjian.activity.find.presenter.statistics.HoneycombPageStatisPresenter;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.mobileanjian.manager.AdShowManager;
import com.zalrezo.mobileanjian.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.utils.LogUtils;
import com.zalrezo.mobileanjian.vip.utils.NetworkUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.dalneno.adSdk.AdSetting;
import com.dalneno.adSdk.DalnenoAd;
import com.dalneno.adSdk.adListener.BannerAdListener;
import com.syterex.gundam.model.MyFavoriteInfo;
import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.IFLYNativeListener;
import com.iflytek.voiceads.NativeADDataRef;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 按键精灵发现模块的游戏内卡下的脚本列表
 *
 */
public class FindFwScriptDetailListFragment extends FwScriptRunBtnListBaseFragment {

    private static final String TAG = FindFwScriptDetailListFragment.class.getSimpleName();
    /**
     * Created once in initIFLYAd and reports to mIFLYListener; loadXunFeiAd calls loadAd on it.
     */
    private IFLYNativeAd mIFLYAd;
    private RelativeLayout mIFLYADContainer;
    private ImageView mImgIFLYADShow;
    private ImageView mImgDelIcon;
    private TextView mTvIFLYAdMark;
    /**
     * First ad from the latest IFLY load. It stays null until an ad arrives, so clicks on the ad
     * image do nothing before then.
     */
    private NativeADDataRef nativeADDataRef;
    /**
     * Read from the intent extra "game_id", which is 0 when the extra is missing.
     */
    private long gameId;

    /**
     * Handler message codes: 0x12 loads the banner fallback, 0x13 tries the IFLY ad, and 0x11
     * reports one IFLY display for site 3.
     */
    private static final int MESSAGE_LOAD_FELIN_AD = 0x12;
    private static final int MESSAGE_LOAD_XUNFIE_AD = 0x13;
    private static final int MESSAGE_IFLYAD_COUNT_STATIS = 0x11;

    private ImageView mAbnormalImageView;
    private AbnormalGameIconOperaPresenter abnormalGameIconOperaPresenter;
    private String gameName;
    private RelativeLayout mRelativeFeLinContainer;
    private DalnenoAd dalnenoAd;
    private AdShowManager adShowManager;
    /**
     * Set at the start of onDestroy. The handler checks it so that messages delivered afterwards
     * do nothing.
     */
    private boolean mDestroyed;


    @Override
    protected void firstLoadData() {
        // Without a network no request is made and only the no-network state is shown.
        if (NetworkUtil.isAvailable(getActivity())) {
            //本地统计科蜂窝页面统计
            HoneycombPageStatisPresenter.getInstance().honeycombPageStatistics(getActivity(), 2);

            adShowManager = new AdShowManager();
            // Site 3 is the only site the AdShowEvent handler accepts, so the ad decision for this
            // page arrives through that event.
            adShowManager.AdIsShow(getActivity(), 3);
            fwScriptListPresenter.getScriptListByGameId((int) gameId);
            abnormalGameIconOperaPresenter.abnormalGameIconRequest("AnJianJBZQ");
            // The loading state is shown after the requests are issued; parseScriptListData later
            // switches it to success or empty.
            onLoadStart();
        } else {
            onLoadNotNetwork();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //支付成功刷新脚本列表
        if (SharepreferenceUtil.getSharePreBoolean(getActivity(),
                "share_file_name", "pay_success", false)) {
            onRepeatRefresh();
            SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(),
                    "share_file_name", "pay_success", false);
        }
    }

    @Override
    public void initActionbar() {
        fragmentOpera.iToolBarOpera(gameName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing hides both the IFLY container and the banner container, whichever of them is
            // showing.
            case R.id.iv_find_delete_icon://关闭广告
                mIFLYADContainer.setVisibility(View.GONE);
                mRelativeFeLinContainer.setVisibility(View.GONE);
                break;
            case R.id.iv_find_iflyad_display:
                // Forwards the click to the loaded ad data; it is ignored while no ad has arrived.
                if (nativeADDataRef != null) {
                    nativeADDataRef.onClicked(mImgIFLYADShow);
                }
                break;
        }
    }

    @Override
    public View getEmptyView() {
        // The factory view is forced visible and its tip is replaced with the no-scripts text.
        View view = LoadstatueViewFactory.getScriptListEmpty(getActivity().getApplicationContext(), mContentView);
        view.setVisibility(View.VISIBLE);
        TextView mTvTips = (TextView) view.findViewById(R.id.vel_error_tips);
        mTvTips.setText(getString(R.string.no_script_list));
        return view;
    }

    @Override
    public void initDataAfterView() {
        mIFLYADContainer = (RelativeLayout) rootView.findViewById(R.id.rl_find_iflyad_container);
        mImgIFLYADShow = (ImageView) rootView.findViewById(R.id.iv_find_iflyad_display);
        mImgDelIcon = (ImageView) rootView.findViewById(R.id.iv_find_delete_icon);
        mTvIFLYAdMark = (TextView) rootView.findViewById(R.id.tv_find_ilfyad_mark);
        mAbnormalImageView = (ImageView) rootView.findViewById(R.id.iv_fwscript_area_abnormal_game);
        initIFLYAd();
        // The extras are read before super.initDataAfterView runs; firstLoadData uses gameId and
        // initActionbar uses gameName.
        gameId = getActivity().getIntent().getLongExtra("game_id", 0);
        LogUtils.logError("FindFwScriptDetailListFragment gameId===" + gameId);

        gameName = getActivity().getIntent().getStringExtra("game_name");
        LogUtils.logError("FindFwScriptDetailListFragment game_Name ===" + gameName);

        // Created here because firstLoadData requests the icon through it and onStop cancels it.
        abnormalGameIconOperaPresenter = new AbnormalGameIconOperaPresenter(mAbnormalImageView, getActivity());
        mRelativeFeLinContainer = (RelativeLayout) rootView.findViewById(R.id.banner_ad_contain);
        super.initDataAfterView();
    }

    @Override
    public void parseScriptListData(List<MyFavoriteInfo> scriptList) {
        super.parseScriptListData(scriptList);
        // A null or empty list shows the empty view. Otherwise the rows are copied into a fresh
        // list with a new adapter each time, so a refresh replaces the previous rows instead of
        // appending to them.
        if (null != scriptList && scriptList.size() > 0) {
            onLoadSuccess();
            scriptLists = new ArrayList<>();
            scriptLists.addAll(scriptList);
            mAdapter = new FwScriptUseAdapter(getActivity(), scriptLists, 1);
            findSwipeRefreshLayout.getListView().setAdapter(mAdapter);

        } else {
            onLoadEmpty();
        }
    }

    /**
     * 初始化讯飞配置，appId等
     */
    private void initIFLYAd() {
        // The guard keeps a single ad object if initDataAfterView runs again.
        if (mIFLYAd == null) {
            mIFLYAd = new IFLYNativeAd(getActivity(), "IFLY_AD_UNIT_ID_PLACEHOLDER", mIFLYListener);
        }
    }

    /**
     * 讯飞广告加载回调
     */
    private IFLYNativeListener mIFLYListener = new IFLYADListener() {
        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            // Only the first ad is used. An empty list leaves the area hidden and does not try the
            // banner.
            if (list.size() > 0) {
                nativeADDataRef = list.get(0);
                Picasso.with(getActivity()).load(nativeADDataRef.getImage()).into(mImgIFLYADShow, new Callback() {
                    @Override
                    public void onSuccess() {
                        // A display is counted only once the image has actually loaded.
                        handler.obtainMessage(MESSAGE_IFLYAD_COUNT_STATIS).sendToTarget();
                        mIFLYADContainer.setVisibility(View.VISIBLE);
                        // getString needs the fragment to be attached, so the source mark is set
                        // only while it is added. The mark stays hidden when the ad gives none.
                        if (isAdded()) {
                            if (!TextUtils.isEmpty(nativeADDataRef.getAdSourceMark())) {
                                mTvIFLYAdMark.setText(String.format(getString(R.string.ad_source_mark), nativeADDataRef.getAdSourceMark()));
                                mTvIFLYAdMark.setVisibility(View.VISIBLE);
                            }
                        }
                        // Tells the ad data that it has been shown, passing the content view.
                        nativeADDataRef.onExposured(mContentView);
                    }

                    @Override
                    public void onError() {
                        // If the ad image cannot be loaded, the banner is tried instead.
                        handler.obtainMessage(MESSAGE_LOAD_FELIN_AD).sendToTarget();
                    }
                });
            }
        }

        @Override
        public void onAdFailed(AdError error) {
            Log.e("zzz", "onAdFailed: " + error.getErrorDescription() + ",---" + error.getMessage());
            // A failed IFLY request falls back to the banner through the handler, so the load runs
            // on the main thread.
            handler.obtainMessage(MESSAGE_LOAD_FELIN_AD).sendToTarget();
        }
    };

    public void onEventMainThread(Event.RefreshAdEvent event) {
        // After a login the list is reloaded; other refresh events are ignored.
        if (event.isLogin()) {
            onRepeatRefresh();
        }
    }

    @Override
    public void initListener() {
        mImgIFLYADShow.setOnClickListener(this);
        mImgDelIcon.setOnClickListener(this);
        super.initListener();
    }

    /**
     * 用来判断广告的显示顺序，讯飞、飞凌、vip
     */
    public void onEventMainThread(Event.AdShowEvent event) {
        // Only site 3 events belong to this page. Status "1" for a non-VIP account leads to the
        // IFLY attempt. Any other status, or a VIP account, goes straight to loadFeLinAd, which
        // still depends on ad setting 5. Example: status "1" on a VIP account takes the banner
        // path.
        if (event.getSite() == 3) {
            if (event.getStatus().equals(String.valueOf(1)) && !isAccountVip()) {
                handler.obtainMessage(MESSAGE_LOAD_XUNFIE_AD).sendToTarget();
            } else {
                handler.obtainMessage(MESSAGE_LOAD_FELIN_AD).sendToTarget();
            }
        }
    }

    /**
     * Bound to the main looper, so ad loads posted from ad or image callbacks run on the UI
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that were queued just before destruction may still arrive; this check drops
            // them.
            if (mDestroyed) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_IFLYAD_COUNT_STATIS:
                    IFLYADShowCountOpera.requestCountStatistics(getActivity(), 3);
                    break;
                case MESSAGE_LOAD_FELIN_AD:
                    loadFeLinAd();
                    break;
                case MESSAGE_LOAD_XUNFIE_AD:
                    loadXunFeiAd();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onStop() {
        super.onStop();
        // Pending script-list and icon requests are cancelled whenever the page stops.
        fwScriptListPresenter.stopRequest();
        abnormalGameIconOperaPresenter.onCancel();
    }

    @Override
    public void onDestroy() {
        Log.e("zzz", "FindFwScriptDetailListFragment--onDestroy");
        // The flag is set and the queue cleared before the ad objects are released, so no later
        // message can reach them.
        mDestroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (dalnenoAd != null) {
            dalnenoAd.onDestroy();
        }
        super.onDestroy();
        if (adShowManager != null) {
            adShowManager.onStop();
            adShowManager = null;
        }
        IFLYADShowCountOpera.cancelReqCountStatistics();
        mIFLYListener = null;
    }

    private void loadXunFeiAd() {
        // Ad setting 6 gates the IFLY ad. When it is off the banner path is used, so the area
        // stays empty only if setting 5 is off too.
        boolean isAvailable = VariableAndConstantsManager.getInstance().getSettingByAdId(6);
        SlLog.i(TAG, "loadXunFeiAd --> isAvailable=" + isAvailable);
        if (isAvailable) {
            mIFLYAd.loadAd(1);
        } else {
            loadFeLinAd();
        }
    }

    protected void loadFeLinAd() {
        // Ad setting 5 gates the banner. When it is off nothing is shown and there is no further
        // fallback.
        boolean isAvailable = VariableAndConstantsManager.getInstance().getSettingByAdId(5);
        SlLog.i(TAG, "loadFeLinAd --> isAvailable=" + isAvailable);
        if (isAvailable) {
            // Every callback only logs, so a failed banner leaves its container as it is.
            BannerAdListener bannerAdListener = new BannerAdListener() {
                @Override
                public void onAdPresent() {
                    Log.e("zzz", "FindFwScriptDetailListFragment--onAdPresent");
                }

                @Override
                public void onAdFailed(String msg) {
                    Log.e("zzz", "FindFwScriptDetailListFragment-- onAdFailed" + msg);
                }

                @Override
                public void onAdClick() {
                    Log.e("zzz", "FindFwScriptDetailListFragment-- onAdClick");
                }

                @Override
                public boolean onDalnenoAdClickCallBack(String url, Object jsonObject) {
                    Log.e("zzz", "FindFwScriptDetailListFragment--onDalnenoAdClickCallBack" + url);
                    return false;
                }
            };
            // The banner is drawn into banner_ad_contain, the same container the close icon hides.
            AdSetting adSetting = new AdSetting.Builder("DALNENO_AD_ID_PLACEHOLDER")
                    .setAdContainer(mRelativeFeLinContainer)
                    .setContext(getActivity()).build();
            // One DalnenoAd is kept, reused for later banners and destroyed in onDestroy.
            if (dalnenoAd == null) {
                dalnenoAd = new DalnenoAd();
            }
            dalnenoAd.showBannerAd(adSetting, bannerAdListener);
        }
    }
}
