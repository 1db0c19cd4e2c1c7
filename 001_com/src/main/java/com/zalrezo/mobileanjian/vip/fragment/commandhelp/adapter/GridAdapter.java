/*
 * Backs a grid of command categories, showing each CategoryItem's name and marking one selected
 * position. The selected cell's text is enabled and white, all others disabled and black;
 * setSelected moves the mark and redraws. The list may be null, and then getCount reports zero
 * rows.
 */
package com.zalrezo.mobileanjian.vip.fragment.commandhelp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.response.CommandHelpResponse;

import java.util.List;

public class GridAdapter extends BaseAdapter{
    private Context mContext;
    private LayoutInflater mInflater;
    private List<CommandHelpResponse.CategoryItem> mCategoryList;
    /**
     * Starts at 0, so the first category is highlighted until setSelected is called.
     */
    private int selectPosition = 0;
    LinearLayout.LayoutParams params;
    @Override
    public long getItemId(int i) {
        return i;
    }

    public GridAdapter(Context Context) {
        this.mContext = Context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public GridAdapter(Context Context, List<CommandHelpResponse.CategoryItem>  list) {
        this.mCategoryList = list;
        this.mContext = Context;
        this.mInflater = LayoutInflater.from(mContext);

        params =new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks for no rows before a list is set.
        return mCategoryList == null ? 0 : mCategoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategoryList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewTag viewTag;
        if(convertView == null)
        {
            // Inflates only when no recycled cell is given; the ItemViewTag saves looking up the
            // text view again.
            convertView = mInflater.inflate(R.layout.item_command_category, null);
            viewTag = new ItemViewTag((TextView) convertView.findViewById(R.id.item_commandhelp_category_tv));
            convertView.setTag(viewTag);
        }else {
            viewTag = (ItemViewTag) convertView.getTag();
        }
        // Both branches set the enabled state and the color, so a recycled cell never keeps the
        // previous item's look; after setSelected(2), only position 2 is white and enabled.
        if(selectPosition==position){
            viewTag.categoryTv.setEnabled(true);
            viewTag.categoryTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            viewTag.categoryTv.setEnabled(false);
            viewTag.categoryTv.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        viewTag.categoryTv.setText(mCategoryList.get(position).name);
        return convertView;
    }
    public void setSelected(int select){
        selectPosition = select;

        notifyDataSetChanged();
    }

    class ItemViewTag
    {
        protected TextView categoryTv;
        public ItemViewTag(TextView name)
        {
            this.categoryTv = name;
        }
    }


    /**
     * Only swaps the list; call notifyDataSetChanged, or setSelected, afterwards for the grid to
     * redraw.
     */
    public void setData(List<CommandHelpResponse.CategoryItem> list) {
        this.mCategoryList = list;
    }
}
