/*
 * Singleton holding the script the floating window currently works on, and driving its setup,
 * saving and recent-run records. After init supplies a context, onCreate passes a ScriptTempInfo
 * to optionScriptType. An existing script is read from its prop file and then run, edited or
 * opened in the development view. A new one is built in its category and started in the click,
 * record or development flow. saveFirstPoint and saveDevScript name and write new scripts through
 * callbacks. They then make the result current, move it to the front of the recent lists and
 * rewrite its prop file.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.help;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.constants.Constants;
import com.zalrezo.mobileanjian.vip.db.dao.MyAppDao;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptCreateWithRunStaticsBean;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import app.util2.ScriptFileHelper;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatDevDataManager;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatPointManager;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.vip.view.floatview.model.Category;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatOneClickGuiView1;
import com.zalrezo.share.util.PathUtils;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScripDateManager {
    public static final String TAG = ScripDateManager.class.getSimpleName();
    /**
     * ScripDateManager对象
     */
    private static ScripDateManager manager;
    /**
     * 脚本
     */
    private Script mScript = new Script();
    /**
     * 是否是执行修改动作
     */
    private boolean isEdit;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 我的脚本 传入的 APP 文件夹
     */
    private MyApp myApp = new MyApp();
    /**
     * 当前主app runscript 运行的脚本,pkg
     */
    private String vaCurrentPkg;

    /**
     * 单例模式
     */
    private ScripDateManager() {
    }

    /**
     * init must come first, because the routing reads preferences and schedules saves through
     * mContext. isEdit is stored before routing, so isEdit() already gives the right answer during
     * it.
     */
    public void onCreate(ScriptTempInfo info, MyApp myApp) {
        isEdit = info.isEdit();
        optionScriptType(info);
        setMyApp(myApp);
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * 设置 MyApp 类信息
     *
     * @param myApp
     */
    public void setMyApp(MyApp myApp) {
        this.myApp = myApp;
    }

    /**
     * 保存最新运行的app和 脚本列表
     */
    public void saveNewRun() {
        // Both saves choose their list from mScript's type, so the current script must be set
        // before this is called.
        saveNewScript();
        saveMyApp();

    }

    /**
     * 我的脚本 文件夹信息的保存
     */
    public void saveMyApp() {
        // "\u672a\u5206\u7c7b" 为未分类文件夹，不保存
        if (myApp != null && myApp.userName != null && !myApp.userName.equals("\u672a\u5206\u7c7b")) {
            // Rebuilds this type's folder list with the current folder first. An equal entry is
            // removed and the folder goes to index 0. Then all stored rows for the type are
            // deleted and the list is inserted again. Example: stored [B, A, C] with current A
            // becomes [A, B, C], and a null query result becomes [A].
            List<MyApp> appList = new MyAppDao(mContext).queryMyAppsForType(mScript.getType());
            if (appList == null) {
                appList = new ArrayList<>();
            } else {
                appList.remove(myApp);
            }
            // Stamped with the script's type so the folder is stored under that type's list.
            myApp.type = mScript.getType();
            appList.add(0, myApp);
            new MyAppDao(mContext).deleteMyAppsForScripTypeAndAll(mScript.getType());
            new MyAppDao(mContext).batchInsert(appList);
        }
    }

    /**
     * 保存最新运行的脚本
     */
    public void saveNewScript() {
        // Skipped when the script has no prop file, as with one just built by the new-script
        // branch of optionScriptType, which sets none.
        if (mScript != null && mScript.getPROPFile() != null) {
            // Any type not matched below keeps the click list.
            String listName = Constants.KEY_SHARE_NEW_RUN_LIST_CLICK;
            if (mScript.getType() == ScriptType.CLICK) {
                listName = Constants.KEY_SHARE_NEW_RUN_LIST_CLICK;
            } else if (mScript.getType() == ScriptType.RECORD) {
                listName = Constants.KEY_SHARE_NEW_RUN_LIST_RECORD;
            } else if (mScript.getType() == ScriptType.ONOE) {
                listName = Constants.KEY_SHARE_NEW_RUN_LIST_MY_SCRIPT;
            } else if (mScript.getType() == ScriptType.DEVELOP) {
                listName = Constants.KEY_SHARE_NEW_RUN_LIST_QUICK_DEV;
            }
            // The type's key names the file holding the list, and the prop file's path is the
            // entry moved to the front.
            updaterunSciptList(mContext, "share_file_name", listName, mScript.getPROPFile().getPath());
        }
    }

    /**
     * 把脚本路径放到最近运行列表的最前面
     *
     * @param context
     * @param name
     * @param key
     * @param value
     */
    private void updaterunSciptList(Context context, String name, String key, String value) {
        // Moves value to the front without duplicating it. For stored [a, b, c] and value b, the
        // file becomes [b, a, c]; a null or empty file gives [b]. The list is read from, and
        // written back to, the file named by key.
        List<String> scriptPathList = new ArrayList<>();
        String json = FileUtils.readFileContent(key);
        if (json != null && !json.equals("")) {
            scriptPathList = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            if (scriptPathList != null) {
                scriptPathList.remove(value);
            }
        }
        if (scriptPathList != null) {
            scriptPathList.add(0, value);
        }
        json = new Gson().toJson(scriptPathList);
        FileUtils.writeFile(key, json, false);
        // Posted only after the file is rewritten, so subscribers that read the list see the new
        // order.
        EventBus.getDefault().post(new Event.RefreshAppListShowBluePointEvent(value));
    }

    /**
     * 根据传入的脚本信息处理：
     * 已有脚本时读取脚本，运行或编辑；
     * 新建脚本时按类型进入点击、录制或快速开发流程。
     *
     * @param info
     */
    public void optionScriptType(final ScriptTempInfo info) {
        SlLog.i(TAG, "optionScriptType --> ");
        // A non-empty id selects the existing-script branch. Otherwise a new script is built from
        // the category path and type.
        if(!StringUtil.isEmpty(info.getId())){
            //读取已有脚本，编辑状态时把保存的点展示出来
            Script script = readScript(info);
            // A prop file that can't be read or parsed ends the routing here, and no view is
            // shown.
            if (script == null) {
                return;
            }
            // Only when both FwScriptInfoManager flags are set and the script has no game package
            // does it take the current game's name and package and write its prop file back.
            if (FwScriptInfoManager.getInstance().isClickOwnAddIcon
                    && FwScriptInfoManager.getInstance().isCreateOwnScript
                    && TextUtils.isEmpty(script.getGamePkg())) {//脚本未绑定游戏时补上当前游戏信息
                script.setGameName(FwScriptInfoManager.getInstance().gameName);
                script.setGamePkg(FwScriptInfoManager.getInstance().packageName);
                //修改脚本 appPkg
                ScriptHelpManager.getInstance().witePROPFile(script);
            }

            // Made current before any view starts, since saveDevScript and the recent-run saves
            // read it back as mScript.
            setScript(script);
            // Development scripts open the development view whatever isEdit says. Other types run
            // in the float type mapped from their script type when not editing, and show their
            // saved points when editing.
            if (info.getmScriptType() == ScriptType.DEVELOP){
                FloatDevDataManager.getInstance().initQuickDevSciptInfo(info.getId());
                FloatViewManager.getInstance().showDevScriptView();
            }else if (!info.isEdit()) {
                FloatType type = ScriptFileHelper.getFloatType(info.getmScriptType());
                SlLog.i(TAG, "optionScriptType --> floatType="+type);
                FloatViewManager.getInstance().runScript(type);
            } else {
                editPoint(script);
            }
        }else {
            SlLog.i(TAG, "optionScriptType --> getCategoryPath="+info.getCategoryPath()+",getScriptType="+info.getmScriptType());
            final Script script = new Script();
            // The new script has only a category and type. saveFirstPoint or saveDevScript gives
            // it a name when it is first written.
            script.setCategory(new Category(new File(info.getCategoryPath())));
            script.setType(info.getmScriptType());
            setScript(script);
            // A new click script needs the floating window setting on. When it is off, nothing
            // more happens for it, since it matches neither later branch. The record and
            // development flows don't check this setting.
            if (script.getType() == ScriptType.CLICK && PreferenceHelp.isOpenFloat(mContext)) {     //为点击脚本时，显示新手教程，
                //创建，并修改脚本状态
                script.setSetStatue(ScriptSetStatue.RUN_REPEAT);

                // The guide counter defaults to 0, so a first-time user gets the guide window, and
                // the first point is saved only when that window closes.
                int guideInt = SharepreferenceUtil.getSharePreInt(mContext,
                        "share_file_name",
                        "eky_float_click_gui_int", 0);
                SlLog.i(TAG, "optionScriptType --> isClickGui="+guideInt);

                //已看过引导时直接添加点
                if (guideInt >= 1) {
                    // Posts to the calling thread's looper 200 ms later. The task then calls
                    // addFloatPointItemDrag and oneClick and saves the script.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            FloatPointManager.getInstance().addFloatPointItemDrag(mContext);
                            FloatViewManager.getInstance().oneClick();
                            saveFirstPoint(script);

                        }
                    }, 200);

                } else {
                    FloatViewManager.getInstance().addGui1Float(new FloatOneClickGuiView1.OnCloseListener() {
                        @Override
                        public void onClose() {
                            saveFirstPoint(script);
                        }
                    });
                }
            } else if (script.getType() == ScriptType.RECORD) {   //录制脚本
                FloatViewManager.getInstance().record();
            } else if (script.getType() == ScriptType.DEVELOP){
                FloatDevDataManager.getInstance().initNewScript();
                FloatViewManager.getInstance().showDevScriptView();
            }
        }

    }

    /**
     * Asks for a default name in the script's category, then writes the click file with the
     * current points. On success, the written script takes the current game's name and package if
     * a package is known. It is then counted in statistics, made current, moved to the front of
     * the recent lists and has its prop file rewritten. Failures at either step are ignored.
     */
    public void saveFirstPoint(final Script script) {
        //智能命名，并保存
        ScriptHelpManager.getInstance()
                .getOnClickScriptDefaultName(mContext,script.getCategory().getCategoryFile(), new Callback<String>() {
                    @Override
                    public void onFinish(String o) {
                        script.setName(o);
                        SlLog.i(TAG, "ScripDateManager saveFirstPoint name= " + o +",id="+script.getId());
                        //自动保存
                        ScriptHelpManager.getInstance().writeClickFile(script, FloatPointManager.getInstance().getmPointDate(), new Callback() {
                            @Override
                            public void onFinish(Object o) {
                                // From here on, the script returned by the write replaces the one
                                // passed in.
                                Script script = (Script) o;
                                    //创建脚本后修改脚本 appPkg
                                    if (!TextUtils.isEmpty(FwScriptInfoManager.getInstance().packageName)){
                                        script.setGameName(FwScriptInfoManager.getInstance().gameName);
                                        script.setGamePkg(FwScriptInfoManager.getInstance().packageName);
                                    }
                                // 统计脚本创建并运行
                                ScriptRecordHelp.getInstance().AddWithRunScriptStatics(ScriptCreateWithRunStaticsBean.ONE_VALUE, ScriptCreateWithRunStaticsBean.ONE_VALUE, script, mContext);
                                ScripDateManager.getInstance().saveNewRun();
                                ScripDateManager.getInstance().setScript(script);
                                ScriptHelpManager.getInstance().witePROPFile(script);
                            }

                            @Override
                            public void onError() {
                            }
                        });
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    public void saveDevScript(List<LorriVikInfo> list){
        saveDevScript(list, null);
    }

    /**
     * Returns at once for a null or empty list. Otherwise it names the current script, copies the
     * actions with numbered variables and writes the development file. It then stores and records
     * the written script as saveFirstPoint does. The callback, if given, gets the written script
     * or the write error, but it is not called when naming fails.
     */
    public void saveDevScript(final List<LorriVikInfo> list, final Callback<Script> callback) {
        if (list == null || list.isEmpty())return;
        Script script = ScripDateManager.getInstance().getScript();
        ScriptHelpManager.getInstance()
                .getDevScriptDefaultName(mContext,script.getCategory().getCategoryFile(), new Callback<String>() {
                    @Override
                    public void onFinish(String o) {
                        script.setName(o);
                        SlLog.i(TAG, "ScripDateManager saveDevScript name= " + o +",id="+script.getId());
                        //给动作中的变量名加上序号，避免重名
                        List<LorriVikInfo> developInfos = new ArrayList<>();
                        // Each suffix is the action's list index. With two actions, intX becomes
                        // intX0 in the first and intX1 in the second, so variables of different
                        // actions don't clash. beginTime is numbered only for action types 2 and
                        // 3.
                        for (int i = 0; i < list.size(); i++) {
                            LorriVikInfo originInfo = list.get(i);
                            LorriVikInfo devInfo = originInfo.clone();
                            // Actions without content are kept as well, so the indices match the
                            // input order.
                            if (!devInfo.isScriptEmpty()) {
                                String devInfoContent = devInfo.getScriptContent();
                                devInfoContent = devInfoContent.replace("intX", "intX"+i);
                                devInfoContent = devInfoContent.replace("intY", "intY"+i);
                                if (devInfo.getActionType() == 2 || devInfo.getActionType() == 3) {
                                    devInfoContent = devInfoContent.replace("beginTime", "beginTime"+i);
                                }
                                devInfo.setScriptContent(devInfoContent);
                            }
                            developInfos.add(devInfo);
                        }
                        //自动保存
                        ScriptHelpManager.getInstance().writeQuickDevFile(script, developInfos, new Callback() {
                            @Override
                            public void onFinish(Object o) {
                                Script script = (Script) o;
                                //创建脚本后修改脚本 appPkg
                                if (!TextUtils.isEmpty(FwScriptInfoManager.getInstance().packageName)){
                                    script.setGameName(FwScriptInfoManager.getInstance().gameName);
                                    script.setGamePkg(FwScriptInfoManager.getInstance().packageName);
                                }
                                ScripDateManager.getInstance().saveNewRun();
                                ScripDateManager.getInstance().setScript(script);
                                ScriptHelpManager.getInstance().witePROPFile(script);
                                if (callback != null)callback.onFinish(script);
                            }

                            @Override
                            public void onError() {
                                if (callback != null)callback.onError();
                            }

                        });
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * 读取该的脚本
     *
     * @param info
     */
    private Script readScript(ScriptTempInfo info) {
        // Returns null when the file is missing, unreadable or not valid JSON. The finally block
        // returns whatever was assigned, and exceptions are only printed.
        Script script = null;
        try {
            File propFile = new File(info.getPropPath());
            // The prop file is decoded as GBK text.
            String jsonStr = org.apache.commons.io.FileUtils.readFileToString(propFile, "GBK");
            script = new Gson().fromJson(jsonStr, Script.class);
            if (script != null) {
                // The prop file, category and type come from the request and override whatever the
                // JSON held.
                script.setPROPFile(propFile);

                script.setCategory(new Category(new File(info.getCategoryPath())));
                script.setType(info.getmScriptType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return script;
        }
    }
    /**
     * 编辑点显示并设置选中
     *
     * @param script
     */
    public void editPoint(Script script) {
        // Loads the saved points through a callback. With a non-null result and the floating
        // window setting on, they replace the current points, are drawn with
        // createBatchPointNoSelect, and oneClick is called. A null result or an error leaves the
        // screen as it was.
        ScriptHelpManager.getInstance().getOCFile(script, new Callback() {
            @Override
            public void onFinish(Object object) {
                if (object != null) {
                    if (PreferenceHelp.isOpenFloat(mContext)) {
                        List<FloatPointInfo> list = (List<FloatPointInfo>) object;
                        FloatPointManager.getInstance().setPointDate(list);
                        FloatPointManager.getInstance().createBatchPointNoSelect(mContext);
                    FloatViewManager.getInstance().oneClick();
                    }
                }
            }

            @Override
            public void onError() {

            }
        });

    }

    /**
     * 显示所有点并选则
     */
    public void showAllPoint() {
        // Redraws the current points with createBatchPoint rather than the no-select drawing in
        // editPoint, then calls oneClick. showDevAllPoint is the same without that last call.
        List<FloatPointInfo> list = FloatPointManager.getInstance().getmPointDate();
        FloatPointManager.getInstance().setPointDate(list);
        FloatPointManager.getInstance().createBatchPoint(mContext);
        FloatViewManager.getInstance().oneClick();
    }

    /**
     * 显示开发动作列表所有点不跟window
     */
    public void showDevAllPoint() {
        List<FloatPointInfo> list = FloatPointManager.getInstance().getmPointDate();
        FloatPointManager.getInstance().setPointDate(list);
        FloatPointManager.getInstance().createBatchPoint(mContext);
    }

    /**
     * Replaces the current script with a fresh one in the same category and type, marked with
     * setIsFirst(true). Nothing else is carried over.
     */
    public void updateScrit(Script script) {
        Script newScript = new Script();
        newScript.setCategory(script.getCategory());
        newScript.setType(script.getType());
        newScript.setIsFirst(true);
        this.mScript = newScript;
    }

    public Script getScript() {
        return mScript;
    }

    /**
     * 是否时共享中脚本
     */
    public boolean isShareScript() {
        // This check and the next two test, by substring, whether the category folder's absolute
        // path contains the share, click or record base path. A null script, category or folder
        // gives false.
        return mScript != null && mScript.getCategory() != null && mScript.getCategory().getCategoryFile() != null && mScript.getCategory().getCategoryFile().
                getAbsolutePath().contains(PathUtils.getShareMQTempPath());
    }

    /**
     * 是否是单点脚本
     */
    public boolean isClickScript() {
        return mScript != null && mScript.getCategory() != null && mScript.getCategory().getCategoryFile() != null && mScript.getCategory().getCategoryFile().
                getAbsolutePath().contains(PathUtils.getClickScriptPath());
    }

    /**
     * 是否是录制脚本
     */
    public boolean isRecordScript() {
        return mScript != null && mScript.getCategory() != null && mScript.getCategory().getCategoryFile() != null && mScript.getCategory().getCategoryFile().
                getAbsolutePath().contains(PathUtils.getRecordScriptPath());
    }

    public void setScript(Script script) {
        this.mScript = script;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public String getVaCurrentPkg() {
        return vaCurrentPkg;
    }

    public void setVaCurrentPkg(String vaCurrentPkg) {
        this.vaCurrentPkg = vaCurrentPkg;
    }

    /**
     * Created lazily on the first call. Every caller then shares this instance and its state.
     */
    public static ScripDateManager getInstance() {
        if (null == manager)
            manager = new ScripDateManager();
        return manager;
    }
}
