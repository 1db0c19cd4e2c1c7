/*
 * A fragment that edits a script's MQ source text, saves it, or saves it and then compiles and
 * runs it. In onCreate it takes a MyAppScript from saved state or the launching intent, and
 * decides whether the script is new by whether its PROP file exists. Toolbar actions and posted
 * ScriptEditEvents both go to actionbarOpera, which handles SAVE, RUN_SCRIPT and CANCLE. Saving
 * writes through ScriptHelpManager; the first save of a new script swaps in the Script returned by
 * the write and announces it. The fields mScript, isCreate and editCount are shared by these
 * paths, and rightBtnOpera handles the buttons of the unsaved-changes dialog.
 */
package com.zalrezo.mobileanjian.fragment.user;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.AppScriptEvent;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.inf.RightBtnOpera;
import com.zalrezo.mobileanjian.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.bean.FloatEditBean;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.DialogFactory;
import com.zalrezo.mobileanjian.vip.view.ScriptEditText;
import com.zalrezo.mobileanjian.vip.view.dialog.ConfirmAndCancleDialogFragment;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;
import com.zalrezo.share.util.PathUtils;
import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.umeng.analytics.MobclickAgent;

import app.event.ScriptEvents;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * Also acts as the RightBtnOpera handed to the save-confirm dialog, so that dialog's buttons come
 * back to rightBtnOpera.
 */
public class ScriptEditFragment extends BasicFragment implements RightBtnOpera {
    public static final String TAG = ScriptEditFragment.class.getSimpleName();
    private ScriptEditText mScriptEditText;
    private MyAppScript myAppScript;
    private Script mScript;


