package remote.debugging.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.zalrezo.remotedebugging.event.UpdateLocalDebuggingPasswordEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.remotedebug.upload.RemoteDebuggingManager;

import de.greenrobot.event.EventBus;

/** The remote debugging code dialog shows the code and password, changes the password and copies both. */
@RunWith(RobolectricTestRunner.class)
public class PasswordDialogTest {

    private final List<String> posted = new ArrayList<>();
    private PasswordDialog dialog;

    public void onEvent(UpdateLocalDebuggingPasswordEvent event) {
        posted.add("password posted");
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RemoteDebuggingManager.getInstance().setDebugCode(activity, "CODE42");
        RemoteDebuggingManager.getInstance().setDebugPassword(activity, "secret1");
        dialog = new PasswordDialog(activity);
        dialog.show();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        dialog.dismiss();
    }

    @Test
    public void codeAndPasswordAreShownAndCopiedTogether() {
        assertEquals("CODE42", dialog.remoteCodeView.getText().toString());
        assertEquals("secret1", dialog.passwordInput.getText().toString());
        dialog.copyAllView.performClick();
        ClipboardManager clip = (ClipboardManager) dialog.context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE42:secret1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void passwordChangesOnlyWhenLongEnoughAndNew() {
        dialog.passwordInput.setText("12345");
        dialog.changePasswordView.performClick();
        assertEquals("密码长度不能少于6位！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, posted.size());

        dialog.passwordInput.setText("secret1");
        dialog.changePasswordView.performClick();
        assertEquals(0, posted.size());

        dialog.passwordInput.setText("newpass9");
        dialog.changePasswordView.performClick();
        assertEquals(1, posted.size());
    }
}
