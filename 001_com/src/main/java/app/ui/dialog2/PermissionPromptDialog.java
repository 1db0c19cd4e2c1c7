/*
 * A dialog that explains a missing permission and offers to open this app's system detail
 * settings. onCreate inflates the layout and wires both buttons to onClick. onClick dismisses in
 * every case and, for the confirm button only, opens settings first. The stored context must be a
 * BasicActivity, because the settings launch casts it.
 */
package app.ui.dialog2;

import android.app.Dialog;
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

public class PermissionPromptDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = PermissionPromptDialog.class.getSimpleName();
    public Context context;
    public TextView cancelButton;
    public TextView sureButton;
    public TextView contentView;

    public PermissionPromptDialog(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Cancel needs no action of its own; the shared dismiss below closes the dialog for either
        // button.
        switch (v.getId()) {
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
        View layout = inflater.inflate(R.layout.dialog_permission_prompt, null);

        this.contentView = (TextView) layout.findViewById(R.id.tv_content);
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
        // The package URI names this app, so settings open on its own detail page.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK starts settings in its own task, NO_HISTORY keeps it off the back stack once
        // left, and EXCLUDE_FROM_RECENTS keeps it out of the recents screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        ((BasicActivity) context).startActivity(intent);
    }

 }
