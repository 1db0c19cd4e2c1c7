package com.zalrezo.mobileanjian.vip.activity.find.inf;

import com.android.volley.VolleyError;

/**
 * A find page that loads page by page, as its presenter (through LoadViewHelper) tells it the
 * outcome of the first load, of a further page and of a repeated (refresh) load.
 */
public interface FindBasicInf {

    void showLoading();

    void hideLoading();

    void firstLoadDataSuccess(Object data);

    void moreLoadDataSuccess(Object data);

    void repeatLoadDataSuccess(Object data);

    /** The page that arrived was the last one. */
    void loadDataSuccessAndLast();

    void firstLoadDataSuccessAndEmpty();

    void moreLoadDataSuccessAndEmpty();

    void repeatLoadDataSuccessAndEmpty();

    void firstLoadDataError(VolleyError error);

    void moreLoadDataError(VolleyError error);

    void repeatLoadDataError(VolleyError error);
}
