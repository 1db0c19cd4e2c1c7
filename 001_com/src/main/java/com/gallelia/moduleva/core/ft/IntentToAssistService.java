/*
 * Starts a service in the host package with explicit intents, carrying script commands, engine
 * display updates or a package name and user id as extras. The three public senders share one
 * targeting rule: when the caller's package name ends in ".addon.arm64", the target package is
 * that name with the suffix cut off; otherwise it is the caller's own package. The int constants
 * are command or location codes, and the string constants are the extra keys those values travel
 * under. A private helper turns an implicit service intent into an explicit one by resolving it
 * through the package manager.
 */
package com.gallelia.moduleva.core.ft;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class IntentToAssistService {

    public static final String TAG = "IntentToAssistService";


    /**
     * Extra key for the command code: each public sender puts its int command under this key.
     */
    public static final String SCRIPT_SETVICE_KEY = "key_service_flag";//表示那一类型的操作
    public static final String SCRIPT_SETVICE_WHERE_KEY = "script_setvice_where_key";
    public static final String CLASS_KEY = "class_key";
    public static final String SCRIPT_SETVICE_ENGIN_USER_INIT = "script_setvice_engin_user_init";
    public static final String SCRIPT_SETVICE_PXKJ_PKG_KEY = "script_setvice_pxkj_pkg_key";
    public static final String SCRIPT_SETVICE_PXKJ_USERID_KEY = "script_setvice_pxkj_userid_key";
    public static final String ENGIN_UPDATE_DIS = "ENGIN_UPDATE_DIS";

    /**
     * 通用的action
     */
    public static final String FLOAT_SERVICE_ACTION = "com.zalrezo.mobileanjian.vip.service.FloatService";
    //脚本后台服务前缀
    public static final String ELF_FREE_SERVICE_ACTION = "com.zalrezo.elfin.services.assist_service";
    //脚本后台服务前缀 付费版
    public static final String ELFIN_PAY_SERVICE_ACTION = "com.ds.daisi.services.assist_service";

    public static final int ELFIN_FREE = 100;//免费版
    public static final int ELFIN_PAY = 101;//付费版

    public static final int STOP_SCRIPT = 4;//停止脚本
    public static final int RUN_DEFAULT_SCRIPT = 2;//启动脚本
    public static final int RUN_VA_SCRIPT = 1003;//启动VA-脚本
    public static final int PAUS_SCRIPT = 5;//脚本暂停
    public static final int USER_EXIT = 9;//用户退出
    /**
     * VA 使用
     */
    public static final int VA_APP_ONPAUSE = 6;//VA-应用暂停
    public static final int VA_UPDATE_PARAMS = 7;//VA-更新AutoService参数：如应用时TaskScript的ID
    /**
     * 引擎使用
     */
    public static final int ENGIN_DIS = 1010;//更新引擎bitmap
    /**
     * Shares the value 1 with WHERE_LIST, just as RUN_DEFAULT_SCRIPT and WHERE_DETAIL share 2, so
     * a code only has meaning next to the key it was sent under.
     */
    public static final int ENGIN_USER_INIT = 1;//引擎使用

    public static final int PXKJ_REQUEST_PKG_USERID = 1011;//PXKJ 请求包名和用户ID

    /**
     * FloatService 所在位置
     * 脚本主界面 I窗口列表界面 or  脚本主界面(最大化)详情界面
     */
    public static final int WHERE_LIST = 1;////脚本主界面 I窗口列表界面
    public static final int WHERE_DETAIL = 2;////脚本主界面(最大化)详情界面

    /**
     * Sends intModularStart as the command code. FLOAT_SERVICE_ACTION is used here as the
     * component's class name, not as an intent action.
     */
    public static void toScriptServiceForKey(Context context, int intModularStart) {
        Intent intent1 = new Intent();
        String pkgName = context.getPackageName();
        // For example, "com.example.app.addon.arm64" gives "com.example.app", so an addon build
        // reaches the service inside its base package.
        if (pkgName.endsWith(".addon.arm64")) {
            String fromPkgName = context.getPackageName().substring(0, pkgName.indexOf(".addon.arm64"));
            intent1.setClassName(fromPkgName, FLOAT_SERVICE_ACTION);
        } else {
            intent1.setClassName(context.getPackageName(), FLOAT_SERVICE_ACTION);
        }
        intent1.putExtra(SCRIPT_SETVICE_KEY, intModularStart);
        context.startService(intent1);
    }

    //通知 FloatService 更新引擎显示
    public static void toSSUptDis(Context mContext, int intModularStart, int uptKey) {
        // Unlike toScriptServiceForKey, intModularStart goes under ENGIN_UPDATE_DIS and uptKey
        // becomes the command code. Callers therefore pass the display value first and the command
        // second.
        Intent intent1 = new Intent();
        String pkgName = mContext.getPackageName();
        if (pkgName.endsWith(".addon.arm64")) {
            String fromPkgName = mContext.getPackageName().substring(0, pkgName.indexOf(".addon.arm64"));
            intent1.setClassName(fromPkgName, FLOAT_SERVICE_ACTION);
        } else {
            intent1.setClassName(mContext.getPackageName(), FLOAT_SERVICE_ACTION);
        }
        intent1.putExtra(ENGIN_UPDATE_DIS, intModularStart);
        intent1.putExtra(SCRIPT_SETVICE_KEY, uptKey);
        mContext.startService(intent1);
    }

    /**
     * Forwards a package name and a user id together with the command code, targeting the same
     * service as the other senders.
     */
    public static void toScriptServicePKGForPxkj(Context context, String pkg, int userID,int intModularStart) {
        Intent intent1 = new Intent();
        String pkgName = context.getPackageName();
        if (pkgName.endsWith(".addon.arm64")) {
            intent1.setClassName(context.getPackageName().substring(0, pkgName.indexOf(".addon.arm64")), FLOAT_SERVICE_ACTION);
        } else {
            intent1.setClassName(context.getPackageName(), FLOAT_SERVICE_ACTION);
        }
        intent1.putExtra(SCRIPT_SETVICE_PXKJ_PKG_KEY, pkg);
        intent1.putExtra(SCRIPT_SETVICE_PXKJ_USERID_KEY, userID);
        intent1.putExtra(SCRIPT_SETVICE_KEY, intModularStart);
        context.startService(intent1);
    }

    /**
     * 获取Service的显式intent
     *
     * @param context
     * @param implicitIntent 隐式intent
     * @return Android 5.0服务只能通过显式Intent调用
     */
    private static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        // Retrieve all services that can match the given intent
        PackageManager pm = context.getPackageManager();
        // Flag 0 asks for every service whose intent filter matches, with no extra metadata.
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // No match found
        if (resolveInfo == null || resolveInfo.size() == 0) {
            return null;
        }

        ResolveInfo serviceInfo = null;
        String packageName = "";
        String className = "";

        // When several services match, the loop keeps the last one whose package equals the
        // caller's own. A single match is taken whatever its package.
        if (resolveInfo.size() > 1) {
            for (ResolveInfo service : resolveInfo) {
                //主工程
                if (service.serviceInfo.packageName.equals(context.getPackageName())) {
                    serviceInfo = service;
                }
            }
        } else {
            serviceInfo = resolveInfo.get(0);
        }

        // Get component info and create ComponentName
        packageName = serviceInfo.serviceInfo.packageName;
        className = serviceInfo.serviceInfo.name;
        // The intent copied from implicitIntent keeps its action and extras and only gains this
        // component. Starting or binding services needs an explicit component from Android 5.0 on.
        ComponentName component = new ComponentName(packageName, className);

        // Create a new intent. Use the old one for extras and such reuse
        Intent explicitIntent = new Intent(implicitIntent);

        // Set the component to be explicit
        explicitIntent.setComponent(component);

        return explicitIntent;
    }
}
