/*
 * Wraps a single ScriptToolDetail, held in a field that shares its type's name and stays null
 * until set.
 */
package com.zalrezo.mobileanjian.vip.model.response;

import com.zalrezo.mobileanjian.vip.model.bean.ScriptToolDetail;

/**
 * 脚本工具查询的返回结果
 */

public class ScriptToolResultInfo {

    public ScriptToolDetail ScriptToolDetail;

    /**
     * The fully qualified type names the same imported ScriptToolDetail class as the field.
     */
    public com.zalrezo.mobileanjian.vip.model.bean.ScriptToolDetail getScriptToolDetail() {
        return ScriptToolDetail;
    }

    public void setScriptToolDetail(com.zalrezo.mobileanjian.vip.model.bean.ScriptToolDetail scriptToolDetail) {
        ScriptToolDetail = scriptToolDetail;
    }
}
