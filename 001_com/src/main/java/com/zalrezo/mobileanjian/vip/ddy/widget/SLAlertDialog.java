/*
 * Shows AlertDialogs with custom layouts and reports the user's choice through callback
 * interfaces. Two dialogs take text input (group name, device remark), one asks for confirm or
 * cancel, and one has a single confirm button. Every helper follows the same order: show the
 * dialog, set the custom layout, make the window background transparent, then fill title, message
 * or text only when the argument is non-empty, so the layout's own defaults stay otherwise. Input
 * dialogs return the entered text in a Bundle under a fixed key; empty input shows a toast and
 * keeps the dialog open.
 */
package com.zalrezo.mobileanjian.vip.ddy.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.util.ToastUtils;

public class SLAlertDialog {

	/**
	 * result is true for the confirm button and false for cancel.
	 */
	public interface OnItemClickListener {
		void onResult(boolean result);
	}
	
	private AlertDialogUser user;
	private String msg;
	private String title;
	private boolean showCancel = false;// 设置是否显示取消按钮，默认不显示
	private Bundle bundle;// 数据包，用于传值

	/**
	 * On cancel the bundle is null; on confirm it carries the entered text.
	 */
	public interface AlertDialogUser {
		void onResult(boolean result, Bundle bundle);
	}

	public SLAlertDialog() {

	}

	/**
	 * Null title and name keep the layout's default title and leave the field empty.
	 */
	public static void showCreateNewOrEditGroupDialog(final Context context, final AlertDialogUser user){
		showCreateNewOrEditGroupDialog(context, null, null, user);
	}
	
