/*
 * Hosts a script's generated settings screen and keeps its values in named configuration files,
 * locally and in cloud object storage. initViewData resolves the Script from the fragment
 * arguments, and onResume compiles or copies the script's UI file and starts the UI runner. It
 * then inflates the settings view and reloads the configuration list into the spinner. Picking a
 * spinner entry applies that file to the UI and records the choice in the database, and onStop
 * writes the current UI back into the selected file. Cloud upload and download first fetch a
 * storage token, and the mCanOperate flag is cleared before such a request and set again in its
 * callbacks, so a second click waits for the first request to finish.
 */
package com.zalrezo.mobileanjian.vip.fragment.scriptset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ListObjectsRequest;
import com.alibaba.sdk.android.oss.model.ListObjectsResult;
import com.alibaba.sdk.android.oss.model.OSSObjectSummary;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptCfgInfo;
import com.zalrezo.mobileanjian.vip.activity.main.CloudConfigurationActivity;
import com.zalrezo.mobileanjian.vip.activity.main.MyScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.vip.activity.main.MyShareScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ScriptCfgInfoDao;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.LocalScriptManager;
import com.zalrezo.mobileanjian.vip.manager.ScriptCfgConfigurationManager;
import com.zalrezo.mobileanjian.vip.manager.ShareScriptRegCodeManager;
import com.zalrezo.mobileanjian.vip.manager.UserInfoManager;
import com.zalrezo.mobileanjian.vip.model.bean.LocalCfgConfig;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.response.SLBaseResult;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.MQUipStub;
import com.zalrezo.remotedebugging.bean.response.ALiCloudInfo;

import app.util.FileUtils2;
import app.find.ad.presenter.AliCloudTokenPresenter;
import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;
import app.crypto.prefs.ClickFilter;
import scriptset.listener.ScriptFunctionItemSelectedListener;
import scriptset.listener.CloudUploadCallback;
import app.callback.ResultCallback;
import app.callback.LocalCfgSource;
import app.callback.LocalCfgLoader;
import cloud.obvivia.storage.AliOssStorage;
import app.util2.OptionJsonParser;
import app.util2.ActivityNavigator;
import app.util2.ToastUtils2;
import app.util2.PathUtils;
import app.script.helper.ScriptHelpManager;
import app.event.ActionEvents;
import app.myapp.list.LocalCfgSpinnerAdapter;
import app.config.sort.LocalCfgTimeComparator;
import app.popup.config.MenuPopup;
import app.popup.config.ConfigNamePopup;
import app.popup.config.ReplacePromptPopup;
import app.remotedebug.callback.ALiCloudCallback;
import app.storage.StoragePaths;
import app.util2.ScreenUtils;
import com.gallelia.moduleva.core.util.VUiKit;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 软件的功能设置
 */
