/*
 * A plain dialog whose single button leads toward this app's detail settings page, choosing its
 * path by the MIUI version read from a system property. showDialog builds and shows a new instance
 * on each call, and the click handler ends by dismissing.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

import app.util2.AndroidUtils2;
import com.zalrezo.util.TelephoneUtil;

public class MiuiPromptDialog extends Dialog implements View.OnClickListener {

    public Context context;

    public MiuiPromptDialog(Context context) {
        super(context);
        this.context = context;
    }

    public static void showDialog(Context context) {
        MiuiPromptDialog cusPromptDialog = new MiuiPromptDialog(context);
        cusPromptDialog.show();
    }

    private int getMiuiVersion(){
        // A non-empty value has its first character dropped and the rest parsed as an integer, so
        // "V6" gives 6; an empty value falls back to 5.
        String version = TelephoneUtil.getSystemProperty("ro.miui.ui.version.name");
        if (!version.equals("")){
            String substring = version.substring(1, version.length());
            return Integer.valueOf(substring);
        }
        return 5;
    }

    @Override
    public void onClick(View v) {
        // Only version 5 starts the settings activity here; every version ends in dismiss.
        int i = getMiuiVersion();
        if (5 == i){
            context.startActivity(AndroidUtils2.getAppDetailSettingIntent(context, BaseApplication.getInstance().getPackageName()));
        } else if(6 == i){
            AndroidUtils2.getAppDetailSettingIntent(context, context.getPackageName());
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.dialog_float_open, null);
        TextView sureButton = (TextView) layout.findViewById(R.id.float_open_btn);
        sureButton.setOnClickListener(this);
        setContentView(layout);
    }
}
