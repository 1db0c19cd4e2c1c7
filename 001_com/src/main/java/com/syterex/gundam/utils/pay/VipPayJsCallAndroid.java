/*
 * Exposes native payment and status hooks to JavaScript in a web page through @JavascriptInterface
 * methods. Alipay orders go to ZfbPay, third-party WeChat orders go to ThirdWXPay after a
 * two-second throttle, and recharge success jumps through IntentUtil; several hooks only log or
 * return fixed values. Installed-app checks use the context held by SyteRexManager, not the stored
 * activity.
 */
package com.syterex.gundam.utils.pay;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.IntentUtil;

public class VipPayJsCallAndroid {
    public static final String JS_CALL_ANDROID = "VipPayJsCallAndroid";
    private Activity mActivity;
    private ZfbPay mZfbPay;

    /**
     * Leaves mActivity null, so ZfbPay receives a null activity and ThirdWXPay skips every dialog
     * and toast.
     */
    public VipPayJsCallAndroid() {

    }

    public VipPayJsCallAndroid(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public void pay(String orderInfo, String aliSign) {
        mZfbPay = new ZfbPay();
        mZfbPay.pay(mActivity, orderInfo, aliSign);
    }

    @JavascriptInterface
    public void payError(String msg) {
    }

    @JavascriptInterface
    public void wxPay(String result, String url) {

    }

    @JavascriptInterface
    public void setVipPayTitle(String title) {
        Log.i(VipPayJsCallAndroid.class.getSimpleName(), "setVipPayTitle: " + title);
    }

    @JavascriptInterface
    public void paySGBSuccess() {
        Log.i(VipPayJsCallAndroid.class.getSimpleName(), "paySGBSuccess");
    }

    @JavascriptInterface
    public void bankChargeSuccess() {
        Log.i(VipPayJsCallAndroid.class.getSimpleName(), "bankChargeSuccess");
        IntentUtil.toSyteRexRecharSuccesss();
    }

    /**
     * Overload of the no-argument version; both only log and open the same recharge-success
     * screen.
     */
    @JavascriptInterface
    public void bankChargeSuccess(double money, String recordNo) {
        Log.i(VipPayJsCallAndroid.class.getSimpleName(), "bankChargeSuccess " + money + " " + recordNo);
        IntentUtil.toSyteRexRecharSuccesss();
    }

    @JavascriptInterface
    public void loadError(String msg) {
        Log.i(VipPayJsCallAndroid.class.getSimpleName(), "调用SDK失败");
        ToastUtil.showToast(SyteRexManager.getInstance().getContext(), msg);
    }

    /**
     * 判断APP是否已安装
     *
     * @param packageName
     * @return
     */
    @JavascriptInterface
    public boolean isInstallApp(String packageName) {
        boolean isIns = PackageUtil.isPackageInstalled(SyteRexManager.getInstance().getContext(), packageName);
        Log.i(VipPayJsCallAndroid.class.getSimpleName(), "isInstallApp: " + packageName + " " + isIns);
        return isIns;
    }

    @JavascriptInterface
    public boolean isNewZFBSdk() {
        Log.i(VipPayJsCallAndroid.class.getSimpleName(), "isNewZFBSdk");
        return true;
    }

    @JavascriptInterface
    public String checkMobile() {
        // Builds a small JSON text such as {"isInstallWX":true} from the WeChat package check.
        String status = "{\"isInstallWX\":";
        status += isInstallApp("com.tencent.mm");
        status += "}";

        Log.i(VipPayJsCallAndroid.class.getSimpleName(), "checkMobile: " + status);
        return status;
    }

    /**
     * Time of the last accepted thirdWXPay call; it starts at 0, so the first call always passes
     * the throttle.
     */
    private long clickOneTime = 0;

    /**
     * 下载页面
     *
     * @param url
     */
    @JavascriptInterface
    public void down(String url) {
        // Starts the download only when WeChat is not yet installed; otherwise the call does
        // nothing.
        if (!isInstallApp("com.tencent.mm")) {
            ToastUtil.showToast(SyteRexManager.getInstance().getContext(),"开始下载微信");
            IntentUtil.toSyteRexDownApk(url);
        }
    }

    //======联卡易支付====//
    @JavascriptInterface
    public void thirdWXPay(String result, String url, String successUrl) {
        handleWelrovanPay(result, url, successUrl);
    }

    /**
     * 联卡易微信的相关处理
     *
     * @param result
     * @param reqUrl
     * @param successUrl
     */
    private void handleWelrovanPay(String result, String reqUrl, String successUrl) {
        long currentTimeMillis = System.currentTimeMillis();
        // Drops repeat taps within two seconds: a call at 10000 ms is accepted, one at 11500 ms is
        // ignored, and one at 12100 ms is accepted because 2100 exceeds 2000.
        if (currentTimeMillis - clickOneTime > 2000) {
            clickOneTime = currentTimeMillis;
            new ThirdWXPay(mActivity).handlePay(result, reqUrl, successUrl);
        }
    }

    @JavascriptInterface
    public boolean isSupportLcard(){
        return true;
    }
}
