/*
 * Abstract base for list screens that show items of type T under an action bar. It inflates the
 * subclass layout, passes the view to initView, and builds a BasicGameAdapter over the items list
 * with itself as the item binder. onCreate reads the ScriptType argument. Action bar operations go
 * to the subclass's handleActionBarOpera and then refresh the adapter. The action bar hands over
 * its title and check-all views through onViewChanged.
 */
package com.zalrezo.mobileanjian.vip.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.fragment.BasicFragment;
import com.zalrezo.mobileanjian.vip.model.ActionBarOperaEnum;
import com.zalrezo.mobileanjian.vip.model.ActionBarViewEnum;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;

import app.myapp.list.BasicGameAdapter;
import app.callback.ActionBarListener;
import app.callback.ActionBarOpsListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BasicMyGameFragment<T> extends BasicFragment implements AdapterView.OnItemLongClickListener, ActionBarListener, AdapterView.OnItemClickListener,
ActionBarOpsListener, View.OnClickListener, BasicGameAdapter.GameItemBinder<T> {

	public ScriptType scriptType;
	/**
	 * The adapter built in initViewData wraps this same list, so subclasses should change it in
	 * place and then notify, not replace it.
	 */
	public List<T> items = new ArrayList<T>();
	public BasicGameAdapter<T> adapter;
	public TextView titleView;
	public TextView checkAllView;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		initView(view);
		return view;
	}

	@Override
	public void initViewData() {
		adapter = new BasicGameAdapter<T>(getActivity(), items);
		adapter.setBinder(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// Reads the key MyGameFragment.newInstance writes; scriptType stays null when there
			// are no arguments.
			scriptType = (ScriptType) arguments.get(ScriptType.class.getName());
		} 
	}
	
	@Override
	public void onOperate(ActionBarOperaEnum opera) {
		handleActionBarOpera(opera);
		// Refreshing after every operation means handleActionBarOpera only has to change items or
		// their state. It relies on adapter having been created in initViewData.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onViewChanged(Object object, ActionBarViewEnum viewEnum) {
		switch (viewEnum) {
		case AC_TITILE:
			titleView = (TextView) object;
			break;
		case ALL_CHECK:
			checkAllView = (TextView) object;
			break;
		default:
			break;
		}
	}
	
	public abstract int getLayoutId();
		
	public abstract void initView(View view);

	public abstract void handleActionBarOpera(ActionBarOperaEnum opera);
	
}
