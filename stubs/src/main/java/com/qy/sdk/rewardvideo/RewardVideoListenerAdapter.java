/* Stand-in for the missing core of the "QY" ad SDK (no registry serves it); with no ad SDK nothing is loaded or shown. */
package com.qy.sdk.rewardvideo;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoListenerAdapter implements RewardVideoADListener {

    public void onADLoad() { }

    public void onVideoCached() { }

    public void onADShow() { }

    public void onADExpose() { }

    public void onReward(Map<String, Object> map) { }

    public void onADClick() { }

    public void onVideoComplete() { }

    public void onADClose() { }

    public void onError(AdError error) { }
}
