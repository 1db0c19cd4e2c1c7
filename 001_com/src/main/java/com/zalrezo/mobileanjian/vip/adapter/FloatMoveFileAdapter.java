/*
 * Lists MyApp items by userName, showing the full name and, in a separate view, its first
 * character. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;

import java.util.List;

public class FloatMoveFileAdapter extends CYJHAdapter<MyApp> {

    public FloatMoveFileAdapter(Context context, List<MyApp> data) {
        super(context, data);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id.
        return arg0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder hodler = null;
        if (view == null) {
            hodler = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_float_move_file_layout,
                    parent, false);
            hodler.nameTv = (TextView) view.findViewById(R.id.ifmfl_name_tv);
            hodler.nameFirstTv = (TextView) view.findViewById(R.id.ifmfl_name_first);
            view.setTag(hodler);
        } else {
            hodler = (ViewHolder) view.getTag();
        }
        hodler.nameTv.setText(mData.get(position).userName);
        // Needs at least one character: "Alpha" shows "A". An empty userName throws
        // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        hodler.nameFirstTv.setText(mData.get(position).userName.substring(0, 1));
        return view;
    }


    private class ViewHolder {
        public TextView nameFirstTv;
        public TextView nameTv;
    }
}
