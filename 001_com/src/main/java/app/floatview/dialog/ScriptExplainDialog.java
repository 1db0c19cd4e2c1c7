/*
 * Shows a script's usage notes. If the script's RTD file exists, it is loaded into a WebView with
 * JavaScript enabled; otherwise an empty-state text replaces the WebView. initViews runs the four
 * ViewLifecycle steps, and the close button dismisses the dialog. While attached, a reload event
 * replaces the dialog with a new one for the same script.
 */
package app.floatview.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.event.ActionEvents;
import app.ui.state.ViewLifecycle;

import de.greenrobot.event.EventBus;

/**
 * 查看脚本使用说明
 */
public class ScriptExplainDialog extends BaseFloatDialog implements View.OnClickListener, ViewLifecycle {
    public Script script;
    public WebView webView;
    public TextView emptyView;
    public ImageView closeButton;

    public ScriptExplainDialog(Context context, Script script) {
        super(context);
        this.script = script;
    }

    @Override
    public void initViews() {
        // The order matters. Views must be found before initViewData uses webView and setupListeners uses
        // closeButton, or those calls hit null fields.
        preInitView();
        initView();
        initViewData();
        setupListeners();
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_script_use_explain);
        webView = (WebView) findViewById(R.id.dsue_webview);
        emptyView = (TextView) findViewById(R.id.dsue_empty_view);
        closeButton = (ImageView) findViewById(R.id.dsue_close_dialog);
    }


    @Override
    public void setupListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void preInitView() {

    }

    @Override
    public void initViewData() {
        if (script.getRTDFile().exists()) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.loadUrl("file://" + script.getRTDFile());
        } else {
            webView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, so other ids are ignored.
        if (v.getId() == closeButton.getId()) {
            this.dismiss();
        }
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

    public void onEventMainThread(ActionEvents.ReloadEvent event) {

        // A new dialog is built rather than the old one reused, so the views and the WebView page
        // are created again.
        dismiss();
        showDialog(getContext(), script);
    }

    /**
     * Each call creates a new dialog; unlike the loading and reminder dialogs, there is no single
     * shared instance.
     */
    public static void showDialog(Context context, Script script) {
        ScriptExplainDialog dialog = new ScriptExplainDialog(context, script);
        dialog.show();
    }
}
