/*
 * Run-permission callback: a VipAdResultInfo when authority is acquired, a bare notice otherwise.
 */
package com.zalrezo.mobileanjian.activity.find.inf.fw;

import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;

/**
 * Function:八卦 脚本授权接口
 */

public interface FwScriptRunPerInf {
    void acquireSuccessAuthority(VipAdResultInfo vipAdResultInfo);

    void acquireFailureAuthority();
}
