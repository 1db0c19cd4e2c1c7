/*
 * Shows a list of strings, one per row, in a single TextView. The row view and its holder are
 * reused through the view tag.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;

import java.util.List;

public class OverlayAdapter extends CYJHAdapter<String> {

    public OverlayAdapter(Context context, List<String> lstData) {
        super(context, lstData);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        ViewHolder viewHolder;

        if (v == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null parent drops the layout_* attributes on the item's root view.
            v = LayoutInflater.from(this.mContext).inflate(R.layout.item_overlay, null);
            viewHolder.titleTv = (TextView) v.findViewById(R.id.overlay_tv);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        viewHolder.titleTv.setText(mData.get(position));

        return v;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index.
        return position;
    }

    private class ViewHolder {
        private TextView titleTv;
    }
}
