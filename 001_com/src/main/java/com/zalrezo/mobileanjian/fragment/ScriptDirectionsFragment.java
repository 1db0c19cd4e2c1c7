/*
 * Shows a script's directions page: the Script comes from the fragment arguments, and when its RTD
 * file exists that file is loaded into a WebView with JavaScript enabled. onResume and onPause
 * bracket MobclickAgent page statistics under the script_directions string.
 */
package com.zalrezo.mobileanjian.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.models.Script;
import com.umeng.analytics.MobclickAgent;

public class ScriptDirectionsFragment extends BaseFragment {

    private Script mScript;
    private WebView mWebView;

    /**
     * Uses the Script's canonical class name as the argument key, matching onCreate.
     */
    public static ScriptDirectionsFragment newInstance(Script script) {
        ScriptDirectionsFragment scriptDirectionsFragment = new ScriptDirectionsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Script.class.getCanonicalName(),script);
        scriptDirectionsFragment.setArguments(bundle);
        return scriptDirectionsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScript = getArguments().getParcelable(Script.class.getCanonicalName());
    }

    /**
     * 友盟页面分析, 页面统计开始
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.script_directions));
    }

    /**
     * 友盟页面分析,页面统计结束
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getString(R.string.script_directions));
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_script_directions;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mWebView = (WebView) view.findViewById(R.id.webView_script_directions);
        // When the RTD file is missing, the WebView is left empty.
        if (mScript.getRTDFile().exists()) {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.loadUrl("file://"+mScript.getRTDFile());
        }
    }
}
