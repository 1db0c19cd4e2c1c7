package app.adapter.callback;

/**
 * What a paged list's adapter is told about loading its pages.
 */
public interface AdapterStateCallback {

    void onFirstPageLoaded();

    void onLoadMoreComplete();

    void onLoadMoreFailed();

    void onLoadMoreEnd();
}
