/*
 * Shows one game's script list in a pull-to-refresh list with an optional header, and fills an ad
 * slot by falling back across three ad SDKs. A presenter loads the data and calls back
 * firstLoadDataSuccess, repeatLoadDataSuccess or moreLoadDataSuccess, which build or update the
 * header and the adapter. Pull-to-refresh, a login RefreshAdEvent and an OnNewIntentEvent reload
 * through the repeat path. An AdShowEvent for site 3 starts the ad chain on the main-thread
 * handler: the Pangolin banner if its config is active and the random draw passes, then the IFLY
 * ad, then the Dalneno banner. EventBus registration is made in initView and undone in onDestroy,
 * so events reach this fragment only between those two calls.
 */
package com.zalrezo.mobileanjian.activity.find.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.find.adapter.FindTooBoxAppInfoAdapter;
import com.zalrezo.mobileanjian.vip.activity.find.event.FindCommunitySubjectRealseCommentEvent;
import com.zalrezo.mobileanjian.activity.find.event.FindToolBoxAppInfoEvent;
import com.zalrezo.mobileanjian.activity.find.listener.IFLYADListener;
import com.zalrezo.mobileanjian.activity.find.manager.PangolinAdConfigManager;
import com.zalrezo.mobileanjian.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.model.response.GameInfoResult;
import com.zalrezo.mobileanjian.activity.find.presenter.FindToolBoxAppInfoPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.PangolinAdReportPresenter;
import com.zalrezo.mobileanjian.activity.find.presenter.opera.IFLYADShowCountOpera;
import com.zalrezo.mobileanjian.vip.activity.find.swiperefresh.FindSwipeRefreshLayout;
import com.zalrezo.mobileanjian.vip.activity.find.view.FindToolBoxAppInfoHeadView;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.config.TTAdManagerHolder;
import com.zalrezo.mobileanjian.connection.utils.CommonUtil;
import com.zalrezo.mobileanjian.dialog.DislikeDialog;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.inf.RightBtnOpera;
import com.zalrezo.mobileanjian.manager.VariableAndConstantsManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.model.response.PangolinAdInfo;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.dalneno.adSdk.AdSetting;
import com.dalneno.adSdk.DalnenoAd;
import com.dalneno.adSdk.adListener.BannerAdListener;
import com.iflytek.voiceads.AdError;
import com.iflytek.voiceads.IFLYNativeAd;
import com.iflytek.voiceads.IFLYNativeListener;
import com.iflytek.voiceads.NativeADDataRef;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 脚本游戏列表展示
 */
public class FindToolBoxAppInfoFragment extends FindBasicFragment implements RightBtnOpera {
    private static final String TAG = FindToolBoxAppInfoFragment.class.getSimpleName();
    /**
     * Each MESSAGE_ constant is a what code for the handler below; handleMessage switches on them,
     * so they must stay distinct from one another.
     */
    private static final int MESSAGE_PANGOLIN_BANNER_AD = 25;//穿山甲横幅广告
    private FindTooBoxAppInfoAdapter adapter;//适配器
    private RecommendList mRecommendList;//脚本游戏帖子列表
    private FindToolBoxAppInfoPresenter findToolBoxAppInfoPresenter;//请求数据类
    private List<ScriptList> scriptList;
    /**
     * Adapter index, not ListView position, of the script opened last; the comment-count event
     * edits the scriptList entry at this index.
     */
    private int currentPosition = 0;
    private FindToolBoxAppInfoHeadView findToolBoxAppInfoHeadView;
    /**
     * True while a header view sits at ListView position 0, which makes the item click listener
     * shift every position down by one.
     */
    private boolean hasHeadView;
    private Activity mActivity;
    private ImageView mAbnormalImgView;

