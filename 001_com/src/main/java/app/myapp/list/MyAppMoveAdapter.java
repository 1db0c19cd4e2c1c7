/*
 * Lists MyApp entries by user name and shows the name's first character in a separate text view;
 * rows are recycled through a holder.
 */
package app.myapp.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;

import app.adapter.BaseListAdapter;

import java.util.List;

public class MyAppMoveAdapter extends BaseListAdapter<MyApp> {

    public MyAppMoveAdapter(Context context, List<MyApp> objects) {
        super(context, objects);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyAppMoveViewHolder holder;
        // The holder saved as the view tag lets recycled rows skip the two findViewById lookups.
        if (convertView == null) {
            holder = new MyAppMoveViewHolder();
            // Inflating with the parent and false takes the layout params from the list without
            // adding the view to it yet.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_float_move_file_layout, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.ifmfl_name_tv);
            holder.firstLetterView = (TextView) convertView.findViewById(R.id.ifmfl_name_first);
            convertView.setTag(holder);
        } else {
            holder = (MyAppMoveViewHolder) convertView.getTag();
        }

        holder.nameView.setText(items.get(position).userName);
        // userName must be non-null and at least one character long, or substring throws; for
        // "Notes" this view shows "N".
        holder.firstLetterView.setText(items.get(position).userName.substring(0, 1));
        return convertView;
    }

    public class MyAppMoveViewHolder {
        public TextView nameView;

        public TextView firstLetterView;
    }
}
