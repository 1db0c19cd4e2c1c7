/*
 * Phone-binding contract: loadData takes phone and password, loadDataForMsg takes only the phone,
 * and both take a listener.
 */
package com.syterex.gundam.fengwoscript.model.inf;

import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;

public interface IBindPhoneModel {
    void loadData(String phone, String pwd, IUIDataListener listener);
    void loadDataForMsg(String phone, IUIDataListener listener);
}