public class ScriptFunctionFragemnt extends BasicFragment implements
        View.OnClickListener {
    /**
     * Simple class name, handed out by getLogTag.
     */
    private static final String TAG = ScriptFunctionFragemnt.class
            .getSimpleName();
    /**
     * Shared UI helper: loadScriptUi builds the settings view with it, onStop saves through it,
     * and each save method writes the current UI values to a file through its UIP helper.
     */
    private final ScriptHelpManager scriptView = new ScriptHelpManager();
    private FrameLayout scriptUiLayout;
    private Spinner configSpinner;
    private ImageView addConfigIcon;
    private ImageView uploadIcon;
    private ImageView downloadIcon;
    private ImageView menuIcon;
    /**
     * Receives the device storage, app data and native library directories in loadScriptUi before
     * the UI file is compiled.
     */
    private final MQUipStub uipStub = new MQUipStub();
    private static final int REQUEST_CODE = 1000;
    private MyAppScript appScript;
    private Script script;
    /**
     * Storage and token callbacks post toasts and list refreshes through this handler so that the
     * UI work runs on the thread that created the fragment.
     */
    private final FragmentHandler handler = new FragmentHandler(this);
    private LinearLayout topLayout;
    /**
     * Replaced by a new loader on every initSpinner call.
     */
    private LocalCfgLoader configProvider;
    /**
     * Cloud busy flag: false while a token request, listing, download or upload is in flight; the
     * click handlers return early while it is false.
     */
    private boolean mCanOperate = true;//是否可以操作

    /**
     * Holds the fragment weakly so queued work does not keep a destroyed fragment reachable;
     * runnables posted through it still run, while plain messages are dropped because the switch
     * has no cases.
     */
    private static class FragmentHandler extends Handler {
        private final WeakReference<ScriptFunctionFragemnt> fragmentRef;

        FragmentHandler(ScriptFunctionFragemnt fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the fragment has been collected, in which case the message is ignored.
            ScriptFunctionFragemnt fragment = fragmentRef.get();
            if (fragment != null) {
                switch (msg.what) {


                    default:
                }
            }
        }
    }


    /**
     * These static helpers give code outside this class access to the private tag, busy flag,
     * handler and selection routine.
     */
    public static String getLogTag() {
        return TAG;
    }

    public static void setCanOperate(ScriptFunctionFragemnt fragment, boolean canOperate) {
        // Lets outside code clear or set the busy flag, for example when an upload finishes
        // elsewhere.
        fragment.mCanOperate = canOperate;
    }

    public static Handler getHandler(ScriptFunctionFragemnt fragment) {
        return fragment.handler;
    }

    public static void onItemSelectedOf(ScriptFunctionFragemnt fragment, int position) {
        // Routes a spinner position into the private selection routine, which then reads
        // localConfigs at that index.
        fragment.onItemSelectedDealWith(position);
    }

    /**
     * 本地配置是否超过10个，无法保存
     */
    private boolean canCreateLocalConfig(){
        // Starts as false, so an exception while counting also reports that no new config can be
        // created.
        boolean can = false;
        try {
            // Only entries of type 1, the local configs, are counted; cloud entries in the same
            // list do not use up the limit.
            int size = 0;

            // 类型 1 为本地配置
            for(LocalCfgConfig cfg : localConfigs){
                if(cfg.getType() == 1)
                    size++;
            }

            String countLog = "canCreateLocalCfg --> count="+size;
            ScriptCfgConfigurationManager configManager = ScriptCfgConfigurationManager.get();
            // The limit is 10 local configs: with 9 the method returns true, with 10 or more it
            // returns false.
            if(size<10) can=true;

        }catch (Exception ex){
            ex.printStackTrace();
        }

        return can;
    }


    private void downFromCloud() {
        // A user who is not logged in is sent to the membership page, and event 1071 is recorded
        // instead of downloading.
        if (!UserInfoManager.getInstance().isLogin()) {
            ActivityNavigator.startWebViewForAjVipPay(getContext(), "会员特权");
            // 数据统计：进入会员特权页，云上传脚本
            AppBuriedClickAgent.get().onEvent(
                    BaseApplication.getInstance(), 1071,
                    "进入会员特权页", "云上传脚本");
        } else {

            final String scriptId = script.getId();
            String idLog = "downFromCloudClick --> id=" + scriptId;
            String operateLog = "downFromCloudClick --> mCanOperate=" + mCanOperate;
            // Ignores the click while another cloud operation is still running.
            if (!mCanOperate) return;
            // Only a logged-in user with VIP info who is a VIP can download; anyone else gets the
            // membership page.
            if (UserInfoManager.getInstance().getUserAjVipInfo() != null && UserInfoManager.getInstance().isAnjianVip()) {
                // Cleared before the token request; every callback path below sets it back to
                // true.
                mCanOperate = false;
                ALiCloudCallback callback = new ALiCloudCallback() {
                    @Override
                    public void onSuccess(SLBaseResult<ALiCloudInfo> result) {
                        ALiCloudInfo data = result.getData();
                        if (data != null) {
                            ScriptCfgConfigurationManager configManager = ScriptCfgConfigurationManager.get();
                            // Builds the storage folder key for this script from the OSS path that
                            // came back with the token.
                            final String objectKey = configManager.combineObjectKey(getActivity(),
                                    data.getOssStoragePath(), scriptId);
                            String objectKeyLog = "downFromCloudClick --> getALiCloudTokenSuccess objectKey=" + objectKey;
                            final AliOssStorage storage = new AliOssStorage.StorageBuilder(BaseApplication.getInstance(), data).build();
                            // The trailing separator limits the listing to objects inside the
                            // script's folder: for example the prefix "root/abc/" does not match
                            // "root/abcd/x".
                            String keyPrefin = objectKey + File.separator;
                            // Lists the objects under the prefix and downloads them for this
                            // script id, reporting back through the OSS callback.
                            storage.listAndDownloadObjects(
                                    getActivity(),
                                    keyPrefin,
                                    scriptId,
                                    new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
                                        @Override
                                        public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {
                                            // Re-enabled before the UI work is posted, so the user
                                            // can start another operation right away.
                                            mCanOperate = true;
                                            // After 500 ms the success toast is shown and
                                            // refreshConfigs reloads the list from disk, so the
                                            // downloaded files appear in the spinner.
                                            handler.postDelayed(() -> {
                                                ToastUtils2.show(
                                                        BaseApplication.getInstance(),
                                                        "同步本地成功！");
                                                refreshConfigs();
                                            }, 500);
                                            // 数据统计，加载云配置到本地
                                            AppBuriedClickAgent.get().onEvent(
                                                    getActivity(), 1053,
                                                    "加载云配置到本地时", "");

                                            String stateLog = "mCanOperate21:" + mCanOperate;
                                        }

                                        @Override
                                        public void onFailure(ListObjectsRequest request, ClientException clientExceptionExcepion, ServiceException serviceException) {
                                            // A failed listing or download still releases the flag
                                            // and shows the failure toast through the handler.
                                            mCanOperate = true;
                                            handler.post(() -> {
                                                ToastUtils2.show(BaseApplication.getInstance(),
                                                        "同步本地失败！");
                                            });
                                            // 数据统计，加载云配置到本地
                                            AppBuriedClickAgent.get().onEvent(
                                                    getActivity(), 1053,
                                                    "加载云配置到本地时", "");
                                            String stateLog = "mCanOperate22:" + mCanOperate;
                                        }
                                    });
                        } else {
                            // A token response without data ends the operation quietly, but still
                            // releases the flag.
                            mCanOperate = true;
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        String failureLog = "uploadToCloud --> getALiCloudTokenFailure message=" + message;
                        // Token failure only releases the flag; no message is shown on this path.
                        mCanOperate = true;

                    }
                };
                AliCloudTokenPresenter aliCloudTokenPresenter = new AliCloudTokenPresenter(callback);
                // Starts the token request; the callback above carries on once a token or an error
                // comes back.
                aliCloudTokenPresenter.requestAliCloudToken(BaseApplication.getInstance());
            } else {
                ActivityNavigator.startWebViewForAjVipPay(getContext(), "会员特权");
                // 数据统计：进入会员特权页，云下载脚本
                AppBuriedClickAgent.get().onEvent(
                        BaseApplication.getInstance(), 1071,
                        "进入会员特权页", "云下载脚本");
            }
        }
    }

    /**
     * Reloads the configuration list with refresh=true, so the selection stored for this script is
     * put back after the reload.
     */
    private void refreshConfigs(){
        initSpinner(true);
    }


    private void loadScriptUi() {
        // Passes the storage root, the app data directory (parent of files), the native library
        // directory with a trailing slash, and the lib folder under the data directory.
        uipStub.SetLocalDir(Environment.getExternalStorageDirectory().getAbsolutePath(), getActivity().getFilesDir().getParent(),
                getContext().getApplicationInfo().nativeLibraryDir + "/", new File(getActivity().getFilesDir().getParent(), "lib").getAbsolutePath());
        // Compiling and starting the runner happen only when the script has a UIP file; otherwise
        // the code goes straight to building the view.
        if (script.getUIPFile().exists()) {
            try {
                // 分享脚本直接复制已编译的文件，其余脚本重新编译
                if (appScript == null || appScript.type != ScriptType.SHARE) {
                    String uiString = FileUtils.readFileToString(script.getUisFile(), "GBK");
                    MQCompiler.compile(StoragePaths.getCompileDir(), "", uiString, PathUtils.getCompileLcPath());
                } else {
                    FileUtils2.copyFile(script.getLcFile(), new File(PathUtils.getCompileLcPath()));
                }
            } catch (IOException e) {
                // I/O errors are only printed, and the existence check below decides whether the
                // runner starts.
                e.printStackTrace();
            }
            // The runner starts only if a compiled file is present, using the share script key and
            // the script's uicfg file.
            if (new File(PathUtils.getCompileLcPath()).exists()) {
                UisScriptRunner.getInstance().startLoop(PathUtils.getCompileLcPath(), ShareScriptRegCodeManager.getInstance().getScriptEncryptKey(), script.getUicfgFile().getPath());
            }
        }
        // Each call replaces whatever view was in the container, then reloads the config list;
        // onResume and IdleEvent both lead here.
        scriptView.loadUiView(getActivity(),script, new ResultCallback<View>() {
            @Override
            public void onFinish(View object) {
                scriptUiLayout.removeAllViews();
                scriptUiLayout.addView(object);
                refreshConfigs();
            }

            @Override
            public void onError() {

            }
        });
    }


    /**
     * 记住历史选中的配置
     */
    private void rememberLastSelected(){

        // -1 means no match was found; the spinner is then left on its default first item.
        int position = -1;
        ScriptCfgInfoDao dao = new ScriptCfgInfoDao(getActivity());
        // Reads the record that onItemSelectedDealWith stores for this script id.
        ScriptCfgInfo scriptCfgInfo = dao.queryByScriptID(script.getId());
        if(scriptCfgInfo!=null && !TextUtils.isEmpty(scriptCfgInfo.getScriptCfgName())){

            String nameLog = "rememberLastSelected --> scriptCfgName=" + scriptCfgInfo.getScriptCfgName();
            String infoLog = "rememberLastSelected --> scriptCfgInfo=" + scriptCfgInfo.toString();

            for(int index=0;index<localConfigs.size();index++){
                LocalCfgConfig cfgConfig = localConfigs.get(index);
                // An entry matches only when both the name and the type agree, since the list
                // holds local and cloud configs together.
                if(scriptCfgInfo.getScriptCfgName().equals(cfgConfig.getName()) && scriptCfgInfo.getConfigType() == cfgConfig.getType()  ){
                    String matchLog = "rememberLastSelected --> getName="+cfgConfig.getName();
                    position = index;
                    break;
                }
            }

        }

        if(position != -1){
            // This runs before loadLocalConfigs attaches the selection listener.
            configSpinner.setSelection(position);
            String positionLog = "rememberLastSelected --> position="+position;
        }


    }

    /**
     * Index into localConfigs of the current spinner choice, set in onItemSelectedDealWith; it
     * stays -1 until the first selection and is read by uploads, the menu save and onStop.
     */
    private int selectedPosition = -1;

    /**
     * The menu icon click opens the cloud configuration screen directly; this popup is another way
     * to reach the save and manage actions.
     */
    private void showConfigurationMenu() {
        MenuPopup menuPopup = new MenuPopup(getActivity());
        int[] location = new int[2];
        menuIcon.getLocationOnScreen(location);
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // Places the popup 114dp in from the right edge and 32dp below the icon's top: on a
        // 1080px-wide screen at density 3, x = 1080 - 342 = 738.
        int x = screenWidth - ScreenUtils.dpToPx(getActivity(), 114);
        int y = location[1] + ScreenUtils.dpToPx(getActivity(), 32);

        menuPopup.showAtLocation(menuIcon, Gravity.NO_GRAVITY, x, y);
        menuPopup.setListener(new MenuPopup.MenuListener() {
            @Override
            public void onSaveToLocal() {
                // Saves over the config at the current selection, keeping its name.
                LocalCfgConfig cfgConfig = localConfigs.get(selectedPosition);
                if(cfgConfig != null){
                    String configurationName = cfgConfig.getName();
                    menuSaveToLocal(configurationName);
                    String saveLog = "showConfigurationMenuPopupWindow --> onClickSaveToLocal name=" + configurationName;
                }

            }

            @Override
            public void onManage() {
                // Opens the same screen as openCloudConfiguration, with the script id under
                // "script_id".
                Intent intent = new Intent(getActivity(), CloudConfigurationActivity.class);
                intent.putExtra("script_id", script.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 显示新建配置
     */
    private void showNewConfigPopup(){
        // Shows the too-many tip and stops when 10 local configs already exist.
        if(!canCreateLocalConfig()){
            ToastUtils2.show(getActivity(),R.string.local_config_file_too_many_tip);
            return;
        }


        // The name popup sits at the bottom centre of the window that holds topLayout; only its
        // local save action does anything.
        ConfigNamePopup namePopup = new ConfigNamePopup(getActivity());
        namePopup.showAtLocation(topLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        namePopup.setListener(new ConfigNamePopup.SaveNameListener() {
            @Override
            public void onSaveToLocal(String configurationName) {
                // The name the user typed goes to saveToLocal, which may change it with
                // getFinalConfigurationName before writing.
                saveToLocal(configurationName);
            }

            @Override
            public void onSaveToCloud(String fileName) {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void openCloudConfiguration() {
        // The cloud configuration screen finds the script through the "script_id" extra.
        Intent intent = new Intent(getActivity(), CloudConfigurationActivity.class);
        intent.putExtra("script_id", script.getId());
        startActivity(intent);
    }



    private void uploadToCloudClick(){
        // Same login and VIP checks as downFromCloud, and the same event 1071 when the user is
        // sent to the membership page.
        if (!UserInfoManager.getInstance().isLogin()) {
            ActivityNavigator.startWebViewForAjVipPay(getContext(),"会员特权");
            // 数据统计：进入会员特权页，云上传脚本
            AppBuriedClickAgent.get().onEvent(
                    BaseApplication.getInstance(), 1071,
                    "进入会员特权页", "云上传脚本");
        } else {
            String operateLog = "uploadToCloudClick --> mCanOperate=" + mCanOperate;
            // Ignores the click while another cloud operation is running.
            if (!mCanOperate) return;
            if (UserInfoManager.getInstance().getUserAjVipInfo() != null && UserInfoManager.getInstance().isAnjianVip()) {
                // With no selection (-1) or an index past a shrunken list, it returns before the
                // flag is cleared, so nothing is left blocked.
                if (selectedPosition < 0 || selectedPosition >= localConfigs.size()) return;
                // Cleared here; uploadToCloud clears it again and the storage callbacks set it
                // back.
                mCanOperate = false;
                LocalCfgConfig cfgConfig = localConfigs.get(selectedPosition);
                String nameLog = "uploadToCloudClick --> name=" + cfgConfig.getName();
                // Uploads the selected config's name and type; the type is passed through to
                // CloudUploadCallback.
                uploadToCloud(cfgConfig.getName(),cfgConfig.getType());
            } else {
                ActivityNavigator.startWebViewForAjVipPay(getContext(),"会员特权");
                // 数据统计：进入会员特权页，云上传脚本
                AppBuriedClickAgent.get().onEvent(
                        BaseApplication.getInstance(), 1071,
                        "进入会员特权页", "云上传脚本");
            }
        }

    }


    @Override
    public void onClick(View v) {

        //防止快速连续点击两次
        if (ClickFilter.getInstance().isBlocked()) {
            return;
        }

        // Each icon registered in setupListeners is handled by its view id.
        switch (v.getId()) {
            case R.id.iv_config_add:
                showNewConfigPopup();
                break;
            case R.id.iv_upload_to_cloud:
                uploadToCloudClick();
                break;
            case R.id.iv_down_from_cloud:
                downFromCloud();
                break;
            case R.id.iv_menu:
                openCloudConfiguration();
                break;
            default:
                break;
        }
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // Inflated without attaching, as createView must return the root to the base fragment.
        View rootView = inflater.inflate(R.layout.fragment_script_function, container, false);
        topLayout = rootView.findViewById(R.id.ll_top);
        scriptUiLayout = rootView.findViewById(R.id.layout_script_ui);
        configSpinner = rootView.findViewById(R.id.spinner_config);
        addConfigIcon = rootView.findViewById(R.id.iv_config_add);
        uploadIcon = rootView.findViewById(R.id.iv_upload_to_cloud);
        downloadIcon = rootView.findViewById(R.id.iv_down_from_cloud);
        menuIcon = rootView.findViewById(R.id.iv_menu);

        // Orientation value 1 is portrait; there the UI container is set to 90% of the screen
        // width, for example 1080px gives 972px.
        if (getContext().getResources().getConfiguration().orientation == 1) {
            int width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.9f);
            ViewGroup.LayoutParams layoutParams = scriptUiLayout.getLayoutParams();
            layoutParams.width=width;
            scriptUiLayout.setLayoutParams(layoutParams);
        }
        return rootView;
    }

    /**
     * Replaced as a whole by each loadLocalConfigs result on the main thread; it starts empty, so
     * index reads before the first load throw.
     */
    private List<LocalCfgConfig> localConfigs = new ArrayList<>();
    @Override
    public void finishViewSetup() {
        // Hooks the pre-run callback of the two known detail activities; under any other host
        // activity nothing is saved before a run through this path.
        Activity topActivity = getActivity();
        if (topActivity != null) {
            if (topActivity instanceof MyScriptDetailInfoActivity) {
                ((MyScriptDetailInfoActivity) topActivity).setPreRunCallback(new MyScriptDetailInfoActivity.PreRunCallback() {
                    @Override
                    public void onPreRun() {
                        // Calls onStop directly so the current UI is written into the selected
                        // configuration.
                        ScriptFunctionFragemnt.this.onStop();
                    }
                });
            }

            if (topActivity instanceof MyShareScriptDetailInfoActivity) {
                ((MyShareScriptDetailInfoActivity) topActivity).setPreRunListener(new MyShareScriptDetailInfoActivity.PreRunListener() {
                    @Override
                    public void onPreRun() {
                        ScriptFunctionFragemnt.this.onStop();
                    }
                });
            }
        }
    }

    private void initSpinner(boolean refresh) {


        // A fresh loader is created on every reload.
        configProvider = new LocalCfgLoader();


        // Resolves this script's local and cloud config directories, which listConfigsWithCloud
        // reads together.
        String localCfgFilePath = ScriptCfgConfigurationManager.get().getCurrentLocalCfgFileDirectory(getActivity(),script.getId());
        String cloudCfgFilePath = ScriptCfgConfigurationManager.get().getCurrentCloudCfgFileDirectory(getActivity(),script.getId());
        String pathLog = "initSpinner --> localCfgFilePath=" + localCfgFilePath + ", cloudCfgFilePath=" + cloudCfgFilePath;

        // refresh=true puts the remembered selection back; saveToLocal passes false, so the
        // spinner keeps its default first item.
        loadLocalConfigs(configProvider,localCfgFilePath,cloudCfgFilePath,refresh);


    }

    @Override
    public void setupListeners() {
        // Looks up the script again from the path in the arguments, after initViewData read them.
        script = LocalScriptManager.getInstance().getScript(appScript.scriptPath);
        // Listeners are attached only after the views are found in createView and the script is
        // resolved.
        addConfigIcon.setOnClickListener(this);
        uploadIcon.setOnClickListener(this);
        downloadIcon.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
    }

    @Override
    public void initViewData() {
        // Runs first of the view hooks, so setupListeners finds the script that the arguments name.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Reads the MyAppScript that newInstance stored under its class name, and resolves the
            // Script from its path.
            appScript = (MyAppScript) bundle.get(MyAppScript.class.getName());
            script = LocalScriptManager.getInstance().getScript(appScript.scriptPath);

        }
    }


    /**
     * Passes the script as a parcelable under its class name. initViewData reads it back with that
     * key.
     */
    public static ScriptFunctionFragemnt newInstance(MyAppScript appScript) {
        ScriptFunctionFragemnt fragemnt = new ScriptFunctionFragemnt();
        Bundle bundle = new Bundle();
        bundle.putParcelable(MyAppScript.class.getName(), appScript);
        fragemnt.setArguments(bundle);
        return fragemnt;
    }

    /**
     * Reset in onResume so the automatic selection after resuming is not counted as a switch for
     * event 1055.
     */
    boolean firstSelect = true;

    private void onItemSelectedDealWith(int position) {
        String positionLog = "onItemSelectedDealWith --> position=" + position;

        if (firstSelect) {
            firstSelect = false;
        } else {
            // 数据统计：切换方案时
            AppBuriedClickAgent.get().onEvent(
                    getActivity(), 1055,
                    "切换方案时", "");
        }

        // The position comes from the adapter built over this same sorted list in
        // loadLocalConfigs.
        LocalCfgConfig cfgConfig = localConfigs.get(position);
        // Points the script at the chosen file, so it uses that configuration when run.
        script.setCustomizedConfigPath(cfgConfig.getAbsolutePath());
        String cfgFilePath = cfgConfig.getAbsolutePath();

        String pathLog = "onItemSelectedDealWith --> cfgFilePath="+cfgFilePath;
        String nameLog = "onItemSelectedDealWith --> name="+cfgConfig.getName();

        // 记录当前选中的配置方案
        ScriptCfgInfo scriptCfgInfo = new ScriptCfgInfo();
        scriptCfgInfo.setScriptCfgName(cfgConfig.getName());
        scriptCfgInfo.setConfigType(cfgConfig.getType());
        scriptCfgInfo.setCfgAbsolutePath(cfgConfig.getAbsolutePath());
        String scriptId = script.getId();
        String scriptName = script.getName();
        scriptCfgInfo.setScriptID(scriptId);
        scriptCfgInfo.setScriptName(scriptName);
        new ScriptCfgInfoDao(getActivity()).insertInfo(scriptCfgInfo);

        String infoLog = "onItemSelectedDealWith --> toString="+scriptCfgInfo.toString();

        // Uses the UIP file if it exists, else the UI file; if neither exists null is passed to
        // applyOptionFile.
        File uipFile = null;
        if (script.getUIPFile().exists()) {
            uipFile = script.getUIPFile();
        } else if (script.getUIFile().exists()) {
            uipFile = script.getUIFile();
        }


        // Set before the values are applied, so later saves go to this entry.
        selectedPosition = position;

        // Loads the chosen file's values into the settings view through the UIP helper.
        OptionJsonParser.applyOptionFile(getActivity(),scriptView.getUipHelper(), uipFile, new File(cfgFilePath));

    }


    @Override
    public void onResume() {
        super.onResume();
        // loadScriptUi then rebuilds the view and reloads the list, which selects an entry again.
        firstSelect = true;
        loadScriptUi();
    }

    /**
     * Also called directly by the host activity's pre-run callback (see finishViewSetup), so the current
     * UI values are written to the selected configuration before a script runs.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Saves the UI config through the helper first, then writes the current values into the
        // selected local config file in a deferred job.
        scriptView.saveUiConfig(getActivity(), script, new ResultCallback() {


            @Override
            public void onFinish(Object object) {

            }

            @Override
            public void onError() {

            }
        });
        VUiKit.defer().when(() -> {
            String result = "保存本地失败！";
            try {
                // When selectedPosition is -1 the get throws; the catch leaves the failure message
                // as the result.
                LocalCfgConfig cfgConfig = localConfigs.get(selectedPosition);
                if(cfgConfig != null){
                    File cfgFile = ScriptCfgConfigurationManager.get().getLocalCfgFile(getActivity(),script.getId(),cfgConfig.getName());
                    System.out.println("cfgFile:" + cfgFile.getAbsolutePath());
                    // 保存所有ui到配置文件
                    scriptView.getUipHelper().saveToConfigFile(cfgFile.getAbsolutePath());
                    result = "保存本地成功！";
                }


            } catch (Exception e) {
                String errorLog = "onStop VUiKit.defer() when--> ex=" + e.getMessage();
                e.printStackTrace();
            }
            return result;
        }).done(result -> {
            String resultLog = "onStop VUiKit.defer() done --> result=" + result;
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onViewCreated and drops pending runnables, so no toast or
        // refresh runs after destroy.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The check avoids registering twice when the view is created again for the same fragment
        // instance, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * An idle event rebuilds the settings view and config list, the same way onResume does.
     */
    public void onEventMainThread(ActionEvents.IdleEvent event) {
        loadScriptUi();
    }

    /**
     * A type event reloads the config list and restores the remembered selection.
     */
    public void onEventMainThread(ActionEvents.TypeEvent event) {
        String typeLog = "onEventMainThread --> type ="+event.getType();
        refreshConfigs();
    }



    private void loadLocalConfigs(LocalCfgSource source, String localCfgFilePath, String cloudCfgFilePath, final boolean refresh){
        String pathLog = "getLocalCfgConfig --> localCfgFilePath1="+localCfgFilePath + ", cloudCfgFilePath="+cloudCfgFilePath;

        // Lists the local and cloud configs on an io thread; the result is handled on the main
        // thread, where the spinner can be touched.
        Observable.just(source).map(new Function<LocalCfgSource, List<LocalCfgConfig>>() {
                                        @Override
                                        public List<LocalCfgConfig> apply(LocalCfgSource source) throws Exception {
                                            return source.listConfigsWithCloud(localCfgFilePath,cloudCfgFilePath);
                                        }
                                    }
        ).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<LocalCfgConfig>>() {
            @Override
            public void accept(List<LocalCfgConfig> cfgConfigs) throws Exception {

                String sizeLog = "getLocalCfgConfig --> size=" + cfgConfigs.size();
                localConfigs = cfgConfigs;


                // 这个地方处理一下，如果没有默认方案，就新建一个默认方案
                if(localConfigs.size() == 0){
                    replaceLocalFile("默认方案一",false);
                }

                // Sorted by LocalCfgTimeComparator before the adapter is built, so spinner
                // positions index the sorted list.
                Collections.sort(localConfigs, new LocalCfgTimeComparator());
                LocalCfgSpinnerAdapter localCfgSpinnerAdapter = new LocalCfgSpinnerAdapter(getActivity(), localConfigs);
                configSpinner.setAdapter(localCfgSpinnerAdapter);
                if (refresh) {
                    rememberLastSelected();
                }
                // 监听配置切换
                configSpinner.setOnItemSelectedListener(new ScriptFunctionItemSelectedListener(ScriptFunctionFragemnt.this));
            }
        });
    }


    /**
     * 用当前界面配置替换本地配置文件
     */
    private void replaceToLocal(final String configurationName) {
        // Same as replaceLocalFile, but with the result toast shown.
        replaceLocalFile(configurationName,true);

    }

    /**
     * Overwrites the local file for configurationName with the current UI values; the list is
     * reloaded afterwards whether the write worked or not.
     */
    private void replaceLocalFile(final String configurationName,final boolean showToast){
        String nameLog = "replaceToLocal --> configurationName=" + configurationName;
        final String id = script.getId();
        VUiKit.defer().when(() -> {
            String result = "替换本地失败！";
            try {
                // The lookup is by script id and name, so an existing file with that name is
                // overwritten.
                File cfgFile = ScriptCfgConfigurationManager.get().getLocalCfgFile(getActivity(),id,configurationName);
                //保存所有ui到配置文件
                scriptView.getUipHelper().saveToConfigFile(cfgFile.getAbsolutePath());
                result = "替换本地成功！";
            } catch (Exception e) {
                String errorLog = "replaceToLocal --> ex=" + e.getMessage();
                e.printStackTrace();
            }
            return result;
        }).done(result -> {
            // The toast is skipped when the default config is created automatically from
            // loadLocalConfigs.
            if(showToast)
                ToastUtils2.show(getActivity(),result);
            refreshConfigs();
        });
    }


    private void saveToLocal(final String configurationName) {
        String nameLog = "saveToLocal --> configurationName =" + configurationName;
        // 新建配置方案保存到本地
        final String id = script.getId();
        String idLog = "saveToLocal --> id=" + id;
        // The user's name is passed through getFinalConfigurationName first, and only the result
        // is used as the file name.
        final String finalConfigurationName = ScriptCfgConfigurationManager.get().getFinalConfigurationName(configurationName);
        String finalNameLog = "saveToLocal --> finalConfigurationName=" + finalConfigurationName;
        VUiKit.defer().when(() -> {
            String result = "保存本地失败！";
            try {
                // 数据统计：新建配置方案时
                AppBuriedClickAgent.get().onEvent(
                        getActivity(), 1054,
                        "新建配置方案时", "");
                File cfgFile = ScriptCfgConfigurationManager.get().getLocalCfgFile(getActivity(),id,finalConfigurationName);
                //保存所有ui到配置文件
                scriptView.getUipHelper().saveToConfigFile(cfgFile.getAbsolutePath());
                result = "保存本地成功！";
            } catch (Exception e) {
                String errorLog = "saveToLocal --> ex=" + e.getMessage();
                e.printStackTrace();
            }
            return result;
        }).done(result -> {
            ToastUtils2.show(getActivity(),result);
            // Reloads without restoring the remembered selection, so the spinner shows its default
            // first item.
            initSpinner(false);
        });
    }


    private void menuSaveToLocal(final String configurationName) {
        String nameLog = "menuSaveToLocal --> configurationName=" + configurationName;

        final String id = script.getId();
        VUiKit.defer().when(() -> {
            String result = "保存本地失败！";

            try {
                // Writes over the existing file with the same name, then refreshConfigs restores
                // the stored selection.
                File cfgFile = ScriptCfgConfigurationManager.get().getLocalCfgFile(getActivity(),id,configurationName);
                //保存所有ui到配置文件
                scriptView.getUipHelper().saveToConfigFile(cfgFile.getAbsolutePath());
                result = "保存本地成功！";
            } catch (Exception e) {
                String errorLog = "saveToLocal --> ex=" + e.getMessage();
                e.printStackTrace();
            }
            return result;
        }).done(result -> {
            ToastUtils2.show(getActivity(), result);
            refreshConfigs();
        });
    }

    private void checkCloudCount(ALiCloudInfo aliCloudInfo, final String id, final String configurationName,final int configurationType){
        AliOssStorage storage = new AliOssStorage.StorageBuilder(getActivity(), aliCloudInfo).build();
        // Builds the script's cloud folder key, the same one downFromCloud lists.
        String confFilePath = ScriptCfgConfigurationManager.get().combineObjectKey(getActivity(),aliCloudInfo.getOssStoragePath(),id);
        storage.listObjects(confFilePath + File.separator, new OSSCompletedCallback<ListObjectsRequest, ListObjectsResult>() {
            @Override
            public void onSuccess(ListObjectsRequest request, ListObjectsResult result) {

                List<OSSObjectSummary> oSSObjectSummaryList = result.getObjectSummaries();
                // A null summary list is treated as being under the limit and the upload goes on.
                if(oSSObjectSummaryList != null){
                    int count = oSSObjectSummaryList.size();
                    ScriptCfgConfigurationManager configManager = ScriptCfgConfigurationManager.get();
                    // 10 or more objects stop the upload, with the flag released and the too-many
                    // tip shown; for example 9 objects go on to the conflict check.
                    if(count>=10){
                        mCanOperate = true;
                        handler.post(() -> {
                            ToastUtils2.show(BaseApplication.getInstance(),
                                    R.string.cloud_config_file_too_many_tip);
                        });
                        return;
                    }
                }

                // 判断云端是否已经存在同名配置文件
                judgeConflictCloudConfig(storage,aliCloudInfo,id,configurationName,configurationType);

            }

            @Override
            public void onFailure(ListObjectsRequest request, ClientException clientExceptionExcepion, ServiceException serviceException) {
                // A failed listing releases the flag and shows the sync failure toast.
                mCanOperate = true;
                handler.post(() -> {
                    ToastUtils2.show(BaseApplication.getInstance(), "同步云端失败！");
                });
            }
        });
    }

    private void judgeConflictCloudConfig(AliOssStorage storage, final ALiCloudInfo aliCloudInfo, final String id, final String configurationName,final int configurationType){
        ScriptCfgConfigurationManager configManager = ScriptCfgConfigurationManager.get();
        // Object key for this exact config: the script folder plus the config name.
        String objectKey = configManager.combineObjectKey(getActivity(),aliCloudInfo.getOssStoragePath(),id,configurationName);
        String objectKeyLog = "judeConflictCloudConfig -->  objectKey="+objectKey;

        boolean fileExist = storage.doesObjectExist(objectKey);
        String existLog = "judeConflictCloudConfig --> fileExist="+fileExist;
        // An existing object with that name releases the flag and shows the replace prompt on the
        // handler thread, passing 101 as the prompt type.
        if(fileExist){
            mCanOperate  = true;
            handler.post(() -> {
                showConfigOptions(configurationName,101);
            });
        }else{
            // With no clash, the upload goes ahead with the flag still cleared.
            uploadFileALiCloud(storage,objectKey,id,configurationName,configurationType);
        }
    }

    private void uploadFileALiCloud(final AliOssStorage storage, final String objectKey, final String id, final String configurationName,final int configurationType) {
        // The when block writes the current UI into the cloud-side copy of the config and returns
        // its path, which stays null if the write throws.
        VUiKit.defer().when(() -> {
            String cfgFilePath = null;
            try {
                File cfgFile = ScriptCfgConfigurationManager.get().getCloudCfgFile(getActivity(),id,configurationName);
                String pathLog = "uploadFileALiCloud --> cfgFile path=" + cfgFile.getAbsolutePath() +",objectKey="+objectKey+",configType="+configurationType;
                //保存所有ui到配置文件
                scriptView.getUipHelper().saveToConfigFile(cfgFile.getAbsolutePath());
                cfgFilePath = cfgFile.getAbsolutePath();
            } catch (Exception e) {
                String errorLog = "uploadFileALiCloud --> ex=" + e.getMessage();
                e.printStackTrace();
            }
            return cfgFilePath;
        }).done(cfgFilePath -> {
            // Uploads that file to the object key; CloudUploadCallback gets the fragment, the
            // config type and the local path.
            storage.uploadFile(
                    cfgFilePath,
                    objectKey,
                    new CloudUploadCallback(ScriptFunctionFragemnt.this, configurationType, cfgFilePath));
        });
    }


    private void showConfigOptions(final String name,final int type) {
        // Lets the user choose between overwriting the local file with the current UI and
        // overwriting the existing cloud object.
        ReplacePromptPopup promptPopup = new ReplacePromptPopup(getActivity(), name,type);

        promptPopup.showAtLocation(topLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        promptPopup.setListener(new ReplacePromptPopup.ReplaceListener() {
            @Override
            public void onReplaceAndSyncLocal() {
                // Only rewrites the local file with this name; nothing is uploaded.
                replaceToLocal(name);
            }

            @Override
            public void onReplaceAndSyncCloud() {
                // Uploads again, this time replacing the cloud object that already exists.
                replaceToCloud(name,type);
            }

            @Override
            public void onCancel() {
            }
        });
    }


    private void uploadToCloud(String configurationName,final int configurationType){
        String nameLog = "uploadToCloud --> configurationName=" + configurationName;
        final String scriptId = script.getId();
        String idLog = "uploadToCloud --> id=" + scriptId +",configType="+configurationType;
        // Without login the user is sent to the login screen and no flag is changed.
        if (UserInfoManager.getInstance().isLogin()) {
            // Cleared for the whole token, count, conflict and upload chain.
            mCanOperate = false;
            ALiCloudCallback callback = new ALiCloudCallback() {
                @Override
                public void onSuccess(SLBaseResult<ALiCloudInfo> result) {
                    ALiCloudInfo aliCloudInfo = result.getData();
                    // Token data goes to checkCloudCount; a missing payload releases the flag and
                    // shows the token failure toast.
                    if (aliCloudInfo != null) {
                        checkCloudCount(aliCloudInfo,scriptId,configurationName,configurationType);
                    } else {
                        mCanOperate = true;
                        handler.post(() -> {
                            ToastUtils2.show(
                                    BaseApplication.getInstance(),
                                    "获取阿里云Token失败！");
                        });

                    }
                    String stateLog = "mCanOperate11:" + mCanOperate;
                }

                @Override
                public void onFailure(int code, String message) {
                    // A token failure releases the flag and shows the same toast through the
                    // handler.
                    mCanOperate = true;
                    String failureLog = "uploadToCloud --> getALiCloudTokenFailure message=" + message;

                    handler.post(() -> {
                        ToastUtils2.show(BaseApplication.getInstance(),
                           "获取阿里云Token失败！");
                    });
                    String stateLog = "mCanOperate12:" + mCanOperate;
                }
            };


            final AliCloudTokenPresenter aliCloudTokenPresenter = new AliCloudTokenPresenter(callback);
            aliCloudTokenPresenter.requestAliCloudToken(BaseApplication.getInstance());

        } else {
            ActivityNavigator.startLoginActivityNewTask(getActivity());
        }
    }

    /**
     * 切换云端配置
     */
    private void replaceToCloud(final String configurationName,final int configurationTypes) {
        String nameLog = "replaceToCloud --> configurationName=" + configurationName +",configType="+configurationTypes;
        // 保存配置方案至云端
        final String id = script.getId();
        String idLog = "replaceToCloud --> id=" + id;

        ALiCloudCallback callback = new ALiCloudCallback() {

            @Override
            public void onSuccess(SLBaseResult<ALiCloudInfo> result) {
                ALiCloudInfo data = result.getData();
                // A token response without data or a token failure ends here with nothing uploaded
                // and no message.
                if (data != null) {
                    ScriptCfgConfigurationManager configManager = ScriptCfgConfigurationManager.get();
                    final String objectKey = configManager.combineObjectKey(getActivity(),
                            data.getOssStoragePath(), id,configurationName);
                    String objectKeyLog = "replaceToCloud --> getALiCloudTokenSuccess objectKey=" + objectKey;
                    final AliOssStorage storage = new AliOssStorage.StorageBuilder(BaseApplication.getInstance(), data).build();
                    // The flag is left as it is; judgeConflictCloudConfig already released it
                    // before the prompt was shown.
                    uploadFileALiCloud(storage,objectKey,id,configurationName,configurationTypes);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                String failureLog = "uploadToCloud --> getALiCloudTokenFailure message=" + message;

            }
        };
        final AliCloudTokenPresenter aliCloudTokenPresenter = new AliCloudTokenPresenter(callback);
        aliCloudTokenPresenter.requestAliCloudToken(BaseApplication.getInstance());

    }

}
