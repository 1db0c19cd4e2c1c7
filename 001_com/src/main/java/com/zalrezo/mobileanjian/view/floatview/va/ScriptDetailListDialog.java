/*
 * Shows one floating dialog that lists the scripts of a single MyApp. A thread-pool task loads the
 * list and returns it to the main thread through a Handler message with what 275. The static
 * mInstance gates creation: showDialog builds a dialog only when none exists, and dismiss clears
 * it. Tapping a row either compiles and hands off a local script (type ONOE) through MQCompiler
 * and MqRunner, or sends a downloaded script to InstallAppToVATask or the float run UI, depending
 * on its game package. Back, help, close and screen-change callbacks open other dialogs or float
 * views, and most of them dismiss this one.
 */
package com.zalrezo.mobileanjian.view.floatview.va;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.activity.main.MyScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.adapter.ScriptDetailListAdapter;
import com.zalrezo.mobileanjian.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.otherva.InstallAppToVATask;
import com.zalrezo.mobileanjian.thread.GeAppScriptInfo;
import com.zalrezo.mobileanjian.thread.GetMyAppScriptInfo;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import com.zalrezo.mobileanjian.utils.IntentUtil;
import com.zalrezo.mobileanjian.utils.PathUtil;
import com.zalrezo.mobileanjian.utils.ProjectHelpUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;
import com.zalrezo.share.util.PathUtils;
import com.zalrezo.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 列表详情弹窗
 */
public class ScriptDetailListDialog extends BaseDialogVa {

    private ScriptDetailListAdapter mAdapter;
    private Context mContext;
    /**
     * The adapter holds this same list object, so the handler refills it in place rather than
     * replacing it.
     */
    private ArrayList<MyAppScript> myAppScripts = new ArrayList<>();
    private LinearLayout mLLScriptEmpty;
    private RecyclerView mRecyclerView;
    private MyApp myApp;
    private final static int ALL_SCRIPT_LIST = 0x01;

    /**
     * Runs handleMessage on the thread that built the dialog, which lets loader tasks deliver
     * results that touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 275:
                    // Clearing before addAll makes each message replace the list rather than
                    // append to it.
                    myAppScripts.clear();
                    // The cast assumes the loader sent an ArrayList<MyAppScript> as msg.obj.
                    myAppScripts.addAll((ArrayList<MyAppScript>) msg.obj);
                    // An empty result hides the RecyclerView and shows the empty-state layout
                    // instead of refreshing the adapter.
                    if (myAppScripts.isEmpty()) {
                        mLLScriptEmpty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    /**
     * Holds the showing dialog, or null; showDialog, dismissDetailListDialog and isShowingDialog
     * all go through it.
     */
    private static ScriptDetailListDialog mInstance;

    /**
     * Registers myApp with FwScriptInfoManager before the view is built, so the shared manager
     * already knows the app when the list loads.
     */
    private ScriptDetailListDialog(Context context, MyApp myApp) {
        super(context);
        this.myApp = myApp;
        FwScriptInfoManager.getInstance().setMyApp(myApp);
        this.mContext = context;
    }

