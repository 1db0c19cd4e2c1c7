package com.syterex.gundam.fengwoscript.model.inf;

import com.syterex.gundam.wight.base.model.inf.IHttpModel;

/**
 * 兑换体验卡Model
 */

public interface IReceiveCardModel extends IHttpModel {
}
