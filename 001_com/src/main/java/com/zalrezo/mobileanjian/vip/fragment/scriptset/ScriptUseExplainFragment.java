/*
 * Shows a script's usage help page. loadData reads the script record from the fragment arguments.
 * initViewData looks the script up in LocalScriptManager by its path and loads the file returned
 * by getRTDFile into the WebView as a local file URL. When that file does not exist, the WebView
 * is hidden and a no-script text is shown instead.
 */
package com.zalrezo.mobileanjian.vip.fragment.scriptset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.manager.LocalScriptManager;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;

/**
 * Description: 脚本使用说明页
 */
public class ScriptUseExplainFragment extends BasicFragment {

    public MyAppScript appScript;
    public WebView webView;
    public TextView noScriptText;

    public static ScriptUseExplainFragment newInstance(MyAppScript appScript) {
        ScriptUseExplainFragment fragment = new ScriptUseExplainFragment();
        Bundle args = new Bundle();
        args.putParcelable(MyAppScript.class.getName(), appScript);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_script_use_explain, container, false);
        webView = view.findViewById(R.id.webView_script_directions);
        noScriptText = view.findViewById(R.id.amgs_noscript_tv);
        return view;
    }

    @Override
    public void initViewData() {
        // Requires loadData to have set appScript and LocalScriptManager to hold a script for its
        // path, which showScript in ScriptCirculationFragment does store; the same lookup is
        // repeated to build the URL.
        if (LocalScriptManager.getInstance().getScript(appScript.scriptPath).getRTDFile().exists()) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("file://" + LocalScriptManager.getInstance().getScript(appScript.scriptPath).getRTDFile());
        } else {
            webView.setVisibility(View.GONE);
            noScriptText.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void loadData() {
        Bundle args = getArguments();
        if (null != args) {
            appScript = (MyAppScript) args.get(MyAppScript.class.getName());
        }
    }

    @Override
    public void setupListeners() {
    }
}
