/*
 * Analytics event definitions, each holding a numeric code, a category key and a value text that
 * the @Databuried aspect reports.
 */
package com.zalrezo.mobileanjian.vip.aspectJ.buriedpoint;

/**
 * 埋点data
 */
public enum Contansburied {
    EVENT_NEW_SCRIPT(1060, "快捷开发", "新建脚本时"), //新建脚本时
    EVENT_RUN_SCRIPT(1061, "快捷开发", "运行脚本时"),//运行脚本时
    EVENT_RUN_SCRIPT_TIME(1062,"快捷开发","运行时长")
    ;

    /**
     * These fields are package-private so the aspect in this package can read them directly.
     */
    int  code;
    String key;
    String keyValue;

    Contansburied(int code, String key, String keyValue){
        this.code = code;
        this.key = key;
        this.keyValue = keyValue;
    }
    /**
     * 运行脚本多长时间
     * @param newKeyValue
     */
    public void setKeyValue(String newKeyValue){
        // Enum constants are single shared objects, so this changes the value for every later
        // report of that constant, wherever it is used.
        this.keyValue = newKeyValue;
    }


}
