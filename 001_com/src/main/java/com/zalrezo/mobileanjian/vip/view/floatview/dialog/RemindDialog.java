/*
 * Shows a blocking reminder with a checkbox and a confirm button, kept to one instance through a
 * static field that dismiss clears. The content is built in setView, where initCheckItem fills in
 * the text and the storage key. Pressing the button runs next, which saves the checkbox choice,
 * closes the dialog and posts RemindDialogDismiss on EventBus. While attached, the dialog listens
 * for screen changes and replaces itself with a new one.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.utils.RemindUtil;
import com.zalrezo.mobileanjian.vip.utils.SharepreferenceUtil;

import de.greenrobot.event.EventBus;

public class RemindDialog extends BaseDialog {
    private TextView remindContent;
    private CheckBox remindCheckBox;
    private TextView remindButton;
    private String saveKey = "";
    private int curCheck = 0;

    private static RemindDialog mDialog;

    /**
     * Reports whether an instance is held, not whether it is on screen; it stays true from
     * creation until dismiss.
     */
    public static boolean isShow() {
        if (mDialog != null) {
            return true;
        } else {
            return false;
        }
    }

    class CheckInfo {
        public String content;
        public String saveKey;
    }

    public RemindDialog(Context context) {
        super(context);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Returns null without creating anything when an instance is already held; the caller must
     * show the returned dialog itself.
     */
    public static RemindDialog createDialog(Context context) {
        if (mDialog == null) {
            mDialog = new RemindDialog(context);
            return mDialog;
        } else {
            return null;
        }
    }

    public static void showDialog(Context context) {
        if (mDialog == null) {
            mDialog = new RemindDialog(context);
            mDialog.show();
        }
    }

    public static void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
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
            public void onClick(View arg0) {
                next();
            }
        });
    }

    /**
     * 确定并进行下一步
     */
    public void next() {
        // The stored flag is the inverse of the checkbox, so a checked box saves false under
        // saveKey in the share_file_name preferences and passes false to RemindUtil.setCheckPhone.
        SharepreferenceUtil.putSharePreBoolean(BaseApplication.getInstance(), "share_file_name", saveKey, !remindCheckBox.isChecked());
        RemindUtil.setCheckPhone(!remindCheckBox.isChecked());
        // Dismissing before posting means the static field is already null when subscribers to
        // RemindDialogDismiss run.
        dismiss();
        EventBus.getDefault().post(new Event.RemindDialogDismiss());
    }

    /**
     * 初始化选中项
     */
    private void initCheckItem() {
        // The text and saveKey are set only when this check passes; otherwise the layout's own
        // text and the initial saveKey remain.
        if (RemindUtil.isVivo()) {
            CheckInfo checkInfo = new CheckInfo();
            checkInfo.content = getContext().getString(R.string.fw_install_text_vivo);
            checkInfo.saveKey = "remind_vivo";
            saveKey = checkInfo.saveKey;
            remindContent.setText(checkInfo.content);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mDialog = null;

    }

    @Override
    public void onAttachedToWindow() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Event.ScreenChangeEvent event) {
        // dismiss clears the static field first, so showDialog builds and shows a new dialog with
        // the same context.
        dismiss();
        showDialog(getContext());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, including back, so the dialog closes only through its button or
        // dismissDialog.
        return true;
    }

}
