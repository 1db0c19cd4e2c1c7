package com.zalrezo.mobileanjian.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.zalrezo.mobileanjian.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 显示RTD文件的界面。
 */
public class PreviewRtdActivity extends BaseActivity {
    private WebView webView; //浏览器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previewrtd);
        getActionBar().setTitle(appContext.mScript.getName());
        //获取当前脚本名字，并显示在标题栏

        initwebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PreviewRtdActivity.class.getCanonicalName());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PreviewRtdActivity.class.getCanonicalName());
    }
    /**
     * 设置浏览器,并显示脚本说明信息
     */
    private void initwebView() {
        webView = (WebView) findViewById(R.id.webview_previewrtd);
        // JavaScript is enabled before loading, so scripts inside the document run. When the RTD
        // file does not exist, nothing is loaded and the view stays blank.
        webView.getSettings().setJavaScriptEnabled(true);
        if (appContext.mScript.getRTDFile().exists()) {
            String url = "file://"
                    + appContext.mScript.getRTDFile().getAbsolutePath();
            // 拿到RTD文件的绝对路径
            webView.loadUrl(url); //加载本地帮助文档
        }
    }
}
