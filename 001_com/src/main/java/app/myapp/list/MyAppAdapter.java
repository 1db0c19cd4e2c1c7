/*
 * Adapter for MyApp items whose row is a single custom layout. The adapter only inflates and
 * recycles rows, and the drawing is left to that layout's bindData, which receives the editable
 * flag.
 */
package app.myapp.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.MyAppItemLinearLayout;

import app.adapter.BaseListAdapter;

import java.util.List;

public class MyAppAdapter extends BaseListAdapter<MyApp> {

    public boolean editable;

    public MyAppAdapter(Context context, List<MyApp> objects) {
        super(context, objects);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Takes effect on rows as they are next built or recycled.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyAppViewHolder holder;
        if (convertView == null) {
            holder = new MyAppViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_app_layout, parent, false);
            holder.root = (MyAppItemLinearLayout) convertView.findViewById(R.id.imal_root);
            convertView.setTag(holder);
        } else {
            holder = (MyAppViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so each row reflects the item at its current
        // position.
        holder.root.bindData(items.get(position), editable);
        return convertView;
    }

    public static class MyAppViewHolder {
        public MyAppItemLinearLayout root;
    }
}
