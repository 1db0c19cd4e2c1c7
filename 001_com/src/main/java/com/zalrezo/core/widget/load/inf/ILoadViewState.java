package com.zalrezo.core.widget.load.inf;

/**
 * The state that a list shows after a load: data, nothing, or a failure; then the load is over.
 */
public interface ILoadViewState {

    void onLoadSuccess();

    void onLoadEmpty();

    void onLoadFailed();

    void onLoadComplete();
}
