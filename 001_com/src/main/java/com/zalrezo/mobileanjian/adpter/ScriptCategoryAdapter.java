/*
 * Lists script category folders by file name and, in management mode, also shows delete and rename
 * icons on each row. The mode flag is read on every bind, so after setManager the owner must
 * refresh the list for rows to show or hide the icons. Taps on the icons pass the row position to
 * the delete and rename listeners that the owner sets.
 */
package com.zalrezo.mobileanjian.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

import java.io.File;
import java.util.ArrayList;

public class ScriptCategoryAdapter extends AppBaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<File> mArryListCategorys;
	private Context mContext;
	
	/**
	 * Starts false, so the icons stay hidden until setManager(true) is called.
	 */
	private boolean isManagement = false;
	
	/**
	 * Key names for intent extras; this adapter only defines them and does not use them.
	 */
	public static final String INTENT_EXTRA_KEY_FILEPOSITION = "position";
	public static final String INTENT_KEY_FILENAME = "FileName";
	
	
	public ScriptCategoryAdapter(Context context, ArrayList<File> listClassName) {
		mContext = context;
		mArryListCategorys = listClassName;
		layoutInflater = LayoutInflater.from(context);
		
	}
	
	
	public boolean isManager() {
		return isManagement;
	}

	/**
	 * Changes only the flag; rows already on screen keep their icon state until they are rebound,
	 * for example after notifyDataSetChanged.
	 */
	public void setManager(boolean isManager) {
		this.isManagement = isManager;
	}


	@Override
	public int getCount() {
		return mArryListCategorys.size();
	}

	@Override
	public Object getItem(int position) {
		return mArryListCategorys.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;

		if (view == null) {
			viewHolder = new ViewHolder();
			view = layoutInflater.inflate(R.layout.scriptcategory_listview_item,
					null);
			
			viewHolder.TextViewName = (TextView) view
					.findViewById(R.id.scriptcategory_textview_name);
			viewHolder.ImageViewDelete = (ImageView)view
					.findViewById(R.id.scriptcategory_imageview_delete);
			viewHolder.ImageViewReName = (ImageView)view
					.findViewById(R.id.scriptcategory_imageview_rename);
			
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)view.getTag();
		}

		// Applied on every bind so that a recycled row matches the current mode, not the mode it
		// had when last shown.
		setViewVisibility(viewHolder);
		
		// Shows the raw file name; unlike the spinner adapter, a folder named "Script" is not
		// relabeled.
		viewHolder.TextViewName.setText(mArryListCategorys.get(position).getName());
		// New listeners on each bind capture this row's current position for the callbacks.
		viewHolder.ImageViewDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				categoryDeleteOnClickListener.onClick(position);
			}
		});
		viewHolder.ImageViewReName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				categoryReNameOnClickListener.onClick(position);
			}
		});
		
		return view;
	}
	
	/**
	 * Both icons share one state, VISIBLE together or GONE together; GONE also frees their space
	 * in the row layout.
	 */
	private void setViewVisibility(ViewHolder view){
		if (isManagement) {
			view.ImageViewDelete.setVisibility(View.VISIBLE);
			view.ImageViewReName.setVisibility(View.VISIBLE);
		}else {
			view.ImageViewDelete.setVisibility(View.GONE);
			view.ImageViewReName.setVisibility(View.GONE);
		}
	}
	
	
	/********************分类删除按钮点击监听*****************/
	public interface CategoryDeleteOnClickListener{
		void onClick(int position);
	}
	public void setCategoryDeleteOnClickListener(CategoryDeleteOnClickListener categoryDeleteOnClickListener) {
		this.categoryDeleteOnClickListener = categoryDeleteOnClickListener;
	}
	/**
	 * Invoked with no null check, so it must be set before the icons can be tapped in management
	 * mode.
	 */
	private CategoryDeleteOnClickListener categoryDeleteOnClickListener;
	
	/********************分类重命名按钮点击监听*****************/
	public interface CategoryReNameOnClickListener{
		void onClick(int position);
	}
	public void setCategoryReNameOnClickListener(CategoryReNameOnClickListener categoryReNameOnClickListener) {
		this.categoryReNameOnClickListener = categoryReNameOnClickListener;
	}
	/**
	 * Likewise invoked with no null check when a rename icon is tapped.
	 */
	private CategoryReNameOnClickListener categoryReNameOnClickListener;
	
	
	private class ViewHolder {
		TextView TextViewName;
		ImageView ImageViewDelete;
		ImageView ImageViewReName;
	}
}
