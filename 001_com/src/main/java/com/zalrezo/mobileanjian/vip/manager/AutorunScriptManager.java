/*
 * Runs scheduled auto-run scripts when their hour and minute come due. A process-wide singleton
 * keeps three lists: every stored schedule entry, the enabled subset, and a wait queue for entries
 * that fire while another script is already running. save, updata and delete write through
 * AutoRunScriptListDao and then reload the lists with updateDate; updata and delete also drop the
 * matching waiting entry. A due entry goes to putQueue, which either queues it or calls runScript.
 * runScript converts the entry with changeinfo and compiles it; on success the compile callback
 * starts the float service and hands a Script4Run to MqRunner. init must supply a Context first,
 * or toFloatService launches nothing.
 */
package com.zalrezo.mobileanjian.vip.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.activity.MainActivity;
import com.zalrezo.mobileanjian.vip.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.AutoScript;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.AutoRunScriptListDao;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptTempInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptSetStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.model.Category;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mq.sdk.MqRunner;
import com.zalrezo.mq.sdk.entity.Script4Run;
import com.zalrezo.mqm.MQCompiler;
import com.zalrezo.mqm.OnCompiledCallback;
import com.kaopu.download.util.Log;


import app.script.helper.ScriptManager;
import app.script.helper.ScriptRunHelper;
import app.event.ActionEvents;

import de.greenrobot.event.EventBus;


import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import core.mq.sdk.runner.MqScriptRunner;
import app.storage.StoragePaths;
import app.util2.ActivityNavigator;
import app.util2.PathUtils;
import app.util2.ScriptFileHelper;
import com.zalrezo.mobileanjian.vip.utils.PackageUtils;

import com.zalrezo.mobileanjian.vip.analytics.AppBuriedClickAgent;


import app.util2.ToastUtil;


public class AutorunScriptManager {
    private static final String TAG = AutorunScriptManager.class.getSimpleName();
    /**
     * Created lazily by getInstance, which checks and assigns it while holding mLock, so
     * concurrent first callers get the same object.
     */
    private static AutorunScriptManager mInstance;
    private static final Object mLock = new Object();
    private Context mContext;

    /**
     * Set by AddCorksRunNow to the first enabled entry whose time matches the current minute.
     */
    private AutoScript autoScript;

    /**
     * Set to the entry just handed to compileRecordScript by runWait or runScript(AutoScript), not
     * by the queue-only runScript().
     */
    private AutoScript runScript;//正在运行的脚本信息
    /**
     * Becomes true on every toFloatService call, even when no Context is set; only setAutoRun
     * clears it.
     */
    private boolean isAutoRun;

    private String currentHour = "-1";
    private String currentMinut = "-1";

    private String repetition = "";
    private int type = 0;

    /**
     * updateDate empties this list and then swaps in the list the DAO returns, which may be null,
     * so an earlier reference from getAllAutoData ends up empty.
     */
    private List<AutoScript> allAutoData = new ArrayList<AutoScript>();//所有的
    /**
     * Cleared and refilled in place by updateDate, so a reference from getOpenAutoData stays
     * current.
     */
    private List<AutoScript> openAutoData = new ArrayList<AutoScript>();//所有开启的
    /**
     * Entries are compared by script id, run hour and run minute, so a script can wait once per
     * time slot; the head is always run first.
     */
    private List<AutoScript> witeAutoData = new ArrayList<AutoScript>();//等待运行脚本的脚本

