/*
 * Shows a list of hot search words, one string per row, in a TextView inflated from a row layout
 * and recycled through a tag holder. The list stays empty until setData supplies a list. setData
 * only swaps the reference, so the caller refreshes the list view afterwards.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrezo.mobileanjian.vip.R;

import java.util.List;

public class FindSearchHotWordAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    public FindSearchHotWordAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Null until setData is called. getCount treats null as zero rows, so getItem and getView are
     * only reached once a list has been set.
     */
    private List<String> hotwordStr;

    @Override
    public int getCount() {
        if (hotwordStr == null) {
            return 0;
        } else {
            return hotwordStr.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return hotwordStr.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View contentView = view;
        ItemViewTag viewTag;
        // A row is inflated only when no recycled view is offered. A recycled view keeps its
        // holder in its tag, which saves a findViewById on every bind.
        if (contentView == null) {
            viewTag = new ItemViewTag();
            contentView = mInflater.inflate(R.layout.item_find_search_hotword, viewGroup, false);
            viewTag.hotwordItem = (TextView) contentView.findViewById(R.id.find_search_hotword_item);
            contentView.setTag(viewTag);
        } else {
            viewTag = (ItemViewTag) contentView.getTag();
        }
        viewTag.hotwordItem.setText(hotwordStr.get(i));
        return contentView;
    }

    /**
     * 设置热词数据
     */
    public void setData(List<String> hotwordStr) {
        this.hotwordStr = hotwordStr;
    }

    class ItemViewTag {
        protected TextView hotwordItem;
    }
}