    //讯飞广告
    private static final int MESSAGE_IFLYAD_COUNT_STATIS = 23;
    private static final int MESSAGE_LOAD_FELIN_AD = 24;
    private static final int MESSAGE_LOAD_XUN_FEI_AD = 32;
    private static final int MESSAGE_JUDGE_LOAD_AD_OPERATE = 33;
    private RelativeLayout mIFLYADContainer;
    private ImageView mImgIFLYADShow;
    private ImageView mImgDelIcon;
    private TextView mTvIFLYAdMark;
    private IFLYNativeAd mIFLYAd;
    //Dalneno 广告
    private RelativeLayout mRelativeFeLinContainer;
    private DalnenoAd dalnenoAd;

    //穿山甲广告
    private Button mCreativeButton;  //穿山甲广告交互
    private PangolinAdReportPresenter mPangolinAdReportPresenter;//穿山甲广告上传结果类
    private TTAdNative mTTAdNative;//穿山甲广告，创建广告Adnative 实例
    private TTNativeExpressAd mTTAd;//穿山甲广告，原生广告长驻体对象
    private FrameLayout mFlPangolinBannerContainer;
    /**
     * Holds the status of the most recent AdShowEvent for site 3.
     */
    private String mLoadAdType;//广告所属类型
    /**
     * Set just before render() so the render success and failure logs can print the elapsed
     * milliseconds.
     */
    private long startTime = 0;
    /**
     * Turned true by the first download-active callback, so that log line is written only once.
     */
    private boolean mHasShowDownloadActive = false;

