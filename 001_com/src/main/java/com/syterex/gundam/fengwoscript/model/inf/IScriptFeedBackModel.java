package com.syterex.gundam.fengwoscript.model.inf;

import com.syterex.core.basecontent.http.inf.IUIDataListener;

/**
 * Sends script feedback text, and the outcome arrives through the listener.
 */
public interface IScriptFeedBackModel {
    void loadData(String mess, IUIDataListener listener);
}
