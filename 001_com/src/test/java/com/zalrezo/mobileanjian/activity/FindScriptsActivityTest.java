package com.zalrezo.mobileanjian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.Button;

import com.zalrezo.mobileanjian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The older find page: get the Honeycomb game app, install the downloaded apk, or open the app. */
@RunWith(RobolectricTestRunner.class)
public class FindScriptsActivityTest {

    private static final String HONEYCOMB = "com.zalrezo.gundam";

    @Test
    public void aDownloadedApkIsHandedToTheInstaller() throws Exception {
        File apk = new File(Environment.getExternalStorageDirectory(), "youxifengwo.apk");
        apk.getParentFile().mkdirs();
        new FileOutputStream(apk).close();

        FindScriptsActivity activity = Robolectric.buildActivity(FindScriptsActivity.class).setup().get();
        Button button = activity.findViewById(R.id.findsctipts_button_download);
        assertEquals("安装游戏蜂窝", button.getText().toString());
        assertEquals(activity.getString(R.string.honeycomb_game), activity.getSupportActionBar().getTitle());

        button.performClick();
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(apk.getAbsolutePath(), installer.getData().getPath());
    }

    @Test
    public void anInstalledHoneycombIsOpened() {
        PackageInfo info = new PackageInfo();
        info.packageName = HONEYCOMB;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_INFO).setPackage(HONEYCOMB),
                new android.content.pm.ResolveInfo() {{
                    activityInfo = new android.content.pm.ActivityInfo();
                    activityInfo.packageName = HONEYCOMB;
                    activityInfo.name = HONEYCOMB + ".Main";
                }});

        FindScriptsActivity activity = Robolectric.buildActivity(FindScriptsActivity.class).setup().get();
        Button button = activity.findViewById(R.id.findsctipts_button_download);
        assertEquals("打开游戏蜂窝", button.getText().toString());

        button.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HONEYCOMB, opened.getComponent().getPackageName());
    }
}