    @Override
    protected void initAfterView() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rw_script_detail_list);
        mLLScriptEmpty = (LinearLayout) view.findViewById(R.id.ll_script_empty);
        mLLTopRightImg.setVisibility(View.VISIBLE);
        mAdapter = new ScriptDetailListAdapter(getContext(), myAppScripts);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mTvTitle.setText(myApp.userName);
        // The two built-in entries named by the menu_click and menu_record strings load by type
        // alone through GeAppScriptInfo; every other app loads through GetMyAppScriptInfo with the
        // app itself.
        if (!myApp.userName.equals(getContext().getString(R.string.menu_click)) && !myApp.userName.equals(getContext().getString(R.string.menu_record))) {
            ThreadPoolManager.execute(new GetMyAppScriptInfo(myApp, mHandler,myApp.type));
        } else {
            ThreadPoolManager.execute(new GeAppScriptInfo(myApp.type, mHandler));
        }
        // Run-back place is 0 while the list is open; a row tap changes it to 1 before launching.
        FwScriptInfoManager.getInstance().setRunBackPlace(0);
    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.dialog_script_detail_list;
    }

    @Override
    protected void backPress() {
        // Back only works when the all-scripts dialog is not already up; otherwise this dialog
        // stays open.
        if (!AllScriptListDialogVa.isShowingDialog()) {
            FwScriptInfoManager.getInstance().setDisplayPageOnScriptList(1);
            AllScriptListDialogVa.showDialog(getContext());
            dismissDetailListDialog();
        }
    }

    @Override
    protected void toCallFQADialog() {
        if (!FQADialog.isShowingFQA()) {
            FQADialog.showFQA(getContext(), 3);
            dismissDetailListDialog();
        }
    }

    /**
     * Clears the static instance so showDialog can build a new dialog, and drops pending handler
     * messages so a late load result does not touch dismissed views.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mInstance = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Does nothing while an instance exists, even if a different MyApp is passed.
     */
    public static void showDialog(Context context, MyApp myApp) {
        if (mInstance == null) {
            mInstance = new ScriptDetailListDialog(context, myApp);
            mInstance.show();
        }
    }

    public static boolean isShowingDialog() {
        return mInstance != null && mInstance.isShowing();
    }

    /**
     * Acts on the static instance rather than on this object.
     */
    public void dismissDetailListDialog() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setRecyclerItemOnClicker(new ScriptDetailListAdapter.RecyclerItemOnClicker() {
            @Override
            public void itemOnclick(View view, int position) {
                FwScriptInfoManager.getInstance().setRunBackPlace(1);
                final MyAppScript myAppScript = myAppScripts.get(position);
                // Local scripts take the compile path, and that path dismisses the dialog itself
                // only after compiling succeeds.
                if (myAppScript.type == ScriptType.ONOE) {
                    runOwnScript(myAppScript);
                } else {
                    final String pkg = myAppScript.script.getGamePkg();
                    // Only a non-empty package that differs from the manager's isContainPackage
                    // goes to the install check; an installed package has its type and script
                    // stored in the manager before InstallAppToVATask runs.
                    if (!TextUtils.isEmpty(pkg) && !pkg.equals(FwScriptInfoManager.getInstance().isContainPackage)) {
                        if (AppUtil.isAInstallPackage(getContext(), pkg)) {
                            FwScriptInfoManager.getInstance().setScriptType(myAppScript.type);
                            FwScriptInfoManager.getInstance().myAppScript = myAppScript;
                            new InstallAppToVATask(getContext(), pkg, 2, 12).execute();
                        } else {
                            IntentUtil.toFloatRunUI(mContext, myAppScript.type, null, myAppScript.script, null);
                        }
                    } else {
                        IntentUtil.toFloatRunUI(mContext, myAppScript.type, null, myAppScript.script, null);
                    }
                    // Non-local scripts dismiss right away, whichever route they took.
                    dismissDetailListDialog();
                }
            }
        });
    }

    private void runOwnScript(final MyAppScript mMyAppScript) {
        final Script script = ProjectHelpUtil.getScriptFromFile(new File(mMyAppScript.scriptPath));
        // Compiles the script's MQ and UIS files into the temp MQ path with the default lc path;
        // an empty errorMsg in the callback means success.
        MQCompiler.compile(PathUtils.getMqTempPath(), script.getMQFile().getAbsolutePath(), script.getUisFile().getAbsolutePath(), PathUtil.getDefaultLcPath(), new OnCompiledCallback() {
            @Override
            public void onCompileFinished(String errorMsg) {
                if (TextUtils.isEmpty(errorMsg)) {
                    script.setIsFirst(false);
                    // Resolves the owning MyApp from the script's category folder so the float
                    // service gets both the app and the temp info.
                    MyApp mMyApp = ProjectHelpUtil.getMyApp(mContext, mMyAppScript.script.getCategory().getCategoryFile().getPath(),mMyAppScript.type);
                    ScriptTempInfo scriptTempInfo = new ScriptTempInfo();
                    scriptTempInfo.setId(script.getId());
                    scriptTempInfo.setPropPath(mMyAppScript.scriptPath);
                    scriptTempInfo.setCategoryPath(mMyAppScript.script.getCategory().getCategoryFile().getPath());
                    scriptTempInfo.setmScriptType(mMyAppScript.type);
                    IntentUtil.toFloatService(mContext, scriptTempInfo, mMyApp, MyScriptDetailInfoActivity.class);
                    MqRunner mqRunner = MqRunner.getInstance();
                    Script4Run script4Run = new Script4Run();
                    script4Run.lcPath = PathUtil.getDefaultLcPath();
                    script4Run.atcPath = script.getATCFile().getAbsolutePath();
                    script4Run.uiCfgPath = new File(PathUtil.getMobileAnjianUIConfigPath(), script.getId()).getAbsolutePath();
                    // A RUN_NUM set status uses the script's own repeat count, and every other
                    // status passes 0.
                    if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
                        script4Run.setRepeat(script.getRepeat());
                    } else {
                        script4Run.setRepeat(0);
                    }
                    mqRunner.setScript(script4Run);
                    dismissDetailListDialog();
                } else {
                    // On a compile error the dialog stays open and only a toast shows the message.
                    ToastUtil.showToast(mContext, errorMsg);
                }
            }
        });
    }

    @Override
    protected void clickCloseImg() {
        // Re-initialises the float view manager before adding the small control view with CLOSE.
        FloatViewManager.getInstance().init(getContext());
        FwScriptInfoManager.getInstance().setCloseFloatDisplaySmallCircle(112);
        FloatViewManager.getInstance().addFloatControlSmallView(FloatType.CLOSE);
    }

    @Override
    protected void onScreenChange() {
        // dismiss nulls mInstance, so isShowingDialog then returns false and showDialog builds a
        // fresh dialog for the same app.
        dismissDetailListDialog();
        if (!isShowingDialog()) {
            showDialog(mContext, myApp);
        }
    }
}