    /**
     * True while no PROP file exists for the script. The first successful write replaces mScript
     * with the callback's result, and saveMyAppScript then clears this flag, so later writes take
     * the edit branch instead of announcing a new script again.
     */
    private boolean isCreate;
    /**
     * Counts text changes through the watcher; SAVE and RUN_SCRIPT reset it to 1. CANCLE offers to
     * save only at 2 or more: after a save the value is 1, and one keystroke raises it to 2, so
     * the dialog appears.
     */
    private int editCount;
    /**
     * Kept so that saveScriptEvent(true) can dismiss this dialog once the write succeeds; it is
     * only assigned in the CANCLE branch.
     */
    private ConfirmAndCancleDialogFragment saveEditScriptDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Restored state takes priority over the intent. Both use the class-name key that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            this.myAppScript = savedInstanceState.getParcelable(MyAppScript.class.getName());
        } else {
            this.myAppScript = getActivity().getIntent().getParcelableExtra(MyAppScript.class.getName());
        }

        // The parcel must hold a MyAppScript with a non-null script, because both are dereferenced
        // here and in every later method.
        mScript = this.myAppScript.script;
        if (mScript.getPROPFile() != null && mScript.getPROPFile().exists()) {
            SlLog.i(TAG, "onCreate --> getAbsolutePath=" + mScript.getPROPFile().getAbsolutePath());
            SlLog.i(TAG, "onCreate --> getName=" + mScript.getPROPFile().getName());

            isCreate = false;
        } else {
            isCreate = true;
        }
        SlLog.i(TAG, "onCreate --> isCreate=" + isCreate);
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_script_edit, viewGroup, false);
        mScriptEditText = (ScriptEditText) view.findViewById(R.id.edittext_scriptedit);
        return view;
    }

    @Override
    public void initDataAfterView() {
        // Only a script with an id has stored text to load. A new script starts empty, and a
        // failed read also leaves the editor empty.
        if (mScript.hasId()) {
            ScriptHelpManager.getInstance().readMQFile(mScript, new Callback() {
                @Override
                public void onFinish(Object t) {
                    String s = (String) t;
                    mScriptEditText.setText(s);
                }

                @Override
                public void onError() {

                }
            });
        }

        // The watcher only counts changes; the text itself is read fresh at each save or run.
        mScriptEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editCount++;
            }
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initActionbar() {
        fragmentOpera.iToolBarOpera(mScript.getName());
    }

    public void actionbarOpera(ActionBarOperaEnum type) {
        if (type == ActionBarOperaEnum.SAVE) {
            // Resetting the count here means that CANCLE right after a save goes straight back
            // without asking.
            editCount = 1;
            saveScriptEvent(false);
        } else if (type == ActionBarOperaEnum.RUN_SCRIPT) {
            // Clears package and own-app state held by FwScriptInfoManager before this run sets up
            // its own.
            FwScriptInfoManager.getInstance().cleanPkgByBack();
            FwScriptInfoManager.getInstance().cleanMyAppOwnInfo();

            UserInfoManager userInfoManager = UserInfoManager.getInstance();
            // Both the app account and the SyteRex session must be logged in; otherwise the user
            // goes to login and nothing is written.
            if (!userInfoManager.isLogin() || !SyteRexManager.getInstance().isLogin()) {
                IntentUtil.toLoginActivity(getContext());
                return;
            }

            //运行脚本，创建脚本临时对象
            FwScriptInfoManager.getInstance().isCreateOwnScript = false;
            editCount = 1;
            String mQContent = mScriptEditText.getText().toString();
            // Writes the current text first, handling create and edit like saveScriptEvent but
            // without toasts, and compiles only from the write's success callback, so the compiler
            // always sees the saved file.
            ScriptHelpManager.getInstance().writeMQFileNoDir(mScript, mQContent, new Callback() {
                @Override
                public void onFinish(Object t) {
                    if (isCreate) {
                        mScript = (Script) t;
                        saveMyAppScript(mScript);
                    } else {
                        EventBus.getDefault().post(new ScriptEvents.EmptyEvent());
                    }
                    // Compiles the MQ and UIS files using the temp and default LC paths. An empty
                    // errorMsg counts as success; any other text is treated as a compile error.
                    MQCompiler.compile(PathUtils.getMqTempPath(),
                            mScript.getMQFile().getAbsolutePath(),
                            mScript.getUisFile().getAbsolutePath(),
                            PathUtil.getDefaultLcPath(),
                            new OnCompiledCallback() {
                                @Override
                                public void onCompileFinished(String errorMsg) {
                                    //编译没有发生错误才继续运行脚本
                                    if (TextUtils.isEmpty(errorMsg)) {
                                        // Describes the script being run: its id, its type from
                                        // myAppScript, its category directory and its PROP path.
                                        ScriptTempInfo scriptTempInfo = new ScriptTempInfo();
                                        scriptTempInfo.setId(mScript.getId());
                                        scriptTempInfo.setmScriptType(myAppScript.type);
                                        scriptTempInfo.setCategoryPath(mScript.getCategory().getCategoryFile().getPath());
                                        scriptTempInfo.setPropPath(mScript.getPROPFile().getPath());
                                        // The MyApp is resolved from the directory that holds the
                                        // PROP file.
                                        MyApp mMyApp = ProjectHelpUtil.getMyApp(getActivity(), mScript.getPROPFile().getParent(), myAppScript.type);
                                        FwScriptInfoManager.getInstance().isCreateOwnScript = true;

                                        FwScriptInfoManager.getInstance().runScriptOwnOption(mMyApp, scriptTempInfo, mScript, getActivity(), getActivity().getClass());
                                        MqRunner mqRunner = MqRunner.getInstance();
                                        Script4Run script4Run = new Script4Run();
                                        script4Run.lcPath = PathUtil.getDefaultLcPath();
                                        script4Run.atcPath = mScript.getATCFile().getAbsolutePath();
                                        // The UI config path is the UI config directory joined
                                        // with the script id; for example, id "abc" becomes
                                        // <uiConfigDir>/abc.
                                        script4Run.uiCfgPath = new File(PathUtil.getMobileAnjianUIConfigPath(), mScript.getId()).getAbsolutePath();
                                        // The script's own repeat count is used only when its set
                                        // status is RUN_NUM; otherwise repeat is set to 0.
                                        if (mScript.getSetStatue() == ScriptSetStatue.RUN_NUM) {
                                            script4Run.setRepeat(mScript.getRepeat());
                                        } else {
                                            script4Run.setRepeat(0);
                                        }
                                        mqRunner.setScript(script4Run);
                                    } else {
                                        // A compile error is shown as a toast and nothing is run,
                                        // although the write has already happened.
                                        ToastUtil.showToast(getActivity(), errorMsg);
                                    }
                                }
                            }
                    );
                }

                @Override
                public void onError() {
                }
            });
        } else if (type == ActionBarOperaEnum.CANCLE) {
            // With unsaved edits, this shows a save/cancel dialog whose buttons return through
            // rightBtnOpera; otherwise it just leaves.
            if (editCount >= 2) {
                saveEditScriptDialog = DialogFactory.showSaveConfirmAndCancleDialog(getActivity().getSupportFragmentManager(), this, FloatEditBean.getSaveFloatBean(getActivity()));
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * isBack is true only from the dialog's save button. In that case a successful write also
     * dismisses the dialog and leaves the screen. On error a failure toast is shown and the user
     * stays on the screen.
     */
    private void saveScriptEvent(final boolean isBack) {
        SlLog.i(TAG, "saveScriptEvent --> isBack=" + isBack);
        String mQContent = mScriptEditText.getText().toString();
        ScriptHelpManager.getInstance().writeMQFileNoDir(mScript, mQContent, new Callback() {
            @Override
            public void onFinish(Object t) {
                // New and edited scripts get different success toasts. Only edits post EmptyEvent,
                // because a new script is announced through saveMyAppScript.
                if (isCreate) {
                    mScript = (Script) t;
                    saveMyAppScript(mScript);
                    ToastUtil.showToast(BaseApplication.getInstance(), "保存成功");
                } else {
                    EventBus.getDefault().post(new ScriptEvents.EmptyEvent());
                    ToastUtil.showToast(BaseApplication.getInstance(), "修改成功");
                }
                if (isBack) {
                    saveEditScriptDialog.dismiss();
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onError() {
                ToastUtil.showToast(BaseApplication.getInstance(), "操作失败");
            }
        });
    }

    /**
     * Announces a newly created script: it posts an add event carrying its PROP path, raises the
     * uploaded-script count by one (for example 3 becomes 4), and posts both counts. It then
     * clears isCreate so the next write counts as an edit.
     */
    private void saveMyAppScript(Script mScript) {
        SlLog.i(TAG, "saveMyAppScript --> getPROPFile getPath=" + mScript.getPROPFile().getPath());
        EventBus.getDefault().post(new Event.MyAppScriptAddEvent(true, mScript.getPROPFile().getPath()));
        UserInfoManager.getInstance().setmUpScriptNumber(UserInfoManager.getInstance().getmUpScriptNumber() + 1);
        EventBus.getDefault().post(new Event.CloudScriptNumberEvent(UserInfoManager.getInstance().getmDownScriptNumber(), UserInfoManager.getInstance().getmUpScriptNumber()));
        isCreate = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        SlLog.i(TAG, "onResume --> ");
        // The analytics onResume/onPause calls are paired so the page session is tracked while it
        // is visible.
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        SlLog.i(TAG, "onPause --> ");
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so posted events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    // Called on the main thread when a ScriptEditEvent is posted
    public void onEventMainThread(Event.ScriptEditEvent event) {
        // Events go through the same dispatch as toolbar taps, so SAVE, RUN_SCRIPT and CANCLE
        // behave the same from either source.
        actionbarOpera(event.getOperaEnum());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores under the same key onCreate reads. Unsaved editor text is not part of this state.
        outState.putParcelable(MyAppScript.class.getName(), myAppScript);
    }

    @Override
    public void rightBtnOpera(ActionBarOperaEnum type, Object param) {
        // The dialog's SAVE writes the text and leaves once the write succeeds; its CANCLE
        // discards the edits and leaves at once.
        if (type == ActionBarOperaEnum.SAVE) {
            saveScriptEvent(true);
        } else if (type == ActionBarOperaEnum.CANCLE) {
            getActivity().onBackPressed();
        }
    }
}