	public static void showCreateNewOrEditGroupDialog(final Context context, String title, String groupName, final AlertDialogUser user){
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		// show() runs the dialog's onCreate, which installs the standard alert layout. Setting the
		// custom layout afterwards replaces it, so this order must be kept.
		dlg.show();
		// 清除标志并弹出键盘
		dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// 不设置setContentView，就不能初始化view
		dlg.setContentView(R.layout.sl_alert_dialog_create_group);
		dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		TextView titleView = (TextView) dlg.findViewById(R.id.tv_title);
		if (!TextUtils.isEmpty(title)){
			titleView.setText(title);
		}
		final EditText etGroupName = (EditText) dlg.findViewById(R.id.et_group_name);
		if (!TextUtils.isEmpty(groupName)){
			etGroupName.setText(groupName);
			// Puts the cursor after the prefilled text, for example at position 3 for "abc".
			etGroupName.setSelection(groupName.length());
		}
		TextView cancelView = (TextView) dlg.findViewById(R.id.tv_cancel);
		TextView confirmView = (TextView) dlg.findViewById(R.id.tv_confirm);
		cancelView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (user != null){
					user.onResult(false, null);
				}
				dlg.dismiss();
			}
		});
		confirmView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Validation runs only when a callback is set; with a null user, confirm dismisses
				// even when the field is empty.
				if (user != null){
					String string = etGroupName.getText().toString();
					if (TextUtils.isEmpty(string)){
						ToastUtils.showToastShort(context, R.string.device_group_name_can_not_empty);
						// Returning before dismiss keeps the dialog open so the user can type a
						// name.
						return;
					}
					Bundle bundle = new Bundle();
					// Callers read the entered name back under this key.
					bundle.putString("device_group_name", string);
					user.onResult(true, bundle);
				}
				dlg.dismiss();
			}
		});
		
	}
	
	/**
	 * Same flow as showCreateNewOrEditGroupDialog, with its own layout and empty-field toast, and
	 * the text returned under "remark".
	 */
	public static void showEditDeviceRemarkDialog(final Context context, String title, String remark, final AlertDialogUser user){
		final AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.show();
		// 清除标志并弹出键盘
		dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// 不设置setContentView，就不能初始化view
		dlg.setContentView(R.layout.sl_alert_dialog_edit_device_remark);
		dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		TextView titleView = (TextView) dlg.findViewById(R.id.tv_title);
		if (!TextUtils.isEmpty(title)){
			titleView.setText(title);
		}
		final EditText etRemark = (EditText) dlg.findViewById(R.id.et_remark);
		if (!TextUtils.isEmpty(remark)){
			etRemark.setText(remark);
			etRemark.setSelection(remark.length());
		}
		TextView cancelView = (TextView) dlg.findViewById(R.id.tv_cancel);
		TextView confirmView = (TextView) dlg.findViewById(R.id.tv_confirm);
		cancelView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (user != null){
					user.onResult(false, null);
				}
				dlg.dismiss();
			}
		});
		confirmView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (user != null){
					String string = etRemark.getText().toString();
					if (TextUtils.isEmpty(string)){
						ToastUtils.showToastShort(context, R.string.device_remark_can_not_empty);
						return;
					}
					Bundle bundle = new Bundle();
					bundle.putString("remark", string);
					user.onResult(true, bundle);
				}
				dlg.dismiss();
			}
		});
	}
	
	/**
	 * Resolves both ids to strings first. An id that does not exist makes getString throw
	 * Resources.NotFoundException before any dialog appears.
	 */
	public static void showCommonDialog(Context context, int titleId, int messageId, OnItemClickListener listener){
		showCommonDialog(context, context.getString(titleId), context.getString(messageId), listener);
	}

	public static void showCommonDialog(Context context, String title, String message, OnItemClickListener listener){
		// There is no text field here, so no keyboard flags are changed. Both buttons dismiss
		// after notifying the listener.
		final AlertDialog dlg = new AlertDialog.Builder(context, R.style.My_Dialog).create();
		dlg.show();
		// 不设置setContentView，就不能初始化view
		dlg.setContentView(R.layout.sl_alert_dialog_common);
		dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		TextView titleView = (TextView) dlg.findViewById(R.id.tv_title);
		TextView messageView = (TextView) dlg.findViewById(R.id.tv_message);
		if (!TextUtils.isEmpty(title)){
			titleView.setText(title);
		}
		if (!TextUtils.isEmpty(message)){
			messageView.setText(message);
		}
		TextView cancelView = (TextView) dlg.findViewById(R.id.tv_cancel);
		TextView confirmView = (TextView) dlg.findViewById(R.id.tv_confirm);
		cancelView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null){
					listener.onResult(false);
				}
				dlg.dismiss();
			}
		});
		confirmView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null){
					listener.onResult(true);
				}
				dlg.dismiss();
			}
		});
	}
	
	public static void showConfirmDialog(Context context, String title, String message, OnItemClickListener listener){
		showConfirmDialog(context, title, message, null, listener);
	}

	/**
	 * There is only a confirm button. Closing the dialog any other way, such as with back, never
	 * calls the listener.
	 */
	public static void showConfirmDialog(Context context, String title, String message, String confirmText, OnItemClickListener listener){
		final AlertDialog dlg = new AlertDialog.Builder(context, R.style.My_Dialog).create();
		dlg.show();
		// 不设置setContentView，就不能初始化view
		dlg.setContentView(R.layout.sl_alert_dialog_confirm);
		dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		TextView titleView = (TextView) dlg.findViewById(R.id.tv_title);
		TextView messageView = (TextView) dlg.findViewById(R.id.tv_message);
		if (!TextUtils.isEmpty(title)){
			titleView.setText(title);
		}
		if (!TextUtils.isEmpty(message)){
			messageView.setText(message);
		}
		TextView confirmView = (TextView) dlg.findViewById(R.id.tv_confirm);
		// A null or empty confirmText keeps the layout's button label.
		if (!TextUtils.isEmpty(confirmText)){
			confirmView.setText(confirmText);
		}
		confirmView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null){
					listener.onResult(true);
				}
				dlg.dismiss();
			}
		});
	}
}
