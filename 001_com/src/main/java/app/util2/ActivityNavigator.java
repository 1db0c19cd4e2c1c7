/*
 * Builds Intents and hands them to Android to open screens, start or stop a floating-window
 * service, send one broadcast, open a browser, and assemble payment page URLs from user and login
 * state. Most screen helpers create an explicit Intent for one Activity, attach extras under keys
 * that are often a class name, and start it. Several then set a slide transition, which casts the
 * passed Context to Activity. The script-running helpers share one path: they fill ScriptTempInfo
 * and MyApp, pass permission and running-state checks, and turn the service's action string into
 * an explicit Intent through resolveServiceIntent before startService. Flag's singleton is set to
 * true before each start of the floating-window service.
 */
package app.util2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.connection.socket.ConnectedPC;
import com.zalrezo.mobileanjian.screencap.ForScreenShotActivity;
import com.zalrezo.remotedebugging.bean.ServiceParam;
import com.zalrezo.remotedebugging.config.IMConfig;
import com.zalrezo.remotedebugging.service.RemoteDebuggingService;
import com.zalrezo.mobileanjian.vip.activity.GuiActivity;
import com.zalrezo.mobileanjian.vip.activity.LaunchGuideActivity;
import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.app.ClickAppActivity;
import com.zalrezo.mobileanjian.vip.activity.app.ClickAppScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.app.QuickDevScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.app.RecordAppActivity;
import com.zalrezo.mobileanjian.vip.activity.app.RecordAppScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.app.UserActivity;
import com.zalrezo.mobileanjian.vip.activity.app.UserAppScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.app.UserAppShareScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.find.AbGamesEmbeddedPageActivity;
import com.zalrezo.mobileanjian.vip.activity.find.AbnormalGamesActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindCommunityActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindCommunitySubjectActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindLookImageViewActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindMyColectActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindSearch4CommunityActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindSearch4ToolActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindFwScriptDetailListActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindSearchFWGameActivity;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.FwooVipFragment;
import com.zalrezo.mobileanjian.vip.activity.find.FindSweepCodeActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindToolBoxAppInfoActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindToolBoxDownloadActivity;
import com.zalrezo.mobileanjian.vip.activity.find.FindToolBoxScriptInfoActivity;
import com.zalrezo.mobileanjian.vip.activity.find.PostedActivity;
import com.zalrezo.mobileanjian.vip.activity.find.ShareScriptQrCodeActivity;
import com.zalrezo.mobileanjian.vip.activity.find.ShareScriptRegCodeActivity;
import com.zalrezo.mobileanjian.vip.activity.find.SweepCodeActivity;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.BBSList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.FwGameListInfo;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.RecommendList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.UMBean;
import com.zalrezo.mobileanjian.vip.activity.find.receive.MqeScriptReceive;
import com.zalrezo.mobileanjian.vip.activity.function.LoadOtherFragmentActivity;
import com.zalrezo.mobileanjian.vip.activity.function.UserCenterActivity;
import com.zalrezo.mobileanjian.vip.activity.login.LoginActivity;
import com.zalrezo.mobileanjian.vip.activity.login.LoginToCloudActivity;
import com.zalrezo.mobileanjian.vip.activity.login.LoginToColectActivity;
import com.zalrezo.mobileanjian.vip.activity.login.LoginToDetailsActivity;
import com.zalrezo.mobileanjian.vip.activity.login.LoginToDownloadToolActivity;
import com.zalrezo.mobileanjian.vip.activity.login.LoginToOpenVipActivity;
import com.zalrezo.mobileanjian.vip.activity.login.LoginToPostedActivity;
import com.zalrezo.mobileanjian.vip.activity.login.LoginToScriptRecordActivity;
import com.zalrezo.remotedebugging.bean.ServiceParam;
import com.zalrezo.mobileanjian.vip.activity.login.LoginToSelectAppActivity;
import com.zalrezo.mobileanjian.vip.activity.login.RegisterActivity;
import com.zalrezo.mobileanjian.vip.activity.main.MyScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.vip.activity.main.MyScriptDetailInfoForUpToDownActivity;
import com.zalrezo.mobileanjian.vip.activity.main.MyShareScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.vip.activity.user.CloudScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.user.HowWriteScriptActivity;
import com.zalrezo.mobileanjian.vip.activity.user.ScriptEditActivity;
import com.zalrezo.mobileanjian.vip.activity.user.ScriptRunRecordActivity;
import com.zalrezo.mobileanjian.activity.user.VAInstallGameActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.ddy.activity.WebViewActivity;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.AJVipPayH5Info;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.RcAccessibilityManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.cloud.api.RequestManager;
import app.crypto.prefs.AppSpUtils;
import app.config.AppConstants;
import app.core.lib.base.module.data.state.Flag;
import app.lorrivik.FloatDevDataManager;
import app.floatview.dialog.AppOpsDialog;
import app.core.platform.device.FloatServiceFlagChecker;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class ActivityNavigator {
    public static final String TAG = "n";


    /** Hands an operation to the remote debugging service. */
    public static void navigate(Context context, String operate) {
        // Delegates with a null parameter, so the Intent carries only the operation and no
        // SERVICE_PARAM key.
        navigateWithParam(context, operate, null);
    }

    /** Hands an operation and the connection's parameters to the remote debugging service. */
    public static void navigateWithParam(Context context, String operate, ServiceParam param) {
        // startService delivers the operation to RemoteDebuggingService, starting the service
        // first if it is not running; the operation string goes under IMConfig.SERVICE_TAG.
        Intent intent = new Intent(context, RemoteDebuggingService.class);
        intent.putExtra(IMConfig.SERVICE_TAG, operate);
        if (param != null) {
            intent.putExtra(IMConfig.SERVICE_PARAM, param);
        }
        context.startService(intent);
    }

    public static void startPostedActivity(Context context) {
        Intent intent = new Intent(context, PostedActivity.class);
        context.startActivity(intent);
    }

    public static void startQuickDevScriptActivity(Context context) {
        Intent intent = new Intent(context, QuickDevScriptActivity.class);
        context.startActivity(intent);
    }

    public static void startRecordAppActivity(Context context) {
        Intent intent = new Intent(context, RecordAppActivity.class);
        // The Context must be an Activity, because it is cast here to apply the slide-up pair to
        // the start just made; the same rule holds for every helper below that calls
        // overridePendingTransition.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up_open_activity, R.anim.slide_up_close_activity);
    }

    public static void startRecordAppScriptActivity(Context context) {
        Intent intent = new Intent(context, RecordAppScriptActivity.class);
        // This exit animation is slide_down_open_activity, while startRecordAppActivity pairs
        // slide_up_open_activity with slide_up_close_activity.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up_open_activity, R.anim.slide_down_open_activity);
    }

    public static void startRegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    public static void startScreenShotActivity(Context context) {
        Intent intent = new Intent(context, ForScreenShotActivity.class);
        context.startActivity(intent);
    }

    public static void startShareScriptRegCodeActivity(Context context) {
        Intent intent = new Intent(context, ShareScriptRegCodeActivity.class);
        context.startActivity(intent);
    }

    public static void startSweepCodeActivity(Context context) {
        Intent intent = new Intent(context, SweepCodeActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity, R.anim.slide_out_open_activity);
    }

    public static void startUserActivity(Context context) {
        Intent intent = new Intent(context, UserActivity.class);
        context.startActivity(intent);
    }

    public static void startUserCenterActivity(Context context) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity, R.anim.slide_out_open_activity);
    }

    public static void startVAInstallGameActivity(Context context) {
        Intent intent = new Intent(context, VAInstallGameActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity, R.anim.slide_out_open_activity);
    }

    public static void startMyScriptDetailInfoActivity(Context context, MyAppScript scrip) {
        Intent intent = new Intent(context, MyScriptDetailInfoActivity.class);
        // The script goes under MyAppScript's fully qualified class name, the one key shared by
        // every helper here that sends a MyAppScript.
        intent.putExtra(MyAppScript.class.getName(), scrip);
        context.startActivity(intent);
    }

    public static void startMyScriptDetailInfoForUpToDownActivity(Context context, MyAppScript scrip) {
        Intent intent = new Intent(context, MyScriptDetailInfoForUpToDownActivity.class);
        intent.putExtra(MyAppScript.class.getName(), scrip);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up_open_activity, R.anim.slide_down_open_activity);
    }

    public static void stopFloatService(Context context) {
        try {
            // The floating service is addressed by action string rather than by class;
            // key_service_flag 2 marks a stop, unlike the 1, 3 and 4 sent by the run and start
            // helpers.
            Intent intent = new Intent("com.zalrezo.mobileanjian.service.FloatService");
            intent.putExtra("key_service_flag", 2);
            // Android rejects implicit service Intents from API 21 on, so resolveServiceIntent
            // names the single matching component before stopService is called.
            Intent it = new Intent(resolveServiceIntent(context, intent));
            context.stopService(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startUserCenterActivityFromSource(Context context, int from) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        // NEW_TASK lets a non-Activity Context, such as a service, start the screen; the int under
        // "from" tells it which caller opened it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static void startClickAppActivity(Context context) {
        Intent intent = new Intent(context, ClickAppActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up_open_activity, R.anim.slide_up_close_activity);
    }

    public static void startClickAppScriptActivity(Context context) {
        Intent intent = new Intent(context, ClickAppScriptActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up_open_activity, R.anim.slide_down_open_activity);
    }

    public static void startCloudScriptActivity(Context context) {
        Intent intent = new Intent(context, CloudScriptActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up_open_activity, R.anim.slide_down_open_activity);
    }

    public static void startFindCommunityActivity(Context context) {
        Intent intent = new Intent(context, FindCommunityActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity, R.anim.slide_out_open_activity);
    }

    public static void startFindMyColectActivity(Context context) {
        Intent intent = new Intent(context, FindMyColectActivity.class);
        context.startActivity(intent);
    }

    public static void startFindSearch4CommunityActivity(Context context) {
        Intent intent = new Intent(context, FindSearch4CommunityActivity.class);
        context.startActivity(intent);
    }

    public static void startFindSearch4ToolActivity(Context context) {
        Intent intent = new Intent(context, FindSearch4ToolActivity.class);
        context.startActivity(intent);
    }

    public static void startFindSweepCodeActivity(Context context) {
        Intent intent = new Intent(context, FindSweepCodeActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity, R.anim.slide_out_open_activity);
    }

    public static void startFindToolBoxDownloadActivity(Context context) {
        Intent intent = new Intent(context, FindToolBoxDownloadActivity.class);
        context.startActivity(intent);
    }

    public static void startFloatService(Context context) {
        try {
            // Flag is set before the Intent is built, so it stays true even when resolving or
            // starting then throws into the catch below.
            Flag.getInstance().setFlag(true);
            Intent intent = new Intent("com.zalrezo.mobileanjian.service.FloatService");
            // Flag value 3 is the plain start, with no script or app extras attached.
            intent.putExtra("key_service_flag", 3);
            Intent it = new Intent(resolveServiceIntent(context, intent));
            if (FloatServiceFlagChecker.check()) {
                context.startService(it);
            } else {
                context.startService(it);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startGuiActivity(Context context) {
        // The Intent is built on the application Context with NEW_TASK, but the passed context
        // still starts it and must be an Activity for the transition cast.
        Intent intent = new Intent(BaseApplication.getInstance(), GuiActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity, R.anim.slide_out_open_activity);
    }

    /**
     * 开启 MainActivity
     */
    public static void startMainActivityClearTop(Context context) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK with CLEAR_TOP brings an existing MainActivity forward and finishes any
            // activities above it in its task; RESET_TASK_IF_NEEDED lets the system reset that
            // task when it is brought forward.
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }


    public static void startHowWriteScriptActivity(Context context) {
        Intent intent = new Intent(context, HowWriteScriptActivity.class);
        context.startActivity(intent);
    }

    public static void startLaunchGuideActivity(Context context) {
        Intent intent = new Intent(context, LaunchGuideActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity, R.anim.slide_out_open_activity);
    }

    public static void startLoginActivityNewTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // addFlags adds NEW_TASK so that an application or service Context can open the login
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startLoginToColectActivity(Context context) {
        Intent intent = new Intent(context, LoginToColectActivity.class);
        context.startActivity(intent);
    }

    public static void startLoginToScriptRecordActivity(Context context) {
        Intent intent = new Intent(context, LoginToScriptRecordActivity.class);
        context.startActivity(intent);
    }

    public static void startLoginToOpenVipActivity(Context context) {
        Intent intent = new Intent(context, LoginToOpenVipActivity.class);
        context.startActivity(intent);
    }

    public static void startLoginToCloudActivity(Context context) {
        Intent intent = new Intent(context, LoginToCloudActivity.class);
        context.startActivity(intent);
    }

    public static void startLoginToPostedActivity(Context context) {
        Intent intent = new Intent(context, LoginToPostedActivity.class);
        context.startActivity(intent);
    }

    public static void startLoginToDownloadToolActivity(Context context) {
        Intent intent = new Intent(context, LoginToDownloadToolActivity.class);
        context.startActivity(intent);
    }

    public static void startMainActivityNewTask(Context context) {
        // Like startGuiActivity, this is built on the application Context with NEW_TASK, and the
        // passed context is then cast for the transition.
        Intent intent = new Intent(BaseApplication.getInstance(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity, R.anim.slide_out_open_activity);
    }

    public static void startShareScriptQrCodeActivity(Context context, String scriptId, Script script) {
        Intent intent = new Intent(context, ShareScriptQrCodeActivity.class);
        // The script ID and the Script object travel under separate keys; the Script uses its
        // class name as key.
        intent.putExtra("scriptId", scriptId);
        intent.putExtra(Script.class.getName(), script);
        context.startActivity(intent);
    }


    public static void startLoadOtherFragmentActivity(Context context, String model) {
        Intent intent = new Intent(context, LoadOtherFragmentActivity.class);
        // The model string is keyed by the target Activity's own class name.
        intent.putExtra(LoadOtherFragmentActivity.class.getName(), model);
        context.startActivity(intent);
    }

    public static void startMyShareScriptDetailInfoActivity(Context context, MyAppScript scrip) {
        Intent intent = new Intent(context, MyShareScriptDetailInfoActivity.class);
        intent.putExtra(MyAppScript.class.getName(), scrip);
        context.startActivity(intent);
    }

    public static void startScriptEditActivity(Context context, MyAppScript script) {
        Intent intent = new Intent(context, ScriptEditActivity.class);
        intent.putExtra(MyAppScript.class.getName(), script);
        context.startActivity(intent);
    }

    public static void runScriptInFloatService(Context context, ScriptTempInfo scriptTempInfo, MyApp info, Class homeActivityClass) {
        // First check: while ConnectedPC reports a running session, a toast asks the user to stop
        // debugging or running first, and nothing else happens.
        if (ConnectedPC.getInstance().isRunning()) {
            ToastUtils.showShort("脚本运行中，请先停止调试或运行!");
            return;
        }

        // Without overlay permission, AppOpsDialog is shown with R.style.Dialog and the method
        // returns before any service work.
        if (!AlertWindowUtil.canShowAlertWindow(context)) {
            new AppOpsDialog(context, R.style.Dialog).show();
            return;
        }


        // requestFloatPermissionOnce gates the rest; on false the method ends without a message,
        // even though the earlier checks passed.
        if (AndroidUtils2.requestFloatPermissionOnce(context)) {

            // The shared flag is set only once all three checks have passed.
            Flag.getInstance().setFlag(true);


            // When saveNoRootFlag returns false and the caller is an Activity, the app's task
            // moves to the background; any other Context skips this step.
            if (!AlertWindowUtil.saveNoRootFlag(context)) {
                if (context instanceof Activity) {
                    ((Activity) context).moveTaskToBack(true);
                }
            }


            // Outside quick-develop mode, an app entry whose package name is null or empty
            // triggers the accessibility home action; a null info skips this check entirely, and
            // runNewScriptInPackage avoids it by setting a non-empty package name.
            if (!FloatDevDataManager.getInstance().isQuickDevelop()) {
                if (info != null && TextUtils.isEmpty(info.packageName)) {
                    RcAccessibilityManager.INSTANCE.performHome();
                }
            }

            // The service receives the script info, the Activity class to return to, flag 1 and
            // the app entry, with ScriptTempInfo and MyApp keyed by their class names.
            Intent intent = new Intent("com.zalrezo.mobileanjian.service.FloatService");
            intent.putExtra(ScriptTempInfo.class.getName(), scriptTempInfo);
            intent.putExtra("key_home_activity", homeActivityClass);
            intent.putExtra("key_service_flag", 1);
            intent.putExtra(MyApp.class.getName(), info);
            // The same explicit resolution as stopFloatService; here nothing catches a failure, so
            // an exception reaches the caller.
            Intent it = new Intent(resolveServiceIntent(context, intent));
            if (FloatServiceFlagChecker.check()) {
                context.startService(it);
            } else {
                context.startService(it);
            }
        }


    }

    public static void startUserAppShareScriptActivity(Context context, MyApp userMyAppInfo) {
        Intent intent = new Intent(context, UserAppShareScriptActivity.class);
        intent.putExtra(MyApp.class.getName(), userMyAppInfo);
        context.startActivity(intent);
    }

    public static void startAbnormalGamesActivity(Context context) {
        Intent intent = new Intent(context, AbnormalGamesActivity.class);
        context.startActivity(intent);
    }

    public static void startScriptRunRecordActivity(Context context, int mode) {
        Intent intent = new Intent(context, ScriptRunRecordActivity.class);
        // setFlags replaces any flags with SINGLE_TOP alone, so an instance already on top
        // receives the Intent instead of a new copy being created; the mode goes under the
        // target's canonical name.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(ScriptRunRecordActivity.class.getCanonicalName(), mode);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity, R.anim.slide_out_open_activity);
    }


    /**
     * 启动 实名认证 webview
     */
    public static void startRealNameAuthWebView(Context context, String title) {
        // The page address is fixed; it and the caller's title go under web_view_url and
        // web_view_title, the same keys startWebViewForAjVipPay uses.
        String url = "http://verify.portal.example/RealNameAuth/ajaz";
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_view_url", url);
        intent.putExtra("web_view_title", title);
        // Only an Activity starts the page; any other Context returns having done nothing.
        if (context instanceof Activity) {
            ((Activity) context).startActivity(intent);
        }
    }


    /**
     * Same as startFindCommunitySubjectActivity, but with NEW_TASK so it can be called from a
     * non-Activity context. The two startFindToolBox...NewTask methods below follow the same pattern.
     */
    public static void startFindCommunitySubjectActivityNewTask(Context context, BBSList dataBean) {
        Intent intent = new Intent(context, FindCommunitySubjectActivity.class);
        // setFlags replaces any flags with NEW_TASK, and the post goes under BBSList's class name,
        // the same key the non-NEW_TASK variant uses.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BBSList.class.getName(), dataBean);
        context.startActivity(intent);
    }

    //在浏览器中打开链接
    public static void openUrlInBrowser(Context context, String url) {
        try {
            // A null URL is ignored.
            if (url != null) {
                if (url.startsWith("http") || url.startsWith("HTTP")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK lets an application or service Context start the browser.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
            // When no app can handle the view Intent, the exception is printed and swallowed.
            e.printStackTrace();
        }
    }


    public static void startFindToolBoxAppInfoActivityNewTask(Context context, RecommendList dataBean) {
        Intent intent = new Intent(context, FindToolBoxAppInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The app entry goes under RecommendList's class name, matching
        // startFindToolBoxAppInfoActivity.
        intent.putExtra(RecommendList.class.getName(), dataBean);
        context.startActivity(intent);
    }

    public static void startFindToolBoxScriptInfoActivityNewTask(Context context, ScriptList dataBean) {
        Intent intent = new Intent(context, FindToolBoxScriptInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The script entry goes under ScriptList's class name, matching
        // startFindToolBoxScriptInfoActivity.
        intent.putExtra(ScriptList.class.getName(), dataBean);
        context.startActivity(intent);
    }

    public static void startSweepCodeActivityForResult(Activity activity, int type) {
        Intent intent = new Intent(activity, SweepCodeActivity.class);
        intent.putExtra("SweepCodeType", type);
        // The result comes back with request code 99, so the caller's onActivityResult must test
        // for 99; the int under "SweepCodeType" selects the scan mode.
        activity.startActivityForResult(intent, 99);
        activity.overridePendingTransition(R.anim.slide_in_open_activity, R.anim.slide_out_open_activity);
    }

    public static void startLoginToDetailsActivity(Context context, int model){
        Intent intent = new Intent(context, LoginToDetailsActivity.class);
        // The model int is keyed by LoginToDetailsActivity's canonical name.
        intent.putExtra(LoginToDetailsActivity.class.getCanonicalName(), model);
        context.startActivity(intent);
    }


    public static void runScriptFromHome(Context context, ScriptTempInfo scriptTempInfo, Class homeActivityClass) {
        // Unlike runScriptInFloatService, no running-session or overlay check happens here;
        // requestFloatPermissionOnce alone decides whether to go on.
        if (!AndroidUtils2.requestFloatPermissionOnce(context)) {
            return;
        }
        Flag.getInstance().setFlag(true);

        // An Activity caller always moves its task to the background here, with no saveNoRootFlag
        // check.
        if (context instanceof Activity) {
            ((Activity) context).moveTaskToBack(true);
        }

        Intent intent = new Intent("com.zalrezo.mobileanjian.service.FloatService");
        intent.putExtra(ScriptTempInfo.class.getName(), scriptTempInfo);
        intent.putExtra("key_home_activity", homeActivityClass);
        // Flag 4 marks a run started from the home path; unlike flag 1, no MyApp extra is sent.
        intent.putExtra("key_service_flag", 4);
        Intent it = new Intent(resolveServiceIntent(context, intent));
        // Resolution and start are not wrapped in try, so a failure here reaches the caller.
        if (FloatServiceFlagChecker.check()) {
            context.startService(it);
        } else {
            context.startService(it);
        }
    }



    //获取VIP列表页面链接
    public static String getAjVipListUrl(Context context) {
        // The result stays empty if any step throws before the final assignment.
        String result = "";
        try {
            String url = "http://order.shop.example/CloudServicePack/AJVIPList?";
            // createPayInfo supplies the base parameters; the user-center ID and cloud user ID are
            // then set before appendParamsToUrl combines them with the list page URL.
            AJVipPayH5Info info = RequestManager.getInstance().createPayInfo(context);
            info.UcId = UserInfoManager.getInstance().getUserInfo().UserID;
            // The stored long user ID becomes text, for example 12345 becomes "12345".
            info.CloudUserId = String.valueOf(AppSpUtils.getInstance().getUserIdLong());
            result = RequestManager.getInstance().appendParamsToUrl(url, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Intent resolveServiceIntent(Context context, Intent intent) {
        Intent implicitIntent = intent;
        PackageManager pm = context.getPackageManager();
        // Lists every installed service whose intent filter matches this Intent's action, with no
        // extra query flags.
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Zero matches and several matches both return null. For example, a second installed app
        // declaring the same action makes the size 2, and the caller gets null.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }
        ResolveInfo serviceInfo = resolveInfo.get(0);
        // The package and class of the one match form the ComponentName that makes the Intent
        // explicit.
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        // The copy keeps the action and every extra and only adds the component; the caller's
        // Intent is left unchanged.
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }

    public static void startLoginActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The caller's request code identifies the login result in its onActivityResult.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startLoginActivityWithFlag(Context context, boolean flag) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The boolean goes under AppConstants.KEY_COLLECTION, the only extra on this login start.
        intent.putExtra(AppConstants.KEY_COLLECTION, flag);
        context.startActivity(intent);
    }

    public static void startLoginActivityWithType(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The int goes under AppConstants.KEY_LOGIN_SOURCE, the only extra on this login start.
        intent.putExtra(AppConstants.KEY_LOGIN_SOURCE, type);
        context.startActivity(intent);
    }

    /** Opens the scripts of one script folder, listed as a user app folder. */
    public static void toScanScriptFolder(Context context, String folderPath) {
        // The folder is wrapped as a MyApp so UserAppScriptActivity can list it the way it lists
        // an app entry.
        MyApp folder = new MyApp();
        folder.dirPathName = folderPath;
        // The display name is the last path segment: "/sdcard/scripts/game" gives "game".
        folder.userName = new java.io.File(folderPath).getName();
        folder.type = ScriptType.ONOE;
        startUserAppScriptActivity(context, folder);
    }

    public static void startUserAppScriptActivity(Context context, MyApp userMyAppInfo) {
        // The entry goes under MyApp's class name, the same key startUserAppShareScriptActivity
        // and the float service Intents use.
        Intent intent = new Intent(context, UserAppScriptActivity.class);
        intent.putExtra(MyApp.class.getName(), userMyAppInfo);
        context.startActivity(intent);
    }

    public static void startFindCommunitySubjectActivity(Context context, BBSList dataBean) {
        Intent intent = new Intent(context, FindCommunitySubjectActivity.class);
        intent.putExtra(BBSList.class.getName(), dataBean);
        context.startActivity(intent);
    }

    public static void startFindToolBoxAppInfoActivity(Context context, RecommendList dataBean) {
        Intent intent = new Intent(context, FindToolBoxAppInfoActivity.class);
        intent.putExtra(RecommendList.class.getName(), dataBean);
        context.startActivity(intent);
    }

    public static void startFindToolBoxScriptInfoActivity(Context context, ScriptList dataBean) {
        Intent intent = new Intent(context, FindToolBoxScriptInfoActivity.class);
        intent.putExtra(ScriptList.class.getName(), dataBean);
        context.startActivity(intent);
    }

    public static void startFindLookImageViewActivity(Context context, List<String> paths, int item) {
        Intent intent = new Intent(context, FindLookImageViewActivity.class);
        // Copying into an ArrayList is needed because putStringArrayListExtra takes an ArrayList,
        // whatever List type the caller passes; the start position goes under its own key.
        ArrayList<String> addPath = new ArrayList<>();
        addPath.addAll(paths);
        intent.putStringArrayListExtra("key_find_look_imgeview", addPath);
        intent.putExtra("key_find_look_imgeview_position", item);
        context.startActivity(intent);
    }

    public static void runNewScript(Context context, ScriptType type, String dirPathName, Class homeActivity) {
        // The new temp info carries only type and category path, with no script ID, and nothing
        // else is set before the run starts.
        ScriptTempInfo info = new ScriptTempInfo();
        info.setmScriptType(type);
        info.setCategoryPath(dirPathName);

        MyApp userMyAppInfo = new MyApp();
        // The app entry gets the fixed label "未分类" with the same path and type; no package name is
        // set here.
        userMyAppInfo.userName = "未分类";
        userMyAppInfo.dirPathName = dirPathName;
        userMyAppInfo.type = type;
        runScriptInFloatService(context, info, userMyAppInfo, homeActivity);
    }


    public static void runNewScriptInPackage(Context context, ScriptType type, String dirPathName, String packageName, Class homeActivity) {
        ScriptTempInfo info = new ScriptTempInfo();
        info.setmScriptType(type);
        info.setCategoryPath(dirPathName);

        MyApp userMyAppInfo = new MyApp();
        userMyAppInfo.userName = "未分类";
        userMyAppInfo.dirPathName = dirPathName;
        userMyAppInfo.type = type;
        // Setting packageName is the only difference from runNewScript; a non-empty name keeps
        // runScriptInFloatService from sending the home action.
        userMyAppInfo.packageName = packageName;
        runScriptInFloatService(context, info, userMyAppInfo, homeActivity);
    }

    public static void startMainActivityWithUmBean(Context context, UMBean umBean) {
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK allows a non-Activity caller; the UMBean goes under its class name.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(UMBean.class.getName(), umBean);
        context.startActivity(intent);
    }

    /**
     * 发送广播给 MqeScriptReceive
     */
    public static void sendMqeScriptBroadcast(String file, String url) {
        Intent intent = new Intent();
        // The action is MqeScriptReceive's fully qualified class name, so receivers registered for
        // that action get it; the application Context sends it, so no caller Context is needed.
        intent.setAction(MqeScriptReceive.class.getName());
        intent.putExtra("MqeScriptReceive.file", file);
        intent.putExtra("MqeScriptReceive.url", url);
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    public static void runScript(Context context, ScriptType type, Class homeActivity, Script script, MyApp myApp) {

        // When myApp is null, an entry is built from the script's category directory, so callers
        // may omit it; the script itself must not be null.
        if (myApp == null) {
            myApp = new MyApp();
            myApp.type = type;
            myApp.dirPathName = script.getCategory().getCategoryFile().getPath();
        }

        ScriptTempInfo info = new ScriptTempInfo();
        // The ID and type come from the script and arguments, but the category path comes from
        // myApp, so a supplied entry's directory wins over the script's own category.
        info.setId(script.getId());
        info.setmScriptType(type);
        info.setCategoryPath(myApp.dirPathName);
        // Only the CLICK type marks the temp info for editing.
        if (type == ScriptType.CLICK) {
            info.setIsEdit(true);
        }
        // The property file sits in the category directory and is named from the script's name and
        // ID. For example, "/scripts/demo" with name "tap" and ID 7 gives
        // "/scripts/demo/tap(7).prop".
        info.setPropPath(FilenameUtils.concat(info.getCategoryPath(), script.getName() + "(" + script.getId() + ").prop"));
        runScriptInFloatService(context, info, myApp, homeActivity);


    }



    /**
     * 启动 AbGamesEmbeddedPageActivity 内嵌页面
     *
     * @param context      上下文
     * @param titleName    标题名称
     * @param contentUrl   内容地址
     */
    public static void startAbGamesEmbeddedPage(Context context, String titleName, String contentUrl) {
        Intent intent = new Intent(context, AbGamesEmbeddedPageActivity.class);
        // The title and content URL go under web_title_name and web_content_url, keys distinct
        // from the web_view_ ones used by WebViewActivity.
        intent.putExtra("web_title_name", titleName);
        intent.putExtra("web_content_url", contentUrl);
        context.startActivity(intent);
    }

    public static void startFindSearchFWGameActivity(Context context, ArrayList<FwGameListInfo> list) {
        Intent intent = new Intent(context, FindSearchFWGameActivity.class);
        // putParcelableArrayListExtra requires the FwGameListInfo items to be Parcelable; the list
        // is keyed by the target's canonical name.
        intent.putParcelableArrayListExtra(FindSearchFWGameActivity.class.getCanonicalName(), list);
        context.startActivity(intent);
    }

    /**
     * A game's script list; FindFwScriptDetailListFragment reads "game_id" (a long) and "game_name".
     */
    public static void startFindFwScriptDetailListActivity(Context context, long gameId, String gameName) {
        Intent intent = new Intent(context, FindFwScriptDetailListActivity.class);
        // The game ID is put as a long, so a reader must fetch it with getLongExtra; NEW_TASK lets
        // non-Activity callers use this.
        intent.putExtra("game_id", gameId);
        intent.putExtra("game_name", gameName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The main screen on a given tab; MainActivity reads the index under FwooVipFragment's
     * canonical name.
     */
    public static void startMainActivityOnTab(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        // The tab index is the only extra; with no flags a new MainActivity may be stacked, and
        // the context is cast for the transition.
        intent.putExtra(FwooVipFragment.class.getCanonicalName(), tab);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_open_activity, R.anim.slide_out_open_activity);
    }


    public static void startLoginToSelectAppActivity(Context context, int model, boolean isShowTeaching) {
        Intent intent = new Intent(context, LoginToSelectAppActivity.class);
        // The two extras differ only by key: the int model under the canonical name and the
        // boolean teaching flag under the simple name of the same class.
        intent.putExtra(LoginToSelectAppActivity.class.getCanonicalName(), model);
        intent.putExtra(LoginToSelectAppActivity.class.getSimpleName(), isShowTeaching);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWebViewForAjVipPay(Context context, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // getAjVipPayUrl runs synchronously here; if it failed, the page receives its empty
        // result.
        String url = ActivityNavigator.getAjVipPayUrl(context);
        intent.putExtra("web_view_url", url);
        intent.putExtra("web_view_title", title);
        // The result returns with request code 1003. For a ContextWrapper whose base context is an
        // Activity, that base context is used. Any other context gets nothing.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1003);
        } else if (context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() instanceof Activity) {
            ((Activity) ((ContextWrapper) context).getBaseContext()).startActivityForResult(intent, 1003);
        }
    }

    public static String getAjVipPayUrl(Context context) {
        String result = "";
        try {
            // User fields are filled only when user info exists; otherwise they keep whatever
            // createPayInfo set.
            AJVipPayH5Info info = RequestManager.getInstance().createPayInfo(context);
            if (null != UserInfoManager.getInstance().getUserInfo()) {
                info.UcId = UserInfoManager.getInstance().getUserInfo().UserID;
                info.UserName = UserInfoManager.getInstance().getUserInfo().UserName;
                String iconUrl = UserInfoManager.getInstance().getUserInfo().AvatarUrl;
                String log = "toAjVipPayPage-->iconurl==" + iconUrl;
                // The avatar is copied only when ImageLoader2.isImageUrl accepts the value.
                if (ImageLoader2.isImageUrl(iconUrl)) {
                    info.Avatar = iconUrl;
                }
            }
            // A logged-in user sends the stored ID; otherwise CloudUserId is the text "0".
            if (AppSpUtils.getInstance().isLogin()) {
                info.CloudUserId = String.valueOf(AppSpUtils.getInstance().getUserIdLong());
            } else {
                info.CloudUserId = String.valueOf(0);
            }
            String url = "http://order.shop.example/AJPay";
            // The base URL here is fixed and carries no "?", unlike the VIP list URL;
            // appendParamsToUrl receives both forms.
            result = RequestManager.getInstance().appendParamsToUrl(url, info);
            String log = "toAjVipPayPage-->url==" + result;
        } catch (Exception e) {
            // Any exception is printed, and the result stays empty because it is assigned only in
            // the last step.
            e.printStackTrace();
        }
        return result;
    }

}
