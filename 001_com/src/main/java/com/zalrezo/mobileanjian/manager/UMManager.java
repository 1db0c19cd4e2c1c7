/*
 * Wraps the Umeng analytics and push SDKs behind one lazily created instance. initUMAnalytics sets
 * up analytics, and initUMPush registers for push and installs the message and click handlers.
 * onResume, onPause and onKillProcess forward lifecycle calls to MobclickAgent. A custom push
 * message sets a stored red-point flag and then posts ShowRedPointEvent on the main thread.
 */
package com.zalrezo.mobileanjian.manager;

import android.content.Context;
import android.os.Handler;

import com.zalrezo.core.utils.debug.Log;
import com.zalrezo.mobileanjian.vip.activity.find.umhandler.MyUmengNotificationClickHandler;
import com.zalrezo.mobileanjian.event.MainActivityEvent;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import de.greenrobot.event.EventBus;

public class UMManager {

    private static UMManager manager;

    /**
     * The instance is created lazily with no locking, so call this from a single thread such as
     * the main thread.
     */
    public static UMManager getInstance(){
        if(manager==null){
            manager=new UMManager();
        }
        return  manager;
    }

    private UMManager(){

    }

    public void initUMAnalytics(Context context){
        UMConfigure.init(context, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        // This turns off the SDK's own activity duration tracking, so page timing relies on
        // onResume and onPause being forwarded for each screen.
        MobclickAgent.openActivityDurationTrack(false);
        // Umeng的log日志开关
        UMConfigure.setLogEnabled(true);
    }

    /**
     * 注册推送
     *
     * @param context 上下文对象
     */
    public void initUMPush(final Context context) {

        //注册推送
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String device_token) {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });

        // The id is read straight after the asynchronous register call, so the logged value does
        // not wait for onSuccess.
        String device_token = PushAgent.getInstance(context).getRegistrationId();
        Log.i(UMManager.class.getSimpleName(), "device_token:" + device_token);

        /**关闭声音**/
        PushAgent.getInstance(context).setNotificationPlaySound(0);

        PushAgent.getInstance(context).onAppStart();
        PushAgent.getInstance(context).setDebugMode(true);
        // messageHandler is an instance field, so it is already built here because field
        // initializers run before the constructor body.
        PushAgent.getInstance(context).setMessageHandler(messageHandler);
        //自定义通知栏
        PushAgent.getInstance(context).setNotificationClickHandler(new MyUmengNotificationClickHandler());
    }

    /**
     * 友盟消息处理类
     */
    private UmengMessageHandler messageHandler = new UmengMessageHandler() {

        @Override
        public void dealWithCustomMessage(Context context, UMessage msg) {
            // Posting to the main looper puts the preference write and the event on the UI thread,
            // whatever thread the SDK calls from.
            new Handler(context.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    // The flag is stored before the event is posted, so a subscriber that reads it
                    // when the event arrives sees true.
                    SharepreferenceUtil.putSharePreBoolean(context, "share_file_name", "find_ked_point", true);
                    EventBus.getDefault().post(new MainActivityEvent.ShowRedPointEvent());
                }
            });
        }
    };

    public void onKillProcess(Context context) {
        MobclickAgent.onKillProcess(context);
    }

    /**
     * Pair this with onPause for each screen.
     */
    public void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

}
