/*
 * HTTP model contract: start the heartbeat with a time, stop it, and test given data for an
 * update.
 */
package com.syterex.gundam.fengwoscript.model.inf;

import com.syterex.gundam.wight.base.model.inf.IHttpModel;

/**
 * vip心跳
 */

public interface IVipHeartbeatModel extends IHttpModel {
    void startHear(int heartTime);

    void stopHear();

    boolean isUpdateStatue(Object data);
}