    public static AutorunScriptManager getInstance() {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new AutorunScriptManager();
            }
            return mInstance;
        }
    }

    //数据库是否有数据 有数据查询是否立即运行
    public long AddCorksRunNow()//立即运行
    {
        // Returns -1 when nothing is enabled or nothing is due, and 0 after storing the first due
        // entry in autoScript, in list order.
        if (openAutoData.size() <= 0) {
            return -1;
        }
        // Calendar.getInstance uses the device's default time zone, so times are compared as local
        // wall-clock time.
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int Miniute = c.get(Calendar.MINUTE);
        for (int i = 0; i < openAutoData.size(); i++) {
            // Stored times are strings; Integer.valueOf accepts "08" as 8 but throws
            // NumberFormatException on a non-numeric value. At 08:30 an entry with hour "8" and
            // minute "30" matches.
            int hourTime = Integer.valueOf(openAutoData.get(i).getRunTimeHour());
            int miniueTime = Integer.valueOf(openAutoData.get(i).getRunTimeMiuet());
            // An entry with no weekday text matches every day; one with weekday text matches only
            // on a day isrunDay accepts.
            if (TextUtils.isEmpty(openAutoData.get(i).getWookDay())) {
                if ((hour == hourTime) && (Miniute == miniueTime)) {
                    autoScript = openAutoData.get(i);
                    return 0;
                }
            } else {
                if (isrunDay(openAutoData.get(i))) {
                    if ((hour == hourTime) && (Miniute == miniueTime)) {
                        autoScript = openAutoData.get(i);
                        return 0;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Holds the Context that toFloatService needs to launch the float service.
     */
    public void init(Context context) {
        mContext = context;
    }

    public String getRepetition() {
        return repetition;
    }

    public void setRepetition(String repetition) {
        this.repetition = repetition;
    }

    public AutoScript getRunScript() {
        return runScript;
    }

    public void setRunScript(AutoScript runScript) {
        this.runScript = runScript;
    }

    //保存
    public void save(AutoScript script) {
        // Writes through a new DAO on the application context, then reloads the lists so the new
        // entry is included before HoldEvent is posted.
        AutoRunScriptListDao dao = new AutoRunScriptListDao(BaseApplication.getInstance());
        dao.insert(script);

        updateDate();
        EventBus.getDefault().post(new ActionEvents.HoldEvent());
    }

    //修改
    public void updata(AutoScript script) {
        // updata reloads the lists but, unlike save and delete, posts no HoldEvent.
        AutoRunScriptListDao dao = new AutoRunScriptListDao(BaseApplication.getInstance());
        dao.updataScript(script);

        updateDate();
        //除去等待数据中无效的数据
        waitData(script);
    }

    //删除
    public void delete(AutoScript script) {
        // After the row is deleted and the lists are reloaded, waitData removes a waiting copy so
        // the deleted entry cannot run later.
        AutoRunScriptListDao dao = new AutoRunScriptListDao(BaseApplication.getInstance());
        dao.deletescript(script);

        updateDate();
        waitData(script);

        EventBus.getDefault().post(new ActionEvents.HoldEvent());
    }

    /**
     * 重新读取所有脚本，并筛选出已开启的
     */
    public void updateDate() {
        allAutoData.clear();
        openAutoData.clear();
        // Reads all rows ordered by the "sort" column, and that order becomes the matching order
        // in AddCorksRunNow.
        List<AutoScript> list = new AutoRunScriptListDao(BaseApplication.getInstance()).queryAllByOrder("sort");
        allAutoData = list;
        if (list != null) {
            for (AutoScript script : list) {
                // Only an isrun value of exactly "1" marks an entry as enabled; a null value
                // throws here.
                if (script.getIsrun().equals("1")) {
                    openAutoData.add(script);
                }
            }
        }
    }

    /**
     * 除去等待列表中的脚本
     */
    public void waitData(AutoScript script) {
        // Removes at most one waiting entry, the first one with the same script id, hour and
        // minute strings. Strings are compared exactly, so "8" and "08" differ.
        if (witeAutoData.size() <= 0) {
            return;
        }
        int index = -1;

        for (int i = 0; i < witeAutoData.size(); i++) {
            if (witeAutoData.get(i).getScriptid().equals(script.getScriptid())
                    && witeAutoData.get(i).getRunTimeHour().equals(script.getRunTimeHour())
                    && witeAutoData.get(i).getRunTimeMiuet().equals(script.getRunTimeMiuet())) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            witeAutoData.remove(index);
        }
    }

    /**
     * Writes to the database without reloading the lists, so allAutoData and openAutoData keep the
     * old values until the next updateDate.
     */
    public void onlyupdata(AutoScript script) {
        AutoRunScriptListDao dao = new AutoRunScriptListDao(BaseApplication.getInstance());
        dao.updataScript(script);
    }

    /**
     * Starts the head of the wait queue, records it as runScript and then dequeues it; an empty
     * queue does nothing.
     */
    public void runWait() {

        if (witeAutoData.size() <= 0) {
            return;
        }
        // The properties path comes from the queued entry.
        compileRecordScript(changeinfo(witeAutoData.get(0)), witeAutoData.get(0).scriptPath);
        runScript = witeAutoData.get(0);

        witeAutoData.remove(0);
    }

    /**
     * If the queue holds anything, its head runs instead of mAutoScript, and mAutoScript is not
     * added to the queue here.
     */
    public void runScript(AutoScript mAutoScript) {
        //统计运行来源
        AppBuriedClickAgent.get().onEvent(BaseApplication.getInstance(), 1067, "脚本自启动，脚本到时间自动运行时", "");
        if (witeAutoData.size() <= 0) {
            Log.e("闹钟", "跑脚本" + mAutoScript.getRunTimeHour() + mAutoScript.getRunTimeMiuet());

            compileRecordScript(changeinfo(mAutoScript), mAutoScript.scriptPath);

            runScript = mAutoScript;
        } else {
            // The queued head runs first, so entries that waited keep their order ahead of newly
            // due ones.
            compileRecordScript(changeinfo(witeAutoData.get(0)), witeAutoData.get(0).scriptPath);

            runScript = witeAutoData.get(0);

            witeAutoData.remove(0);
        }
    }

    /**
     * A null script returns at once. The path becomes the properties path in ScriptTempInfo, and
     * everything after a successful compile happens inside the callback.
     */
    private void compileRecordScript(Script script, String path) {
        if (script == null) {
            return;
        }
        // Clears the info kept from a previous run before this script's app and temp info are
        // stored again in clickHandler.
        FwScriptInfoManager.getInstance().clearData();
        FwScriptInfoManager.getInstance().cleanMyAppOwnInfo();
        MQCompiler.compile(StoragePaths.getCompileDir(),
                script.getMQFile().getAbsolutePath(),
                script.getUisFile().getAbsolutePath(),
                PathUtils.getCompileLcPath(),
                new OnCompiledCallback() {
                    @Override
                    public void onCompileFinished(String errorMsg) {
                        // An empty or null errorMsg means success; any other value is shown as a
                        // toast and the script is not started.
                        if (TextUtils.isEmpty(errorMsg)) {
                            script.setIsFirst(false);

                            // Looks up the owning app from the script's category directory, which
                            // changeinfo built from the stored category path.
                            MyApp myApp = ScriptFileHelper.findAppByDirPath(BaseApplication.getInstance(), script.getCategory().getCategoryFile().getPath(), ScriptType.ONOE);

                            ScriptTempInfo scriptTempInfo = new ScriptTempInfo();
                            scriptTempInfo.setId(script.getId());
                            scriptTempInfo.setPropPath(path);
                            scriptTempInfo.setCategoryPath(script.getCategory().getCategoryFile().getPath());
                            scriptTempInfo.setmScriptType(script.getType());


                            // The script is made current in ScriptManager before clickHandler
                            // starts the float service.
                            ScriptManager.getInstance().setScript(script);
                            AutorunScriptManager.this.clickHandler(myApp, scriptTempInfo, script);

                            MqScriptRunner scriptRunner = MqRunner.getInstance();

                            Script4Run scriptRun = new Script4Run();
                            scriptRun.lcPath = PathUtils.getCompileLcPath();
                            scriptRun.repeat = script.getRepeat();
                            scriptRun.atcPath = script.getATCFile().getAbsolutePath();
                            // The UI config file is named by the script id inside the UI config
                            // directory.
                            scriptRun.uiCfgPath = new File(PathUtils.getUiConfigDir(), script.getId()).getAbsolutePath();
                            // Only RUN_NUM passes the script's repeat to setRepeat; every other
                            // status passes 0. With repeat 3, RUN_NUM gives 3 and RUN_TIME gives
                            // 0.
                            if (script.getSetStatue() == ScriptSetStatue.RUN_NUM) {
                                scriptRun.setRepeat(script.getRepeat());
                            } else {
                                scriptRun.setRepeat(0);
                            }
                            scriptRunner.setScript(scriptRun);
                        } else {
                            ToastUtil.showToast(BaseApplication.getInstance(), errorMsg);
                        }
                    }
                });
    }

    /**
     * Takes the head of the queue and runs it through ScriptRunHelper without compiling it and
     * without setting runScript; an empty queue does nothing.
     */
    public void runScript() {
        if (witeAutoData.size() > 0) {
            Script script = changeinfo(witeAutoData.get(0));
            ScriptManager.getInstance().setScript(script);
            ScriptRunHelper.getInstance().runScript();
            witeAutoData.remove(0);
        }
    }


    /**
     * Stores the app and temp info in FwScriptInfoManager only for RECORD and ONOE scripts, and
     * every path ends in toFloatService.
     */
    private void clickHandler(MyApp myApp, ScriptTempInfo scriptTempInfo, Script script) {
        if (script.getType() == ScriptType.RECORD || script.getType() == ScriptType.ONOE) {
            FwScriptInfoManager.getInstance().myAppOwn = myApp;
            FwScriptInfoManager.getInstance().scriptTempInfo = scriptTempInfo;
            // The game package is launched first only when it is non-empty and installed;
            // otherwise only the float service starts.
            if (!TextUtils.isEmpty(script.getGamePkg()) && PackageUtils.isAppInstalled(BaseApplication.getInstance(), script.getGamePkg())) {
                new StringBuilder().append("clickHandler --> gamePkg=").append(script.getGamePkg())
                        .append(",is App Install =")
                        .append(PackageUtils.isAppInstalled(BaseApplication.getInstance(), script.getGamePkg()));

                PackageUtils.launchApp(BaseApplication.getInstance(), script.getGamePkg());
                toFloatService(scriptTempInfo, myApp);
            } else {
                toFloatService(scriptTempInfo, myApp);
            }
        } else {
            toFloatService(scriptTempInfo, myApp);
        }
    }

    public void toFloatService(ScriptTempInfo scriptTempInfo, MyApp myApp) {
        isAutoRun = true;
        // Without a prior init call the flag is still set, but nothing is launched.
        if (mContext != null) {
            ActivityNavigator.runScriptInFloatService(mContext, scriptTempInfo, myApp, MainActivity.class);
        }
    }

    public void putQueue(AutoScript putAutoData) {

        // While MqRunner reports a running script, due entries are queued; otherwise they run at
        // once.
        if (MqRunner.getInstance().isRunning())//有脚本正在运行中
        {
            // A duplicate of an already queued slot is ignored. If A at 08:30 is queued and fires
            // again in the same minute, the queue still holds one A.
            if (witeAutoData != null && witeAutoData.size() > 0) {
                boolean isNew = true;

                for (int i = 0; i < witeAutoData.size(); i++) {
                    if (witeAutoData.get(i).getScriptid().equals(putAutoData.getScriptid())
                            && witeAutoData.get(i).getRunTimeHour().equals(putAutoData.getRunTimeHour())
                            && witeAutoData.get(i).getRunTimeMiuet().equals(putAutoData.getRunTimeMiuet())) {
                        isNew = false;
                        break;
                    }
                }

                if (isNew) {
                    witeAutoData.add(putAutoData);
                }
            } else {
                witeAutoData.add(putAutoData);
            }
        } else {
            runScript(putAutoData);
        }
    }

    public boolean isrunDay(AutoScript script) {
        //判断 重复时间里是否包含当前时间
        String xingqiName = "";
        Calendar calendar = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday, and each value maps to
        // one weekday label.
        int xingqi = calendar.get(Calendar.DAY_OF_WEEK);
        if (xingqi == 1) {
            xingqiName = "周日";
        } else if (xingqi == 2) {
            xingqiName = "周一";
        } else if (xingqi == 3) {
            xingqiName = "周二";
        } else if (xingqi == 4) {
            xingqiName = "周三";
        } else if (xingqi == 5) {
            xingqiName = "周四";
        } else if (xingqi == 6) {
            xingqiName = "周五";
        } else if (xingqi == 7) {
            xingqiName = "周六";
        }

        // The check is a substring test against the stored weekday text; empty or null text always
        // gives false.
        if (!TextUtils.isEmpty(script.getWookDay()) && script.getWookDay().contains(xingqiName)) {
            return true;
        } else {
            return false;
        }
    }

    public String getCurrentHour() {
        return currentHour;
    }

    public void setCurrentHour(String currentHour) {
        this.currentHour = currentHour;
    }

    public String getCurrentMinut() {
        return currentMinut;
    }

    public void setCurrentMinut(String currentMinut) {
        this.currentMinut = currentMinut;
    }

    public List<AutoScript> getAllAutoData() {
        return allAutoData;
    }


    public void setAllAutoData(List<AutoScript> allAutoData) {
        this.allAutoData = allAutoData;
    }

    public List<AutoScript> getOpenAutoData() {
        return openAutoData;
    }

    public void setOpenAutoData(List<AutoScript> openAutoData) {
        this.openAutoData = openAutoData;
    }

    public List<AutoScript> getWiteAutoData() {
        return witeAutoData;
    }

    public void setWiteAutoData(List<AutoScript> witeAutoData) {
        this.witeAutoData = witeAutoData;
    }


    public AutoScript getAutoScript() {
        return autoScript;
    }

    public void setAutoScript(AutoScript autoScript) {
        this.autoScript = autoScript;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds a new Script from a stored entry; the file fields come from the stored path strings.
     */
    public Script changeinfo(AutoScript autoScript) {
        Script script = new Script();
        script.setId(autoScript.getScriptid());
        script.setName(autoScript.getName());
        // Only the string "1" gives true for checked and isFirst; anything else gives false, and a
        // null value throws.
        script.setChecked(autoScript.getChecked().equals("1"));
        script.setDuration(autoScript.getDuration());
        script.setGameName(autoScript.getGameName());
        script.setGamePkg(autoScript.getGamePkg());
        script.setIsFirst(autoScript.getIsFirst().equals("1"));
        script.setRepeat(autoScript.getRepeat());
        script.setLcFile(new File(autoScript.getLcFile()));
        script.setPROPFile(new File(autoScript.getPropFile()));

        Category category = new Category();
        category.setCategoryFile(new File(autoScript.getCategory()));
        script.setCategory(category);

        // Type codes 0, 1 and 2 map to ONOE, CLICK and RECORD; any other code, for example 5, maps
        // to EMPTY.
        if (autoScript.getType() == 0) {
            script.setType(ScriptType.ONOE);
        } else if (autoScript.getType() == 1) {
            script.setType(ScriptType.CLICK);
        } else if (autoScript.getType() == 2) {
            script.setType(ScriptType.RECORD);
        } else {
            script.setType(ScriptType.EMPTY);


        }

        // Status codes 0, 1 and 2 map to RUN_NUM, RUN_TIME and RUN_REPEAT; any other code leaves
        // the set status unassigned.
        if (autoScript.getSetStatue() == 0) {
            script.setSetStatue(ScriptSetStatue.RUN_NUM);
        } else if (autoScript.getSetStatue() == 1) {
            script.setSetStatue(ScriptSetStatue.RUN_TIME);
        } else if (autoScript.getSetStatue() == 2) {
            script.setSetStatue(ScriptSetStatue.RUN_REPEAT);
        }

        return script;
    }

    public boolean isAutoRun() {
        return isAutoRun;
    }

    public void setAutoRun(boolean autoRun) {
        isAutoRun = autoRun;
    }

}
