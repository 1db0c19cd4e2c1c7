package com.zalrezo.mobileanjian.vip.fragment.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.view.ScriptEditText;
import com.zalrezo.mobileanjian.vip.view.dialog.ConfirmAndCancleDialogFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;
import com.umeng.analytics.MobclickAgent;

import core.mq.sdk.runner.MqScriptRunner;
import app.callback.ActionBarOpsListener;
import app.callback.ResultCallback;
import app.event.ActionEvents;
import app.event.ScriptEvents;
import app.cache.state.ScriptRunManager;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.toolbar.DialogShower;
import app.script.helper.ScriptHelpManager;
import app.util2.ActivityNavigator;
import app.util2.PathUtils;
import app.util2.ScriptFileHelper;
import app.storage.StoragePaths;
import app.util2.ToastUtils2;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * Editor for a script's source. Save writes the file. Run saves, compiles, then hands the script
 * to the runner. Cancel asks before leaving once edits exist.
 */
public class ScriptEditFragment extends BasicFragment implements ActionBarOpsListener
{

    public static final String TAG = ScriptEditFragment.class.getSimpleName();

    public ScriptEditText editText;
    public int editCount;
    /**
     * True while the script has no property file on disk. notifyScriptSaved sets it false, so
     * later saves take the edit path.
     */
    public boolean isCreate;

    public ConfirmAndCancleDialogFragment confirmDialog;

    public Script script;
    public MyAppScript appScript;


