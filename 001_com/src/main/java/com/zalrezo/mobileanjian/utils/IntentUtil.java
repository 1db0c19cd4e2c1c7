/*
 * Static helpers that build Intents and start the app's screens, a floating-window service and one
 * broadcast. Most helpers create an Intent for a target Activity, attach extras, call
 * startActivity and sometimes override the transition animation; receivers must read each extra
 * with the same key, and many keys are class names. The floating-window group first checks the
 * overlay and float state, then sets the run flag on the ScriptDownloadManager singleton, sends
 * the caller's task to the back and starts the service. That service is first reached through an
 * action string that getExplicitIntent turns into an explicit component. The class keeps no state
 * of its own; the helpers with a push-notification variant differ only by adding
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.zalrezo.mobileanjian.utils;
import com.zalrezo.mobileanjian.vip.utils.Util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.FullScreenTwoAdActivity;
import com.zalrezo.mobileanjian.vip.activity.GuiActivity;
import com.zalrezo.mobileanjian.vip.activity.LaunchGuideActivity;
import com.zalrezo.mobileanjian.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.app.ClickAppActivity;
import com.zalrezo.mobileanjian.activity.app.ClickAppScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.app.RecordAppActivity;
import com.zalrezo.mobileanjian.activity.app.RecordAppScriptActivity;
import com.zalrezo.mobileanjian.activity.app.UserAppScriptActivity;
import com.zalrezo.mobileanjian.activity.find.AbGamesEmbeddedPageActivity;
import com.zalrezo.mobileanjian.activity.find.AbnormalGamesActivity;
import com.zalrezo.mobileanjian.activity.find.FindCommunityActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindCommunitySubjectActivity;
import com.zalrezo.mobileanjian.activity.find.FindFWAuxiliaryLibraryActivity;
import com.zalrezo.mobileanjian.activity.find.FindFwScriptDetailListActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindLookImageViewActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindMyColectActivity;
import com.zalrezo.mobileanjian.activity.find.FindSearch4CommunityActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindSearch4ToolActivity;
import com.zalrezo.mobileanjian.activity.find.FindSearchFWGameActivity;
import com.zalrezo.mobileanjian.activity.find.FindSweepCodeActivity;
import com.zalrezo.mobileanjian.activity.find.FindToolBoxAppInfoActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindToolBoxDownloadActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindToolBoxScriptInfoActivity;
import com.zalrezo.mobileanjian.activity.find.FwScriptRecordActivity;
import com.zalrezo.mobileanjian.vip.activity.find.PostedActivity;
import com.zalrezo.mobileanjian.activity.find.SelectAnstallAppActivity;
import com.zalrezo.mobileanjian.activity.find.fragment.FwooVipFragment;
import com.zalrezo.mobileanjian.activity.find.manager.ScriptDownloadManager;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.UMBean;
import com.zalrezo.mobileanjian.activity.find.receive.MqeScriptReceive;
import com.zalrezo.mobileanjian.vip.activity.function.LoadOtherFragmentActivity;
import com.zalrezo.mobileanjian.activity.function.UserCenterActivity;
import com.zalrezo.mobileanjian.vip.activity.login.LoginActivity;
import com.zalrezo.mobileanjian.vip.activity.login.LoginToCloudActivity;
import com.zalrezo.mobileanjian.vip.activity.login.LoginToColectActivity;
import com.zalrezo.mobileanjian.activity.login.LoginToDetailsActivity;
import com.zalrezo.mobileanjian.activity.login.LoginToDownloadToolActivity;
import com.zalrezo.mobileanjian.activity.login.LoginToFwScriptListActivity;
import com.zalrezo.mobileanjian.activity.login.LoginToOpenVipActivity;
import com.zalrezo.mobileanjian.vip.activity.login.LoginToPostedActivity;
import com.zalrezo.mobileanjian.activity.login.LoginToScriptRecordActivity;
import com.zalrezo.mobileanjian.activity.login.LoginToSelectAppActivity;
import com.zalrezo.mobileanjian.vip.activity.login.RegisterActivity;
import com.zalrezo.mobileanjian.activity.main.MyScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.vip.activity.main.MyScriptDetailInfoForUpToDownActivity;
import com.zalrezo.mobileanjian.vip.activity.user.CloudScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.user.HowWriteScriptActivity;
import com.zalrezo.mobileanjian.activity.user.ScriptEditActivity;
import com.zalrezo.mobileanjian.activity.user.ScriptRunRecordActivity;
import com.zalrezo.mobileanjian.activity.user.VAInstallGameActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import app.config.AppConstants;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.mobileanjian.view.floatview.dialog.GuideEnableFloatWindowDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

/**
 * Holds only static methods and no fields, so calls need no setup or ordering beyond what each
 * method states about its Context argument.
 */
