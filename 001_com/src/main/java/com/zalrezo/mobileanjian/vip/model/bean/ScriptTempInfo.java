/*
 * Mutable, serializable holder for an id, two path strings, an edit flag and a ScriptType. Each
 * field has its own getter and setter, with no checks, so unset fields stay null or false.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import java.io.Serializable;

public class ScriptTempInfo implements Serializable {
    private String propPath;
    private String categoryPath;
    private String id;
    /**
     * Written through setIsEdit() and read through isEdit(); it is false until set.
     */
    private boolean isEdit;
    private ScriptType mScriptType;

    public String getCategoryPath() {
        return categoryPath;
    }

    public String getId() {
        return id;
    }

    public String getPropPath() {
        return propPath;
    }

    public ScriptType getmScriptType() {
        return mScriptType;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setCategoryPath(String categoryPath) {
        this.categoryPath = categoryPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setPropPath(String propPath) {
        this.propPath = propPath;
    }

    /**
     * Keeps the reference as given, so passing null clears the type.
     */
    public void setmScriptType(ScriptType mScriptType) {
        this.mScriptType = mScriptType;
    }
}
