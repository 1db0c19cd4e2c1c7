/*
 * Stand-in for the cloud-phone SDK (order, device command and media services), which no registry serves.
 * The remote devices behind it are not here: every request answers with a failure.
 */
package com.zalrezo.ddysdk.device.media;

import android.content.Context;
import android.view.ViewGroup;

import com.zalrezo.ddy.media.bean.DdyUserInfo;
import com.zalrezo.ddy.media.media.listener.IHwySDKListener;
import com.zalrezo.ddysdk.device.base.constants.DdyDeviceErrorConstants;
import com.zalrezo.ddysdk.order.DdyOrderHelper;

/** Renders nothing: playback and device switches fail, init reports false. */
public class DdyDeviceMediaHelper {
    private final Context context;

    public DdyDeviceMediaHelper(Context context) {
        this.context = context;
    }

    public boolean init(DdyUserInfo userInfo, String deviceToken, String extra, IHwySDKListener listener, ViewGroup container, boolean log) {
        return false;
    }

    public void uninit() {
    }

    public void setPullStreamRate(String rate, String extra) {
    }

    public void playMedia(long orderId, String ucid, String deviceToken, DdyDeviceMediaContract.Callback callback) {
        callback.failuer(DdyDeviceErrorConstants.DDE_Room_Net_Failure, DdyOrderHelper.NO_SERVICE);
    }

    public void changeMedia(long orderId, String ucid, String deviceToken, DdyDeviceMediaContract.Callback callback) {
        callback.failuer(DdyDeviceErrorConstants.DDE_Room_Net_Failure, DdyOrderHelper.NO_SERVICE);
    }

    public void doKeyEvent(long orderId, int keyCode) {
    }
}
