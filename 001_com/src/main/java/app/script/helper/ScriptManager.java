/*
 * Holds the script the floating tools work on, and drives how it is opened, created and saved.
 * init stores the edit flag and calls handleScriptOption, which loads an existing script from its
 * property file or builds a new one in a category and then shows the float views for its type.
 * init then stores the MyApp entry and picks a ScriptModel from the script's type. The save paths
 * name the script, save it through ScriptHelpManager and call saveAndRefresh, which moves it to
 * the front of the recent-run list and the tool list. mContext must be set through setContext
 * first, since most of these steps read it.
 */
package app.script.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.zalrezo.mobileanjian.vip.db.dao.MyAppDao;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptCreateWithRunStaticsBean;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.Category;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatOneClickGuiView1;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.cache.state.ScriptRunManager;
import app.callback.ResultCallback;
import app.config.AppConstants;
import app.event.ActionEvents;
import app.lorrivik.FloatDevDataManager;
import app.lorrivik.LorriVikHelper;
import app.lorrivik.FloatPointManager;
import app.lorrivik.FloatWindowManager;
import app.script.model.ScriptModel;
import app.script.model.ScriptRunModel;
import app.script.model.ShareScriptModel;
import app.script.model.SimpleScriptModel;
import app.util2.PrefsUtil;
import app.util2.ScriptFileHelper;

