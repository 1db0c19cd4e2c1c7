/*
 * Routes the outcome of a paged load either to FindBasicInf callbacks or to load-state views. The
 * first three methods choose a callback by a type code: 1 first load, 2 load more, 3 reload.
 * loadIsEmpty and loadIsFailed instead choose between the page-level ILoadState and the
 * ILoadViewState, depending on whether the adapter already shows items.
 */
package com.zalrezo.mobileanjian.vip.loadstate.helper;

import android.widget.Adapter;

import com.android.volley.VolleyError;
import com.zalrezo.core.content.loadstate.ILoadState;
import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.mobileanjian.vip.activity.find.inf.FindBasicInf;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;

import java.util.List;

public class LoadViewHelper {


    /**
     * 加载成功且有数据
     * type: 1 首次加载, 2 加载更多, 3 重新加载
     */
    public static void loadSuccessHasData(FindBasicInf mBaseBack, final int type, Object t, PageInfo pageinfo) {

        if (type == 1) {
            mBaseBack.hideLoading();
            mBaseBack.firstLoadDataSuccess(t);
        } else if (type == 2) {
            mBaseBack.moreLoadDataSuccess(t);
        } else if (type == 3) {
            mBaseBack.hideLoading();
            mBaseBack.repeatLoadDataSuccess(t);
        }
        // This is checked after the type callback and for any type, so a last page (flag 1) also
        // triggers loadDataSuccessAndLast after a load-more.
        if (pageinfo != null && pageinfo.getIsLastPage() == 1) {
            mBaseBack.loadDataSuccessAndLast();
        }

    }

    /**
     * 加载成功,但是没任何数据
     */
    public static void loadSuccessNoData(FindBasicInf mBaseBack, final int type) {
        if (type == 1) {
            mBaseBack.hideLoading();
            mBaseBack.firstLoadDataSuccessAndEmpty();
        } else if (type == 2) {
            mBaseBack.moreLoadDataSuccessAndEmpty();
        } else if (type == 3) {
            mBaseBack.hideLoading();
            mBaseBack.repeatLoadDataSuccessAndEmpty();
        }
    }

    public static void loadDataError(FindBasicInf mBaseBack, VolleyError error, final int type) {
        // Loading is hidden for every type, including load-more and codes outside 1 to 3.
        mBaseBack.hideLoading();
        if (type == 1) {
            mBaseBack.hideLoading();
            mBaseBack.firstLoadDataError(error);
        } else if (type == 2) {
            mBaseBack.moreLoadDataError(error);
        } else if (type == 3) {
            mBaseBack.repeatLoadDataError(error);
        }
    }


    public static void loadIsEmpty(List list, Adapter adapter, PageInfo pageInfo, ILoadViewState loadEmpty, ILoadState iLoadState) {
        // A null or empty adapter means nothing is on screen, so the page-level state is used and
        // the ILoadViewState is left untouched.
        if (adapter == null || adapter.getCount() == 0) {
            iLoadState.onLoadEmpty();
            return;
        }
        if (list != null && !list.isEmpty()) {
            loadEmpty.onLoadSuccess();
        } else {
            loadEmpty.onLoadEmpty();
            return;
        }
        // pageInfo is read only when the list has items, so it must be non-null then. Example: the
        // adapter holds 20 items, the list has 10 and isLastPage is 1, so onLoadSuccess runs and
        // then onLoadComplete.
        if (pageInfo.getIsLastPage() == 1) {
            loadEmpty.onLoadComplete();
        }
    }

    public static void loadIsFailed(List list, Adapter adapter, PageInfo pageInfo, ILoadViewState loadFailed, ILoadState iLoadState) {
        if (adapter == null || adapter.getCount() == 0) {
            iLoadState.onLoadFailed();
            return;
        }
        // When the list has items, no failure goes to loadFailed; only the last-page completion
        // can follow.
        if (list != null && !list.isEmpty()) {
        } else {
            loadFailed.onLoadFailed();
            return;
        }
        if (pageInfo.getIsLastPage() == 1) {
            loadFailed.onLoadComplete();
        }
    }
}
