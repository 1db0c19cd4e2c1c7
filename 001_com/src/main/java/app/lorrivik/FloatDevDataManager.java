/*
 * Holds the steps of one floating-editor script in memory and moves them to and from a database
 * record. infoList keeps infoCount real DevControlItem entries at the front, followed by empty
 * placeholders added by reset and loadScript. Every add inserts at position infoCount, so new
 * steps land before the placeholders. loadScript fills the list from a record's JSON content, and
 * edits set the changed flag. saveScript and runScript hand the non-empty steps to
 * ScriptManager.saveDevScript; saveScript then inserts or updates the record. Steps carry 1-based
 * indexes while list positions are 0-based.
 */
package app.lorrivik;

import android.text.TextUtils;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.QuickDevScriptDao;
import com.zalrezo.mobileanjian.vip.model.bean.QuickDevSciptInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.google.gson.reflect.TypeToken;

import app.callback.ResultCallback;
import app.script.helper.ScriptManager;
import app.util2.JsonUtil;
import dev.control.item.DevControlItem;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮创作数据管理
 */
public class FloatDevDataManager {

    public static final String TAG = "FloatDevDataManager";
    //记录类型，快捷录制
    public static final String RECORD_TYPE_DEVELOP = "QUICK_DEVELOP";
    // 无障碍创作
    public static final String RECORD_TYPE_ACCESSIBILITY = "QUICK_DEVELOP_ACCESSIBILITY";
    /**
     * volatile together with the synchronized second check in getInstance creates a single
     * instance across threads.
     */
    public static volatile FloatDevDataManager instance;
    public QuickDevScriptDao quickDevScriptDao;
    /**
     * Loaded by loadScript or built by the first successful saveScript. null marks a script that
     * was never stored.
     */
    public QuickDevSciptInfo quickDevInfo;
    public String recordType = null;
    /**
     * The first infoCount entries are real steps; anything after them is a placeholder.
     */
    public List<DevControlItem> infoList;
    /**
     * Count of real steps, which is also the index given to the most recently added step.
     */
    public int infoCount;
    public boolean changed;

    public static FloatDevDataManager getInstance() {
        if (instance == null) {
            synchronized (FloatDevDataManager.class) {
                if (instance == null) instance = new FloatDevDataManager();
            }
        }
        return instance;
    }

    public FloatDevDataManager() {
        quickDevScriptDao = new QuickDevScriptDao(BaseApplication.getInstance());
        infoList = new ArrayList<>();
        infoCount = 0;
        changed = false;
    }

    public String getRecordType() {
        return recordType;
    }

    /**
     * Appends five empty items after the real steps. getInfosFrom never reaches them because it
     * reads only up to infoCount.
     */
    private void fillPlaceholders() {
        infoList.add(new DevControlItem());
        infoList.add(new DevControlItem());
        infoList.add(new DevControlItem());
        infoList.add(new DevControlItem());
        infoList.add(new DevControlItem());
    }

    public void reset() {
        // Leaves an unsaved script with no record, zero steps, changed false and five
        // placeholders. recordType is kept.
        clearAll();
        fillPlaceholders();
    }

    public boolean isChanged() {
        return changed;
    }

    public boolean isEmpty() {
        return infoCount == 0;
    }

    /** A script with no stored record yet. */
    public boolean isNewScript() {
        return quickDevInfo == null;
    }

    public boolean isQuickDevelop() {
        return RECORD_TYPE_DEVELOP.equals(recordType);
    }

    /**
     * changed is set before the search, so it turns true even when no step has itemId. Only the
     * first step whose stored 1-based index matches is updated.
     */
    public synchronized void updateScriptContent(int itemId, String newContent) {
        markChanged();
        for (DevControlItem item : infoList) {
            if (item.data.getIndex() == itemId) {
                item.data.setScriptContent(newContent);
                break;
            }
        }
    }

    public List<DevControlItem> getInfoWrappers() {
        return infoList;
    }

    /**
     * The 1-based index that addInfo or addScriptContent will assign next.
     */
    public int getNextIndex() {
        return infoCount + 1;
    }

    public void loadScript(String scriptId) {
        // Clearing first means a failed lookup leaves an empty new script rather than the previous
        // one.
        clearAll();
        quickDevInfo = quickDevScriptDao.queryByScriptId(scriptId);
        String debugInfo = "mQuickDevSciptInfo:" + quickDevInfo;
        if (quickDevInfo != null) {
            List<LorriVikInfo> mFloatDevInfos = null;
            mFloatDevInfos = parseContent(quickDevInfo.sciptContent);
            // Empty, missing or unparsable content gives zero steps instead of an error.
            if (mFloatDevInfos == null) mFloatDevInfos = new ArrayList<>();
            System.out.println("mFloatDevInfos:" + mFloatDevInfos.size());
            for (LorriVikInfo info : mFloatDevInfos) {
                DevControlItem infoItem = new DevControlItem(info);
                infoList.add(infoItem);
            }
            infoCount = mFloatDevInfos.size();
        }
        // Placeholders are added whether or not the record was found.
        fillPlaceholders();
    }

