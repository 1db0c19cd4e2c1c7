/*
 * HTTP model contract adding load, a loading flag, and get/set access to a held VipAdResultInfo.
 */
package com.syterex.gundam.fengwoscript.model.inf;

import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.syterex.gundam.wight.base.model.inf.IHttpModel;

public interface IRunPermModel extends IHttpModel {
    void load();

    boolean isLoading();

    VipAdResultInfo getVipAdResultInfo();

    void setInfo(VipAdResultInfo info);
}
