/*
 * Feedback contract: loadData takes a message string and a listener.
 */
package com.syterex.gundam.fengwoscript.model.inf;

import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;

public interface IScriptFeedBackModel {
    void loadData(String mess, IUIDataListener listener);
}