    //穿山甲广告下载状态，更新交互按钮文字
    private final TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            if (mCreativeButton != null) {
                mCreativeButton.setText("开始下载");
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载中 percent: 0");
                } else {
                    // Integer percent: 512 of 2048 bytes gives 51200 / 2048 = 25. Multiplying
                    // before dividing keeps whole-number precision, and the totalBytes check above
                    // avoids a division by zero when the size is unknown.
                    mCreativeButton.setText("下载中 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                if (totalBytes <= 0L) {
                    mCreativeButton.setText("下载暂停 percent: 0");
                } else {
                    // Same arithmetic as the active state: currBytes * 100 / totalBytes, truncated
                    // to a whole percent.
                    mCreativeButton.setText("下载暂停 percent: " + (currBytes * 100 / totalBytes));
                }
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("重新下载");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击打开");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (mCreativeButton != null) {
                mCreativeButton.setText("点击安装");
            }
        }
    };

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //注册订阅者（当前发生更新界面UI，通知信号：该订阅者必须先订阅，否则程序崩溃）
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_find_tool_box_app_info, container, false);
        // Stored in the inherited findSwipeRefreshLayout field; the list view taken from it is
        // later used for the header, the adapter and item clicks.
        findSwipeRefreshLayout = (FindSwipeRefreshLayout) view.findViewById(R.id.comm_swipe_refresh_ly);
        findSwipeRefreshLayout.initView();
        // The footer is hidden here and again after every successful load, so the list never shows
        // a load-more row.
        findSwipeRefreshLayout.getListView().hideLoadMoreFooter();
        //讯飞广告
        mIFLYADContainer = (RelativeLayout) view.findViewById(R.id.rl_find_iflyad_container);
        mImgIFLYADShow = (ImageView) view.findViewById(R.id.iv_find_iflyad_display);
        mImgDelIcon = (ImageView) view.findViewById(R.id.iv_find_delete_icon);
        mTvIFLYAdMark = (TextView) view.findViewById(R.id.tv_find_ilfyad_mark);
        mAbnormalImgView = (ImageView) view.findViewById(R.id.iv_game_download_abnormal_game);
        //Dalneno 广告
        mRelativeFeLinContainer = (RelativeLayout) view.findViewById(R.id.banner_ad_contain);
        //穿山甲广告
        mFlPangolinBannerContainer = (FrameLayout) view.findViewById(R.id.fl_pangolin_banner_container);
        // The three ad containers found above are the targets of the IFLY, Dalneno and Pangolin
        // paths respectively.
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept from onActivityCreated, after the fragment is attached to its activity.
        mActivity = getActivity();
    }

    @Override
    public void initListener() {
        // A pull gesture reruns the same reload as onRepeatRefresh, which refreshes the switch
        // state before refetching the data.
        findSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRepeatRefresh();
            }
        });

        //讯飞广告
        mImgIFLYADShow.setOnClickListener(this);
        // Both image views use this fragment as their click listener; onClick tells them apart by
        // view id.
        mImgDelIcon.setOnClickListener(this);
    }

    @Override
    public void initActionbar() {
        // The toolbar title comes from mRecommendList, which initDataAfterView fills from the
        // intent and OnNewIntentEvent replaces.
        fragmentOpera.iToolBarOpera(mRecommendList.getTitle());
    }

    @Override
    public void initDataAfterView() {
        // The IFLY ad object is created before any load so that a later MESSAGE_LOAD_XUN_FEI_AD
        // always finds mIFLYAd set.
        initIFLYAd();
        findToolBoxAppInfoPresenter = new FindToolBoxAppInfoPresenter(getActivity(), this, FindToolBoxAppInfoFragment.this, mAbnormalImgView);
        // The game to show arrives as a Parcelable extra keyed by the RecommendList class name;
        // the presenter receives it before the first load request.
        mRecommendList = getActivity().getIntent().getParcelableExtra(RecommendList.class.getName());
        findToolBoxAppInfoPresenter.setRecommendList(mRecommendList);
        findToolBoxAppInfoPresenter.firstLoadData(1);
        findToolBoxAppInfoPresenter.loadSwitch(3, getActivity());
        // Clicks open the script detail screen for the tapped adapter item and remember its index
        // for the later comment-count update.
        findSwipeRefreshLayout.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a header, ListView position 0 is the header and is ignored; position 3
                // becomes adapter index 2, which is stored in currentPosition and opened.
                if (hasHeadView) {
                    if (position > 0) {
                        currentPosition = (--position);
                        IntentUtil.toFindToolBoxScriptInfoActivity(getActivity(), adapter.getItem(position > 0 ? position : 0));
                    }
                } else {
                    currentPosition = position;
                    IntentUtil.toFindToolBoxScriptInfoActivity(getActivity(), adapter.getItem(position));
                }
            }
        });
        // The Pangolin ad loader is bound to the hosting activity and created once per
        // initDataAfterView call.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());//返回穿山甲TTAdManagerHolder实例管理对象请求指定权限
        mPangolinAdReportPresenter = new PangolinAdReportPresenter();
    }

    /**
     * 初始化讯飞广告
     */
    private void initIFLYAd() {
        // Created lazily, so repeated calls reuse one IFLYNativeAd and its listener.
        if (mIFLYAd == null) {
            mIFLYAd = new IFLYNativeAd(getActivity(), "YOUR_IFLY_AD_UNIT_ID", mIFLYListener);
        }
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread; this one starts the ad chain
     * only for site 3 and ignores every other site.
     */
    public void onEventMainThread(Event.AdShowEvent event) {
        SlLog.i(TAG, "onEventMainThread --> site=" + event.getSite());
        if (event.getSite() == 3) {
            SlLog.i(TAG, "onEventMainThread --> status=" + event.getStatus());
            mLoadAdType = event.getStatus();
            // Posting to the handler lets the Pangolin decision run as a separate main-thread step
            // after this event handler returns.
            handler.obtainMessage(MESSAGE_PANGOLIN_BANNER_AD).sendToTarget();
        }
    }

    /**
     * 讯飞广告
     */
    private NativeADDataRef nativeADDataRef;
    /**
     * Receives IFLY ad results; a failed load or a failed image both hand over to the Dalneno
     * banner.
     */
    private IFLYNativeListener mIFLYListener = new IFLYADListener() {
        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            // Only the first returned ad is used; an empty list leaves the slot unchanged and
            // starts no fallback.
            if (list.size() > 0) {
                nativeADDataRef = list.get(0);
                // Exposure is reported as soon as the ad data arrives and again after its image is
                // shown.
                nativeADDataRef.onExposured(mContentView);
                Picasso.with(getActivity()).load(nativeADDataRef.getImage()).into(mImgIFLYADShow, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // The show count is reported only after the image actually loaded. A
                        // failed image falls back to Dalneno instead.
                        handler.obtainMessage(MESSAGE_IFLYAD_COUNT_STATIS).sendToTarget();//上报当前广告成功展示，加1
                        mIFLYADContainer.setVisibility(View.VISIBLE);
                        // getString needs the fragment to be attached, and this Picasso callback
                        // can arrive later, so the source mark is set only while isAdded() is true
                        // and the mark is non-empty.
                        if (isAdded() && !TextUtils.isEmpty(nativeADDataRef.getAdSourceMark())) {
                            mTvIFLYAdMark.setText(String.format(getString(R.string.ad_source_mark), nativeADDataRef.getAdSourceMark()));
                            mTvIFLYAdMark.setVisibility(View.VISIBLE);
                        }
                        nativeADDataRef.onExposured(mContentView);
                    }

                    @Override
                    public void onError() {
                        SlLog.i(TAG, "IFLYNativeListener onError --> ");
                        handler.obtainMessage(MESSAGE_LOAD_FELIN_AD).sendToTarget();
                    }
                });
            }
        }

        @Override
        public void onAdFailed(AdError adError) {
            SlLog.i(TAG, "IFLYNativeListener onAdFailed --> message=" + adError.getErrorDescription()
                    + ",---" + adError.getMessage());
            handler.obtainMessage(MESSAGE_LOAD_FELIN_AD).sendToTarget();
        }
    };

    //Dalneno 广告展示处理
    protected void loadFeLinAd() {
        // Ad setting 5 gates the Dalneno banner; when it is off this method does nothing and the
        // slot stays empty.
        boolean isAvailable = VariableAndConstantsManager.getInstance().getSettingByAdId(5);
        SlLog.i(TAG, "loadFeLinAd --> isAvailable=" + isAvailable);
        if (isAvailable) {
            BannerAdListener bannerAdListener = new BannerAdListener() {
                @Override
                public void onAdPresent() {
                    // On success the IFLY container is made visible, the same container the delete
                    // icon hides.
                    mIFLYADContainer.setVisibility(View.VISIBLE);
                    Log.e("zzz", "FindToolBoxAppInfoFragment--onAdPresent");
                }

                @Override
                public void onAdFailed(String msg) {
                    Log.e("zzz", "FindToolBoxAppInfoFragment-- onAdFailed" + msg);
                }

                @Override
                public void onAdClick() {
                    Log.e("zzz", "FindFwScriptDetailListFragment-- onAdClick");
                }

                @Override
                public boolean onDalnenoAdClickCallBack(String s, Object o) {
                    Log.e("zzz", "FindToolBoxAppInfoFragment--onDalnenoAdClickCallBack" + s);
                    return false;
                }
            };
            // The Dalneno banner is drawn into mRelativeFeLinContainer, the view the delete icon
            // also hides.
            AdSetting adSetting = new AdSetting.Builder("YOUR_DALNENO_AD_ID")
                    .setAdContainer(mRelativeFeLinContainer).
                            setContext(getActivity())
                    .build();
            // One DalnenoAd is kept and reused so that onDestroy can release it.
            if (dalnenoAd == null)
                dalnenoAd = new DalnenoAd();
            dalnenoAd.showBannerAd(adSetting, bannerAdListener);
        }
    }

    //根据当前机型，决定穿山甲加载与否
    private void judgeLoadAdOperate() {
        // Emulators skip the Pangolin banner: its container is hidden and the IFLY/Dalneno chain
        // runs instead.
        SlLog.i(TAG, "judgeLoadAdOperate --> isEmulator=" + BaseApplication.getInstance().isEmulator);
        //先判断是不是模拟器，不是则加载穿山甲，否则加载其它
        if (BaseApplication.getInstance().isEmulator) {
            hideCsjBottomAd();
            loadOtherAd();
        } else {
            loadPangolinAdJudgeOperate();
        }
    }

    /**
     * Bound to the main looper, so every ad step dispatched here runs on the UI thread, whichever
     * thread posted the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_IFLYAD_COUNT_STATIS://讯飞广告
                    IFLYADShowCountOpera.requestCountStatistics(getActivity(), 3);
                    break;
                case MESSAGE_LOAD_FELIN_AD:
                    loadFeLinAd();
                    break;
                case MESSAGE_LOAD_XUN_FEI_AD:
                    loadXunFeiAd();
                    break;
                case MESSAGE_JUDGE_LOAD_AD_OPERATE:
                    judgeLoadAdOperate();
                    break;
                case MESSAGE_PANGOLIN_BANNER_AD:
                    loadPangolinAdJudgeOperate();
                    break;
            }
        }
    };

    /**
     * 加载讯飞广告
     */
    private void loadXunFeiAd() {
        // With setting 6 off, this goes straight to Dalneno. With it on, Dalneno is reached only
        // through the IFLY failure paths.
        boolean isAvailable = VariableAndConstantsManager.getInstance().getSettingByAdId(6);
        SlLog.i(TAG, "loadXunFeiAd --> isAvailable=" + isAvailable);
        if (isAvailable) {
            mIFLYAd.loadAd(1);
        } else {
            loadFeLinAd();
        }
    }

    //根据后台广告是否上线,决定是否加载此广告
    private void loadPangolinAdJudgeOperate() {
        // Ad id 2 selects the Pangolin banner config; a missing config goes straight to the other
        // ads.
        PangolinAdInfo info = PangolinAdConfigManager.getInstance().getSettingByAdId(2);
        // The banner loads only when the config is active and the random draw does not exceed its
        // show possibility: with a possibility of 30, a draw of 25 loads it and a draw of 31 falls
        // back.
        if (info != null && info.getActive() == 1 && CommonUtil.getRandomShowPossibility() <= info.getShowPossibility()) {
            loadPangolinBannerAd(info);
        } else {
            loadOtherAd();
        }
    }


    //展示穿山甲横幅广告
    private void loadPangolinBannerAd(final PangolinAdInfo info) {
        // The request is reported before the ad load is issued; a later onAdShow reports the
        // display separately under the same cfgID.
        mPangolinAdReportPresenter.reportAdStatus(getActivity(), info.getCfgID(), PangolinAdReportPresenter.ActionType.REQUEST_AD);//上报加载广告事件(建议在请求广告前上报）
        SlLog.i(TAG, "loadPangolinBannerAd");
        // The slot asks for one banner ad, using the code id from the config.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(String.valueOf(info.getPangleCodeID()))
                .setSupportDeepLink(true)//支持depplink下载
                .setAdCount(1)//请求原生广告数量为1
                .setExpressViewAcceptedSize(600.0f, 300.0f)//期望模板广告view的size,单位dp
                .setImageAcceptedSize(600, 300)//这个参数设置即可，不影响模板广告的size
                .build();
        //调用广告请求接口
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                SlLog.i(TAG, "PangolinAd loadNativeAd onError --> message=" + message);
                // A load error hands over to the IFLY/Dalneno chain.
                loadOtherAd();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The container is shown before the list is checked; an empty or null result hides
                // it again and starts no fallback.
                mFlPangolinBannerContainer.setVisibility(View.VISIBLE);
                if (ads == null || ads.size() == 0) {
                    hideCsjBottomAd();
                    return;
                }
                // Only the first ad is kept in mTTAd; the listeners must be bound before render()
                // so the render callbacks reach them.
                mTTAd = ads.get(0);
                bindAdListener(mTTAd, info.getCfgID());
                startTime = System.currentTimeMillis();
                mTTAd.render();//此方法会渲染广告
            }
        });
    }


    /**
     * 绑定穿山甲广告的交互、dislike 及下载监听
     */
    private void bindAdListener(TTNativeExpressAd ad, final long cfgId) {
        // Wires click, show and render callbacks, then the dislike handling, and download logging
        // only for download ads.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                SlLog.i(TAG, "bindAdListener onAdClicked --> 广告被点击");
                // A click on the banner hides its container.
                hideCsjBottomAd();
            }

            @Override
            public void onAdShow(View view, int type) {
                mPangolinAdReportPresenter.reportAdStatus(getActivity(), cfgId, PangolinAdReportPresenter.ActionType.DISPLAY_AD);//广告展示（非费竞价统计）
                SlLog.i(TAG, "bindAdListener onAdShow --> 广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                SlLog.i(TAG, "bindAdListener onRenderFail --> render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                SlLog.i(TAG, "bindAdListener onRenderSuccess --> 渲染成功");
                // Clearing the container first means a second successful render replaces the old
                // banner instead of stacking under it.
                mFlPangolinBannerContainer.removeAllViews();
                mFlPangolinBannerContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        //4：下载类广告
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    SlLog.i(TAG, "setDownloadListener onDownloadActive --> 下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                SlLog.i(TAG, "setDownloadListener onDownloadPaused --> 下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                SlLog.i(TAG, "setDownloadListener onDownloadFailed --> 下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                SlLog.i(TAG, "setDownloadListener onInstalled --> 安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                SlLog.i(TAG, "setDownloadListener onDownloadFinished --> 点击安装");

            }
        });
    }

    //设置广告的不喜欢, 注意：强烈建议设置穿山甲的dislike弹窗，这样可以提高广告的精准度，减少无效广告
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // The custom branch builds a DislikeDialog from the ad's filter words; otherwise the SDK's
        // default dislike popup is used with the callback below.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            // With no filter words there is nothing to list, so no custom dialog is attached.
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    mFlPangolinBannerContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int i, String s) {
                // Same as the custom dialog: the chosen reason clears the banner views without
                // hiding the container.
                mFlPangolinBannerContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                //用户取消dislike
            }

            @Override
            public void onRefuse() {
                //广告模板下，广告内部"广告"区域点击处理
                //用户点击了广告内的What模块（模板下）
            }
        });
    }

    private void bindDislikeAction(TTNativeAd ad, View dislikeView) {
        //绑定dislike点击事件
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCsjBottomAd();
            }
        });
    }

    private void hideCsjBottomAd() {
        // Changes visibility only when the container exists and is visible, so this can be called
        // before the view is built or more than once.
        if (mFlPangolinBannerContainer != null && mFlPangolinBannerContainer.getVisibility() == View.VISIBLE)
            mFlPangolinBannerContainer.setVisibility(View.GONE);
    }

    /**
     * 其它渠道广告触发
     */
    private void loadOtherAd() {
        // Fallback order: the Pangolin banner first, then the IFLY ad if setting 6 is on,
        // otherwise Dalneno if setting 5 is on. Posting a message lets the current SDK callback
        // return before the next load starts.
        SlLog.i(TAG, "loadOtherAd -->");
        // The message runs loadXunFeiAd on the main thread.
        handler.obtainMessage(MESSAGE_LOAD_XUN_FEI_AD).sendToTarget();
    }

    @Override
    public void firstLoadDataSuccess(Object object) {
        // The first load always decides the header from the response, and firstLoadData has
        // already removed any old header.
        onLoadSuccess();
        findSwipeRefreshLayout.getListView().hideLoadMoreFooter();
        GameInfoResult gameInfoResult = (GameInfoResult) object;
        // An isShow of 1 means the header is wanted; the head view is created and added once, then
        // updated with the game info on every load.
        if (gameInfoResult.getData().getGameInfo().getGame().getIsShow() == 1) {//返回数据有显示头部
            if (findToolBoxAppInfoHeadView == null) {
                findToolBoxAppInfoHeadView = new FindToolBoxAppInfoHeadView(getActivity());
                findSwipeRefreshLayout.getListView().addHeaderView(findToolBoxAppInfoHeadView);
            }
            findToolBoxAppInfoHeadView.setContentToUpdateView(gameInfoResult.getData().getGameInfo());
            hasHeadView = true;
        } else {//后台返回数据无头部显示
            hasHeadView = false;
        }
        scriptList = gameInfoResult.getData().getScriptList();
        // The empty state shows only when there are no scripts and no header; a header with zero
        // scripts still gets an adapter with an empty list.
        if (scriptList.size() == 0 && !hasHeadView) {//无数据
            onLoadEmpty();
        } else {//有数据
            // The adapter is created on the first non-empty result and fed by setData afterwards.
            if (adapter == null) {
                adapter = new FindTooBoxAppInfoAdapter(getActivity(), gameInfoResult.getData().getScriptList());
                findSwipeRefreshLayout.getListView().setAdapter(adapter);
            } else
                adapter.setData(gameInfoResult.getData().getScriptList());
        }
    }

    @Override
    protected void loadDataNextPage() {
        // A next-page request; its result comes back through moreLoadDataSuccess.
        findToolBoxAppInfoPresenter.loadData(2);
    }

    @Override
    protected void onRepeatRefresh() {
        // Refresh asks the presenter for the switch state first, then reloads the data through the
        // repeat path.
        findToolBoxAppInfoPresenter.loadSwitch(3, getActivity());
        findToolBoxAppInfoPresenter.repeatLoadData(3);
    }

    /**
     * 刷新广告区域
     */
    public void onEventMainThread(Event.RefreshAdEvent event) {
        // Only a login refresh reloads the list; other RefreshAdEvents are ignored.
        if (event.isLogin()) {
            onRepeatRefresh();
        }
    }

    @Override
    protected void firstLoadData() {
        // Any old header is removed and hasHeadView reset before the load, so clicks are not
        // shifted while no header is shown.
        if (findToolBoxAppInfoHeadView != null) {
            findSwipeRefreshLayout.getListView().removeHeaderView(findToolBoxAppInfoHeadView);
            findToolBoxAppInfoHeadView = null;
            hasHeadView = false;
        }
        findToolBoxAppInfoPresenter.firstLoadData(1);
    }

    @Override
    public void repeatLoadDataSuccess(Object object) {
        onLoadSuccess();
        findSwipeRefreshLayout.getListView().hideLoadMoreFooter();
        GameInfoResult gameInfoResult = (GameInfoResult) object;
        if (gameInfoResult.getData().getGameInfo().getGame().getIsShow() == 1) {
            if (findToolBoxAppInfoHeadView == null) {
                findToolBoxAppInfoHeadView = new FindToolBoxAppInfoHeadView(getActivity());
                findSwipeRefreshLayout.getListView().addHeaderView(findToolBoxAppInfoHeadView);
            }
            findToolBoxAppInfoHeadView.setContentToUpdateView(gameInfoResult.getData().getGameInfo());
            hasHeadView = true;
        } else {
            // Unlike the first-load path, a refresh that turns the header off removes it here, and
            // a later refresh with isShow 1 creates a new one.
            hasHeadView = false;
            findSwipeRefreshLayout.getListView().removeHeaderView(findToolBoxAppInfoHeadView);
            findToolBoxAppInfoHeadView = null;
        }
        scriptList = gameInfoResult.getData().getScriptList();
        if (scriptList.size() == 0 && !hasHeadView)
            onLoadEmpty();
        else {
            if (adapter == null) {
                adapter = new FindTooBoxAppInfoAdapter(getActivity(), gameInfoResult.getData().getScriptList());
                findSwipeRefreshLayout.getListView().setAdapter(adapter);
            } else
                adapter.setData(gameInfoResult.getData().getScriptList());
        }
    }

    @Override
    public void repeatLoadDataError(VolleyError volleyError) {
        super.repeatLoadDataError(volleyError);
    }

    @Override
    public void moreLoadDataSuccess(Object object) {
        // A further page hides the footer and passes the page's script list to the adapter,
        // creating the adapter if none exists yet.
        onLoadSuccess();
        findSwipeRefreshLayout.getListView().hideLoadMoreFooter();
        GameInfoResult gameInfoResult = (GameInfoResult) object;
        if (adapter == null) {
            adapter = new FindTooBoxAppInfoAdapter(getActivity(), gameInfoResult.getData().getScriptList());
            findSwipeRefreshLayout.getListView().setAdapter(adapter);
        } else
            adapter.setData(gameInfoResult.getData().getScriptList());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_find_iflyad_display://讯飞广告触发
                // nativeADDataRef stays null until an IFLY ad has loaded, so taps before that do
                // nothing.
                if (nativeADDataRef != null)
                    nativeADDataRef.onClicked(mImgIFLYADShow);
                break;
            // The delete icon hides both the IFLY and the Dalneno containers.
            case R.id.iv_find_delete_icon:
                // Hiding both containers clears the slot whether IFLY or Dalneno filled it.
                mIFLYADContainer.setVisibility(View.GONE);
                mRelativeFeLinContainer.setVisibility(View.GONE);
                break;
        }
    }

    public void onEventMainThread(FindCommunitySubjectRealseCommentEvent.FindCommunitySubjectRealseCommentEventTip event) {
        //发布点赞、回复成功
        boolean isRefresh = event.isShowTip();
        // Adds one to the comment count of the script at currentPosition, the last one opened from
        // this list, then pushes the whole list to the adapter.
        int commentCount = scriptList.get(currentPosition).getCommentCount();
        scriptList.get(currentPosition).setCommentCount(++commentCount);
        adapter.setData(scriptList);
    }


    /**
     * 一般游戏详情页底部下载box弹窗
     */
    public void onEventMainThread(FindToolBoxAppInfoEvent.PopDownloadDialogEvent event) {
        // Forwards the URL as a StartDownloadEvent; a null or empty URL starts no download.
        if (event.getUrl() != null && !TextUtils.isEmpty(event.getUrl()))
            EventBus.getDefault().post(new FindToolBoxAppInfoEvent.StartDownloadEvent(event.getUrl()));
    }

    /**
     * 在界面未销毁之前，如果有重复打开同一个详情，则更新数据
     */
    public void onEventMainThread(FindToolBoxAppInfoEvent.OnNewIntentEvent event) {
        // Reopening the screen with a new game replaces the RecommendList, retitles the toolbar
        // and reloads through the repeat path, which also updates or drops the header.
        mRecommendList = event.getRecommendList();
        initActionbar();
        findToolBoxAppInfoPresenter.setRecommendList(mRecommendList);
        findToolBoxAppInfoPresenter.repeatLoadData(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SlLog.i(TAG, "onDestroy -->");
        // The Dalneno banner is released only if one was created by loadFeLinAd.
        if (dalnenoAd != null)
            dalnenoAd.onDestroy();
        // Presenter callbacks are stopped so responses that arrive after destruction do not reach
        // this fragment.
        findToolBoxAppInfoPresenter.StopNetCallBack();
        //注销订阅（initView 中订阅）
        EventBus.getDefault().unregister(this);
        // Cancels outstanding show-count requests that MESSAGE_IFLYAD_COUNT_STATIS may have
        // started.
        IFLYADShowCountOpera.cancelReqCountStatistics();
    }


    /**
     * 右侧Actionbar 点击回调接口，执行下载操作
     */
    @Override
    public void rightBtnOpera(ActionBarOperaEnum type, Object param) {
        // Only START_DOWNLOAD is handled; its param must be the download URL string, which is
        // reposted as a StartDownloadEvent.
        switch (type) {
            case START_DOWNLOAD://普通游戏，脚本游戏开始下载
                String url = (String) param;
                EventBus.getDefault().post(new FindToolBoxAppInfoEvent.StartDownloadEvent(url));
                break;
        }
    }
}
