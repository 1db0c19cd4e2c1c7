/*
 * A BaseDialog-based prompt with cancel and confirm buttons; confirm opens this app's system
 * detail settings page. onCreate inflates the layout and binds both buttons to onClick, which
 * dismisses in every case and launches settings first only on confirm. The launch casts the stored
 * context to BasicActivity, so the dialog must be built with one.
 */
package app.ui.dialog2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.BasicActivity;

import app.evrotia.ui.BaseDialog;

public class WriteSettingPermissionDialog extends BaseDialog implements View.OnClickListener {

    public static final String TAG = WriteSettingPermissionDialog.class.getSimpleName();
    public Context context;
    public TextView cancelButton;
    public TextView sureButton;

    public WriteSettingPermissionDialog(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel falls through to the dismiss below with no other effect.
            case R.id.tv_cancel:
                break;
            case com.gan.lib.banner.R.id.tv_sure:
                openAppSettings();
                break;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_write_setting_permission, null);

        this.cancelButton = (TextView) layout.findViewById(R.id.tv_cancel);
        this.sureButton = (TextView) layout.findViewById(com.gan.lib.banner.R.id.tv_sure);

        setContentView(layout);

        bindClicks();
    }

    private void bindClicks() {
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
    }

    private void openAppSettings() {
        // 拉起本应用的系统设置详情界面
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package URI built from this context's package name targets this app's own settings
        // page.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK runs settings in its own task, NO_HISTORY drops it from the back stack once the
        // user leaves, and EXCLUDE_FROM_RECENTS hides it from recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        ((BasicActivity) context).startActivity(intent);
    }

 }
