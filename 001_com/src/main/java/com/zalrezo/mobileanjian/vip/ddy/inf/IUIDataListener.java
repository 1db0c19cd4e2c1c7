/*
 * Delivers a request result to the UI, either as a parsed object or as a Volley error.
 */
package com.zalrezo.mobileanjian.vip.ddy.inf;

import com.android.volley.VolleyError;

/**
 * description：通过接口的方式给UI返回数据
 */

public interface IUIDataListener {

    public void uiDataSuccess(Object obj);

    public void uiDataError(VolleyError volleyError);
}
