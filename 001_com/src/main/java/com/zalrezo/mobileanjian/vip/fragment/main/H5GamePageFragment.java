/*
 * Shows a web page tab inside the load-state base fragment. createView binds the title, refresh
 * icon and WebView. finishViewSetup creates H5GamePagePresenter, which registers its events,
 * configures the view obtained through getWebview and starts the first load. The presenter reports
 * back through setH5Title and getCurrentContext. onDestroy unregisters the presenter's events.
 */
package com.zalrezo.mobileanjian.vip.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.BasicLoadstateHttpFragment;

import com.zalrezo.mobileanjian.vip.inf.IH5GamePageFragment;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.mobileanjian.vip.presenter.H5GamePagePresenter;

/**
 * Web page screen. Every retry view and the refresh icon call pageController.loadFailUrl().
 */
public class H5GamePageFragment extends BasicLoadstateHttpFragment implements IH5GamePageFragment {

    private WebView webView;
    private H5GamePagePresenter pageController;
    private TextView titleTv;
    private ImageView refreshIv;

    /**
     * The retry listeners use pageController, which exists only after finishViewSetup.
     */
    @Override
    public View getEmptyView() {
        return LoadstatueViewFactory.getLoadEmpty(
                getActivity().getApplicationContext(),
                contentView,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageController.loadFailUrl();
                    }
                });
    }

    @Override
    public View getLoadFailedView() {
        return LoadstatueViewFactory.getLoadFailed(
                getActivity().getApplicationContext(),
                contentView,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageController.loadFailUrl();
                    }
                });
    }

    @Override
    public View getLoadingView() {
        return LoadstatueViewFactory.getLoadingView(
                getActivity().getApplicationContext(),
                contentView);
    }

    @Override
    public void finishViewSetup() {
        // Must come first, because every later step and each retry listener goes through
        // pageController.
        pageController = new H5GamePagePresenter(H5GamePageFragment.this, this);
        pageController.registerEvent();
        pageController.initWebView();
        // The first load uses the same call as the retries, and runs only after the WebView is
        // configured.
        pageController.loadFailUrl();
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void setupListeners() {
        // refreshIv is bound in createView, so this must run after it.
        refreshIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadPage();
            }
        });
    }

    private void reloadPage() {
        pageController.loadFailUrl();
    }

    /**
     * Fragment.getContext returns null once the fragment is detached.
     */
    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_h5game_page_layout, container, false);
        titleTv = (TextView) view.findViewById(R.id.fhpl_title_tv);
        refreshIv = (ImageView) view.findViewById(R.id.fhpl_refresh_webview_iv);
        webView = (WebView) view.findViewById(R.id.fhpl_webview);
        return view;
    }

    /**
     * The WebView itself is handed to the base fragment as its footer view.
     */
    @Override
    public View createFooterView() {
        return webView;
    }

    @Override
    public WebView getWebview() {
        return webView;
    }

    /**
     * The presenter calls this to show the page title.
     */
    @Override
    public void setH5Title(String webTitle) {
        titleTv.setText(webTitle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pageController must be non-null here, so finishViewSetup must have run.
        pageController.unRegisterEvent();
    }

    /**
     * The header is the no-network view, with the same retry action as the other state views.
     */
    @Override
    public View createHeaderView() {
        return LoadstatueViewFactory.getLoadNotNetwork(
                getActivity().getApplicationContext(),
                contentView,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageController.loadFailUrl();
                    }
                });
    }
}