    public List<LorriVikInfo> getInfosFrom(int offset) {
        List<LorriVikInfo> infos = new ArrayList<>();
        // subList throws if offset is negative or above infoCount; runScript rejects offsets at or
        // past infoCount before calling this. Items flagged isEmpty are skipped.
        for (DevControlItem item : infoList.subList(offset, infoCount)) {
            if (item.isEmpty) continue;
            infos.add(item.data);
        }
        return infos;
    }

    private List<LorriVikInfo> parseContent(String scriptContent) {
        List<LorriVikInfo> ret = null;

        try {
            // Returns null for empty text and for any exception, which is printed and swallowed.
            // TypeToken captures the generic list type for JsonUtil.
            if (TextUtils.isEmpty(scriptContent)) return null;
            Type listType = new TypeToken<List<LorriVikInfo>>() {
            }.getType();
            ret = (List<LorriVikInfo>) JsonUtil.fromJson(scriptContent, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void markChanged() {
        changed = true;
    }

    public synchronized void addScriptContent(int type, String scriptContent) {
        markChanged();
        LorriVikInfo info = new LorriVikInfo(type);
        // Example: with three steps, the new one gets index 4 and goes to list position 3, ahead
        // of the placeholders.
        info.setIndex(infoCount + 1);
        info.setScriptContent(scriptContent);
        infoList.add(infoCount, new DevControlItem(info));
        infoCount++;
    }

    public synchronized void addInfo(LorriVikInfo info) {
        markChanged();
        String debugInfo = "scriptSize:" + infoCount;
        info.setIndex(infoCount + 1);
        infoList.add(infoCount, new DevControlItem(info));
        infoCount++;
    }

    public synchronized void replaceInfo(int index, LorriVikInfo info) {
        markChanged();
        // index is 1-based, so 1 replaces list position 0. Indexes past the last real step and a
        // null info are ignored after changed has been set.
        if (index - 1 >= infoCount || info == null) return;
        infoList.get(index - 1).data = info;
    }

    public void removeInfo(int index) {
        // Here index is a 0-based list position. The loop renumbers each following non-empty item,
        // and index++ hands setIndex the already incremented value, giving each item its new
        // position plus one. Example: removing position 1 from steps 1, 2, 3 moves old step 3 to
        // position 1 with index 2.
        infoList.remove(index);
        infoCount--;
        while (index < infoList.size() && !infoList.get(index).isEmpty) {
            infoList.get(index++).data.setIndex(index);
        }
    }

    /**
     * 释放现有脚本内存，等待加载新的脚本
     */
    public void clearAll() {
        // recordType survives; everything else about the current script is dropped.
        infoCount = 0;
        changed = false;
        infoList.clear();
        quickDevInfo = null;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public LorriVikInfo getInfo(int index) {
        // index is 0-based. Positions at or past infoCount, placeholders included, give null.
        if (index < infoCount) {
            return infoList.get(index).data;
        }
        return null;
    }

    public void runScript(int offset, final ResultCallback callback) {
        // Offsets at or past the last real step do nothing, and the callback is not called.
        if (offset >= infoCount) return;
        List<LorriVikInfo> floatPointInfos = getInfosFrom(offset);
        String debugInfo = "floatPointInfos:" + floatPointInfos.size();
        // Only steps from offset onward are saved. A null script is dropped silently, and callback
        // may be null.
        ScriptManager.getInstance().saveDevScript(floatPointInfos, new ResultCallback<Script>() {
            @Override
            public void onFinish(Script script) {
                if (script == null) return;
                if (callback != null) callback.onFinish(script);
            }

            @Override
            public void onError() {
                if (callback != null) callback.onError();
            }
        });
    }

    private String serializeContent() {
        return JsonUtil.toJson(getInfosFrom(0));
    }

    /**
     * callback is used without a null check, so it must be non-null. It gets onFinish(null) after
     * the record is written, and no call at all when saveDevScript yields a null script.
     */
    public void saveScript(final ResultCallback callback) {
        ScriptManager.getInstance().saveDevScript(getInfosFrom(0), new ResultCallback<Script>() {
            @Override
            public void onFinish(Script script) {
                if (script == null) return;
                // First save builds a record from the saved Script's file path, name, id, game and
                // package plus the current step JSON, then inserts it.
                if (quickDevInfo == null) {
                    quickDevInfo = new QuickDevSciptInfo();
                    quickDevInfo.addTime = System.currentTimeMillis();
                    quickDevInfo.recordType = recordType;
                    quickDevInfo.propPath = script.getPROPFile().getAbsolutePath();
                    quickDevInfo.name = script.getName();
                    quickDevInfo.scriptId = script.getId();
                    quickDevInfo.gameName = script.getGameName();
                    quickDevInfo.packageName = script.getGamePkg();
                    quickDevInfo.sciptContent = serializeContent();
                    quickDevScriptDao.insertInfo(quickDevInfo);

                    // The stored copy is re-read by script id only when queryAll returns non-null;
                    // otherwise the locally built record stays.
                    if (quickDevScriptDao.queryAll() != null) {
                        QuickDevSciptInfo savedInfo = quickDevScriptDao.queryByScriptId(script.getId());
                        String debugInfo = "quickDevSciptInfo:" + savedInfo;
                        quickDevInfo = savedInfo;
                    }
                } else {
                    // Later saves replace only the step JSON of the existing record.
                    quickDevInfo.sciptContent = serializeContent();
                    quickDevScriptDao.update(quickDevInfo);
                }

                callback.onFinish(null);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }
}
