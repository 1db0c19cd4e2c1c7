/*
 * Lists the scripts of one MyApp and starts the one the user picks. bindContent starts a
 * background load task that posts its list to handler with what 275. handler then refills scripts
 * and either refreshes the adapter or shows the empty view. Item clicks either compile the script
 * through MQCompiler and hand it to MqRunner, or pass it to ActivityNavigator. The constructor
 * stores the app in ScriptRunManager, which lets FaqDialog's back action rebuild this dialog
 * through showDetail; a static currentInstance keeps one dialog at a time.
 */
package app.ui.dialog4;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.main.MyScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.vip.adapter.ScriptDetailListAdapter;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.view.floatview.va.AllScriptListDialogVa;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;

import app.cache.state.ScriptRunManager;
import app.util2.ToastUtils2;
import app.lorrivik.FloatWindowManager;
import app.loader.task.AppScriptLoadTask;
import app.loader.task.ScriptListLoadTask;
import core.mq.sdk.runner.MqScriptRunner;
import app.storage.StoragePaths;
import app.util2.ActivityNavigator;
import app.util2.PathUtils;
import app.util2.ScreenUtils;
import app.util2.AppUtils;
import app.util2.ScriptFileHelper;

import java.io.File;
import java.util.ArrayList;

public class ScriptDetailDialog extends BaseDialog {
    public final static int TYPE_SCRIPT = 0x01;
    public RecyclerView scriptList;
    public ScriptDetailListAdapter adapter;
    /**
     * Backing list shared with the adapter. handler replaces its contents in place, so the adapter
     * keeps the same reference.
     */
    public ArrayList<MyAppScript> scripts = new ArrayList<>();
    public LinearLayout emptyView;
    public MyApp app;
    /**
     * Context given at construction. It is used for refresh and for starting scripts and toasts
     * from callbacks.
     */
    public Context hostContext;
    public static ScriptDetailDialog currentInstance;

    public static void showDetail(Context context, MyApp app) {
        if (currentInstance == null) {
            currentInstance = new ScriptDetailDialog(context, app);
            currentInstance.show();
        }
    }

    public static boolean isInstanceShowing() {
        return currentInstance != null && currentInstance.isShowing();
    }

    public ScriptDetailDialog(Context context, MyApp app) {
        super(context);
        this.app = app;
        // Recorded so FaqDialog can call showDetail with ScriptRunManager.getApp after this dialog
        // is gone.
        ScriptRunManager.getInstance().setApp(app);
        hostContext = context;
    }

    @Override
    public void reportDismiss() {

        // Shows the close float with launch mode 112, the same value FaqDialog uses for its
        // script-detail origin.
        FloatWindowManager.getInstance().init(getContext());
        ScriptRunManager.getInstance().setLaunchMode(112);
        FloatWindowManager.getInstance().showFloatByType(FloatType.CLOSE);
    }

    @Override
    public void dismiss() {
        // Clears the static slot, then drops messages already queued on handler and nulls the
        // field.
        super.dismiss();
        currentInstance = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;

    }

    @Override
    public void refresh() {
        // dismiss clears currentInstance, so showDetail then builds a new dialog for the same app
        // from hostContext.
        dismissCurrent();
        if (!isInstanceShowing()) {
            showDetail(hostContext, app);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_script_detail_list;
    }


    @Override
    public void onBackClicked() {
        if (!AllScriptListDialogVa.isInstanceShowing()) {
            // Sets page index 1 before showing the all-scripts list, and dismisses only when that
            // list was not already showing.
            ScriptRunManager.getInstance().setPageIndex(1);
            AllScriptListDialogVa.showIfAbsent(getContext());
            dismissCurrent();
        }

    }


    @Override
    public void bindContent() {
        scriptList = (RecyclerView) contentView.findViewById(R.id.rw_script_detail_list);
        emptyView = (LinearLayout) contentView.findViewById(R.id.ll_script_empty);
        faqLayout.setVisibility(View.VISIBLE);

        adapter = new ScriptDetailListAdapter(getContext(), scripts);
        scriptList.setAdapter(adapter);
        scriptList.setLayoutManager(new LinearLayoutManager(getContext()));
        titleView.setText(app.userName);
        // Apps whose userName equals the menu_click or menu_record string load through
        // ScriptListLoadTask by type. All others load through AppScriptLoadTask with the app
        // itself. Both tasks receive handler for the result.
        if (app.userName.equals(getContext().getString(R.string.menu_click)) ||
                app.userName.equals(getContext().getString(R.string.menu_record))) {
            ThreadPoolManager.execute(new ScriptListLoadTask(app.type, handler));
        } else {
            ThreadPoolManager.execute(new AppScriptLoadTask(app, handler,
                    app.type));
        }
        // Result index starts at 0 here and becomes 1 once an item is clicked.
        ScriptRunManager.getInstance().setResultIndex(0);
    }

    @Override
    public void bindClicks() {
        super.bindClicks();
        adapter.setOnItemClickListener(new ScriptDetailListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ScriptRunManager.getInstance().setResultIndex(1);
                MyAppScript appScript = scripts.get(position);
                // ONOE scripts are compiled and run here, and the dialog closes only after a clean
                // compile. For other types, an empty game package, a package equal to lastError,
                // or an uninstalled package goes straight to ActivityNavigator.runScript. An
                // installed package only records the type and pendingScript. Either way, the
                // dialog then closes.
                if (appScript.type == ScriptType.ONOE) {
                    dispatchScript(appScript);
                } else {
                    String gamePkg = appScript.script.getGamePkg();
                    if (TextUtils.isEmpty(gamePkg) || gamePkg.equals(ScriptRunManager.getInstance().lastError)) {
                        ActivityNavigator.runScript(hostContext, appScript.type, null,
                                appScript.script, null);
                    } else {
                        if (AppUtils.isPackageInstalled(getContext(), gamePkg)) {
                            ScriptRunManager.getInstance().setScriptType(appScript.type);
                            ScriptRunManager.getInstance().pendingScript = appScript;

                        } else {
                            ActivityNavigator.runScript(hostContext, appScript.type, null,
                                    appScript.script, null);
                        }
                    }
                    dismissCurrent();
                }

            }
        });
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 脚本列表加载结果
                case 275:
                    // msg.obj must be an ArrayList of MyAppScript. Clearing first makes each load
                    // replace the list rather than append to it. An empty result shows emptyView
                    // and hides the list; otherwise the adapter is told the data changed.
                    scripts.clear();
                    scripts.addAll((ArrayList<MyAppScript>) msg.obj);

