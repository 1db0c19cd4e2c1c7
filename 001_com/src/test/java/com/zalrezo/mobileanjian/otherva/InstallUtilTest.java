package com.zalrezo.mobileanjian.otherva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sandbox installs and starts; the sandbox host itself is not here. */
@RunWith(RobolectricTestRunner.class)
public class InstallUtilTest {

    @Test
    public void anApkThatIsMissingIsReportedAsNoApk() {
        assertEquals(InstallUtil.INSTALL_NO_APK, InstallUtil.installApp("com.example.game", "/no/such/base.apk"));
        assertEquals(InstallUtil.INSTALL_NO_APK, InstallUtil.installApp("com.example.game", null));
    }

    @Test
    public void openingAnAppMakesItTheForegroundPackageUntilItIsRemoved_sandboxHostNotHere() {
        assertFalse(InstallUtil.openApp("com.example.game", 0));
        assertEquals("com.example.game", InstallUtil.getLastOpenPackage());

        InstallUtil.uninstallApp("com.example.game");
        assertEquals(null, InstallUtil.getLastOpenPackage());
    }

    @Test
    public void aPackageTheSandboxLacksIsNotLatest() {
        assertFalse(InstallUtil.isInstallAndLatestVersion("com.example.game", RuntimeEnvironment.getApplication()));
    }
}
