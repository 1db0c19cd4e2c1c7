/*
 * Wraps Umeng analytics and push setup. initUMAnalytics configures the SDK with a channel, and
 * onResume and onPause forward activity lifecycle to MobclickAgent. initUMPush installs a handler
 * that flags the discover-page red dot when a custom push message arrives.
 */
package com.zalrezo.mobileanjian.vip.manager;

import android.content.Context;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import app.event.StubEvents;
import app.util2.PrefsUtil;
import common.system.FloatServiceFlagChecker;

import de.greenrobot.event.EventBus;

public class UMManager {
	public static final String TAG = "UMManager";
	public static UMManager manager;

	public static UMManager getInstance(){
		if(manager == null){
			manager = new UMManager();
		}
		return manager;
	}

	public void initUMPush(final Context context) {
		// The other package's UMManager runs first and this handler is set after it, so it
		// replaces any handler set during that call.
		com.zalrezo.mobileanjian.manager.UMManager.getInstance().initUMPush(context);
		// The newer main screen shows its red dot on this handler's event.
		PushAgent.getInstance(context).setMessageHandler(messageHandler);
	}

	/**
	 * 自定义消息到达时，在主线程标记发现页红点并发送事件
	 */
	public final UmengMessageHandler messageHandler = new UmengMessageHandler() {
		@Override
		public void dealWithCustomMessage(final Context context, final UMessage msg) {
			// The pref write and the event post are moved onto the context's main looper, so both
			// run on the main thread.
			new Handler(context.getMainLooper()).post(new Runnable() {

				@Override
				public void run() {
					// The flag is written before the event is posted, so a subscriber that reads
					// it on the event already sees true.
					PrefsUtil.putBoolean(context, "share_file_name", "find_ked_point", true);
					EventBus.getDefault().post(new StubEvents.EmptyDeltaEvent());
				}
			});
		}
	};

	public void onResume(Context context) {
		MobclickAgent.onResume(context);
	}

	public void onPause(Context context) {
		MobclickAgent.onPause(context);
	}


	/**
	 * 退出程序时通知友盟
	 *
	 * @param mContext
	 */
	public void onKillProcess(Context mContext) {
		MobclickAgent.onKillProcess(mContext);
	}

	/**
	 * 初始化友盟数据统计
	 *
	 * @param context
	 */
	public void initUMAnalytics(final Context context) {
		UMConfigure.setLogEnabled(false);
		String channelNumber = FloatServiceFlagChecker.getMetaData(context, "UMENG_CHANNEL");
        // Builds that are not the main package report under the fixed channel instead of the
        // manifest's UMENG_CHANNEL value.
        if(! EvroTiaManager.getInstance().isMainPackage()){
            channelNumber = "FangJianCe";
        }
		String formatLog = String.format("initUMAnalytics --> channelNumber=%s", channelNumber);
		UMConfigure.init(context, "YOUR_UMENG_APP_KEY", channelNumber, UMConfigure.DEVICE_TYPE_PHONE, null);
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
	}
}
