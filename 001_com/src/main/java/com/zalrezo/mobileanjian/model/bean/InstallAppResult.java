package com.zalrezo.mobileanjian.model.bean;

/**
 * 安装结果
 */
public class InstallAppResult
{
    /**
     * 是否安装成功
     */
    public boolean isInstall = false;

    /**
     * 安装成功的 包名
     */
    public String packageName;

}
