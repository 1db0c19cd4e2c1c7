/*
 * Decides how to start the connection service for the PC held by ConnectedPC. In debug builds with
 * one fixed hostname it starts the service at once; otherwise it asks the user through a dialog
 * that names the hostname. Confirming starts the service with action 3 and, when the connect type
 * is 244, switches it to 243 and broadcasts the new type locally. Declining, or pressing back in
 * the dialog or in the activity, starts the service with action 4. Every path ends by finishing
 * the activity.
 */
package com.zalrezo.mobileanjian.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.connection.service.ConnectionService;
import com.zalrezo.mobileanjian.connection.socket.ConnectedPC;
import com.zalrezo.mobileanjian.dialog.MessageDialog;
import com.zalrezo.mq.utils.CLog;
import com.umeng.analytics.MobclickAgent;

public class ConnectionActivity extends BaseActivity {
	private Context mContext = null;
	private MessageDialog mDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_connectiondialog);
		mContext = getApplicationContext();

		// The debug shortcut repeats the dialog's confirm branch without showing the dialog.
		if (CLog.isDebug()
				&& ConnectedPC.getInstance().getHostname().equals("dev-pc.example")) {
			Intent mIntent = new Intent(mContext, ConnectionService.class);
			mIntent.putExtra("com_zalrezo_comm_serverservice_act", 3);
			mContext.startService(mIntent);
			// The type is changed only when it is 244; any other value is left as it is, and no
			// broadcast is sent.
			if (ConnectedPC.getInstance().getConnectType() == 244) {
				ConnectedPC.getInstance().setConnectType(243);
				sendConnectBroadcast(243);
			}
			finish();
		} else {
			showWifiConfirmDialog();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(ConnectionActivity.class.getCanonicalName());

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(ConnectionActivity.class.getCanonicalName());

	}

	private void showWifiConfirmDialog() {
		String title = this.getString(R.string.wifi_connect_dlg_title);

		String content_prefix = this
				.getString(R.string.wifi_connect_dlg_content_start);
		String content_suffix = this
				.getString(R.string.wifi_connect_dlg_content_end);
		String content = content_prefix
				+ ConnectedPC.getInstance().getHostname() + content_suffix;

		String okText = this.getString(R.string.wifi_connect_dlg_ok);
		String cancelText = this.getString(R.string.wifi_connect_dlg_cancel);

		// Dismisses any dialog left from an earlier call so that only one stays on screen.
		if (mDialog != null) {
			mDialog.dismiss();
		}
		mDialog = new MessageDialog(this, title, content, okText, cancelText);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setOnLeftButtonClickListener(new MessageDialog.OnLeftButtonClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(mContext, ConnectionService.class);
				mIntent.putExtra("com_zalrezo_comm_serverservice_act", 3);
				mContext.startService(mIntent);
				if (ConnectedPC.getInstance().getConnectType() == 244) {
					ConnectedPC.getInstance().setConnectType(243);
					sendConnectBroadcast(243);
				}
				finish();
			}
		});
		mDialog.setOnRightButtonClickListener(new MessageDialog.OnRightButtonClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(mContext, ConnectionService.class);
				mIntent.putExtra("com_zalrezo_comm_serverservice_act", 4);
				mContext.startService(mIntent);
				finish();
			}
		});
		mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Only the key-up of back acts, so one press sends action 4 once; returning false
				// lets the dialog go on with its default back handling.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					Intent mIntent = new Intent(mContext, ConnectionService.class);
					mIntent.putExtra("com_zalrezo_comm_serverservice_act", 4);
					mContext.startService(mIntent);
					finish();
				}

				return false;
			}
		});
		mDialog.show();
	}

	/**
	 * The broadcast goes through LocalBroadcastManager, so only receivers in this process
	 * registered for the same action string get the new type.
	 */
	private void sendConnectBroadcast(int connType) {
		Intent mBroadIntent = new Intent(
				"connect_type_broadcast_action");
		mBroadIntent.putExtra("connect_type_broadcast_extra",
				connType);
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(mBroadIntent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Unlike the dialog listener, this reacts on key-down and still passes the event to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent mIntent = new Intent(mContext, ConnectionService.class);
			mIntent.putExtra("com_zalrezo_comm_serverservice_act", 4);
			mContext.startService(mIntent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
