/*
 * Gives callers the screen's adapter and lets them report script count and selection and forward
 * toolbar actions.
 */
package com.zalrezo.mobileanjian.vip.inf;

import com.zalrezo.mobileanjian.vip.adapter.NoCodeScriptingAdapter;

public interface NocodeScriptingInf {

    NoCodeScriptingAdapter getAdapter();

    void setScriptNumber(int count, int currentSelect);

    void hidEditState();

    void iToolBarOpera(Object... urls);
}
