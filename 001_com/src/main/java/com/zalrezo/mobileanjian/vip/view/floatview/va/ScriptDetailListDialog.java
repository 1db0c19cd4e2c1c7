/*
 * Shows, as a single floating dialog, the scripts belonging to one app entry and starts the one
 * the user taps. The static showDialog creates the only instance, and initAfterView starts a
 * background loader that posts the list back through mHandler, which fills the list the adapter
 * already holds. A tap either hands the script to ActivityNavigator, records it in
 * FwScriptInfoManager, or, for a custom script, compiles it first and then queues it on MqRunner.
 * Closing the dialog clears the static instance and the handler, so the next showDialog builds a
 * fresh dialog.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.va;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.activity.main.MyScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.adapter.ScriptDetailListAdapter;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.thread.GeAppScriptInfo;
import com.zalrezo.mobileanjian.thread.GetMyAppScriptInfo;
import com.zalrezo.mobileanjian.vip.utils.AppUtil;
import app.util2.ActivityNavigator;
import com.zalrezo.mobileanjian.vip.utils.PathUtil;
import app.util2.ScriptFileHelper;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewManager;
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
 *   脚本详情列表Dialog （点击游戏下属脚本列表）
 */
public class ScriptDetailListDialog extends BaseDialogVa {

    /**
     * The one live dialog; showDialog creates it only while it is null, and dismiss sets it back
     * to null.
     */
    private static ScriptDetailListDialog mInstance;

    private MyApp myApp;
    private Context mContext;

    private RecyclerView mRecyclerView;
    private LinearLayout mLLScriptEmpty;
    private ScriptDetailListAdapter mAdapter;

    /**
     * The adapter is built on this same list object, so the handler refills it in place rather
     * than replacing it.
     */
    private ArrayList<MyAppScript> myAppScripts = new ArrayList<>();

    //加载所有脚本
    private static final int ALL_SCRIPT_LIST = 0x01;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 脚本列表加载完成
                case 275:
                    myAppScripts.clear();
                    myAppScripts.addAll((ArrayList<MyAppScript>) msg.obj);
                    // An empty result swaps the list for the empty-state layout; nothing switches
                    // them back, so a later non-empty load would still leave the list hidden.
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

    private ScriptDetailListDialog(Context context, MyApp myApp) {
        super(context);
        this.myApp = myApp;
        // The app is also stored in FwScriptInfoManager at construction, before any view exists.
        FwScriptInfoManager.getInstance().setMyApp(myApp);
        this.mContext = context;
    }

    //初始化View
    @Override
    protected void initAfterView() {
        mRecyclerView = view.findViewById(R.id.rw_script_detail_list);
        mLLScriptEmpty = view.findViewById(R.id.ll_script_empty);


        mLLTopRightImg.setVisibility(View.VISIBLE);
        // myAppScripts is still empty here; rows appear only when the loader's message arrives.
        mAdapter = new ScriptDetailListAdapter(getContext(), myAppScripts);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mTvTitle.setText(myApp.userName);

        //智能点击及按键录制的列表请求不一样
        if (myApp.userName.equals(getContext().getString(R.string.menu_click)) ||
                myApp.userName.equals(getContext().getString(R.string.menu_record))) {
            ThreadPoolManager.execute(new GeAppScriptInfo(myApp.type, mHandler));
        } else {
            ThreadPoolManager.execute(new GetMyAppScriptInfo(myApp, mHandler,myApp.type));
        }

        //记录当前处于那个目录下
        FwScriptInfoManager.getInstance().setRunBackPlace(0);
    }

    @Override
    protected void backPress() {
        // Goes back only when the all-scripts dialog is not already open, so a second back press
        // cannot stack another one.
        if (!AllScriptListDialogVa.isInstanceShowing()) {
            FwScriptInfoManager.getInstance().setDisplayPageOnScriptList(ALL_SCRIPT_LIST);
            AllScriptListDialogVa.showIfAbsent(getContext());
            dismissDetailListDialog();
        }
    }

