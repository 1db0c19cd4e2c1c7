/*
 * Post request that reports the device's root state along with kernel, model, Android and app
 * version strings. The field initializers read this device data when the object is built. The
 * constructor then asks RootUtil.isRoot and, only when it returns true, fills OpType, RootType and
 * IsSuccess; otherwise those stay null. BasePostRequestInfo and BaseRequestInfo turn the fields
 * into signed parameters.
 */
package com.zalrezo.mobileanjian.vip.model.request;

import android.os.Build;

import com.zalrezo.mobileanjian.util.RootUtil;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import app.core.remote.ClientDataUtil;

public class AddTemporaryRootRequestInfo extends BasePostRequestInfo {

    /**
     * 0=未ROOT
     * 1=已ROOT
     */
    public String IsRoot = "0";
    /**
     * linux内核当前版本
     */
    public String CoreVersion = BaseApplication.getInstance().getLinuxCore_Ver();
    /**
     * 手机型号
     */
    public String TelType = Build.MODEL;
    /**
     * 安卓当前版本
     */
    public String AndroidVersion = "" + Build.VERSION.RELEASE;
    /**
     * 安卓之下的局部版本号
     */
    public String OSVersion = Build.VERSION.INCREMENTAL;
    /**
     * 暗鉴版本
     */
    public String AnJianVersion = ClientDataUtil.getAnJianVersion(BaseApplication.getInstance());
    /**
     * 操作类型
     */
    public String OpType;
    /**
     * 提权模式
     */
    public String RootType;
    /**
     * 是否执行成功
     * 0=失败
     * 1=成功
     */
    public String IsSuccess;

    public AddTemporaryRootRequestInfo() {
        IsRoot = RootUtil.isRoot() ? "1" : "0";
        if (IsRoot.equals("1")) {
            OpType = "0";
            RootType = "1";
            IsSuccess = "1";
        }
    }
}
