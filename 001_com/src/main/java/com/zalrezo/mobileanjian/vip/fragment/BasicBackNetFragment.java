/*
 * The same back-style frame as BasicBackFragment, built on BasicNetFragment. loadData first builds
 * the request presenter through super, then runs initTitle, whose resultCode createView and
 * onShown send to the host.
 */
package com.zalrezo.mobileanjian.vip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalrezo.mobileanjian.vip.R;

public abstract class BasicBackNetFragment extends BasicNetFragment {
    public int resultCode;

    public LinearLayout contentLayout;

    /**
     * Inflated with no parent and then added with MATCH_PARENT width and height, so the inflated
     * root's own layout params are not used.
     */
    public void addContentLayout(int layoutRes) {
        contentLayout.addView(LayoutInflater.from(getActivity()).inflate(layoutRes, null),
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public void loadData() {
        // The parent runs first, so presenter is already built when initTitle runs.
        super.loadData();
        initTitle();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_net_back, container, false);
        contentLayout = (LinearLayout) view.findViewById(R.id.fbnb_content);
        initViews(contentLayout);
        // The host shows the title that initTitle set when the page first shows, as it does when
        // the page is shown again (onShown).
        if (pageCallback != null) {
            pageCallback.broadcast(resultCode);
        }
        return view;
    }

    public abstract void initViews(View contentLayout);

    @Override
    public void onShown() {
        // No null check is needed here, because onHiddenChanged calls onShown only when
        // pageCallback is set.
        pageCallback.broadcast(resultCode);
    }

    public abstract void initTitle();
}