import app.util2.PathUtils;
import app.util.FileUtils2;
import common.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ScriptManager {

    public String currentId;

    public Script getScript() {
        return script;
    }

    /**
     * Current script. setScript, createTemplateScript and the save callbacks replace it; the type
     * checks, saveAndRefresh and updateScriptModel read it.
     */
    public Script script = new Script();

    public boolean editing;

    //新建工具图标
    public MyApp myApp = new MyApp();

    /**
     * Stays a SimpleScriptModel until init calls updateScriptModel.
     */
    public ScriptModel scriptModel = new SimpleScriptModel();

    public static final String logTag = "d";

    /**
     * Double-checked locking on the class; the volatile field makes the fully built instance
     * visible to other threads.
     */
    public static ScriptManager getInstance() {
        if (instance == null) {
            synchronized (ScriptManager.class) {
                if (instance == null) {
                    instance = new ScriptManager();
                }
            }
        }

        return instance;
    }

    public volatile static ScriptManager instance;

    /**
     * Saves the development steps with no result callback; saveDevScript returns at once for a
     * null or empty list.
     */
    public void handleDevelopList(List<LorriVikInfo> lorriVikInfos) {
        saveDevScript(lorriVikInfos, null);
    }

    public void handleScriptOption(ScriptTempInfo optionScriptType) {
        // A non-empty id means an existing script to load; an empty id means a new script in the
        // given category.
        if (!StringUtils.isEmpty(optionScriptType.getId())) {
            Script script = loadScript(optionScriptType);
            // If the property file cannot be read or parsed, nothing is shown and the previous
            // current script stays.
            if (script == null) {
                return;
            }
            // While a run target is waiting with its float shown, an existing script that has no
            // package yet is bound to that target, and its property file is rewritten right away.
            if (ScriptRunManager.getInstance().waiting && ScriptRunManager.getInstance().showFloat) {
                if (TextUtils.isEmpty(script.getGamePkg())) {
                    script.setGameName(ScriptRunManager.getInstance().propPath);
                    script.setGamePkg(ScriptRunManager.getInstance().packageName);
                    ScriptHelpManager.getInstance().writePropFile(script);
                }

            }
            setScript(script);
            // Develop scripts load their saved steps by id and start the development float.
            // Existing scripts opened without editing show the float for their type. Editing loads
            // the saved click points into small point floats.
            if (optionScriptType.getmScriptType() == ScriptType.DEVELOP) {
                //打开开发模式直接悬浮窗展示
                FloatPointManager.getInstance().init(FloatPointManager.TYPE_NORMAL);
                FloatDevDataManager.getInstance().loadScript(optionScriptType.getId());
                LorriVikHelper.getInstance().start();

            } else if (!optionScriptType.isEdit()) {
                FloatType fType = ScriptFileHelper.getFloatType(optionScriptType.getmScriptType());
                Log.e(logTag, "optionScriptType --> floatType=" + fType);
                //新建右侧弹出图标
                FloatWindowManager.getInstance().showFloatWithType(fType);
            } else {
                FloatPointManager.getInstance().init(FloatPointManager.TYPE_SMALL);
                refreshScriptFloat(script);
            }
        } else {
            Log.e(logTag, "optionScriptType --> getCategoryPath=" + optionScriptType.getCategoryPath() + ",getScriptType=" + optionScriptType.getmScriptType());
            final Script script = new Script();
            script.setCategory(new Category(new File(optionScriptType.getCategoryPath())));
            script.setType(optionScriptType.getmScriptType());
            setScript(script);
            // A new click script gets floats only when the floating window setting is on;
            // otherwise nothing is shown and nothing is saved.
            if (script.getType() == ScriptType.CLICK && SettingsPrefs.isFloatingWindowEnabled(mContext)) {
                FloatPointManager.getInstance().init(FloatPointManager.TYPE_SMALL);

                script.setSetStatue(ScriptSetStatue.RUN_REPEAT);//新建脚本默认 返回后重复执行
                //检测是否进行 点击脚本 录制引导
                int isClickGui = PrefsUtil.getInt(mContext, "share_file_name", "eky_float_click_gui_int", 0);
                Log.e(logTag, "optionScriptType --> isClickGui=" + isClickGui);
                // new Handler() with no argument binds to the calling thread's Looper, so this
                // path must run on a Looper thread; the points and the save are done 200 ms later.
                if (isClickGui >= 1) {
                    //新建脚本判断是否曾经点击过
                    //不是引导
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //悬浮窗
                            FloatPointManager.getInstance().addPointDrag(mContext);
                            //悬浮窗口
                            FloatWindowManager.getInstance().showClickRunView();

                            //保存规则
                            saveNewScript(script);

                        }
                    }, 200);
                } else {
                    // On the guide path the script is saved only when the guide closes, not at
                    // once.
                    FloatWindowManager.getInstance().showClickGuide(new FloatOneClickGuiView1.OnCloseListener() {
                        @Override
                        public void onClose() {
                            saveNewScript(script);
                        }
                    });
                }
            } else if (script.getType() == ScriptType.RECORD) {
                // A new recording script only shows the record float; AppRecordHelper saves it
                // when recording ends.
                FloatWindowManager.getInstance().showRecordFloat();
            } else if (script.getType() == ScriptType.DEVELOP) {
                FloatPointManager.getInstance().init(FloatPointManager.TYPE_NORMAL);
                // Clears any previous development steps, so the new script starts empty.
                FloatDevDataManager.getInstance().reset();
                LorriVikHelper.getInstance().start();
            }
        }

    }

    /**
     * 加载脚本信息
     */
    private Script loadScript(final ScriptTempInfo optionScriptType) {
        // Parses the property file as GBK-encoded JSON. The file, and the category and type from
        // the ScriptTempInfo, replace whatever the JSON held. Any exception is printed and null is
        // returned, because the finally block always returns the current value.
        Script scripttemp = null;
        try {
            File f = new File(optionScriptType.getPropPath());
            String json = FileUtils.readFileToString(f, "GBK");
            scripttemp = new Gson().fromJson(json, Script.class);
            if (scripttemp != null) {
                scripttemp.setPROPFile(f);
                Category category1 = new Category(new File(optionScriptType.getCategoryPath()));
                scripttemp.setCategory(category1);
                scripttemp.setType(optionScriptType.getmScriptType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return scripttemp;
        }
    }

    /**
     * 保存 基本数据到配置文件里 并加载到悬浮窗里
     */
    public void saveNewScript(final Script script) {
        // Chain: a generated click name is set on the script, the current float points are saved
        // with it, and then the saved script becomes current. Name or save errors end the chain
        // with no effect.
        ScriptHelpManager.getInstance().generateClickName(mContext, script.getCategory().getCategoryFile(), new ResultCallback<String>() {
            @Override
            public void onError() {

            }

            @Override
            public void onFinish(String name) {
                script.setName(name);
                Log.w(logTag, "ScripDateManager saveFirstPoint name= " + name + ",id=" + script.getId());
                ScriptHelpManager.getInstance().saveClickPoints(script, FloatPointManager.getInstance().getPoints(), new ResultCallback() {
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinish(Object o) {
                        // The save callback hands back the saved Script, which is used from here
                        // on instead of the local one.
                        Script scriptf = (Script) o;
                        if (!TextUtils.isEmpty(ScriptRunManager.getInstance().packageName)) {
                            scriptf.setGameName(ScriptRunManager.getInstance().propPath);
                            scriptf.setGamePkg(ScriptRunManager.getInstance().packageName);
                        }
                        // Reports the creation with ONE_VALUE for both module and type; the
                        // recording save path uses ONE_VALUE with TWO_VALUE.
                        AppRecordHelper.getInstance().reportCreate(ScriptCreateWithRunStaticsBean.ONE_VALUE, ScriptCreateWithRunStaticsBean.ONE_VALUE, scriptf, mContext);
                        ScriptManager.getInstance().saveAndRefresh();
                        //保存最后一次 script
                        ScriptManager.getInstance().setScript(scriptf);
                        // Rewritten after the package fields were set, so those fields are stored
                        // in the property file.
                        ScriptHelpManager.getInstance().writePropFile(scriptf);

                    }
                });

            }
        });
    }

    public void setScript(Script script) {
        this.script = script;
    }

    /**
     * Keeps only the category and type and marks the script as first; name, id and content are not
     * carried over.
     */
    public void createTemplateScript(Script req) {
        Script newScript = new Script();
        newScript.setCategory(req.getCategory());
        newScript.setType(req.getType());
        newScript.setIsFirst(true);
        this.script = newScript;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Classifies the current script by whether its category folder's absolute path contains the
     * library root directory. Any null link in the chain gives false. The develop and click checks
     * below use the same test with the dev and click directories.
     */
    public boolean isShareScript() {
        return script != null && script.getCategory() != null && script.getCategory().getCategoryFile() != null && script.getCategory().getCategoryFile().getAbsolutePath()
                .contains(PathUtils.getLibraryRootDir());
    }

    public boolean isDevelopScript() {
        return script != null && script.getCategory() != null && script.getCategory().getCategoryFile() != null && script.getCategory().getCategoryFile().getAbsolutePath()
                .contains(PathUtils.getDevDir());
    }

    public boolean isClickScript() {
        return script != null && script.getCategory() != null && script.getCategory().getCategoryFile() != null && script.getCategory().getCategoryFile().getAbsolutePath()
                .contains(PathUtils.getClickDir());
    }

    public void setMyApp(MyApp myApp) {
        this.myApp = myApp;
    }


    /**
     * Moves myApp to the front of the stored list for the current script type. It does nothing
     * when myApp or its userName is null or the name is "未分类". For example, with [A, B, C] stored
     * and myApp B, the result is [B, A, C]. The removal depends on MyApp's equals, and all rows
     * for the type are deleted before the list is inserted again.
     */
    public void saveMyApp() {
        if (myApp != null && myApp.userName != null && !myApp.userName.equals("未分类")) {
            //新建工具的时候自动改变上次列表的位置 到第一个
            List<MyApp> myApps = new MyAppDao(mContext).queryMyAppsForType(script.getType());
            if (myApps == null) {
                myApps = new ArrayList<>();
            } else {
                myApps.remove(myApp);
            }
            myApp.type = script.getType();
            myApps.add(0, myApp);
            new MyAppDao(mContext).deleteMyAppsForScripTypeAndAll(script.getType());
            new MyAppDao(mContext).batchInsert(myApps);
        }
    }

    /**
     * 更新运行列表与工具列表
     */
    public void saveAndRefresh() {
        // Runs only after the current script has its property file set; otherwise
        // saveScriptProperties does nothing.
        saveScriptProperties();
        saveMyApp();
    }


    /**
     * Picks the recent-run list by script type. Types not listed, such as SHARE, fall back to the
     * click list set as the default.
     */
    public void saveScriptProperties() {
        if (script != null && script.getPROPFile() != null) {
            String listSprefsName = AppConstants.SHARE_CLICK_RUN_LIST_PATH;
            if (script.getType() == ScriptType.CLICK) {
                listSprefsName = AppConstants.SHARE_CLICK_RUN_LIST_PATH;
            } else if (script.getType() == ScriptType.RECORD) {
                listSprefsName = AppConstants.SHARE_RECORD_RUN_LIST_PATH;
            } else if (script.getType() == ScriptType.ONOE) {
                listSprefsName = AppConstants.SHARE_MY_SCRIPT_RUN_LIST_PATH;
            } else if (script.getType() == ScriptType.DEVELOP) {
                listSprefsName = AppConstants.SHARE_QUICK_DEV_RUN_LIST_PATH;
            }
            addToRecentList(mContext, "share_file_name", listSprefsName, script.getPROPFile().getPath());
        }
    }

    public Context mContext;

    /**
     * Sets the current point list again, redraws it as draggable points and shows the click run
     * panel.
     */
    public void refreshFloatView() {
        List<FloatPointInfo> floatClickInfos = FloatPointManager.getInstance().getPoints();
        FloatPointManager.getInstance().setPoints(floatClickInfos);
        FloatPointManager.getInstance().showPointsDrag(mContext);
        //悬浮窗口
        FloatWindowManager.getInstance().showClickRunView();
    }

    /**
     * Same point refresh as refreshFloatView, but it shows every development point and no run
     * panel.
     */
    public void refreshFloatViewOnly() {
        List<FloatPointInfo> floatClickInfos = FloatPointManager.getInstance().getPoints();
        FloatPointManager.getInstance().setPoints(floatClickInfos);
        FloatPointManager.getInstance().showAllDevPoints(mContext);
    }

    /**
     * updateScriptModel must come after handleScriptOption, because it reads the type of the
     * script that call made current. If the load failed, the model follows the previous script.
     */
    public void init(ScriptTempInfo optionScriptType, MyApp myApp) {
        editing = optionScriptType.isEdit();
        handleScriptOption(optionScriptType);
        setMyApp(myApp);
        updateScriptModel();
    }

    public String getCurrentId() {
        return currentId;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 将路径放到最近列表的首位并保存
     */
    private void addToRecentList(Context context, String type, String shareKey, String newValuePath) {
        // The file named by shareKey holds a JSON list of paths. The new path is removed wherever
        // it is and put first, then the list is written back and a UrlEvent is posted. For
        // example, ["a", "b"] with "b" becomes ["b", "a"]. A missing or empty file starts a new
        // one-item list.
        List<String> stringList = new ArrayList<String>();
        String filesString = FileUtils2.readFile(shareKey);
        Gson gson = new Gson();
        if (filesString == null || filesString.equals("")) {

        } else {
            stringList = gson.fromJson(filesString, new TypeToken<List<String>>() {
            }.getType());
            if (stringList != null) {
                stringList.remove(newValuePath);
            }
        }
        if (stringList != null) {
            stringList.add(0, newValuePath);
        }
        FileUtils2.writeFile(shareKey, gson.toJson(stringList), false);

        EventBus.getDefault().post(new ActionEvents.UrlEvent(newValuePath));
    }

    //让新建的 base  照样可以操作
    private void updateScriptModel() {
        // SHARE maps to ShareScriptModel, DEVELOP to ScriptRunModel, and every other type to
        // SimpleScriptModel.
        Log.e(logTag, "createScriptModel model:" + script.getType());
        if (script.getType() == ScriptType.SHARE) {
            scriptModel = new ShareScriptModel();
        } else if (script.getType() == ScriptType.DEVELOP) {
            scriptModel = new ScriptRunModel();
        } else {
            scriptModel = new SimpleScriptModel();
        }
    }

    /**
     * A null or empty list returns at once and the callback is never called. Otherwise the script
     * gets a generated name, and copies of the steps with numbered variables are saved. The saved
     * script then becomes current, and it is passed to the callback when one is given.
     */
    public void saveDevScript(final List<LorriVikInfo> list, final ResultCallback<Script> resultCallback) {
        if (list == null || list.isEmpty()) {
            return;
        }

        final Script script = ScriptManager.getInstance().getScript();
        ScriptHelpManager.getInstance().generateDevelopName(mContext, script.getCategory().getCategoryFile(), new ResultCallback<String>() {
            @Override
            public void onError() {
                if (resultCallback != null) {
                    resultCallback.onError();
                }
            }

            @Override
            public void onFinish(String name) {
                // The tap points were saved before the script had a name: its files take the name.
                if (script.hasId()) {
                    MyAppScript saved = new MyAppScript();
                    saved.script = script;
                    // A script with an id must already have its property file, since that path is
                    // read unchecked here.
                    saved.scriptPath = script.getPROPFile().getPath();
                    saved.type = script.getType();
                    ScriptFileHelper.renameScript(saved, name);
                }
                script.setName(name);
                Log.w(logTag, "ScripDateManager saveDevScript name= " + name + ",id=" + script.getId());
                final List<LorriVikInfo> infos = new ArrayList<LorriVikInfo>();
                for (int i = 0; i < list.size(); i++) {
                    // Each step is cloned, so the renaming below never changes the caller's list.
                    LorriVikInfo info = list.get(i).clone();
                    if (!info.isScriptEmpty()) {
                        // Numbers the variables by step index so steps do not share names. For
                        // step 2, "intX" becomes "intX2" and "intY" becomes "intY2"; action types
                        // 2 and 3 also turn "beginTime" into "beginTime2". Empty steps are kept
                        // unchanged, so the indices still match their positions.
                        String temp = info.getScriptContent().replace("intX", "intX" + i).replace("intY", "intY" + i);
                        if (info.getActionType() == 2 || info.getActionType() == 3) {
                            temp = temp.replace("beginTime", "beginTime" + i);
                        }
                        info.setScriptContent(temp);
                    }
                    infos.add(info);
                }
                ScriptHelpManager.getInstance().saveDevelopSteps(script, infos, new ResultCallback() {
                    @Override
                    public void onError() {
                        if (resultCallback != null) {
                            resultCallback.onError();
                        }
                    }

                    @Override
                    public void onFinish(Object o) {
                        Script scriptf = (Script) o;
                        if (!TextUtils.isEmpty(ScriptRunManager.getInstance().packageName)) {
                            scriptf.setGameName(ScriptRunManager.getInstance().propPath);
                            scriptf.setGamePkg(ScriptRunManager.getInstance().packageName);
                        }
                        //保存上次运行过的脚本列表
                        ScriptManager.getInstance().saveAndRefresh();
                        //保存最后一次 script
                        ScriptManager.getInstance().setScript(scriptf);
                        // Rewritten after the package fields were set, as in saveNewScript, but
                        // with no creation report.
                        ScriptHelpManager.getInstance().writePropFile(scriptf);
                        if (resultCallback != null) {
                            resultCallback.onFinish(scriptf);
                        }
                    }
                });

            }
        });
    }

    public void refreshScriptFloat(Script script) {
        // Load errors are ignored. Points are shown only for a non-null result while the floating
        // window setting is on.
        ScriptHelpManager.getInstance().loadClickPoints(script, new ResultCallback() {
            @Override
            public void onError() {

            }

            @Override
            public void onFinish(Object o) {

                if (o != null && SettingsPrefs.isFloatingWindowEnabled(mContext)) {
                    List<FloatPointInfo> floatClickInfos = (List<FloatPointInfo>) o;
                    FloatPointManager.getInstance().setPoints(floatClickInfos);
                    FloatPointManager.getInstance().showAllPoints(mContext);
                    FloatWindowManager.getInstance().showClickRunView();
                }

            }
        });
    }


    public ScriptModel getScriptModel() {
        return scriptModel;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }
}
