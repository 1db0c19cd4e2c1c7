/*
 * Keeps, as one shared instance, the in-memory step list of the quick-development script being
 * edited from the floating views. controlItems holds scriptSize filled items, each wrapping a
 * LorriVikInfo with a 1-based index, followed by five empty placeholder items; new steps are
 * inserted just before the placeholders. initQuickDevSciptInfo or initNewScript seeds the list
 * first, and the add, update and remove methods change it. stopAndSaveScript then hands the filled
 * steps to ScripDateManager, stores them as JSON through QuickDevScriptDao and clears all state.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.manger;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.QuickDevScriptDao;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.vip.model.bean.QuickDevSciptInfo;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.adapter.DevControlItem;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class FloatDevDataManager {
    private static final String TAG = "FloatDevDataManager";
    /**
     * Double-checked locking: volatile makes the instance built inside the lock visible to threads
     * that read the field without taking the lock.
     */
    private static volatile FloatDevDataManager manager = null;

    //临时中转类
    private QuickDevSciptInfo mQuickDevSciptInfo;
    private QuickDevScriptDao mQuickDevScriptDao = new QuickDevScriptDao(BaseApplication.getInstance());
    /**
     * Filled steps occupy positions 0 to scriptSize-1; the entries after them are the empty
     * DevControlItems appended by initControlItem.
     */
    private List<DevControlItem> controlItems = new ArrayList<>();
    /**
     * Count of filled steps; it is also the insert position used by addData and the exclusive end
     * of the range that gets saved.
     */
    private int scriptSize = 0;

    public static FloatDevDataManager getInstance() {
        if (manager == null) {
            synchronized (FloatDevDataManager.class) {
                if (manager == null) {
                    manager = new FloatDevDataManager();
                }
            }
        }
        return manager;
    }

    private FloatDevDataManager() {

    }

    /**
     * Rebuilds the list from the stored record's JSON content. When no record exists, or its
     * content is empty or unparsable, the list holds only the five placeholders and scriptSize
     * stays 0.
     */
    public void initQuickDevSciptInfo(String scriptId) {
        clear();
        //此时可以获取到脚本Id，根据脚本Id重新去获取数据
        mQuickDevSciptInfo = mQuickDevScriptDao.queryByScriptId(scriptId);
        SlLog.i(TAG, "mQuickDevSciptInfo:"+mQuickDevSciptInfo);
        if (mQuickDevSciptInfo != null) {
            List<LorriVikInfo> lorriVikInfos = convertfromJson(mQuickDevSciptInfo.sciptContent);
            if (lorriVikInfos != null) {
                for (LorriVikInfo lorriVikInfo : lorriVikInfos) {
                    DevControlItem devControlItem = new DevControlItem(lorriVikInfo);
                    controlItems.add(devControlItem);
                }
                // Counts every parsed entry as a filled step, so scriptSize matches the number of
                // items just added ahead of the placeholders.
                scriptSize = lorriVikInfos.size();
            }
        }
        // Placeholders go after the loaded steps, so later addData calls at position scriptSize
        // land between the two groups.
        initControlItem();//初始化默认空位
    }

    public void initNewScript() {
        clear();
        initControlItem();
    }

    /**
     * Appends five empty items so the view has blank slots after the last step.
     */
    private void initControlItem() {
        DevControlItem devControlItem1 = new DevControlItem();
        controlItems.add(devControlItem1);
        DevControlItem devControlItem2 = new DevControlItem();
        controlItems.add(devControlItem2);
        DevControlItem devControlItem3 = new DevControlItem();
        controlItems.add(devControlItem3);
        DevControlItem devControlItem4 = new DevControlItem();
        controlItems.add(devControlItem4);
        DevControlItem devControlItem5 = new DevControlItem();
        controlItems.add(devControlItem5);
    }

    /**
     * Resets the list, count, edit flag and loaded record; afterwards no placeholders exist until
     * initQuickDevSciptInfo or initNewScript runs again.
     */
    public void clear() {
        scriptSize = 0;
        isEdit = false;
        controlItems.clear();
        mQuickDevSciptInfo = null;
    }

    /**
     * Inserts a new step of the given type after the last filled one. With scriptSize 2, the step
     * gets index 3 and list position 2, and the placeholders shift right by one.
     */
    public synchronized void addData(int type, String dateModel) {
        edit();
        LorriVikInfo lorriVikInfo = new LorriVikInfo(type);
        lorriVikInfo.setIndex(scriptSize + 1);
        lorriVikInfo.setScriptContent(dateModel);

        DevControlItem devControlItem = new DevControlItem(lorriVikInfo);
        controlItems.add(scriptSize, devControlItem);
        scriptSize++;
    }

    /**
     * Same insertion as the other overload, but it reuses the caller's LorriVikInfo and overwrites
     * its index.
     */
    public synchronized void addData(LorriVikInfo lorriVikInfo) {
        edit();
        SlLog.i("TAG", "scriptSize:" + scriptSize);
        lorriVikInfo.setIndex(scriptSize + 1);

        DevControlItem devControlItem = new DevControlItem(lorriVikInfo);
        controlItems.add(scriptSize, devControlItem);
        scriptSize++;
    }

    /**
     * index is 0-based here. Positions at or beyond scriptSize (placeholders) and items without
     * data are left unchanged.
     */
    public synchronized void updateDevData(int index, String dateModel) {
        edit();
        if (index < scriptSize) {
            DevControlItem devControlItem = controlItems.get(index);
            LorriVikInfo data = devControlItem.data;
            if (data == null) {
                return;
            }
            devControlItem.data.setScriptContent(dateModel);
        }
    }

    /**
     * index is 1-based here, matching LorriVikInfo indexes, so index 1 replaces list position
     * 0.
     */
    public synchronized void updateDevData(int index, LorriVikInfo lorriVikInfo) {
        edit();
        // Only positions before scriptSize are changed, and the item's whole data object is
        // swapped rather than its content edited.
        if (index - 1 < scriptSize) {
            if (lorriVikInfo == null) {
                return;
            }
            DevControlItem devControlItem = controlItems.get(index - 1);
            devControlItem.data = lorriVikInfo;
        }
    }

    /**
     * Set by the add and update methods and cleared only by clear; remove does not set it.
     */
    private boolean isEdit = false;

    public void edit() {
        isEdit = true;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public List<DevControlItem> getControlItems() {
        return controlItems;
    }

    /**
     * The index the next added step will receive; e.g. with 3 filled steps this returns 4.
     */
    public int getLastIndex() {
        return scriptSize + 1;
    }

    /**
     * index is 0-based; returns null for placeholder positions and anything at or past scriptSize.
     */
    public LorriVikInfo getLorriVikInfoIndex(int index) {
        if (index < scriptSize) {
            DevControlItem devControlItem = controlItems.get(index);
            return devControlItem.data;
        }
        return null;
    }

    /**
     * Saves the filled steps from list position index onward. The callback gets onError on failure
     * and onFinish only when a non-null Script comes back.
     */
    public void saveDevScript(int index, final Callback callback) {
        List<LorriVikInfo> floatPointInfos = subDevDevControlToDevInfo(index);
        SlLog.i(TAG, "floatPointInfos:" + floatPointInfos.size());
        ScripDateManager.getInstance().saveDevScript(floatPointInfos, new Callback<Script>() {
            @Override
            public void onFinish(Script object) {
                if (object == null) {
                    return;
                }
                if (callback != null) {
                    callback.onFinish(object);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Collects the data of filled items in positions index to scriptSize-1, skipping any marked
     * empty; index 0 gives the whole script, and an index above scriptSize makes subList throw.
     */
    List<LorriVikInfo> subDevDevControlToDevInfo(int index) {
        List<LorriVikInfo> list = new ArrayList<>();
        List<DevControlItem> controlItems = this.controlItems.subList(index, scriptSize);
        for (DevControlItem devControlItem : controlItems) {
            if (!devControlItem.isEmpty) {
                list.add(devControlItem.data);
            }
        }
        return list;
    }

    /**
     * 停止开发脚本，并保存
     */
    public void stopAndSaveScript() {
        // Saves every filled step. On success it inserts a new database record when none was
        // loaded, or rewrites the loaded record's JSON, and then clears all state, so an init call
        // is needed before editing again; errors are ignored.
        ScripDateManager.getInstance().saveDevScript(subDevDevControlToDevInfo(0), new Callback<Script>() {
            @Override
            public void onFinish(Script script) {
                if (script == null) {
                    return;
                }
                SlLog.i(TAG, "script:" + script.toString());
                if (mQuickDevSciptInfo == null) {
                    mQuickDevSciptInfo = new QuickDevSciptInfo();
                    mQuickDevSciptInfo.addTime = System.currentTimeMillis();
                    mQuickDevSciptInfo.recordType = "QUICK_DEVELOP";
                    mQuickDevSciptInfo.propPath = script.getPROPFile().getAbsolutePath();
                    mQuickDevSciptInfo.name = script.getName();
                    mQuickDevSciptInfo.scriptId = script.getId();
                    mQuickDevSciptInfo.gameName = script.getGameName();
                    mQuickDevSciptInfo.packageName = script.getGamePkg();
                    mQuickDevSciptInfo.sciptContent = convertToJson(); //转换成json
                    mQuickDevScriptDao.insertInfo(mQuickDevSciptInfo);
                    // After the insert, the in-memory record is replaced by the one read back by
                    // script id.
                    if (mQuickDevScriptDao.queryAll() != null){
                        QuickDevSciptInfo quickDevSciptInfo = mQuickDevScriptDao.queryByScriptId(script.getId());
                        SlLog.i(TAG, "quickDevSciptInfo:"+quickDevSciptInfo);
                        mQuickDevSciptInfo = quickDevSciptInfo;
                    }
                } else {
                    mQuickDevSciptInfo.sciptContent = convertToJson(); //转换成json
                    mQuickDevScriptDao.update(mQuickDevSciptInfo);
                }
                FloatDevDataManager.this.clear();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 转换成Json
     */
    private String convertToJson() {
        // Serializes the filled steps from position 0 as a JSON array of LorriVikInfo, the form
        // convertfromJson reads back.
        return GsonUtils.toJson(subDevDevControlToDevInfo(0));
    }

    /**
     * 转成List
     */
    private List<LorriVikInfo> convertfromJson(String s) {
        // Returns null for empty text or any parse failure, so initQuickDevSciptInfo falls back to
        // placeholders only.
        try{
            if (TextUtils.isEmpty(s)){
                return null;
            }
            List<LorriVikInfo> list = GsonUtils.fromJson(s, new TypeToken<List<LorriVikInfo>>(){}.getType());
            return list;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public boolean isEmpty() {
        return scriptSize == 0 ? true : false;
    }

    /**
     * Removes the item at a 0-based position, then renumbers the filled steps after it up to the
     * first placeholder. With indexes 1, 2, 3, remove(0) leaves the former steps 2 and 3
     * renumbered 1 and 2.
     */
    public void remove(int index) {
        controlItems.remove(index);
        scriptSize--;
        while (index < controlItems.size()) {
            boolean empty = controlItems.get(index).isEmpty;
            if (empty){
                break;
            }
            // ++index both moves to the next position and supplies the 1-based index for the
            // current one, so position p gets p+1.
            controlItems.get(index).data.setIndex(++index);
        }
    }


}
