/*
 * Supplies a Spinner with one row per category File, showing each file's name, except that a file
 * named exactly "Script" is shown with the default-category string resource instead. Rows are
 * reused through a ViewHolder kept in the view's tag, so findViewById runs only when a row is
 * first inflated.
 */
package com.zalrezo.mobileanjian.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

import java.io.File;
import java.util.ArrayList;

/** 分类Spinner使用的适配器
 *  CategorySpinnerAdapter
 */
public class CategorySpinnerAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Held by reference, not copied, so the caller's later changes to the list show up once the
     * spinner refreshes.
     */
    private ArrayList<File> mArrayListCategorys;
    private Context context;

    public CategorySpinnerAdapter(Context context, ArrayList<File> mArrayListCategorys) {
        this.context = context;
        this.mArrayListCategorys = mArrayListCategorys;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return mArrayListCategorys.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayListCategorys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mArrayListCategorys.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder viewHolder;
    	// Only a fresh view is inflated and given a holder as its tag; a recycled convertView
    	// already carries the holder from its first inflation.
    	if (convertView == null) {
    		viewHolder= new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.spinneritem_category, null);
			viewHolder.mTextViewCategory = (TextView) convertView.findViewById(R.id.spinneritem_textview_category);
		    convertView.setTag(viewHolder);
		}else {
			viewHolder =  (ViewHolder) convertView.getTag();
		}
		// The comparison is exact and case-sensitive, so a folder named "script" still shows its
		// raw name.
		if ("Script".equals(mArrayListCategorys.get(position).getName())) {
			//默认分类文件名是Script ，这里把他设置成默认的
			viewHolder.mTextViewCategory.setText(R.string.scriptcategory_default);
		}else {
			viewHolder.mTextViewCategory.setText(mArrayListCategorys.get(position).getName());
		}
        
        return convertView;
    }
    
	private class ViewHolder{
		TextView mTextViewCategory;
	}
    
}