    /**
     * 打开求助弹窗
     */
    @Override
    protected void toCallFQADialog() {
        // Opens the help dialog with argument 3 and closes this one, unless help is already
        // showing.
        if (!FQADialog.isShowingFQA()) {
            FQADialog.showFQA(getContext(), 3);
            dismissDetailListDialog();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the static reference lets showDialog create a new dialog later.
        mInstance = null;

        // Pending load messages are dropped so a late result does not touch the views of a closed
        // dialog.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    public static void showDialog(Context context, MyApp myApp) {
        // A call while a dialog exists does nothing, even if myApp differs from the one shown.
        if (mInstance == null) {
            mInstance = new ScriptDetailListDialog(context, myApp);
            mInstance.show();
        }
    }

    public static boolean isShowingDialog() {
        return mInstance != null && mInstance.isShowing();
    }

    /**
     * Acts on the static instance rather than on this, so it closes whichever dialog is currently
     * registered.
     */
    public void dismissDetailListDialog() {
        if (mInstance != null) {
            mInstance.dismiss();
        }
    }

    @Override
    protected int getInflaterLayoutId() {
        return R.layout.dialog_script_detail_list;
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setRecyclerItemOnClicker(new ScriptDetailListAdapter.RecyclerItemOnClicker() {
            @Override
            public void itemOnclick(View view, int position) {
                //设置此时运行脚本在哪个页面运行
                FwScriptInfoManager.getInstance().setRunBackPlace(1);

                // The position is used directly as an index into the same list the adapter
                // displays.
                final MyAppScript mMyAppScript = myAppScripts.get(position);
                //自定义脚本特殊处理
                if (mMyAppScript.type == ScriptType.ONOE) {
                    runOwnScript(mMyAppScript);
                } else {
                    String key = mMyAppScript.script.getGamePkg();
                    //不屏蔽跳转的包名
                    if (!TextUtils.isEmpty(key) && !key.equals(FwScriptInfoManager.getInstance().isContainPackage)) {
                        //是否安装该包名应用
                        if (AppUtil.isAInstallPackage(getContext(), key)) {
                            FwScriptInfoManager.getInstance().setScriptType(mMyAppScript.type);
                            FwScriptInfoManager.getInstance().myAppScript = mMyAppScript;
                        } else {
                            ActivityNavigator.runScript(mContext, mMyAppScript.type, null, mMyAppScript.script, null);
                        }
                    } else {
                        ActivityNavigator.runScript(mContext, mMyAppScript.type, null, mMyAppScript.script, null);
                    }
                    // Both branches for non-custom scripts close the dialog right after the tap.
                    dismissDetailListDialog();
                }
            }
        });
    }

    /**
     * 自定义脚本特殊处理
     */
    private void runOwnScript(final MyAppScript mMyAppScript) {
        // The script is read from the file path stored on the item, and its MQ and UIS files are
        // compiled into the temp path with the default lc path.
        final Script script = ScriptFileHelper.readScript(new File(mMyAppScript.scriptPath));
        MQCompiler.compile(PathUtils.getMqTempPath(), script.getMQFile().getAbsolutePath(), script.getUisFile().getAbsolutePath(),
                PathUtil.getDefaultLcPath(), new OnCompiledCallback() {

                    @Override
                    public void onCompileFinished(String error) {
                        // An empty error string means the compile succeeded; any other text is
                        // shown to the user as a toast and the dialog stays open.
                        if (TextUtils.isEmpty(error)) {
                            script.setIsFirst(false);
                            // The owning app is found again from the script's category directory,
                            // not taken from this dialog's myApp.
                            MyApp myApp = ScriptFileHelper.findAppByDirPath(mContext, mMyAppScript.script.
                                    getCategory().getCategoryFile().getPath(), mMyAppScript.type);

                            ScriptTempInfo mCurrentScriptTempInfo = new ScriptTempInfo();
                            mCurrentScriptTempInfo.setId(script.getId());
                            mCurrentScriptTempInfo.setPropPath(mMyAppScript.scriptPath);
                            mCurrentScriptTempInfo.setCategoryPath(mMyAppScript.script.getCategory().getCategoryFile().getPath());
                            mCurrentScriptTempInfo.setmScriptType(mMyAppScript.type);

                            ActivityNavigator.runScriptInFloatService(mContext, mCurrentScriptTempInfo, myApp,
                                    MyScriptDetailInfoActivity.class);

                            MqRunner instance = MqRunner.getInstance();
                            Script4Run script4Run = new Script4Run();
                            script4Run.lcPath = PathUtil.getDefaultLcPath();
                            script4Run.atcPath = script.getATCFile().getAbsolutePath();
                            // The UI config file is named by the script id inside the UI config
                            // directory.
                            script4Run.uiCfgPath = new File(PathUtil.getMobileAnjianUIConfigPath(), script.getId()).getAbsolutePath();
                            // The script's own repeat count is used only when its status is
                            // RUN_NUM; for example, any other status with a stored repeat of 5
                            // still passes 0.
                            if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
                                script4Run.setRepeat(script.getRepeat());
                            } else {
                                script4Run.setRepeat(0);
                            }
                            instance.setScript(script4Run);
                            dismissDetailListDialog();
                        } else {
                            ToastUtil.showToast(mContext, error);
                        }
                    }
                });
    }

    /**
     * 点击关闭按钮事件
     */
    @Override
    protected void clickCloseImg() {
        // The close button does not dismiss this dialog; it sets flag 112 in FwScriptInfoManager
        // and asks FloatViewManager to add its small control view of type CLOSE.
        FloatViewManager.getInstance().init(getContext());
        FwScriptInfoManager.getInstance().setCloseFloatDisplaySmallCircle(112);
        FloatViewManager.getInstance().addFloatControlSmallView(FloatType.CLOSE);
    }

    /**
     * 屏幕切换事件
     */
    @Override
    protected void onScreenChange() {
        // After dismiss clears mInstance, the check passes and the dialog is rebuilt with the same
        // context and app, which reloads its layout and its script list.
        dismissDetailListDialog();
        if (!isShowingDialog()) {
            showDialog(mContext, myApp);
        }
    }

}