public class IntentUtil {

    /**
     * 跳转到云端脚本界面
     *
     * @param context
     */
    public static void toCloudScriptActivity(Context context) {
        Intent intent = new Intent(context, CloudScriptActivity.class);
        // overridePendingTransition must follow startActivity to affect this launch; the cast
        // means callers must pass an Activity, or a ClassCastException is thrown after the screen
        // has already been started.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up_open_activity,
                R.anim.slide_down_open_activity);

    }

    /***
     * 跳转至怎么写脚本
     *
     * @param context
     */
    public static void toHowWriteScriptActivity(Context context) {
        Intent intent = new Intent(context, HowWriteScriptActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到用户中心界面
     *
     * @param context
     */
    public static void toUserCenterActivity(Context context) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        // The first resource animates the incoming screen and the second the outgoing one, giving
        // the horizontal slide used by most helpers here, unlike the vertical slide used for the
        // cloud and detail screens.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity, R.anim.slide_out_open_activity);
    }

    /**
     * 跳转到用户中心界面
     *
     * @param context
     */
    public static void toUserCenterActivityAddFlag(Context context, int from) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this variant be called from a non-Activity Context such as a
        // service or the application, which is also why it skips the Activity-only transition
        // call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The integer is stored under the plain key "from"; the user center screen must read it
        // with getIntExtra and the same key to tell callers apart.
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * 跳转到社团界面
     *
     * @param context
     */
    public static void toCommunityActivity(Context context) {
        Intent intent = new Intent(context, FindCommunityActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity,
                R.anim.slide_out_open_activity);
    }

    /***
     * 从我的脚本中出发，跳转到脚本详情界面
     *
     * @param context
     */
    public static void toMyScriptDetailInfoActivityForMain(Context context, MyAppScript appScript) {
        // Shares its extra key with toMyScriptDetailInfoActivity and toScriptEditActivity, so one
        // receiver-side lookup by the MyAppScript class name works for all three; only this entry
        // point slides the screen in vertically.
        Intent intent = new Intent(context, MyScriptDetailInfoForUpToDownActivity.class);
        intent.putExtra(MyAppScript.class.getName(), appScript);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up_open_activity,
                R.anim.slide_down_open_activity);
    }

    public static void toMyScriptDetailInfoActivity(Context context, MyAppScript appScript) {
        Intent intent = new Intent(context, MyScriptDetailInfoActivity.class);
        intent.putExtra(MyAppScript.class.getName(), appScript);
        context.startActivity(intent);
    }

    /**
     * 跳转到开屏主页面的(两个一起的)
     */
    public static void toFullScreenTwoAdActivity(Context context) {
        // The Intent is built against the application instance rather than the caller, and
        // NEW_TASK is set with setFlags, which replaces any flags instead of adding to them; the
        // launch still goes through the caller, which must be an Activity for the transition cast
        // below.
        Intent intent = new Intent(BaseApplication.getInstance(), FullScreenTwoAdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity,
                R.anim.slide_out_open_activity);
    }

    /**
     * 跳转到广告启动页
     *
     */
    public static void toGuiActivity(Context context) {
        Intent intent = new Intent(BaseApplication.getInstance(), GuiActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity,
                R.anim.slide_out_open_activity);
    }

    /**
     * 跳转到首页
     *
     */
    public static void toMainActivity(Context context) {
        Intent intent = new Intent(BaseApplication.getInstance(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity,
                R.anim.slide_out_open_activity);
    }


    /**
     * 跳转到首页
     *
     */
    public static void toMainActivity(Context context, int currentIndicator) {
        Intent intent = new Intent(context, MainActivity.class);
        // The tab index is keyed by FwooVipFragment's canonical name, so the main screen must look
        // it up with that exact string; unlike the one-argument overload no NEW_TASK flag is set,
        // so the caller needs to be an Activity.
        intent.putExtra(FwooVipFragment.class.getCanonicalName(), currentIndicator);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity,
                R.anim.slide_out_open_activity);

    }

    /**
     * 跳转到浮窗显示UI---来自脚本
     *
     */
    public static void toFloatService(Context context, ScriptTempInfo scriptTempInfo, MyApp myApp, Class oh) {
        // When the overlay check reports that the float window is not allowed, only a guidance
        // dialog is shown and the service is not started; the caller has to invoke this again
        // after the user grants the permission.
        if (!DeviceTypeUtils.isFloatWindowOpAllowed(context)) {
            GuideEnableFloatWindowDialog dialog = new GuideEnableFloatWindowDialog(context,
                    R.style.Dialog);
            dialog.show();

        } else {
            // The service start is skipped silently when Util.isOpenFloat returns false, with no
            // dialog or callback to the caller.
            if (Util.isOpenFloat(context)) {
                // The run flag is set on the shared download manager before the service starts, so
                // any code polling that flag sees the script as running by the time the service
                // reads its extras.
                ScriptDownloadManager.getInstance().setIsRun(true);
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // Passing true moves the whole task back even if this Activity is not its
                    // root, so the floating window appears over whatever lies beneath the app;
                    // non-Activity contexts skip this step.
                    activity.moveTaskToBack(true);
                }
                // Starts as an implicit Intent carrying only the action; getExplicitIntent later
                // looks up the matching service and copies these extras onto an explicit Intent.
                Intent intent = new Intent(
                        "com.zalrezo.mobileanjian.service.FloatService");
                intent.putExtra(ScriptTempInfo.class.getName(), scriptTempInfo);
                intent.putExtra("key_home_activity", oh);
                // Each entry point tags the service Intent with its own value under
                // "key_service_flag": 1 here, 4 for the overload without MyApp, 3 for the init
                // call and 2 for the stop call; the service branches on this integer, so new
                // callers must reuse one of these values.
                intent.putExtra("key_service_flag", 1);
                intent.putExtra(MyApp.class.getName(), myApp);
                // getExplicitIntent already returns a copy, and wrapping it in another new Intent
                // copies it once more before startService; newer Android releases reject implicit
                // Intents for starting services, which is why the explicit form is built.
                Intent eintent = new Intent(getExplicitIntent(context, intent));
                context.startService(eintent);// 启动Service
            }
        }
    }

    /**
     * 跳转到浮窗显示UI---来自脚本
     *
     */
    public static void toFloatService(Context context, ScriptTempInfo scriptTempInfo, Class oh) {
        // Unlike the overload with MyApp, this variant does no overlay-permission check and shows
        // no guidance dialog; it only tests Util.isOpenFloat and sends no MyApp extra.
        if (Util.isOpenFloat(context)) {
            ScriptDownloadManager.getInstance().setIsRun(true);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.moveTaskToBack(true);
            }
            Intent intent = new Intent(
                    "com.zalrezo.mobileanjian.service.FloatService");
            intent.putExtra(ScriptTempInfo.class.getName(), scriptTempInfo);
            intent.putExtra("key_home_activity", oh);
            // Value 4 separates this launch, which carries a ScriptTempInfo but no MyApp, from the
            // flag 1 path.
            intent.putExtra("key_service_flag", 4);
            Intent eintent = new Intent(getExplicitIntent(context, intent));
            context.startService(eintent);// 启动Service
        }
    }

    /**
     * 显示浮窗的标志，可以点击拖动浮窗的那个图标)
     *
     */
    public static void toFloatServiceInitScript(Context context) {
        // Sets the run flag and starts the service with no permission or float-state check, so
        // callers are expected to have done those checks themselves.
        ScriptDownloadManager.getInstance().setIsRun(true);
        Intent intent = new Intent(
                "com.zalrezo.mobileanjian.service.FloatService");
        // Value 3 carries no script or home-activity extras, so the service receives nothing but
        // this flag on this path.
        intent.putExtra("key_service_flag", 3);
        Intent eintent = new Intent(getExplicitIntent(context, intent));
        context.startService(eintent);// 启动Service
    }

    /**
     * 根据intent获取对应的service，并构建一个显示地intent
     *
     * @param context
     * @param implicitIntent
     * @return
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        // 根据intent信息，去系统中查询对应的service
        PackageManager pm = context.getPackageManager();
        // 查询所有符合intent的service
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent,
                0);
        // Stays null unless the query finds a match, so callers get null both when no service
        // matches the action and when several do.
        Intent explicitIntent = null;
        // Requires exactly one match; with two services declaring the same action, for example in
        // this app and another installed one, nothing is chosen and null is returned.
        if (resolveInfo != null && resolveInfo.size() == 1) {
            // 重新构建一个显示的intent，用于启动service
            ResolveInfo serviceInfo = resolveInfo.get(0);
            // The package and class name of the single resolved service build the ComponentName,
            // so the Intent targets only that component regardless of the action.
            String packageName = serviceInfo.serviceInfo.packageName;
            String className = serviceInfo.serviceInfo.name;
            ComponentName component = new ComponentName(packageName, className);
            // The copy constructor keeps the action and all extras of the implicit Intent, so the
            // script data put there before this call reaches the service unchanged.
            explicitIntent = new Intent(implicitIntent);
            explicitIntent.setComponent(component);
        }
        // Returns either a new explicit Intent or null; the implicit Intent passed in is never
        // modified.
        return explicitIntent;
    }

    /**
     * 跳转到登录界面
     *
     */
    public static void toLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets login be opened from a non-Activity Context; the other login helpers omit
        // it and so need an Activity caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 跳转到登录界面
     *
     */
    public static void toLoginActivityFromCollection(Context context, boolean clickCollection) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The boolean under AppConstants.KEY_COLLECTION tells the login screen whether it was
        // opened from a collection click; omitted by toLoginActivity, so the receiver sees its
        // default there.
        intent.putExtra(AppConstants.KEY_COLLECTION, clickCollection);
        context.startActivity(intent);
    }

    /**
     * 跳转到登录界面
     *
     */
    public static void toLoginToCloudActivity(Context context) {
        Intent intent = new Intent(context, LoginToCloudActivity.class);
        context.startActivity(intent);
    }

    /**
     * 停止浮窗服务
     *
     */
    public static void stopFloatService(Context context) {
        Intent intent = new Intent(
                "com.zalrezo.mobileanjian.service.FloatService");
        intent.putExtra("key_service_flag", 2);
        // Resolves the same action as the start paths so that stopService targets the same single
        // service component; the flag 2 extra rides along on the copy.
        Intent eintent = new Intent(getExplicitIntent(context, intent));
        context.stopService(eintent);
    }

    public static void toHomeResutActivity(Context context) {
        // NEW_TASK together with CLEAR_TOP brings an existing main screen to the front and
        // finishes any screens stacked above it in that task, instead of adding another instance.
        try {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        } catch (Exception e) {
            // The catch path builds an identical Intent and tries once more; an exception thrown
            // by this second attempt is not caught and reaches the caller.
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到我的脚本**编辑界面
     *
     */
    public static void toScriptEditActivity(Context context,
                                            MyAppScript myAppScript) {
        Intent intent = new Intent(context, ScriptEditActivity.class);
        // Uses the MyAppScript class-name key shared with both detail-screen helpers, so the edit
        // screen can reuse their lookup code.
        intent.putExtra(MyAppScript.class.getName(), myAppScript);
        context.startActivity(intent);

    }

    /**
     * 跳转到加载其他fragment的Activity
     *
     * @param context
     * @param fragmentName fragment的类全名
     */
    public static void toLoadOtherFragmentActivity(Context context, String fragmentName) {
        Intent intent = new Intent(context, LoadOtherFragmentActivity.class);
        // The fragment's fully qualified class name is passed as a plain String keyed by the host
        // Activity's own class name; the host must be able to instantiate a class from that name.
        intent.putExtra(LoadOtherFragmentActivity.class.getName(), fragmentName);
        context.startActivity(intent);
    }

    /**
     * 跳转到列表点击APP
     *
     */
    public static void toClickAppScriptActivity(Context context) {
        Intent intent = new Intent(context, ClickAppScriptActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up_open_activity,
                R.anim.slide_down_open_activity);

    }

    /**
     * 跳转到列表录制APP
     *
     */
    public static void toRecordAppScriptActivity(Context context) {
        Intent intent = new Intent(context, RecordAppScriptActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up_open_activity,
                R.anim.slide_down_open_activity);

    }

    /**
     * 跳转到应用的脚本列表界面
     *
     */
    public static void toUserAppScriptActivity(Context context, MyApp myApp) {
        Intent intent = new Intent(context, UserAppScriptActivity.class);
        intent.putExtra(MyApp.class.getName(), myApp);
        context.startActivity(intent);

    }

    /**
     * 跳转到录制APP
     *
     */
    public static void toRecordAppActivity(Context context) {
        Intent intent = new Intent(context, RecordAppActivity.class);
        // Uses slide_up_close_activity for the outgoing screen, while the list screens above use
        // slide_down_open_activity, so these two entry points animate the caller differently.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up_open_activity,
                R.anim.slide_up_close_activity);
    }

    /**
     * 跳转到点击APP
     *
     * @param context
     */
    public static void toClickAppActivity(Context context) {
        Intent intent = new Intent(context, ClickAppActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up_open_activity,
                R.anim.slide_up_close_activity);

    }

    /***
     * 跳转到启载导航界面
     *
     * @param context
     */
    public static void toLaunchGuideActivity(Context context) {
        Intent intent = new Intent(context, LaunchGuideActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity,
                R.anim.slide_out_open_activity);

    }

    /***
     * 跳转到注册界面
     *
     * @param context
     */
    public static void toRegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到社团贴子主体
     *
     */
    public static void toFindCommunitySubjectActivity(Context context, BBSList bbsList) {
        Intent intent = new Intent(context, FindCommunitySubjectActivity.class);
        intent.putExtra(BBSList.class.getName(), bbsList);
        context.startActivity(intent);
    }

    /**
     * 跳转到发贴界面
     *
     */
    public static void toPostedActivity(Context context) {
        Intent intent = new Intent(context, PostedActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到工具箱---游戏搜索界面
     *
     */

    public static void toFindSearchActivity(Context context) {
        Intent intent = new Intent(context, FindSearch4ToolActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到社团 ---游戏搜索界面
     *
     */
    public static void toFindSearch4CommunityActivity(Context context) {
        Intent intent = new Intent(context, FindSearch4CommunityActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到工具详细
     *
     */
    public static void toFindToolBoxAppInfoActivity(Context context, RecommendList recommendList) {
        Intent intent = new Intent(context, FindToolBoxAppInfoActivity.class);
        intent.putExtra(RecommendList.class.getName(), recommendList);
        context.startActivity(intent);
    }


    /**
     * 跳转到收藏
     *
     */
    public static void toFindMyColectActivity(Context context) {
        Intent intent = new Intent(context, FindMyColectActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到登录
     *
     */
    public static void toLoginFindMyColectActivity(Context context) {
        Intent intent = new Intent(context, LoginToColectActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到工具箱---->>脚本详情界面
     *
     */
    public static void toFindToolBoxScriptInfoActivity(Context context, ScriptList scriptList) {
        Intent intent = new Intent(context, FindToolBoxScriptInfoActivity.class);
        intent.putExtra(ScriptList.class.getName(), scriptList);
        context.startActivity(intent);
    }

    /**
     * 跳转到张大图上
     *
     */
    public static void toFindLookImageViewActivity(Context context, List<String> Url, int position) {
        Intent intent = new Intent(context, FindLookImageViewActivity.class);
        ArrayList<String> imageUrl = new ArrayList<String>();
        // Copies into a fresh ArrayList because putStringArrayListExtra accepts only ArrayList;
        // the argument must be non-null since addAll is called on it.
        imageUrl.addAll(Url);
        intent.putStringArrayListExtra("key_find_look_imgeview", imageUrl);
        // The position should index into the copied list, for example 2 for the third of five
        // URLs; no range check is done here.
        intent.putExtra("key_find_look_imgeview_position", position);
        context.startActivity(intent);
    }

    /**
     * 以未分类的应用跳转到浮窗
     */
    public static void toFloatForSkip(Context context, ScriptType type, String path, Class cal) {
        // Builds a script context with no stored script id: only the type and category path are
        // set, and both the ScriptTempInfo and the MyApp use the same path.
        ScriptTempInfo info = new ScriptTempInfo();
        info.setmScriptType(type);
        info.setCategoryPath(path);
        MyApp myApp = new MyApp();
        // The fixed label is set as the app's user name so the floating UI shows scripts that
        // belong to no recognised app under that heading.
        myApp.userName = "未分类";
        myApp.dirPathName = path;
        myApp.type = type;
        // Goes through the permission-checking overload, so a missing overlay permission shows the
        // guidance dialog instead of starting the service.
        IntentUtil.toFloatService(context, info, myApp, cal);
    }

    /**
     * 跳转到登录到发贴界面
     *
     */
    public static void toLoginToPostedActivity(Context context) {
        Intent intent = new Intent(context, LoginToPostedActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到工具箱下载界面
     */
    public static void toFindToolBoxDownloadActivity(Context context) {
        Intent intent = new Intent(context, FindToolBoxDownloadActivity.class);
        context.startActivity(intent);
    }

    /**
     * 从三方的push中跳转到首页---响应。
     */
    public static void toMainActivityFromUM(Context context, UMBean UmBean) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK is required because push handlers run outside any Activity; setFlags also
        // clears any flag set earlier on this Intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The main screen detects a push launch by finding a UMBean under its class-name key,
        // which is absent when toMainActivity is used.
        intent.putExtra(UMBean.class.getName(), UmBean);
        context.startActivity(intent);
    }

    /**
     * 从三方的push中---->跳转---贴子主题。
     */
    public static void toFindCommunitySubjectActivityFromUM(Context context, BBSList bbsList) {
        Intent intent = new Intent(context, FindCommunitySubjectActivity.class);
        // Same extra key as toFindCommunitySubjectActivity, so the subject screen reads both
        // launches the same way; only NEW_TASK differs.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BBSList.class.getName(), bbsList);
        context.startActivity(intent);
    }

    /**
     * 从三方的push中跳转到App的主详情
     */
    public static void toFindToolBoxAppInfoActivityFromUM(Context context, RecommendList mRecommendList) {
        Intent intent = new Intent(context, FindToolBoxAppInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(RecommendList.class.getName(), mRecommendList);
        context.startActivity(intent);
    }

    /**
     * 从三方的push中跳转到脚本详情界面
     */

    public static void toFindToolBoxScriptInfoActivityFromUM(Context context, ScriptList recommendList) {
        Intent intent = new Intent(context, FindToolBoxScriptInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ScriptList.class.getName(), recommendList);
        context.startActivity(intent);
    }

    public static void toMqeScriptReceive(String file, String url) {
        // Logs at debug level under the tag "IntentUtil" before the broadcast goes out.
        Log.d("IntentUtil", "运行脚本按钮被点击");
        Intent intent = new Intent();
        // The broadcast action is the receiver class's fully qualified name, so only receivers
        // registered for that exact string get it.
        intent.setAction(MqeScriptReceive.class.getName());
        intent.putExtra("MqeScriptReceive.file", file);
        intent.putExtra("MqeScriptReceive.url", url);
        // Sent through the application instance, which is why no Context parameter is needed; file
        // and url travel as plain String extras and either may be null.
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    public static void toFloatRunUI(Context context, ScriptType type, Class oh, Script mScript, MyApp myApp) {
        // When no MyApp is passed, one is built from the script's category directory; the script's
        // category and category file must then be non-null.
        if (myApp == null) {
            myApp = new MyApp();
            myApp.type = type;
            // With a supplied MyApp this step is skipped, so the category path then comes from
            // that MyApp rather than from the script.
            myApp.dirPathName = mScript.getCategory().getCategoryFile()
                    .getPath();
        }
        ScriptTempInfo scriptTempInfo = new ScriptTempInfo();
        scriptTempInfo.setId(mScript.getId());
        scriptTempInfo.setmScriptType(type);
        // The category path is read back from the ScriptTempInfo on the next steps, so it must be
        // set before the prop path is built.
        scriptTempInfo.setCategoryPath(myApp.dirPathName);
        // Only CLICK scripts are marked editable; other types keep the ScriptTempInfo default.
        if (type == ScriptType.CLICK) {
            scriptTempInfo.setIsEdit(true);
        }
        // FilenameUtils.concat joins the directory and the file name; for example a category path
        // of "/sdcard/scripts", name "demo" and id 7 give "/sdcard/scripts/demo(7).prop", so
        // renaming a script changes the file looked up.
        scriptTempInfo.setPropPath(FilenameUtils.concat(scriptTempInfo.getCategoryPath(), mScript.getName() + "(" + mScript.getId() + ").prop"));
        // Calls the permission-checking overload with flag 1, so the floating UI receives both the
        // ScriptTempInfo and the MyApp.
        IntentUtil.toFloatService(context, scriptTempInfo, myApp, oh);
    }

    /**
     * 跳转到异常游戏界面
     *
     * @param context
     */
    public static void toAbnormalGameActivity(Context context) {
        Intent intent = new Intent(context, AbnormalGamesActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到异常游戏解决方案的详情
     *
     * @param context
     */
    public static void toAbGamesEmbeddedPageActivity(Context context, String titleName, String webContentString) {
        Intent intent = new Intent(context, AbGamesEmbeddedPageActivity.class);
        intent.putExtra("web_title_name", titleName);
        // The second argument is sent as a URL extra under "web_content_url" alongside the title,
        // and the embedded page must read the same two keys.
        intent.putExtra("web_content_url", webContentString);
        context.startActivity(intent);
    }


    /**
     * 跳转到辅文搜索的界面
     *
     * @param context
     */
    public static void toFindSearchFWGameActivity(Context context, ArrayList<FwGameListInfo> fwListData) {
        Intent intent = new Intent(context, FindSearchFWGameActivity.class);
        context.startActivity(intent);

    }

    /**
     * 跳转到登录界面
     *
     * @param context
     */
    public static void toLoginMyScriptRecordActivity(Context context) {
        Intent intent = new Intent(context, LoginToScriptRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到辅文游戏列表
     *
     * @param context
     */
    public static void toFWScriptListActivity(Context context, ArrayList<FwGameListInfo> data) {
        Intent intent = new Intent(context, FindFWAuxiliaryLibraryActivity.class);
        // The list goes in as a parcelable ArrayList keyed by the target's canonical name, so
        // FwGameListInfo must be Parcelable for this overload to compile.
        intent.putParcelableArrayListExtra(FindFWAuxiliaryLibraryActivity.class.getCanonicalName(), data);
        context.startActivity(intent);
    }

    public static void toFWScriptListActivity(Context context, ArrayList<FwGameListInfo> data, String type) {
        Intent intent = new Intent(context, FindFWAuxiliaryLibraryActivity.class);
        // Only this overload adds "replace_my_game_title"; with the other one the receiver gets
        // null for that key and must handle it.
        intent.putExtra("replace_my_game_title", type);
        intent.putParcelableArrayListExtra(FindFWAuxiliaryLibraryActivity.class.getCanonicalName(), data);
        context.startActivity(intent);
    }

    /*
     *跳转到脚本列表界面
     */
    public static void toLoginFwScriptListActivity(Context context, FwGameListInfo fwGameListInfo, int type) {
        Intent intent = new Intent(context, LoginToFwScriptListActivity.class);
        // Both extras must be read with matching keys: the game by FwGameListInfo's canonical name
        // and the caller kind as an int under "login_cone_from".
        intent.putExtra(FwGameListInfo.class.getCanonicalName(), fwGameListInfo);
        intent.putExtra("login_cone_from", type);
        context.startActivity(intent);

    }

    /*
    * 跳转到VIP会员开通界面
    * */
    public static void toLoginOpenVipActivity(Context context) {
        Intent intent = new Intent(context, LoginToOpenVipActivity.class);
        context.startActivity(intent);
    }

    /*
    * 跳转到扫一扫
    * */
    public static void toSweepCodeActivity(Context context) {
        Intent intent = new Intent(context, FindSweepCodeActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity,
                R.anim.slide_out_open_activity);

    }

    /*
    * 跳转到脚本记录
    * */
    public static void toFwScriptRecordActivity(Context context, int page) {
        Intent intent = new Intent(context, FwScriptRecordActivity.class);
        // SINGLE_TOP makes an already visible record screen receive the Intent in onNewIntent
        // instead of stacking a second copy, so the page value must also be handled there.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(FwScriptRecordActivity.class.getCanonicalName(), page);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity,
                R.anim.slide_out_open_activity);

    }

    /*
    * 跳转到脚本展示
    * */
    public static void toFindFwScriptDetailListActivity(Context context, long fw_id, String game_name) {
        Intent intent = new Intent(context, FindFwScriptDetailListActivity.class);
        // The id is stored as a long, so the receiver must use getLongExtra; getIntExtra on this
        // key returns the default.
        intent.putExtra("game_id", fw_id);
        intent.putExtra("game_name", game_name);
        // NEW_TASK lets this run from a non-Activity Context, and no transition is applied.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /*
    * 跳转到安装Va的列表
    * */
    public static void toSelectInstallAppActivity(Context context, int scriptCount, boolean isOpenVA) {
        Intent intent = new Intent(context, SelectAnstallAppActivity.class);
        // The count and the VA switch are keyed by canonical and simple name of the same class,
        // which are different strings, so the two extras do not overwrite each other.
        intent.putExtra(SelectAnstallAppActivity.class.getCanonicalName(), scriptCount);
        intent.putExtra(SelectAnstallAppActivity.class.getSimpleName(), isOpenVA);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The instanceof check lets this helper run from a service or application Context, where
        // the transition call is skipped.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity,
                    R.anim.slide_out_open_activity);
        }

    }

    /*
    * 跳转到用户登录界面----工具下载
    * */
    public static void toLoginUserDownloadActivity(Context context) {
        Intent intent = new Intent(context, LoginToDownloadToolActivity.class);
        context.startActivity(intent);
    }

    /*
    * 跳转到用户登录界面----贴子详情界面（收藏，举报，hui帖）
    * */
    public static void toLoginDetailsActivity(Context context, int type) {
        Intent intent = new Intent(context, LoginToDetailsActivity.class);
        // The int tells the login screen which post-detail action was requested; it is keyed by
        // the target's canonical name.
        intent.putExtra(LoginToDetailsActivity.class.getCanonicalName(), type);
        context.startActivity(intent);
    }

    /*
    * 跳转到VA游戏安装列表界面
    * */
    public static void toVAInstallGameActivity(Context context) {
        Intent intent = new Intent(context, VAInstallGameActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity,
                R.anim.slide_out_open_activity);
    }

    /*
    * 跳转到脚本记录列表
    * */
    public static void toScriptRunRecordActivity(Context context, int page) {
        Intent intent = new Intent(context, ScriptRunRecordActivity.class);
        // SINGLE_TOP routes a repeat launch to the existing screen's onNewIntent, where the page
        // extra under the canonical-name key must be read again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(ScriptRunRecordActivity.class.getCanonicalName(), page);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity,
                R.anim.slide_out_open_activity);
    }

    /*
   * 登录后跳转到选择APP界面
   * */
    public static void toLoginSelectAppActivity(Context context, int type, boolean isVa) {
        Intent intent = new Intent(context, LoginToSelectAppActivity.class);
        intent.putExtra(LoginToSelectAppActivity.class.getCanonicalName(), type);
        // Two extras on one class again use canonical and simple name as distinct keys; NEW_TASK
        // is added, so this can be called without an Activity.
        intent.putExtra(LoginToSelectAppActivity.class.getSimpleName(), isVa);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 跳转到截屏授权界面
     *
     * @param context
     */
    public static void toScreenShotVaAuth(Context context) {
        // Starts the screen with no extras and no flags, so it needs an Activity caller or a
        // Context that allows launching outside a task.
        Intent intent = new Intent(context, ForScreenShotActivity.class);
        context.startActivity(intent);

    }
}
