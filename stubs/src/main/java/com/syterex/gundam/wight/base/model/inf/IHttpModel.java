/*
 * Replacement for the partner SDK's request-model interface (the SDK is not served by any
 * registry). Written from its implementations.
 */
package com.syterex.gundam.wight.base.model.inf;

import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;

public interface IHttpModel {

    void loadData(IUIDataListener listener, Object object);

    void loadData(IUIDataListener listener);
}