    public void setTitle()
    {
        // Reads the script set in onCreate; the host screen shows it in its toolbar.
        pageCallback.broadcast(this.script.getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (savedInstanceState != null)
        {
            // Saved state wins over the intent extra, so a recreated fragment keeps the same
            // script. One of the two must hold a MyAppScript, since its script is read right away.
            appScript = savedInstanceState.getParcelable(MyAppScript.class.getName());
        } else
        {
            appScript = getActivity().getIntent().getParcelableExtra(MyAppScript.class.getName());
        }
        script = appScript.script;

        //脚本存在并且有属性文件
        if (script.getPROPFile() != null && script.getPROPFile().exists())
        {
            isCreate = false;
        } else
        {
            isCreate = true;
        }

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread by EventBus, so the editor can be touched directly.
     */
    public void onEventMainThread(ActionEvents.ActionEvent event)
    {
        handleAction(event.getAction());

    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable(MyAppScript.class.getName(), appScript);
    }

    @Override
    public void finishViewSetup() {
        setTitle();
        // Only scripts with an id have stored content. If it arrives after the watcher below is
        // attached, loading it counts as one edit.
        if (this.script.hasId()) {
            ScriptHelpManager.getInstance().readScriptContent(this.script, new ResultCallback() {
                @Override
                public void onFinish(Object result) {
                    String json = (String) result;
                    ScriptEditFragment.this.editText.setText(json);
                }

                @Override
                public void onError() {

                }
            });
        }
        this.editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // One increment per change callback, not per character.
                ScriptEditFragment.this.editCount++;
            }
        });
        AppBuriedClickAgent.get().onEvent(getActivity(), 1022, "新建脚本", "");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_script_edit, container, false);
        this.editText = (ScriptEditText) v.findViewById(R.id.edittext_scriptedit);
        return v;
    }


    /**
     * isBack is true only from the confirm dialog, which is the only path that sets confirmDialog.
     */
    private void saveScript(final boolean isBack) {
        String content = this.editText.getText().toString();
        ScriptHelpManager.getInstance().saveMqContent(this.script, content, new ResultCallback() {
            @Override
            public void onFinish(Object result) {
                // For a new script, the result is the saved Script. notifyScriptSaved then marks
                // it existing.
                if (ScriptEditFragment.this.isCreate) {
                    Script scriptTmp = (Script) result;
                    ScriptEditFragment.this.notifyScriptSaved(scriptTmp);
                    ToastUtils2.show(BaseApplication.getInstance(), "保存成功");
                    int line = ScriptEditFragment.this.editText.getLineCount();
                    AppBuriedClickAgent.get().onEvent(ScriptEditFragment.this.getActivity(), 1023, "新建脚本", String.valueOf(line));
                } else {
                    EventBus.getDefault().post(new ScriptEvents.EmptyEvent());
                    ToastUtils2.show(BaseApplication.getInstance(), "修改成功");
                    int line = ScriptEditFragment.this.editText.getLineCount();
                    AppBuriedClickAgent.get().onEvent(ScriptEditFragment.this.getActivity(), 1023, ScriptEditFragment.this.script.getName(), String.valueOf(line));
                }

                // Leaves only after a successful save. On error the dialog stays open.
                if (isBack) {
                    ScriptEditFragment.this.confirmDialog.dismiss();
                    ScriptEditFragment.this.getActivity().onBackPressed();
                }
            }

            @Override
            public void onError() {
                ToastUtils2.show(BaseApplication.getInstance(), "操作失败");
            }
        });
    }



    public void handleAction(ActionBarOperaEnum action)
    {

        if (action == ActionBarOperaEnum.SAVE)
        {
            // Reset to 1, so Cancel (which needs 2 or more) leaves without asking until something
            // changes again.
            editCount = 1;
            saveScript(false);
        }
        // 直接运行的功能
        else if (action == ActionBarOperaEnum.RUN_SCRIPT)
        {
            // Cleared before the login check, so this happens even when the user is sent to log
            // in.
            ScriptRunManager.getInstance().clearPaths();
            ScriptRunManager.getInstance().clearTemp();
            // Without a login, nothing is saved or compiled.
            if (!UserInfoManager.getInstance().isLogin())
            {
                AppBuriedClickAgent.get().onEvent(getActivity(), 1039, "加载脚本", "");

                ActivityNavigator.startLoginActivityNewTask(getContext());
                return;
            }
            // Kept false while saving and compiling. It becomes true only after a clean compile.
            ScriptRunManager.getInstance().showFloat = false;
            editCount = 1;

            String content = editText.getText().toString();
            ScriptHelpManager.getInstance().saveMqContent(script, content, new ResultCallback()
            {
                @Override
                public void onFinish(Object result)
                {
                    if (isCreate)
                    {
                        // A new script is replaced by its saved form, so the compiler reads the
                        // files just written.
                        script = (Script) result;
                        notifyScriptSaved(script);
                    } else
                    {
                        EventBus.getDefault().post(new ScriptEvents.EmptyEvent());
                    }

                    // Compiles only after the save finishes, so the compiler sees the current
                    // text.
                    MQCompiler.compileForEncode(StoragePaths.getCompileDir(), script.getMQFile().getAbsolutePath(), script.getUisFile().getAbsolutePath(), PathUtils.getCompileLcPath(), 10, new OnCompiledCallback()
                    {
                        @Override
                        public void onCompileFinished(String log)
                        {
                            // An empty log means the compile succeeded. Otherwise the log is shown
                            // and nothing runs.
                            if (TextUtils.isEmpty(log))
                            {
                                // 直接运行脚本的代码
                                ScriptTempInfo scriptTempInfo = new ScriptTempInfo();
                                scriptTempInfo.setId(script.getId());
                                scriptTempInfo.setmScriptType(appScript.type);

                                scriptTempInfo.setCategoryPath(script.getCategory().getCategoryFile().getPath());
                                scriptTempInfo.setPropPath(script.getPROPFile().getPath());

                                MyApp app = ScriptFileHelper.findAppByDirPath(getActivity(), script.getPROPFile().getParent(), appScript.type);


                                ScriptRunManager.getInstance().showFloat = true;
                                ScriptRunManager.getInstance().runScriptOwnOption(app, scriptTempInfo, script, getActivity(), getActivity().getClass());

                                MqScriptRunner loader = MqRunner.getInstance();
                                Script4Run script4Run = new Script4Run();
                                script4Run.lcPath = PathUtils.getCompileLcPath();
                                script4Run.atcPath = script.getATCFile().getAbsolutePath();
                                // The UI config file is named after the script id inside the UI
                                // config directory.
                                script4Run.uiCfgPath = new File(PathUtils.getUiConfigDir(), script.getId()).getAbsolutePath();

                                // A repeat count is passed only in RUN_NUM mode. Every other mode
                                // passes 0.
                                if (script.getSetStatue() == ScriptSetStatue.RUN_NUM)
                                {
                                    int repeat = script.getRepeat();
                                    script4Run.setRepeat(repeat);
                                } else
                                {
                                    script4Run.setRepeat(0);
                                }
                                loader.setScript(script4Run);

                                // 直接运行脚本的代码结束
                            } else
                            {
                                ToastUtils2.show(getActivity(), log);
                            }
                        }
                    });
                }

                @Override
                public void onError()
                {

                }
            });
        } else if (action == ActionBarOperaEnum.CANCLE)
        {
            // 0 or 1 leaves at once. Save and run reset the count to 1, so only a change after
            // that prompts.
            if (this.editCount >= 2)
            {
                confirmDialog = DialogShower.showConfirmDialog(getActivity().getSupportFragmentManager(), this, FloatEditBean.getSaveFloatBean(getActivity()));
            } else
            {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Posts the property path, raises the uploaded-script count by one (e.g. 3 becomes 4), and
     * posts the down and up counts together. It then clears isCreate.
     */
    private void notifyScriptSaved(Script script)
    {
        EventBus.getDefault().post(new ActionEvents.StatusEvent(true, script.getPROPFile().getPath()));
        int upScriptNumber = UserInfoManager.getInstance().getmUpScriptNumber() + 1;
        UserInfoManager.getInstance().setmUpScriptNumber(upScriptNumber);
        EventBus.getDefault().post(new ActionEvents.RangeEvent(UserInfoManager.getInstance().getmDownScriptNumber(), UserInfoManager.getInstance().getmUpScriptNumber()));
        this.isCreate = false;
    }

    /**
     * Dialog result: SAVE saves and then leaves, CANCLE leaves without saving.
     */
    @Override
    public void onAction(ActionBarOperaEnum action, Object dialog)
    {

        if (action == ActionBarOperaEnum.SAVE)
        {
            saveScript(true);
        } else if (action == ActionBarOperaEnum.CANCLE)
        {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void setupListeners() {

    }
}
