/*
 * Drives the floating recorder's lifecycle: starting, interrupting and finishing a recording.
 * Finishing first asks the float view manager to stop and only then shows a save dialog.
 * Confirming fetches a default name, tags the script with the current game, writes the recorded
 * content, then reports statistics, saves a new run and returns to the app. Cancelling pushes the
 * current script back and calls init again. One lazily created instance is shared, and mContext
 * comes from the base class.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.help;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.app.RecrodAppScriptForBackFloatActivity;
import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.activity.user.presenter.ScriptCreateAndRunStatisticsPresenter;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptCreateWithRunStaticsBean;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.dialog.FloatSaveDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.inf.IFloatPointDialogCallBack;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.view.floatview.suplus.StartScriptManager;
import com.zalrezo.mobileanjian.vip.view.floatview.view.MyToast2;
import app.util.FileUtils2;

public class ScriptRecordHelp extends BaseScriptRecordHelp {
    private static final String TAG = "ScriptRecordHelp";

    private static ScriptRecordHelp mScriptRecordHelp = null;

    protected ScriptRecordHelp() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards. The
     * protected constructor routes normal callers through here.
     */
    public static ScriptRecordHelp getInstance() {
        if (mScriptRecordHelp == null) {
            mScriptRecordHelp = new ScriptRecordHelp();
        }
        return mScriptRecordHelp;
    }

    @Override
    public void handleRecordStart() {
        // If the float manager reports the start did not take, the method returns before any toast
        // or run-script request is made.
        boolean isTrue = FloatViewManager.getInstance().startRecord();
        if (!isTrue) {
            return;
        }
        // Only in hot-key mode does the user get the stop-hint toast, and only then is the start
        // manager told that the run-script request succeeded.
        boolean isHotKey = PreferenceHelp.isHotKey(mContext);
        if (isHotKey) {
            MyToast2.showToast(mContext, R.string.script_hot_key_record_stop);
            StartScriptManager.getInstance().requestAddRunScriptSuccess();
        }
    }

    @Override
    public void handleRecordBreak() {
        Log.i("FFF", "MESSAGE_WHAT_RECORD_BREAK");
    }

    @Override
    public void handleRecordFinish(final String content) {
        // This uses the same guard as the start: if stopping fails, no save dialog appears and the
        // recorded content is not written.
        boolean isTrue = FloatViewManager.getInstance().stopRecord();
        if (!isTrue) {
            return;
        }
        Log.i(ScriptRecordHelp.class.getSimpleName(), "content:" + content);
        FloatSaveDialog.showDialg(mContext, new IFloatPointDialogCallBack() {
            @Override
            public void sure() {
                // The script is read once on confirm. The nested callbacks then name, tag, write
                // and report that same object.
                Script script = ScripDateManager.getInstance().getScript();
                ScriptHelpManager.getInstance().getRecordScriptDefaultName(mContext, script.getCategory().getCategoryFile(), new Callback<String>() {
                    @Override
                    public void onFinish(String s) {
                        SlLog.i(TAG, "ScriptRecordHelp-s-" + s + "  content----" + content);
                        // An empty default name ends the flow quietly: nothing is written, no
                        // event is logged and no statistics are sent.
                        if (!TextUtils.isEmpty(s)) {
                            script.setName(s);
                            // The recorded content's line count is sent as a string with the event
                            // id 1029, next to the script name.
                            long lineNumberByIo = FileUtils2.countLines(content);
                            SlLog.i(TAG, "showDialg --> sure onFinish name=" + script.getName() + ",lineNumber=" + lineNumberByIo);
                            AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1029, script.getName(), String.valueOf(lineNumberByIo));

                            // Game name and package are copied only when a package name is set.
                            // Otherwise the script keeps the values it already held.
                            if (!TextUtils.isEmpty(FwScriptInfoManager.getInstance().packageName)) {
                                script.setGameName(FwScriptInfoManager.getInstance().gameName);
                                script.setGamePkg(FwScriptInfoManager.getInstance().packageName);
                            }
                            ScriptHelpManager.getInstance().writeMQFile(script, content, new Callback() {
                                @Override
                                public void onFinish(Object o) {
                                    //保存成功 再请求上传脚本创建或者运行
                                    AddWithRunScriptStatics(ScriptCreateWithRunStaticsBean.ONE_VALUE, ScriptCreateWithRunStaticsBean.TWO_VALUE, script, mContext);
                                    // This runs only after the write reports success and after the
                                    // statistics call. backAPP then switches back to the app using
                                    // RecrodAppScriptForBackFloatActivity.
                                    ScripDateManager.getInstance().saveNewRun();
                                    Util.backAPP(mContext, RecrodAppScriptForBackFloatActivity.class);
                                }

                                @Override
                                public void onError() {
                                }
                            });
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            }

            @Override
            public void cancle() {
                // On cancel, nothing is written. The script held by ScripDateManager is passed
                // back to updateScrit, and init is then called with the same context.
                ScripDateManager.getInstance().updateScrit(ScripDateManager.getInstance().getScript());
                init(mContext);
            }
        });
    }


    /**
     * 统计脚本的创建和运行的上传接口
     */
    public void AddWithRunScriptStatics(String module, String type, Script script, Context context) {
        // The bean takes the module and type codes from the caller, the logged-in user's name, and
        // the script's id and name. It is then handed to the statistics presenter to upload.
        ScriptCreateWithRunStaticsBean addWithRunStaticsBean = new ScriptCreateWithRunStaticsBean(context);
        addWithRunStaticsBean.module = module;
        addWithRunStaticsBean.type = type;
        addWithRunStaticsBean.userAccount = UserInfoManager.getInstance().getUserInfo().UserName;
        addWithRunStaticsBean.scriptId = script.getId();   //从脚本中获取脚本id
        addWithRunStaticsBean.scriptName = script.getName();
        ScriptCreateAndRunStatisticsPresenter.getInstance().onCreateAndRunStatics(context, addWithRunStaticsBean);
    }


}
