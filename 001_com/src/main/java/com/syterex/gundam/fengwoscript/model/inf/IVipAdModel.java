/*
 * Two calls take an fcode string, with outsideTheChain declared to throw Exception, plus donwload,
 * which takes one AdInfoEntity.
 */
package com.syterex.gundam.fengwoscript.model.inf;

import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;

public interface IVipAdModel {
    void insideTheChain(String fcode);
    void outsideTheChain(String fcode) throws Exception;
    void donwload(VipAdResultInfo.AdInfoEntity info);
}
