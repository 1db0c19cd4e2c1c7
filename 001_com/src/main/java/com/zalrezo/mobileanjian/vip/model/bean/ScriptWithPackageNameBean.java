/*
 * Pairs a script id with a package name in two public fields that have no checks.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

public class ScriptWithPackageNameBean {
    public String scriptId;
    public String packageName;

    @Override
    public String toString() {
        // Unset fields print as 'null' within the quotes.
        return "ScriptWithPackageNameBean{" +
                "scriptId='" + scriptId + '\'' +
                ", packageName='" + packageName + '\'' +
                '}';
    }
}
