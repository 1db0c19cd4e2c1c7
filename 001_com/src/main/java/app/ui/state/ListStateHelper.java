/*
 * Chooses which list state to show after a page load, using the adapter's row count to tell a
 * first load from a load-more.
 */
package app.ui.state;

import app.adapter.ListDataSource;
import app.adapter.callback.AdapterStateCallback;

import java.util.List;

public class ListStateHelper {
    public static void updateListState(List items, int mode, ListDataSource adapter, AdapterStateCallback mRVAdapter, StatefulView mStatefulView) {

        // A null items list counts as a failed load. With no rows yet, the loading view is shown;
        // with rows, only the load-more footer reports failure.
        if (items == null) {
            if (adapter == null||adapter.getCount() == 0) {
                mStatefulView.showLoading();
            } else {
                mRVAdapter.onLoadMoreFailed();
            }
        } else {
            mRVAdapter.onLoadMoreComplete();
            if (mode == 1) {
                mRVAdapter.onFirstPageLoaded();
            }
        }
    }

    public static void updateEmptyState(ListDataSource adapter, AdapterStateCallback mRVAdapter, StatefulView mStatefulView) {

        if (adapter == null||adapter.getCount() == 0) {
            mStatefulView.showEmpty();
        } else {
            mRVAdapter.onLoadMoreEnd();
        }
    }
}
