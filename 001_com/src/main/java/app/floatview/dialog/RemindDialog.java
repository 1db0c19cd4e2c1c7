/*
 * Shows one reminder dialog at a time through the static instance, sets its text from the reminder
 * setting, and saves the user's choice when the button is pressed. The dialog cannot be closed by
 * back, by cancel or by an outside touch. It closes through saveAndClose, dismissInstance or an
 * EventIdEvent, and its dismiss override clears instance.
 */
package app.floatview.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import app.event.ActionEvents;
import app.util2.PrefsUtil;
import app.util2.RemindSettings;

import de.greenrobot.event.EventBus;

public class RemindDialog extends BaseFloatDialog {

    public CheckBox checkBox;
    public TextView button;
    public TextView wordView;

    public String prefKey = "";

    public int dialogMode = 0;

    public static RemindDialog instance;

    public RemindDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public class RemindInfo {
        public String text;
        public String prefKey;
    }

    /**
     * Returns null when a dialog already exists, so callers must check the result. The returned
     * dialog is not shown here.
     */
    public static RemindDialog create(Context context) {
        if (null == instance) {
            instance = new RemindDialog(context);
        } else {
            return null;
        }
        return instance;
    }

    public static void showOnce(Context context) {
        if (null == instance) {
            instance = new RemindDialog(context);
            instance.show();
        }
    }

    public static void dismissInstance() {
        if (null != instance) {
            instance.dismiss();
        }
    }

    /**
     * When no reminder is due, prefKey stays empty and the layout's own text is kept.
     */
    private void loadVivoReminder() {

        boolean remind = RemindSettings.shouldRemindVivo();

        if (remind) {
            RemindInfo info = new RemindInfo();
            info.text = getContext().getString(R.string.fw_install_text_vivo);
            info.prefKey = "remind_vivo";
            prefKey = info.prefKey;
            wordView.setText(info.text);
        }
    }

    public static boolean hasInstance() {
        return null != instance;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        instance = null;
    }

    @Override
    public void onAttachedToWindow() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Order matters: dismiss nulls instance first, otherwise showOnce would find the old dialog
     * and show nothing.
     */
    public void onEventMainThread(ActionEvents.EventIdEvent event) {
        this.dismiss();
        showOnce(getContext());
    }

    @Override
    public void initViews() {
        setContentView(R.layout.float_remind);
        wordView = (TextView) findViewById(R.id.rWord);
        checkBox = (CheckBox) findViewById(R.id.rCheckBox);
        button = (TextView) findViewById(R.id.rButton);

        loadVivoReminder();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndClose();
            }
        });

    }

    /**
     * A ticked box stores false under prefKey and for the phone-check reminder; an unticked box
     * stores true. The dialog is dismissed before TimeoutEvent is posted.
     */
    public void saveAndClose() {
        PrefsUtil.putBoolean(BaseApplication.getInstance(), "share_file_name", prefKey, !checkBox.isChecked());
        RemindSettings.setCheckPhoneRemind(!checkBox.isChecked());
        RemindDialog.this.dismiss();
        EventBus.getDefault().post(new ActionEvents.TimeoutEvent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
