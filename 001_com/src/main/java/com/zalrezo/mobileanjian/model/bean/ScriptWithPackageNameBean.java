package com.zalrezo.mobileanjian.model.bean;

/**
 * 脚本与所属游戏包名 的 bean 。用来 包装 需要 匹配到 包名的 脚本的id的列表
 */
public class ScriptWithPackageNameBean {
    /** 脚本的id */
    public String scriptId;

    /**
     * Package name of the game that the script with scriptId is matched to.
     */
    public String packageName;

    @Override
    public String toString() {
	return "ScriptWithPackageNameBean{" + "scriptId='" + scriptId + '\'' + ", packageName='" + packageName + '\''
		+ '}';
    }
}
