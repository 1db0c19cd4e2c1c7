/*
 * A reminder dialog that the back key, outside taps and cancel can't close; a checkbox lets the
 * user opt out of later reminders. The static mDialog keeps one instance: showDialog and
 * createDialog build a dialog only when it is null, and dismiss resets it. setView inflates the
 * layout, and initCheckItem fills in the text and preference key for matching devices. The button
 * runs next, which stores the choice, dismisses and posts RemindDialogDismiss on EventBus. While
 * attached, the dialog listens for ScreenChangeEvent and rebuilds itself.
 */
package com.zalrezo.mobileanjian.view.floatview.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.utils.RemindUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;

import de.greenrobot.event.EventBus;

public class RemindDialog extends BaseDialog {
    private static RemindDialog mDialog;
    private TextView remindButton;
    private CheckBox remindCheckBox;
    private TextView remindContent;
    /**
     * The preference key that next writes to; initCheckItem fills it in.
     */
    private String saveKey = "";

    private int curCheck = 0;

    public RemindDialog(Context context) {
        super(context);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Returns null, not the existing dialog, when one already exists, so callers must check the
     * result; the returned dialog is not shown yet.
     */
    public static RemindDialog createDialog(Context context) {
        if (mDialog == null) {
            mDialog = new RemindDialog(context);
            return mDialog;
        }
        return null;
    }

    public static void showDialog(Context context) {
        if (mDialog == null) {
            mDialog = new RemindDialog(context);
            mDialog.show();
        }
    }

    public static void dismissDialog() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    @Override
    protected void setView() {
        setContentView(R.layout.float_remind);
        remindContent = (TextView) findViewById(R.id.rWord);
        remindCheckBox = (CheckBox) findViewById(R.id.rCheckBox);
        remindButton = (TextView) findViewById(R.id.rButton);
        initCheckItem();
        remindButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    public void next() {
        // Stores the inverse of the checkbox, so a checked box ("don't remind") is saved as false;
        // RemindUtil gets the same value.
        SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name", saveKey, !remindCheckBox.isChecked());
        RemindUtil.setCheckPhone(!remindCheckBox.isChecked());
        dismiss();
        // Posted after dismiss, so listeners already see isShow() return false.
        EventBus.getDefault().post(new Event.RemindDialogDismiss());
    }

    /**
     * 初始化需要提示的选项
     */
    private void initCheckItem() {
        if (RemindUtil.isVivo()) {
            CheckInfo vivo = new CheckInfo();
            vivo.content = getContext().getString(R.string.fw_install_text_vivo);
            vivo.saveKey = "remind_vivo";
            saveKey = vivo.saveKey;
            remindContent.setText(vivo.content);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mDialog = null;
    }

    @Override
    public void onAttachedToWindow() {
        // Registers so onEventMainThread receives screen-change events only while the window is
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, back included, so no key press can close the dialog.
        return true;
    }

    public static boolean isShow() {
        return mDialog != null;
    }

    /**
     * dismiss clears mDialog first, so showDialog then creates and shows a new instance; the
     * checkbox state is not carried over to it.
     */
    public void onEventMainThread(Event.ScreenChangeEvent event) {
        dismiss();
        showDialog(getContext());
    }

    class CheckInfo {
        public String content;
        public String saveKey;
    }
}
