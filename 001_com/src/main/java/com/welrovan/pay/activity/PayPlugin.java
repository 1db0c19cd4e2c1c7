/*
 * Starts an H5 payment. It rewrites the message's trade type through community.SetTradeType,
 * attaches the message to a new PayDialogInfo bound to the activity, and passes the message to its
 * unifiedH5Pay.
 */
package com.welrovan.pay.activity;

import android.app.Activity;

import com.welrovan.pay.bean.RequestMsg;
import com.welrovan.pay.community;
import com.welrovan.pay.utils.PayDialogInfo;

/**
 * 支付  启动
 */
public class PayPlugin {
	public static void unifiedH5Pay(final Activity activity, final RequestMsg msg) {
		PayDialogInfo dlgInfo = new PayDialogInfo(activity);
		msg.setTradeType(community.SetTradeType(msg.getTradeType()));
		dlgInfo.setMsg(msg);
		dlgInfo.unifiedH5Pay(msg);
	}

}
