/*
 * Handles every reward-video SDK callback for GdtAdManager.loadRewardVideoAd. The load and error
 * handlers share loadedFlags with the manager's timeout, so a result arriving after another one is
 * dropped. A successful load applies the bidding floor and discount to the manager's minEcpm.
 * Later events become show and click reports and CJRewardListener calls. The reward itself is
 * reported either at exposure or at reward time, depending on manager.rewardReport.
 */
package cj.mobile.gdt;

import android.content.Context;

import cj.mobile.common.AdConfig;
import cj.mobile.common.AdLoadCallback;
import cj.mobile.common.AdLog;
import cj.mobile.common.AdStatReporter;
import cj.mobile.common.AdUtil;
import cj.mobile.common.PrivacyHelper;
import cj.mobile.listener.CJRewardListener;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoAdListener implements RewardVideoADListener {
    public final GdtAdManager manager;
    public final String appIdType;
    public final String adPosId;
    public final AdLoadCallback callback;
    public final Context context;
    public final String appId;
    public final CJRewardListener rewardListener;

    public RewardVideoAdListener(GdtAdManager manager, String appIdType, String adPosId, AdLoadCallback callback, Context context, String appId, CJRewardListener rewardListener) {
        this.manager = manager;
        this.appIdType = appIdType;
        this.adPosId = adPosId;
        this.callback = callback;
        this.context = context;
        this.appId = appId;
        this.rewardListener = rewardListener;
    }

    @Override
    public void onADLoad() {
        if (manager.loadedFlags.get(appIdType)) {
            return;
        }
        manager.loadedFlags.put(appIdType, true);
        if (manager.rewardVideoAd == null) {
            AdStatReporter.reportError(manager.platformName, appIdType, adPosId, "ad=null");
            AdLog.log(manager.adType, manager.platformName + "-" + appIdType + "-ad=null");
            if (callback != null) {
                callback.onError(manager.platformName, appIdType);
            }
            return;
        }//bidding广告
        if (manager.bidding) {
            // With floor 1000, an eCPM of 900 ends the load with an error, while 1500 replaces the
            // floor.
            if (manager.rewardVideoAd.getECPM() < manager.getMinEcpm()) {
                AdStatReporter.reportError(manager.platformName, appIdType, adPosId, "bidding-eCpm<后台设定");
                AdLog.log("reward", manager.platformName + "-" + appIdType + "-bidding-eCpm<后台设定");
                if (callback != null) {
                    callback.onError(manager.platformName, appIdType);
                }
                return;
            }
            manager.setMinEcpm(manager.rewardVideoAd.getECPM());
        }
        // For example, eCPM 2000 with discountRate 500 gives (int)(2000 * 0.95) = 1900, which is
        // reported and passed to onLoaded.
        manager.setMinEcpm((int) (manager.getMinEcpm() * ((10000 - manager.discountRate) / 10000.0)));
        //上报最终价格
        AdStatReporter.reportPrice(manager.platformName, manager.getMinEcpm(), manager.discountRate, appIdType, adPosId);
        if (callback != null) {
            callback.onLoaded(manager.platformName, appIdType, manager.getMinEcpm());
        }
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
        AdStatReporter.reportShow(context, appId, manager.platformName, appIdType, manager.getMinEcpm(), manager.discountRate, manager.adTag, adPosId, "");
        PrivacyHelper.onAdExposed(context);
        if (rewardListener != null) {
            rewardListener.onShow();
            rewardListener.onVideoStart();
        }
        // With rewardReport on and a non-empty adTag, a RewardReportTask on a new thread reports
        // the reward as soon as the ad is exposed, before any reward is earned.
        if (manager.rewardReport && manager.adTag != null && !manager.adTag.equals("")) {
            new Thread(new RewardReportTask(this)).start();
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // This is the other branch of the one in onADExpose: with rewardReport off, the report is
        // sent here once the reward fires. The sign is AdUtil.digest over appId, adPosId, the
        // current time in seconds, adTag and AdConfig.getSignKey(), joined in that order, and the
        // same seconds value is sent with it.
        if (!manager.rewardReport && manager.adTag != null && !manager.adTag.equals("")) {
            long l = System.currentTimeMillis() / 1000;
            String sign = AdUtil.digest(appId + adPosId + l + manager.adTag + AdConfig.getSignKey());
            AdStatReporter adStatReporter = new AdStatReporter();
            adStatReporter.reportReward(context, l, appId, manager.adTag, manager.adExtra, adPosId, sign);
        }
        if (rewardListener != null) {
            // The listener receives a digest of adPosId plus the sign key, computed whether or not
            // a report was sent above.
            rewardListener.onReward(AdUtil.digest(adPosId + AdConfig.getSignKey()));
        }
    }

    @Override
    public void onADClick() {
        AdStatReporter.reportClick(context, appId, manager.platformName, appIdType, manager.getMinEcpm(), manager.discountRate, manager.adTag, adPosId);
        if (rewardListener != null) {
            rewardListener.onClick();
        }
    }

    @Override
    public void onVideoComplete() {
        if (rewardListener != null) {
            rewardListener.onVideoEnd();
        }
    }

    @Override
    public void onADClose() {
        if (rewardListener != null) {
            rewardListener.onClose();
        }
    }

    @Override
    public void onError(AdError adError) {
        // Errors after the load was settled are dropped; the first one also sets lossFlag, so a
        // later sendLossNotification reports lossReason 2.
        if (manager.loadedFlags.get(appIdType)) {
            return;
        }
        manager.lossFlag = true;
        manager.loadedFlags.put(appIdType, true);
        AdStatReporter.reportError(manager.platformName, appIdType, adPosId, adError.getErrorCode());
        AdLog.log("reward", manager.platformName + "-" + appIdType + "-" + adError.getErrorCode() + "---" + adError.getErrorMsg());
        if (callback != null) {
            callback.onError(manager.platformName, appIdType);
        }
    }

    @Override
    public void onVideoCached() {
    }
}
