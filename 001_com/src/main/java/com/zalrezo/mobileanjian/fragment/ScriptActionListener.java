package com.zalrezo.mobileanjian.fragment;

import android.content.Intent;
import android.view.View;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.ScriptEditActivity;
import com.zalrezo.mobileanjian.activity.ScriptInfoActivity;
import com.zalrezo.mobileanjian.customview.ActionSlideExpandableListView;

/**
 * A row's action buttons: edit (request 12) and info (request 11) open their screens after the
 * row is recorded in infoPosition, delete asks first (showScriptOptions).
 */
class ScriptActionListener implements ActionSlideExpandableListView.OnActionClickListener {

	private final MainFragment fragment;

	ScriptActionListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View itemView, View clickedView, int position) {
		fragment.infoPosition = position;
		switch (clickedView.getId()) {
		case R.id.myscripts_listview_item_button_edit:
			fragment.startActivityForResult(new Intent(fragment.activity, ScriptEditActivity.class), 12);
			break;
		case R.id.myscripts_listview_item_button_scriptinfo:
			fragment.startActivityForResult(new Intent(fragment.activity, ScriptInfoActivity.class), 11);
			break;
		case R.id.myscripts_listview_item_button_delete:
			fragment.showScriptOptions(clickedView, position);
			break;
		default:
			break;
		}
	}
}
