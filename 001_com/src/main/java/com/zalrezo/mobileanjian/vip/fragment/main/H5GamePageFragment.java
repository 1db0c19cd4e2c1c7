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

import m3.WebPageView;

import o3.EmptyViewFactory;

import r3.H5PageController;

/**
 * Web page screen. Every retry view and the refresh icon call pageController.loadPage().
 */
public class H5GamePageFragment extends BasicLoadstateHttpFragment implements WebPageView {

    private WebView webView;
    private H5PageController pageController;
    private TextView titleTv;
    private ImageView refreshIv;

    /**
     * The retry listeners use pageController, which exists only after initData.
     */
    @Override
    public View getEmptyView() {
        return EmptyViewFactory.createEmptyView(
                getActivity().getApplicationContext(),
                avatarView,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageController.loadPage();
                    }
                });
    }

    @Override
    public View getLoadFailedView() {
        return EmptyViewFactory.createLoadFailedView(
                getActivity().getApplicationContext(),
                avatarView,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageController.loadPage();
                    }
                });
    }

    @Override
    public View getLoadingView() {
        return EmptyViewFactory.createLoadingView(
                getActivity().getApplicationContext(),
                avatarView);
    }

    /**
     * Order matters: init and initSettings run before the first loadPage, so settings apply to
     * that load.
     */
    @Override
    public void onDestroyView2() {
        pageController = new H5PageController(H5GamePageFragment.this, this);
        pageController.init();
        pageController.initSettings();
        pageController.loadPage();
    }

    @Override
    public void onResume3() {
        refreshIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadPage();
            }
        });
    }

    private void reloadPage() {
        pageController.loadPage();
    }

    @Override
    public Context getViewContext() {
        // getContext returns null while the fragment is detached.
        return getContext();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_h5game_page_layout, container, false);
        titleTv = (TextView) view.findViewById(R.id.fhpl_title_tv);
        refreshIv = (ImageView) view.findViewById(R.id.fhpl_refresh_webview_iv);
        webView = (WebView) view.findViewById(R.id.fhpl_webview);
        return view;
    }

    @Override
    public View getContentView() {
        // The WebView serves as the content view that the load-state views stand in for.
        return webView;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void setWebTitle(String webTitle) {
        titleTv.setText(webTitle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pageController must be non-null here, so initData must have run.
        pageController.onDestroy();
    }

    @Override
    public View getNetErrorView() {
        return EmptyViewFactory.createNetErrorView(
                getActivity().getApplicationContext(),
                avatarView,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pageController.loadPage();
                    }
                });
    }
}
