/*
 * Works like PcConnectionActivity: it hosts a PcConnectFragment for the Script passed in the
 * intent, resets the shared preview flags for each new script, and runs the UisScriptRunner loop
 * while resumed. The difference is that the compiled file is always "compile.lc" beside the
 * script's UIP file, not a global path. The toolbar comes from addUiPreviewBar. No native
 * directories are configured here.
 */
package com.zalrezo.mobileanjian.vip.activity.pcconnection;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrezo.mobileanjian.connection.socket.ConnectedPC;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.pcconnect.PcConnectFragment;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.toolbar.ToolbarLayouts;

import java.io.File;

public class RemoteDebuggingVerticalUIPreviewActivity extends AJJLBasicActivity {
    public static final String TAG = RemoteDebuggingVerticalUIPreviewActivity.class.getSimpleName();
    /**
     * Must be set through setTitleView before onNewIntent or broadcast run, since both call
     * setOnClickListener on it.
     */
    public TextView titleView;
    public PcConnectFragment fragment = null;
    public Script mScript;

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void initViewData() {
        // Both application-wide preview flags go false before the fragment for this script is
        // created.
        BaseApplication.getInstance().setLastPreviewOk(false);
        BaseApplication.getInstance().setLastPreviewViewAdded(false);
        Intent intent = getIntent();
        mScript = intent.getParcelableExtra(Script.class.getName());
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = PcConnectFragment.newInstance(mScript);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragmentContainer.getId(), fragment);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UisScriptRunner.getInstance().stopLoop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        String msg = "onNewIntent -->  (LandscapUiPreviewActivity.class.isInstance(this)  = " + (LandscapUiPreviewActivity.class.isInstance(this));
        BaseApplication.getInstance().setLastPreviewOk(false);
        BaseApplication.getInstance().setLastPreviewViewAdded(false);
        super.onNewIntent(intent);
        FragmentManager fragmentManager = getSupportFragmentManager();
        mScript = intent.getParcelableExtra(Script.class.getName());
        // The parameter intent carries the new script; getIntent() would still return the launch
        // intent.
        fragment = PcConnectFragment.newInstance(mScript);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragmentContainer.getId(), fragment);
        transaction.commit();
        titleView.setOnClickListener(fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        String msg = "onResume -->  1:" + ConnectedPC.getInstance().getScriptNewKey();
        File file = mScript.getUIPFile();
        // Sibling of the UIP file: a UIP file at /a/b/x.uip gives /a/b/compile.lc.
        File lcFile = new File(file.getParent(), "compile.lc");
        // The loop is started only when both files are present; the key comes from the currently
        // connected PC.
        if (file.exists() && lcFile.exists()) {
            UisScriptRunner.getInstance().startLoop(lcFile.getAbsolutePath(), ConnectedPC.getInstance().getScriptNewKey(), mScript.getUicfgFile().getPath());
        }
        // Set even when the loop was not started.
        BaseApplication.getInstance().setLastPreviewOk(true);
    }

    @Override
    public void broadcast(Object... values) {
        // values[0] must be a String; it is passed to the preview toolbar, and the title is then
        // wired to the current fragment.
        new ToolbarLayouts().addUiPreviewBar(this,toolbar,(String) values[0]);
        titleView.setOnClickListener(fragment);
    }

}
