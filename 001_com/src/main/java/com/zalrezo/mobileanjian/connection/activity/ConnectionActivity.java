/*
 * Asks the user to accept or refuse a Wi-Fi connection from the PC whose hostname ConnectedPC
 * reports, and passes the answer to ConnectionService. onCreate stores the application context,
 * then builds and shows a dialog. The positive button starts the service with action code 3. The
 * negative button, the Back key inside the dialog and the Back key on the activity itself each
 * start it with code 4. Every answer path then finishes the activity, so it lasts only as long as
 * one prompt.
 */
package com.zalrezo.mobileanjian.connection.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalrezo.mobileanjian.connection.R;
import com.zalrezo.mobileanjian.connection.service.ConnectionService;
import com.zalrezo.mobileanjian.connection.socket.ConnectedPC;

public class ConnectionActivity extends Activity {
    /**
     * Set to the application context in onCreate and used by every listener to start
     * ConnectionService; it is null until onCreate runs.
     */
    public Context mContext = null;
    public AlertDialog mDialog = null;

    private void sendConnectBroadcast(int connectionType) {
        Intent data = new Intent("connect_type_broadcast_action");
        data.putExtra("connect_type_broadcast_extra", connectionType);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(data);
    }
    private void showWifiConfirmDialog() {
        String title = getString(R.string.wifi_connect_dlg_title);
        String content = String.format(getString(R.string.wifi_connect_dlg_content),
                                       ConnectedPC.getInstance().getHostname());
        // Dismisses any dialog left from an earlier call, so at most one prompt is on screen at a
        // time.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
               .setMessage(content)
               .setPositiveButton(R.string.wifi_connect_dlg_posbtn_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent data = new Intent(mContext, ConnectionService.class);
                        // Acceptance sends 3 under this extra key; every refusal path sends 4
                        // under the same key.
                        data.putExtra("com_zalrezo_comm_serverservice_act", 3);
                        mContext.startService(data);
                        finish();
                    }
               })
               .setNegativeButton(R.string.wifi_connect_dlg_negbtn_text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent data = new Intent(mContext, ConnectionService.class);
                    data.putExtra("com_zalrezo_comm_serverservice_act", 4);
                    mContext.startService(data);
                    finish();
                }
               })
               .setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface lDialog, int keyCode, KeyEvent event) {
                    // Acts only on the release of Back, so one press sends code 4 once rather than
                    // on both key down and key up; returning false leaves the key to the dialog's
                    // default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        Intent data = new Intent(mContext, ConnectionService.class);
                        data.putExtra("com_zalrezo_comm_serverservice_act", 4);
                        mContext.startService(data);
                        finish();
                    }
                    return false;
                }
               });
        mDialog = builder.create();
        // Without this, a touch outside would close the dialog without sending any answer to the
        // service.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_request);

        // Must be set before the dialog is shown, because its listeners read mContext.
        mContext = getApplicationContext();
        showWifiConfirmDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the activity itself counts as a refusal; the event still goes on to the default
        // handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent data = new Intent(mContext, ConnectionService.class);
            data.putExtra("com_zalrezo_comm_serverservice_act", 4);
            mContext.startService(data);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
