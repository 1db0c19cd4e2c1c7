/*
 * Builds the body of the status upload about taking back root permission, filling device and app
 * versions from Build, BaseApplication and TelephoneUtil as field initialisers when the object is
 * created. As a BasePostRequestInfo subclass, its non-static fields are read by reflection and
 * sent as POST parameters, so each field name becomes a parameter name.
 */
package com.zalrezo.mobileanjian.model.request;

import android.os.Build;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.util.RootUtil;
import com.zalrezo.util.TelephoneUtil;

/**
 * 上传状态接口 - 发送上去时需要用到的请求实体类
 */
public class AddTemporaryRootRequestInfo extends BasePostRequestInfo {
    /**
     * 上传状态，0 未收权 1 已收权 2 其他状态（如：收权失败）
     */
    public String OpType;
    /**
     * 收权方式
     */
    public String RootType;
    /**
     * 收权提示框提供给用户选择的选项
     */
    public String IsSuccess;
    /**
     * 是否是root 设备 - 是 ： 1 , 否 ： 0
     */
    public String IsRoot = "0";
    /**
     * 核心进程版本号
     */
    public String CoreVersion = BaseApplication.getInstance().getLinuxCore_Ver();
    /**
     * 手机型号
     */
    public String TelType = Build.MODEL;
    /**
     * 安卓系统版本号
     */
    public String AndroidVersion = Build.VERSION.RELEASE + "";
    /**
     * ROM版本号
     */
    public String OSVersion = Build.VERSION.INCREMENTAL;
    /**
     * 按键精灵的版本号
     */
    public String AnJianVersion = TelephoneUtil.getVersionName(BaseApplication.getInstance());

    public AddTemporaryRootRequestInfo() {//构造

        // On a rooted device OpType, RootType and IsSuccess default to 0, 1 and 1; otherwise they
        // stay null until the caller sets them.
        IsRoot = RootUtil.isRoot() ? "1" : "0";

        //如果是 root 就默认为收权成功
        if (IsRoot.equals("1")) {
            OpType = "0";
            RootType = "1";
            IsSuccess = "1";
        }
    }


}
