/*
 * Hosts a PcConnectFragment built from the Script in the launching or newest intent, and runs a UI
 * script loop through the UisScriptRunner singleton while the activity is resumed. Each new script
 * first clears the application-wide preview flags. onResume starts the loop with the compiled lc
 * path, the connected PC's script key and the script's ui config path, then marks the preview as
 * ready. onDestroy stops the loop. setTitleView must be called before onNewIntent or broadcast,
 * because both attach the current fragment to titleView as its click listener.
 */
package com.zalrezo.mobileanjian.vip.activity.pcconnection;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalrezo.mobileanjian.connection.socket.ConnectedPC;
import com.zalrezo.mobileanjian.ipc.uip.UisScriptRunner;

import com.zalrezo.mobileanjian.vip.activity.AJJLBasicActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.fragment.pcconnect.PcConnectFragment;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mqm.MQUipStub;

import app.toolbar.ToolbarLayouts;
import com.zalrezo.mobileanjian.activity.LogUtil;
import app.util2.PathUtils;

import java.io.File;

public class PcConnectionActivity extends AJJLBasicActivity {
    /**
     * Set from outside through setTitleView; nothing in this class assigns it otherwise.
     */
    public TextView titleView;
    public PcConnectFragment fragment = null;
    public Script mScript;

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    @Override
    public void initViewData() {
        // Both shared preview flags start false for each script shown; onResume sets lastPreviewOk
        // to true again.
        BaseApplication.getInstance().setLastPreviewOk(false);
        BaseApplication.getInstance().setLastPreviewViewAdded(false);
        Intent intent = getIntent();
        // The Script arrives as a parcelable extra whose key is the Script class name.
        mScript = intent.getParcelableExtra(Script.class.getName());
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = PcConnectFragment.newInstance(mScript);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so only one PcConnectFragment is
        // attached.
        transaction.replace(fragmentContainer.getId(), fragment);
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug("Uis.stopLoop()");
        UisScriptRunner.getInstance().stopLoop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        BaseApplication.getInstance().setLastPreviewOk(false);
        BaseApplication.getInstance().setLastPreviewViewAdded(false);
        super.onNewIntent(intent);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reads from the parameter because getIntent() keeps returning the original launch intent
        // unless setIntent is called.
        mScript = intent.getParcelableExtra(Script.class.getName());
        fragment = PcConnectFragment.newInstance(mScript);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(fragmentContainer.getId(), fragment);
        transaction.commit();
        // A new fragment instance was just created, so the title listener is rebound to it instead
        // of the replaced one.
        titleView.setOnClickListener(fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        String msg01 = "PathUtil.getDefaultLcPath(): " + PathUtils.getCompileLcPath();
        String msg02 = "ConnectedPC.getInstance().getScriptNewKey(): " + ConnectedPC.getInstance().getScriptNewKey();
        String msg03 = "mScript.getUicfgFile(): " + mScript.getUicfgFile().getPath();
        // The loop starts only when both the script's UIP file and the compiled lc file exist, but
        // lastPreviewOk is set true either way.
        if (mScript.getUIPFile().exists() && new File(PathUtils.getCompileLcPath()).exists()) {
            UisScriptRunner.getInstance().startLoop(PathUtils.getCompileLcPath(), ConnectedPC.getInstance().getScriptNewKey(), mScript.getUicfgFile().getPath());
        }
        BaseApplication.getInstance().setLastPreviewOk(true);
    }

    @Override
    public void afterInitView() {
        super.afterInitView();
        // Passes, in order, the external storage root, the app data directory (parent of files),
        // the native library directory with a trailing slash, and a "lib" folder under the app
        // data directory.
        final String local = Environment.getExternalStorageDirectory().getAbsolutePath();
        final String ext = getFilesDir().getParent();
        final String lib = getApplicationInfo().nativeLibraryDir + "/";
        final File dir = new File(getFilesDir().getParent(), "lib");
        new MQUipStub().SetLocalDir(local, ext, lib, dir.getAbsolutePath());
    }

    @Override
    public void broadcast(Object... values) {
        // values[0] is cast to String for the toolbar, so a non-String first argument throws
        // ClassCastException.
        new ToolbarLayouts().addPcConnectionBar(this,toolbar,(String) values[0]);
        titleView.setOnClickListener(fragment);
    }
}
