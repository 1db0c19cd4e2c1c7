/*
 * Turns SDK events into Intents. Callback results and VIP dates go to the host app's callback
 * action, payment and download notices go to fixed local actions, and two helpers start
 * activities. Methods without a Context argument use the context stored by SyteRexManager, so
 * initSyteRex must have run before they are called.
 */
package com.syterex.gundam.sdkcallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

import com.syterex.gundam.sdkcallback.bean.SyteRexCallBackBaseResultInfo;
import com.syterex.gundam.sdkcallback.bean.FwVipDateResultInfo;
import com.syterex.gundam.ui.wxapi.WXPayEntryActivity;

/**
 * SDK results go out as normal broadcasts on "<host package>.syterex.callback". Payment and download
 * notices go through LocalBroadcastManager, so only receivers in this process get them.
 */
public class IntentUtil {

    /**
     * 广播回调结果 type
     */
    public static void toSyteRexCallBack(String type, int code, String msg) {
        // Receivers tell results apart by the type extra; the content extra carries the
        // code-and-message object.
        SyteRexCallBackBaseResultInfo callBackBaseResultInfo = new SyteRexCallBackBaseResultInfo(code, msg);
        Intent intent = new Intent(SyteRexManager.getInstance().getContext().getPackageName() + ".syterex.callback");
        intent.putExtra("key_syterex_callback_type", type);
        intent.putExtra("key_syterex_callback_content", callBackBaseResultInfo);
        SyteRexManager.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * 获取Vip信息 type
     */
    public static void toSyteRexCallBack(String type, int code, String statr, String end, int status) {
        // Uses the same action and extra keys as the other overload, with a VIP date object as
        // content. Only the type string tells receivers which kind of content to read.
        FwVipDateResultInfo callBackBaseResultInfo = new FwVipDateResultInfo(code, statr, end, status);
        Intent intent = new Intent(SyteRexManager.getInstance().getContext().getPackageName() + ".syterex.callback");
        intent.putExtra("key_syterex_callback_type", type);
        intent.putExtra("key_syterex_callback_content", callBackBaseResultInfo);
        SyteRexManager.getInstance().getContext().sendBroadcast(intent);
    }

    /**
     * 通知游戏充值成功
     */
    public static void toSyteRexRecharSuccesss() {
        Intent intent = new Intent("PAY_BROADCAST_ACTION");
        // The result type is a fixed value, and no other extras are sent.
        intent.putExtra("PAY_BROADCAST_RESULT_TYPE_KEY", 9000);
        LocalBroadcastManager.getInstance(SyteRexManager.getInstance().getContext()).sendBroadcast(intent);
    }

    /**
     * 通知关闭充值界面
     */
    public static void toSyteRexRecharBack() {
        Intent intent = new Intent("PAY_BROADCAST_BACK_ACTION");
        // Carries no extras; the action alone is the signal.
        LocalBroadcastManager.getInstance(SyteRexManager.getInstance().getContext()).sendBroadcast(intent);
    }

    /**
     * 通知充值界面的显示状态
     */
    public static void toSyteRexRecharShow(boolean isOn) {
        Intent intent = new Intent("PAY_BROADCAST_SHOW_ACTION");
        intent.putExtra("PAY_BROADCAST_SHOW_ACTION_MSG_KEY", isOn);
        LocalBroadcastManager.getInstance(SyteRexManager.getInstance().getContext()).sendBroadcast(intent);
    }


    /**
     * 用外部浏览器打开 http 链接
     */
    public static void openUrlInBrowser(Context context, String url) {
        try {
            // A null URL returns quietly.
            if (url == null) {
                return;
            }

            // Only these two exact prefixes pass. So https links open, but Https or any non-http
            // scheme is ignored without notice.
            if (url.startsWith("http") || url.startsWith("HTTP")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Required because the caller's context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Failures, such as no app handling the URL, are printed rather than rethrown.
            e.printStackTrace();
        }
    }

    /**
     * 充值接口
     *
     */
    public static void toWXPayEntryActivity(Context context) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        // The extra key is the activity's simple class name, and its value is the title text.
        intent.putExtra(WXPayEntryActivity.class.getSimpleName(), "VIP充值");
        // setFlags replaces any earlier flags. NEW_TASK allows starting from the non-Activity
        // context kept by SyteRexManager.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 通知宿主 启动简单下载
     */
    public static void toSyteRexDownApk(String apkUrl) {
        Intent intent = new Intent("BROADCAST_DOWN_APK_ACTION");
        // The URL is forwarded unchecked, so a null is sent as is.
        intent.putExtra("BROADCAST_DOWN_APK_URL_KEY", apkUrl);
        LocalBroadcastManager.getInstance(SyteRexManager.getInstance().getContext()).sendBroadcast(intent);
    }
}
