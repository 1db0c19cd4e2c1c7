package com.zalrezo.core.content.loadstate;

import android.view.View;

/** A screen that shows the state of a load: started, done, failed, empty, or no network. */
public interface ILoadState {

    void onLoadStart();

    void onLoadSuccess();

    void onLoadFailed();

    void onLoadEmpty();

    void onLoadNotNetwork();

    View getNotNetworkView();
}
