/*
 * Fragment that shows an H5 game page in a WebView with a title bar and a refresh button, built on
 * a load-state base class that switches among loading, failed, empty, no-network and content
 * views. H5GamePagePresenter does the work: it takes this fragment as its view, registers for
 * events, sets up the WebView returned by getWebview and loads the page through loadFailUrl. Every
 * retry route, from the refresh icon to the failed, empty and no-network views, calls loadFailUrl
 * again. onDestroy unregisters the events registered in initDataAfterView.
 */
package com.zalrezo.mobileanjian.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.fragment.BasicLoadstateHttpFragment;
import com.zalrezo.mobileanjian.vip.inf.IH5GamePageFragment;
import com.zalrezo.mobileanjian.vip.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.mobileanjian.presenter.H5GamePagePresenter;

public class H5GamePageFragment extends BasicLoadstateHttpFragment implements IH5GamePageFragment {

    private H5GamePagePresenter mPresenter;

    private TextView titleTv;

    private ImageView refreshWebviewIv;

    private WebView mWebView;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_h5game_page_layout,container,false);
        titleTv = (TextView) view.findViewById(R.id.fhpl_title_tv);
        refreshWebviewIv = (ImageView) view.findViewById(R.id.fhpl_refresh_webview_iv);
        mWebView = (WebView) view.findViewById(R.id.fhpl_webview);
        return view;
    }

    @Override
    public void initDataAfterView() {

        // mPresenter is null until this runs, and onDestroy and each retry listener assume it has
        // been set.
        mPresenter = new H5GamePagePresenter(this,this);
        mPresenter.registerEvent();
        // The WebView is set up before the first load is started.
        mPresenter.initWebView();
        mPresenter.loadFailUrl();
    }

    @Override
    public void initListener() {

        refreshWebviewIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWebviewEvent();
            }
        });
    }

    private void refreshWebviewEvent(){
        mPresenter.loadFailUrl();
    }

    @Override
    public WebView getWebview() {

        // Gives the presenter the WebView to set up and to load the page into.
        return mWebView;
    }

    @Override
    public Context getCurrentContext() {

        return getContext();
    }

    @Override
    public void setH5Title(String title) {

        // Lets the presenter put the page title into the title bar.
        titleTv.setText(title);
    }

    @Override
    public View getLoadingView() {

        // The load-state views are built with the application context and attached to mContentView
        // from the base class.
        return LoadstatueViewFactory.getLoadingView(getActivity().getApplicationContext(), mContentView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unRegisterEvent();
    }

    @Override
    public View getLoadFailedView() {

        // The retry on the failed view reloads through the same loadFailUrl path as the refresh
        // icon.
        return LoadstatueViewFactory.getLoadFailed(getActivity().getApplicationContext(), mContentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPresenter.loadFailUrl();
            }
        });
    }

    @Override
    public View getEmptyView() {

        return LoadstatueViewFactory.getLoadEmpty(getActivity().getApplicationContext(), mContentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPresenter.loadFailUrl();
            }
        });
    }

    @Override
    public View getContentView() {

        // The content state shows the WebView itself, not the whole inflated layout.
        return mWebView;
    }

    @Override
    public View getNotNetworkView() {

        return LoadstatueViewFactory.getLoadNotNetwork(getActivity().getApplicationContext(), mContentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPresenter.loadFailUrl();
            }
        });
    }
}
