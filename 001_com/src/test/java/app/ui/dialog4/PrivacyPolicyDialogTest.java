package app.ui.dialog4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zalrezo.mobileanjian.AppTestRunner;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.GuiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.util2.PrefsUtil;

/**
 * The privacy dialogs on the first start from the launcher: declining asks again, reading again
 * brings the policy back, and agreeing is remembered.
 */
@RunWith(AppTestRunner.class)
public class PrivacyPolicyDialogTest {

    @Test
    public void firstStartAsksUntilThePolicyIsAgreedAndRemembersIt() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtil.putBoolean(app, PrivacyPolicyDialog.TAG, PrivacyPolicyDialog.SHOWN_KEY, false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(GuiActivity.class, launch).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(PrivacyPolicyDialog.isInstanceShowing());
        TextView middle = PrivacyPolicyDialog.instance.contentView.findViewById(R.id.tv_middle_title);
        assertEquals(app.getString(R.string.agreement_privacy_policy_first_dialog_middle), middle.getText().toString());

        PrivacyPolicyDialog.instance.disagreeView.performClick();
        assertTrue(PrivacyExitDialog.isInstanceShowing());
        PrivacyExitDialog.instance.lookAgainButton.performClick();
        assertTrue(PrivacyPolicyDialog.isInstanceShowing());

        PrivacyPolicyDialog.instance.agreeButton.performClick();
        assertFalse(PrivacyPolicyDialog.isInstanceShowing());
        assertTrue(PrefsUtil.getBoolean(app, PrivacyPolicyDialog.TAG, PrivacyPolicyDialog.SHOWN_KEY, false));
    }
}
