package app.list.result;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.model.response.PageInfo;

import app.find.callback.VolleyCallback;

/**
 * Hands a list request's outcome to its view. The request type is the one the screens pass to the
 * presenters: 1 first page, 2 next page, 3 reload; each has its own success and error callback
 * (A, B, C).
 */
public class PageResultHandler {

    public static final int FIRST_PAGE = 1;
    public static final int NEXT_PAGE = 2;
    public static final int RELOAD = 3;

    public static void handleError(VolleyCallback view, VolleyError error, int requestType) {
        if (view == null) {
            return;
        }
        switch (requestType) {
            case FIRST_PAGE:
                view.onErrorA(error);
                break;
            case NEXT_PAGE:
                view.onErrorB(error);
                break;
            case RELOAD:
                view.stopRefreshing();
                view.onErrorC(error);
                break;
            default:
                break;
        }
    }

    /**
     * Data arrived. On the last page (IsLastPage 1) loading more is switched off, otherwise the
     * load-more footer is reset. A null pageInfo leaves the footer as it is.
     */
    public static void handleResult(VolleyCallback view, int requestType, Object data, PageInfo pageInfo) {
        if (view == null) {
            return;
        }
        switch (requestType) {
            case FIRST_PAGE:
                view.onSuccessA(data);
                break;
            case NEXT_PAGE:
                view.onSuccessB(data);
                break;
            case RELOAD:
                view.stopRefreshing();
                view.onSuccessC(data);
                break;
            default:
                return;
        }
        if (pageInfo != null) {
            if (pageInfo.IsLastPage == 1) {
                view.onLoadCancel();
            } else {
                view.onLoadDone();
            }
        }
    }

    /**
     * The request answered without data: the first page and a reload show the empty state, a next
     * page ends loading more.
     */
    public static void handleStatus(VolleyCallback view, int requestType) {
        if (view == null) {
            return;
        }
        switch (requestType) {
            case FIRST_PAGE:
                view.onLoadStop();
                break;
            case NEXT_PAGE:
                view.onLoadCancel();
                break;
            case RELOAD:
                view.stopRefreshing();
                view.onLoadStop();
                break;
            default:
                break;
        }
    }
}
