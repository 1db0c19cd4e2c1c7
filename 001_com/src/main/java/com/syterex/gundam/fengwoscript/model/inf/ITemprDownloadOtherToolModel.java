/*
 * Single-method contract whose loadData takes only a UI data listener.
 */
package com.syterex.gundam.fengwoscript.model.inf;

import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;

public interface ITemprDownloadOtherToolModel {
    void loadData(IUIDataListener listener);
}
