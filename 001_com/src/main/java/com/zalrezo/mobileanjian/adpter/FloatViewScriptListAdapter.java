/*
 * Lists scripts inside a floating window, with each row showing a name, a size and a load button.
 * Loading reads the script file as GBK text, stores the Script on the shared application object,
 * and compiles it through MQUtil; an empty result counts as success. On success, if the script has
 * a UI file, any open UI screen is finished, a UIActivity is started and the toolbar is hidden,
 * and then the floating list is hidden. Otherwise the returned message is shown in a toast.
 */
package com.zalrezo.mobileanjian.adpter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.UIActivity;
import com.zalrezo.mobileanjian.entity.Script;
import com.zalrezo.mobileanjian.floatview.FloatViewScriptsList;
import com.zalrezo.mobileanjian.log.CommonLog;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mqm.MQUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class FloatViewScriptListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<Script> mScriptsList;
	/**
	 * Application-wide object whose fields (mScript, uiActivity, isFloatViewScriptList,
	 * floatViewToolBar) carry state between this adapter and other screens.
	 */
	private BaseApplication appContext;
	private CommonLog commonLog = new CommonLog();
	private FloatViewScriptsList floatViewScriptsList;

	public  FloatViewScriptListAdapter(BaseApplication appContext,FloatViewScriptsList floatViewScriptsList,ArrayList<Script> mScriptsList) {
		layoutInflater = LayoutInflater.from(appContext);
		this.appContext = appContext;
		this.mScriptsList = mScriptsList;
		this.floatViewScriptsList = floatViewScriptsList;
	}

	@Override
	public int getCount() {
		return mScriptsList.size();
	}

	@Override
	public Object getItem(int position) {
		return mScriptsList.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHodler viewHolder;
		if (view == null) {
			view = layoutInflater.inflate(R.layout.listitem_floatview_scripts,
					null);
			viewHolder = new ViewHodler();
			viewHolder.tvSize = (TextView) view
					.findViewById(R.id.tv_floatview_listitem_script_size);
			viewHolder.tvName = (TextView) view
					.findViewById(R.id.tv_floatview_listitem_script_name);
			viewHolder.tvLoad = (TextView) view
					.findViewById(R.id.tv_floatview_listitem_script_load);
			
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHodler) view.getTag();
		}

		viewHolder.tvName.setText(mScriptsList.get(position)
				.getName());
		viewHolder.tvSize.setText(mScriptsList.get(position).getMQFileSize());
		
		// A new listener is set on every bind, so a recycled row loads the script at its current
		// position, not the one it was first built for.
		viewHolder.tvLoad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					loadScript(position);
				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(appContext, e.toString(), Toast.LENGTH_LONG).show();
				}
			}
		});

		return view;
	}
	
	private void loadScript(int position) throws IOException {
		Script mScript = mScriptsList.get(position);
		// The file is read before any state changes, so an unreadable file throws IOException to
		// the click handler's toast and leaves the application fields untouched.
		String scriptContent = FileUtils.readFileToString(mScript.getMQFile(), "GBK");
		// Stored before compiling, so it stays set even when compile returns an error message.
		appContext.mScript = mScript;
		String compile = MQUtil.compile(appContext, scriptContent);
		commonLog.e("编译");
		// An empty or null result means the compile succeeded; any other string is treated as an
		// error message and shown in the else branch.
		if (TextUtils.isEmpty(compile)) {
			File uiFile = mScript.getUIFile();
			if (uiFile.exists()) {
				if (appContext.uiActivity != null) {
					appContext.uiActivity.finish();
				}
				appContext.isFloatViewScriptList = true;
				Intent intent = new Intent(appContext, UIActivity.class);
				// Needed because the activity is started from the application context, not from an
				// Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				appContext.startActivity(intent);
				appContext.floatViewToolBar.setVisibility(View.GONE);
			}
			// Hidden after every successful compile, whether or not a UI screen was opened.
			floatViewScriptsList.setVisibility(View.GONE);
			
		}else {
			Toast.makeText(appContext, compile, Toast.LENGTH_LONG).show();
		}
	}

	private class ViewHodler {
		TextView tvSize, tvName,tvLoad;
	}
}
