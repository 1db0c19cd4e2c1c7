package app.popup.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The cloud-configuration popups, shown over a screen the way the script settings page does. */
@RunWith(RobolectricTestRunner.class)
public class ConfigPopupsTest {

    private Activity activity;
    private View anchor;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        anchor = activity.getWindow().getDecorView();
    }

    private ConfigNamePopup showNamePopup() {
        ConfigNamePopup popup = new ConfigNamePopup(activity);
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setListener(new ConfigNamePopup.SaveNameListener() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onSaveToLocal(String name) {
                calls.add("local:" + name);
            }

            @Override
            public void onSaveToCloud(String name) {
                calls.add("cloud:" + name);
            }
        });
        return popup;
    }

    @Test
    public void newConfigNameIsSavedLocallyAndThePopupCloses() {
        ConfigNamePopup popup = showNamePopup();
        ((EditText) popup.getContentView().findViewById(R.id.et_cloud_configuration_name)).setText("boss fight");
        popup.getContentView().findViewById(R.id.tv_save_to_local).performClick();

        assertEquals("[local:boss fight]", calls.toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void emptyNameIsRefusedWithATipAndThePopupStays() {
        ConfigNamePopup popup = showNamePopup();
        popup.getContentView().findViewById(R.id.tv_save_to_local).performClick();

        assertTrue(calls.isEmpty());
        assertTrue(popup.isShowing());
        assertEquals("配置名称不能为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelTellsTheListenerAndCloses() {
        ConfigNamePopup popup = showNamePopup();
        popup.getContentView().findViewById(R.id.tv_cancel).performClick();

        assertEquals("[cancel]", calls.toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void renameSubmitsTheEditedNameAndRefusesAnEmptyOne() {
        EditConfigPopup popup = new EditConfigPopup(activity, "old name");
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        popup.setListener(new EditConfigPopup.EditNameListener() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onNameSubmitted(String name) {
                calls.add("rename:" + name);
            }
        });
        EditText input = popup.getContentView().findViewById(R.id.et_cloud_configuration_name);
        assertEquals("old name", input.getText().toString());

        input.setText("");
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(calls.isEmpty());
        assertTrue(popup.isShowing());

        input.setText("new name");
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("[rename:new name]", calls.toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void replacePromptSyncsToWhereItWasOpenedFor() {
        ReplacePromptPopup toLocal = new ReplacePromptPopup(activity, "cfg", 100);
        ReplacePromptPopup toCloud = new ReplacePromptPopup(activity, "cfg", 0);
        ReplacePromptPopup.ReplaceListener listener = new ReplacePromptPopup.ReplaceListener() {
            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onReplaceAndSyncLocal() {
                calls.add("local");
            }

            @Override
            public void onReplaceAndSyncCloud() {
                calls.add("cloud");
            }
        };
        toLocal.setListener(listener);
        toCloud.setListener(listener);
        TextView localButton = toLocal.getContentView().findViewById(R.id.tv_synchronize_to_cloud_or_local);
        assertEquals(activity.getString(R.string.popup_window_replace_prompt_replace_and_synchronize_to_local),
                localButton.getText().toString());

        localButton.performClick();
        toCloud.getContentView().findViewById(R.id.tv_synchronize_to_cloud_or_local).performClick();
        assertEquals("[local, cloud]", calls.toString());
    }

    @Test
    public void menuClosesAfterAnyChoice() {
        MenuPopup menu = new MenuPopup(activity);
        menu.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
        menu.getContentView().findViewById(R.id.tv_manage).performClick();
        assertFalse(menu.isShowing());
        assertNull(ShadowToast.getLatestToast());
    }
}