                    if (scripts.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        scriptList.setVisibility(View.GONE);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Acts on the static currentInstance, so it is a no-op after dismiss has run.
     */
    public void dismissCurrent() {
        if (currentInstance != null) {
            currentInstance.dismiss();
        }
    }

    @Override
    public void onFaqClicked() {

        // Opens the FAQ with TYPE_SCRIPT_DETAIL so its back action and reportDismiss return here.
        // This dialog closes only when no FAQ is showing.
        if (!FaqDialog.isInstanceShowing()) {
            FaqDialog.showFaq(getContext(), FaqDialog.TYPE_SCRIPT_DETAIL);
            dismissCurrent();
        }
    }


    private void dispatchScript(MyAppScript appScript) {
        compileAndRun(appScript);
    }

    private void compileAndRun(final MyAppScript appScript) {
        // Compiles the script's MQ and UIS files into the compile directory using the shared LC
        // path. The callback treats an empty or null warning as success. Any other warning is
        // shown as a toast and the dialog stays open.
        final Script script = ScriptFileHelper.readScript(new File(appScript.scriptPath));
        MQCompiler.compile(StoragePaths.getCompileDir(), script.getMQFile()
                        .getAbsolutePath(), script
                        .getUisFile().getAbsolutePath(), PathUtils.getCompileLcPath(),
                new OnCompiledCallback() {
                    @Override
                    public void onCompileFinished(String warning) {
                        if (TextUtils.isEmpty(warning)) {
                            script.setIsFirst(false);
                            // On success, the category path and script type locate the owning app.
                            // A ScriptTempInfo built from the same id, paths and type then starts
                            // the float service with MyScriptDetailInfoActivity.
                            MyApp myApp = ScriptFileHelper.findAppByDirPath(
                                    hostContext,
                                    appScript.script.getCategory()
                                            .getCategoryFile().getPath(), appScript.type
                            );
                            ScriptTempInfo info = new ScriptTempInfo();
                            info.setId(script.getId());
                            info.setPropPath(appScript.scriptPath);
                            info.setCategoryPath(appScript.script.getCategory().getCategoryFile().getPath());
                            info.setmScriptType(appScript.type);
                            ActivityNavigator.runScriptInFloatService(hostContext,
                                    info, myApp, MyScriptDetailInfoActivity.class);
                            // The runner gets the same LC path used for compiling, the script's
                            // ATC file, and a UI config file named by the script id under the UI
                            // config directory.
                            MqScriptRunner runner = MqRunner.getInstance();
                            Script4Run mqScript = new Script4Run();
                            mqScript.lcPath = PathUtils.getCompileLcPath();
                            mqScript.atcPath = script.getATCFile().getAbsolutePath();
                            mqScript.uiCfgPath = new File(PathUtils
                                    .getUiConfigDir(), script.getId()).getAbsolutePath();
                            // The repeat count comes from the script only in RUN_NUM mode. For
                            // example, RUN_NUM with repeat 5 gives setRepeat(5), and any other
                            // status gives setRepeat(0).
                            if (script
                                    .getSetStatue() == ScriptSetStatue.RUN_NUM) {
                                mqScript.setRepeat(script.getRepeat());
                            } else {
                                mqScript.setRepeat(0);
                            }
                            runner.setScript(mqScript);
                            dismissCurrent();

                        } else {
                            ToastUtils2.show(hostContext, warning);
                        }
                    }
                });
    }

}
