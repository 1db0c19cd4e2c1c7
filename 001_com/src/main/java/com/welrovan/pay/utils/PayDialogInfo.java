/*
 * A payment dialog that checks a RequestMsg's tradeType and tokenId, then passes it to the
 * OrderService WAP pay call for that type, along with a callback object built around this dialog.
 * Package-private static helpers give those callbacks the host Activity and progressInfoDialog.
 * Further helpers check whether the client app for a trade type is installed, and whether an
 * installed package's signing certificate equals a hard-coded one for that type. showLoading and
 * dismissMyLoading manage one lazily created ProgressDialog, which is shown only while isResumed
 * is true.
 */
package com.welrovan.pay.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.Toast;

import com.welrovan.pay.MainApplication;
import com.welrovan.pay.ProgressInfoDialog;
import com.welrovan.pay.bean.RequestMsg;
import com.welrovan.pay.service.OrderService;

import java.util.List;

/**
 * 微信/支付宝 WAP 支付 dialog
 */
public class PayDialogInfo extends Dialog {

    /**
     * Only stored and returned through getMsg and setMsg; the pay methods use the RequestMsg
     * passed to them, not this field.
     */
    private RequestMsg msg;

    /**
     * Created by showLoading and reset to null by dismissMyLoading, so the next showLoading builds
     * a fresh dialog.
     */
    protected ProgressDialog loadingDialog = null;

    /**
     * Starts false, so showLoading returns without showing anything until this is set true.
     */
    protected boolean isResumed = false;

    private ProgressInfoDialog progressInfoDialog;

    /**
     * Kept separately from the Dialog's context because the Toasts and activityOf use it directly.
     */
    private Activity activity;

    public RequestMsg getMsg() {
        return msg;
    }

    public void setMsg(RequestMsg msg) {
        this.msg = msg;
    }

    public PayDialogInfo(Activity ctx) {
        super(ctx);
        this.activity = ctx;
    }

