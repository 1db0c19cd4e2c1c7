/*
 * Lists apps with a label, an icon and a check box. Tapping a row toggles its box and keeps a
 * running count of ticked rows. It then posts that count on the default EventBus as a
 * SubmitBtnChangeStateEvent and stores the new state on the AppInfo. Rows are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.model.bean.AppInfo;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AddAppAdapter extends CYJHAdapter<AppInfo> {
    /**
     * Number of ticked rows, changed only by the click handler, one step per tap.
     */
    private int count = 0;

    public AddAppAdapter(Context context, List<AppInfo> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_add_app,null);
            viewHolder.titleTv = (TextView) view.findViewById(R.id.iaa_content);
            viewHolder.titleIcon = (ImageView) view.findViewById(R.id.iaa_icon);
            viewHolder.titleCheckBox = (CheckBox) view.findViewById(R.id.iaa_cb);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.titleTv.setText(mData.get(position).appLabel);
        viewHolder.titleIcon.setImageDrawable(mData.get(position).appIcon);
        // The final local lets the listener reach this row's box. The listener is replaced on
        // every bind, so a recycled view acts on its current position.
        final CheckBox cb = viewHolder.titleCheckBox;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling first means the branch below reads the new state: ticking a row when
                // count is 2 makes it 3 and posts 3.
                cb.setChecked(!cb.isChecked());
                if (cb.isChecked()) {
                    count += 1;
                } else {
                    count -= 1;
                }
                EventBus.getDefault().post(new Event.SubmitBtnChangeStateEvent(count));
                mData.get(position).isChecked = cb.isChecked();
            }
        });
        // A programmatic setChecked fires no click, so binding never changes count.
        viewHolder.titleCheckBox.setChecked(mData.get(position).isChecked);
        return view;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    private class ViewHolder {
        private TextView titleTv;
        private ImageView titleIcon;
        private CheckBox titleCheckBox;
    }
}
