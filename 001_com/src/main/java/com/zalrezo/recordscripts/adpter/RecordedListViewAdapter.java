package com.zalrezo.recordscripts.adpter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.entity.Script;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recorded scripts by name. In edit mode each row shows a check box kept in isCheckedMap
 * (script id to checked); after each tap the handler hears 104 when every row is checked, else 103.
 */
public class RecordedListViewAdapter extends BaseAdapter {

	public Map<String, Boolean> isCheckedMap = new HashMap<String, Boolean>();

	private final Context context;
	private final List<Script> scripts;
	private final Handler handler;
	private boolean edit;

	public RecordedListViewAdapter(Context context, List<Script> scripts, Handler handler) {
		this.context = context;
		this.scripts = scripts;
		this.handler = handler;
		for (Script script : scripts) {
			isCheckedMap.put(script.getId(), false);
		}
	}

	public boolean isEdit() {
		return edit;
	}

	public void setEdit(boolean edit) {
		this.edit = edit;
	}

	@Override
	public int getCount() {
		return scripts.size();
	}

	@Override
	public Object getItem(int position) {
		return scripts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.record_listitem_myrecorded, parent, false);
		}
		final Script script = scripts.get(position);
		((TextView) convertView.findViewById(R.id.tv_myrecorded_name)).setText(script.getName());
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.chb_myrecorded_item);
		checkBox.setVisibility(edit ? View.VISIBLE : View.GONE);
		checkBox.setChecked(Boolean.TRUE.equals(isCheckedMap.get(script.getId())));
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCheckedMap.put(script.getId(), ((CheckBox) v).isChecked());
				handler.sendEmptyMessage(isCheckedMap.containsValue(false) ? 103 : 104);
			}
		});
		return convertView;
	}
}
