/*
 * Activity that shows a loading layout, reads a package path from the launching intent's "url"
 * extra, installs it into the VirtualCore container on a background task, then closes with a
 * result. onCreate wraps the path as the second argument of an AppInfoLite and hands it to addApp.
 * When the deferred work finishes, done calls closeActivity.
 */
package com.eltevan.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gallelia.moduleva.R;
import com.gallelia.moduleva.core.models.AppInfoLite;
import com.gallelia.moduleva.core.util.VUiKit;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstallOptions;

public class PXKJInnerInstallCallDialog extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pxkj_va_loading);

        Intent mIntent = getIntent();
        mIntent.getExtras().getString("url");
        Bundle bundle = mIntent.getExtras();
        String path = bundle.getString("url");

        AppInfoLite appInfoLite = new AppInfoLite("i am sdk",path,false,null);
        addApp(appInfoLite);

    }

    public void closeActivity(){
        Intent intent = new Intent();
        intent.putExtra("name", "aaa");
        intent.putExtra("password", "bbb");
        // Result code 30 and the two extras go back to whoever started this activity for result,
        // and are delivered once finish runs.
        this.setResult(30, intent);

        finish();
    }

    public void addApp(final AppInfoLite info) {
        VUiKit.defer().when(() -> {
            InstallOptions options = InstallOptions.makeOptions(true, false, InstallOptions.UpdateStrategy.COMPARE_VERSION);
            // installPackageSync is given info.appName. It blocks inside the deferred block, so
            // the done callback below runs only after the install call has returned.
            boolean isSuccess = VirtualCore.get().installPackageSync(info.appName, options).isSuccess;

        }).then((res) -> {
        }).done((res) -> {
                closeActivity();
        });
    }

}
