/*
 * Adds a Volley-backed request presenter to BasicFragment, passing the page itself as both the
 * response callback and the data parser.
 */
package com.zalrezo.mobileanjian.vip.fragment;

import android.app.Activity;

import app.http.VolleyRequester;
import app.http.callback.DataParser;
import app.http.callback.ResponseCallback;

public abstract class BasicNetFragment extends BasicFragment implements ResponseCallback, DataParser {
    public VolleyRequester presenter;


    @Override
    public void loadData() {
        // super.loadData is not called, and presenter stays null until this runs.
        presenter = new VolleyRequester(this, this);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


}
