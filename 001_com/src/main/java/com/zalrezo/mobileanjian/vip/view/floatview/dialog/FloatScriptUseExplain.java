/*
 * Shows a script's usage notes: the script's RTD file in a WebView with JavaScript on, or a text
 * view in its place when that file does not exist. setView runs the four setup steps in order, so
 * the layout is set before views are looked up and the file is loaded. The dialog joins EventBus
 * while attached to a window and leaves when detached, so configuration change events reach it
 * only while it is on screen. It answers them by reopening for the same script.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.content.loadstate.IView;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import de.greenrobot.event.EventBus;

public class FloatScriptUseExplain extends BaseDialog implements View.OnClickListener, IView {

    private Script mScript;


    private WebView dsueWebview;
    private TextView dsueEmptyView;
    private ImageView dsueCloseDialog;

    public FloatScriptUseExplain(Context context, Script script) {
        super(context);
        this.mScript = script;
    }

    public static void showDialg(Context context, Script script) {
        new FloatScriptUseExplain(context, script).show();
    }

    @Override
    protected void setView() {
        // Order matters: initView sets the content view that initDataAfterView and initListener
        // look their views up in.
        initDataBeforView();
        initView();
        initDataAfterView();
        initListener();
    }

    @Override
    public void initDataBeforView() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_script_use_explain);
        dsueWebview = (WebView) findViewById(R.id.dsue_webview);
        dsueEmptyView = (TextView) findViewById(R.id.dsue_empty_view);
        dsueCloseDialog = (ImageView) findViewById(R.id.dsue_close_dialog);
    }

    @Override
    public void initDataAfterView() {
        if (mScript.getRTDFile().exists()) {
            dsueWebview.getSettings().setJavaScriptEnabled(true);
            // The file's path is prefixed with the file scheme to form the URL.
            dsueWebview.loadUrl("file://" + mScript.getRTDFile());
        } else {
            dsueWebview.setVisibility(View.GONE);
            dsueEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        dsueCloseDialog.setOnClickListener(this);
    }
    



    @Override
    public void onClick(View v) {
        if (v.getId() == dsueCloseDialog.getId()) {
            dismiss();
        }
    }


    public void onEventMainThread(Event.onConfigurationChangedEvent event) {
        // A new instance builds the view for the new configuration; the old one unregisters as it
        // detaches on dismiss.
        dismiss();
        showDialg(getContext(), mScript);
    }



    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
