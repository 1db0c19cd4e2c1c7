/*
 * Caches one Script object for local script handling. getScript loads it from a file only when
 * none is cached, and setScript copies selected fields into the cached object, creating it if
 * needed.
 */
package com.zalrezo.mobileanjian.vip.manager;

import com.zalrezo.mobileanjian.view.floatview.model.Script;

import java.io.File;

import app.util2.ScriptFileHelper;

public class LocalScriptManager {
    /**
     * Created eagerly when the class loads.
     */
    private static LocalScriptManager instance = new LocalScriptManager();
    private Script script;

    public static LocalScriptManager getInstance() {
        if (null == instance) {
            synchronized (LocalScriptManager.class) {
                if (null == instance) {
                    instance = new LocalScriptManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清除当前管理的脚本对象
     */
    public void clearData() {
        script = null;
    }

    /**
     * 获取缓存的脚本对象，没有就从路径加载并缓存
     */
    public Script getScript(String source) {
        // The source path is used only when nothing is cached; after that every call returns the
        // same object until clearData.
        if (null == script) {
            script = ScriptFileHelper.readScript(new File(source));
        }
        return script;
    }

    /**
     * Updates the existing cached object in place, so holders of that reference see the change.
     * The lc file, game name and game package are not copied.
     */
    public void setScript(Script script) {
        if (null == this.script) this.script = new Script();
        this.script.setCategory(script.getCategory());
        this.script.setName(script.getName());
        this.script.setId(script.getId());
        this.script.setPROPFile(script.getPROPFile());
        this.script.setChecked(script.isChecked());
        this.script.setRepeat(script.getRepeat());
        this.script.setDuration(script.getDuration());
        this.script.setSetStatue(script.getSetStatue());
        this.script.setType(script.getType());
        this.script.setIsFirst(script.isFirst());
    }


}