    /**
     * The cancelable flag only applies when the dialog is created. For example, a call with false
     * followed by a call with true reuses the first dialog, which stays non-cancelable until
     * dismissMyLoading clears it.
     */
    public void showLoading(Context context, boolean cancelable, String message) {
        if (!isResumed) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setCancelable(cancelable);
        }
        loadingDialog.show();
        loadingDialog.setMessage(message);
    }

    public void dismissMyLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Dropping the reference after dismiss lets a later showLoading create a new dialog
            // with its own cancelable setting.
            loadingDialog = null;
        }
    }


    /**
     * Checks run in order and stop at the first failure: an empty or null tradeType, then an empty
     * or null tokenId, each shows a Toast and returns. The trade type is matched
     * case-insensitively, so a value that differs from MainApplication.PAY_WX_APP only in letter
     * case still goes to wxWapPays. Anything that matches neither constant gets the
     * unsupported-type Toast.
     */
    public void unifiedH5Pay(RequestMsg payMalpay) {
        if (payMalpay.getTradeType() == null || "".equals(payMalpay.getTradeType())) {
            Toast.makeText(activity, "参数支付类型tradeType不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        //判断参数
        if (payMalpay.getTokenId() == null || "".equals(payMalpay.getTokenId())) {
            Toast.makeText(activity, "参数tokenId不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (payMalpay != null && payMalpay.getTradeType() != null && payMalpay.getTradeType().equalsIgnoreCase(MainApplication.PAY_WX_APP)) {
            wxWapPays(payMalpay);

        } else if (payMalpay != null && payMalpay.getTradeType() != null && payMalpay.getTradeType().equalsIgnoreCase(MainApplication.PAY_ZFB_APP)) {
            zfbWapPays(payMalpay);

        } else {
            Toast.makeText(activity, "支付类型错误,或者不支持此支付类型", Toast.LENGTH_SHORT).show();
        }
    }

    public void zfbWapPays(final RequestMsg msg) {
        //新建订单
        msg.setTradeName("支付宝WAP支付");
        ZfbWapPayCallback zfbCallback = new ZfbWapPayCallback(this, msg);
        OrderService.getInstance().zfbWapPay(msg, MainApplication.PAYAPP, zfbCallback);
    }

    public void wxWapPays(final RequestMsg msg) {
        //新建订单
        msg.setTradeName("微信WAP支付");
        WxWapPayCallback wxCallback = new WxWapPayCallback(this, msg);
        OrderService.getInstance().qqWapPay(msg, MainApplication.PAYAPP, wxCallback);
    }

    /**
     * Static accessors let callback classes in the same package read these private fields without
     * public getters.
     */
    static Activity activityOf(PayDialogInfo info) {
        return info.activity;
    }

    static ProgressInfoDialog progressInfoDialogOf(PayDialogInfo info) {
        return info.progressInfoDialog;
    }

    /**
     * 检查对应支付类型的客户端(微信/支付宝)是否已安装
     *
     * @param context
     * @param payType
     * @return
     */
    static boolean isPayAppInstalled(Context context, String payType) {
        // Flag 0 asks for no extra package details, since only packageName is compared in the scan
        // below.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                // payType is compared on every iteration. A type that is neither constant matches
                // nothing, so the loop ends and returns false; a null payType would throw
                // NullPointerException here.
                if (payType.equalsIgnoreCase(MainApplication.PAY_WX_APP)) {
                    if (installedPackages.get(i).packageName.equals("com.tencent.mm")) {
                        return true;
                    }
                } else if (payType.equalsIgnoreCase(MainApplication.PAY_ZFB_APP)
                        && installedPackages.get(i).packageName.equals("com.eg.android.AlipayGphone")) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 根据包名获取签名并校验
     *
     * @param context
     * @param packname
     * @param packageName
     * @return
     */
    static boolean checkPackageSignature(Context context, String packname, String packageName) {
        PackageInfo packageInfo;
        try {
            // GET_SIGNATURES fills PackageInfo.signatures for the check below; a package that is
            // not installed raises NameNotFoundException and counts as not verified.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return verifySignatures(packageInfo.signatures, packname);
    }

    /**
     * 验证签名
     *
     * @param signatures
     * @return 签名是否合法
     */
    static boolean verifySignatures(Signature[] signatures, String packname) {
        // packname here is a trade type compared with the MainApplication constants, not an
        // Android package name; any other value fails verification.
        if (packname.equalsIgnoreCase(MainApplication.PAY_WX_APP)) {//微信验证签名
            return isWxSignatureValid(signatures, packname);
        } else if (packname.equalsIgnoreCase(MainApplication.PAY_ZFB_APP)) {//支付宝验证签名
            return isZfbSignatureValid(signatures, packname);
        }
        return false;
    }

    static boolean isWxSignatureValid(Signature[] signatures, String packname) {
        // One matching certificate among all the package's signatures is enough. toCharsString
        // gives the certificate bytes as a hex string, which is compared exactly with the stored
        // value.
        for (Signature signature : signatures) {
            if (signature.toCharsString()
                    .equals("308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499")) {
                return true;
            }
        }
        return false;
    }

    static boolean isZfbSignatureValid(Signature[] signatures, String packname) {
        // Same single-match rule as isWxSignatureValid, against the certificate string stored for
        // the other trade type.
        for (Signature signature : signatures) {
            if (signature.toCharsString()
                    .equals("30820244308201ad02044b28a3c9300d06092a864886f70d01010405003068310b300906035504061302636e3110300e060355040813076265696a696e673110300e060355040713076265696a696e67310f300d060355040a1306616c69706179310f300d060355040b1306616c69706179311330110603550403130a73686971756e2e7368693020170d3039313231363039303932395a180f32303531303131303039303932395a3068310b300906035504061302636e3110300e060355040813076265696a696e673110300e060355040713076265696a696e67310f300d060355040a1306616c69706179310f300d060355040b1306616c69706179311330110603550403130a73686971756e2e73686930819f300d06092a864886f70d010101050003818d0030818902818100b6cbad6cbd5ed0d209afc69ad3b7a617efaae9b3c47eabe0be42d924936fa78c8001b1fd74b079e5ff9690061dacfa4768e981a526b9ca77156ca36251cf2f906d105481374998a7e6e6e18f75ca98b8ed2eaf86ff402c874cca0a263053f22237858206867d210020daa38c48b20cc9dfd82b44a51aeb5db459b22794e2d6490203010001300d06092a864886f70d010104050003818100b6b5e3854b2d5daaa02d127195d13a1927991176047982feaa3d1625740788296443e9000fe14dfe6701d7e86be06b9282e68d4eff32b19d48555b8a0838a6e146238f048aca986715d7eab0fb445796bbd19360a7721b8d99ba04581af957a290c47302055f813862f3c40b840e95898e72a1de03b6257a1acad4b482cd815c")) {
                return true;
            }
        }
        return false;
    }
}
