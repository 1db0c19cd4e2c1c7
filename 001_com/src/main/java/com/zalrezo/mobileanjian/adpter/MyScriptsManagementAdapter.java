/*
 * Drives a script-management list where each row has a checkbox labeled with the script's name and
 * a rename view. Checked state comes from a Boolean list kept alongside the script list; both are
 * indexed by the same position, so they must stay the same length and order. Checkbox toggles and
 * rename taps are passed out with the row position through two listeners that the owner sets; this
 * adapter never writes to the selection list itself.
 */
package com.zalrezo.mobileanjian.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.entity.Script;

import java.util.ArrayList;

public class MyScriptsManagementAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private ArrayList<Script> mArrayListScript;
	/**
	 * Indexed in step with mArrayListScript; getCount uses only the script list, so a shorter
	 * selection list throws IndexOutOfBoundsException on bind.
	 */
	private ArrayList<Boolean> mArrayListSelect;
	
	
	public MyScriptsManagementAdapter(Context context, ArrayList<Script> arrayListScript, ArrayList<Boolean> arrayListSelect) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		mArrayListScript = arrayListScript;
		mArrayListSelect = arrayListSelect;
	}

	@Override
	public int getCount() {
		return mArrayListScript.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayListScript.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = mLayoutInflater.inflate(R.layout.myscripts_listview_item_management, null);
			viewHolder.mCheckBoxSelectScript = (CheckBox)view.findViewById(R.id.myscripts_listview_item_management_checkbox_selectscript);
			viewHolder.mTextViewEditScriptName = (TextView)view.findViewById(R.id.myscripts_listview_item_management_textview_editname);
		    view.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder)view.getTag();
		}
		// The listener is attached before setChecked below, so restoring the stored state on a
		// recycled row also fires onCheckedChanged with this position whenever the stored value
		// differs from the checkbox's current state.
		viewHolder.mCheckBoxSelectScript.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				//把点击CheckBox后的选择结果传到OnScriptSelectCheckedChangeListener监听器
				//用来获取脚本被勾选的状态.便于后面的操作
				onScriptSelectCheckedChangeListener.onCheckedChanged(buttonView, isChecked, position);
			}
		});
		viewHolder.mCheckBoxSelectScript.setText(mArrayListScript.get(position).getName());
		// Example: a view reused from a checked row 2 to show an unchecked row 7 reports (false,
		// 7) to the listener here.
		viewHolder.mCheckBoxSelectScript.setChecked(mArrayListSelect.get(position));
		// Set again on each bind so the callback gets this row's current position, not the
		// position the view was inflated for.
		viewHolder.mTextViewEditScriptName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//获取当前View的position并传给OnScriptReNameClickListener监听器
				//因为后面对脚本列表的操作需要当前位置Position;
				onScriptReNameClickListener.onClick(v, position);
			}
		});
		
		return view;
	}
	
	
	/********************脚本被选中状态结果接口************************/
	public interface OnScriptSelectCheckedChangeListener {
		/**
		 * buttonView is the row's CheckBox, and position indexes both the script and selection
		 * lists.
		 */
		void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int position);
	}
	public void setOnScriptSelectCheckedChangeListener(OnScriptSelectCheckedChangeListener onScriptSelectCheckedChangeListener) {
		this.onScriptSelectCheckedChangeListener = onScriptSelectCheckedChangeListener;
	}
	/**
	 * Called with no null check on every checkbox change, including those raised by setChecked
	 * during binding, so it must be set before the list is shown.
	 */
	private OnScriptSelectCheckedChangeListener onScriptSelectCheckedChangeListener;
	
	
	/********************重命名点击监听器*******************************/
	public interface OnScriptReNameClickListener {
		void onClick( View view, int position);
	}
	public void setOnScriptReNameClickListener(OnScriptReNameClickListener onScriptReNameClickListener) {
		this.onScriptReNameClickListener = onScriptReNameClickListener;
	}
	/**
	 * Also called with no null check, whenever a row's rename view is tapped.
	 */
	private OnScriptReNameClickListener onScriptReNameClickListener;
	
	
	
	private class ViewHolder {
		CheckBox mCheckBoxSelectScript;
		TextView mTextViewEditScriptName;
	}
}
