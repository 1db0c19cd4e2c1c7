/*
 * Shows a list of plain strings, one TextView per row. Row views are reused through a ViewHolder
 * kept as the view's tag.
 */
package app.myapp.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

import app.adapter.BaseListAdapter;

import java.util.List;

/**
 * 浮窗文本列表适配器
 */
public class OverlayAdapter extends BaseListAdapter<String> {


    public OverlayAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the row is reused only through its tag, never rebuilt
            // from the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_overlay, null);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.overlay_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every bind, so a reused row shows the string at its new position.
        viewHolder.textView.setText(items.get(position));
        return convertView;
    }

    public class ViewHolder {
        public TextView textView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }
}
