/*
 * Base activity for screens that load data over HTTP and switch between loading, empty and failed
 * views. setMode creates the shared VolleyRequester once, with this activity as both response
 * callback and parser, and then calls the subclass's loadData with state 1. The three state views
 * come from LoadstatueViewFactory over contentView, and the empty and failed views call reload
 * when tapped. Resume and pause are also reported to UMManager.
 */
package com.zalrezo.mobileanjian.vip.loadstate;

import android.view.View;

import com.zalrezo.core.content.loadstate.LoadstateHttpActivity;
import com.zalrezo.mobileanjian.vip.manager.UMManager;

import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;
import com.zalrezo.mobileanjian.vip.ddy.widget.LoadstatueViewFactory;

public abstract class BaseLoadStateActivity extends LoadstateHttpActivity implements ResponseCallback, DataParser {

    public VolleyRequester stateHelper;

    @Override
    public void setMode(int resultCode) {
        // Created lazily and kept, so repeated setMode calls reuse one requester. resultCode is
        // not read, and each call loads with state 1.
        if (stateHelper == null)
            stateHelper = new VolleyRequester(this, this);
        loadData(1);
    }

    /**
     * The subclass sends its request for the given load state through stateHelper.
     */
    public abstract void loadData(int state);


    @Override
    public View getEmptyView() {
        // Returns null while contentView is not yet set, so the base class gets no empty view
        // then.
        if (contentView != null) {
            View view = LoadstatueViewFactory.getLoadEmpty(this, contentView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
            return view;
        }
        return null;
    }

    @Override
    public View getLoadFailedView() {
        if (contentView != null) {
            View view = LoadstatueViewFactory.getLoadFailed(this, contentView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
            return view;
        }

        return null;
    }

    @Override
    public View getLoadingView() {
        if (contentView != null) {
            View view = LoadstatueViewFactory.getLoadingView(this, contentView);
            return view;
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        UMManager.getInstance().onResume(this);
    }
    @Override
    public void onPause(){
        super.onPause();
        UMManager.getInstance().onPause(this);
    }

}
