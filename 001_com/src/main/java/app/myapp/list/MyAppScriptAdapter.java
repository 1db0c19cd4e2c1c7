/*
 * Adapter for MyAppScript items that inflates one row layout for each new view and leaves the
 * drawing to the row's own bind method, passing the shared editable flag.
 */
package app.myapp.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.MyAppScriptItemLinearLayout;

import app.adapter.BaseListAdapter;

import java.util.List;

public class MyAppScriptAdapter extends BaseListAdapter<MyAppScript> {

    public boolean editable;

    public MyAppScriptAdapter(Context context, List<MyAppScript> objects) {
        super(context, objects);
    }

    /**
     * The flag reaches each row only when getView runs, so rows already on screen change only once
     * they are redrawn.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public long getItemId(int position) {
        // Returns 0 for every position, so row ids carry no identity.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyAppScriptViewHolder holder;
        if (convertView == null) {
            holder = new MyAppScriptViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_app_script_layout, parent, false);
            holder.root = (MyAppScriptItemLinearLayout) convertView.findViewById(R.id.imasl_root);
            // Stores the holder so that recycled rows reuse the root they already found instead of
            // searching again.
            convertView.setTag(holder);
        } else {
            holder = (MyAppScriptViewHolder) convertView.getTag();
        }
        holder.root.bind(items.get(position), editable);
        return convertView;
    }

    public static class MyAppScriptViewHolder {
        public MyAppScriptItemLinearLayout root;
    }
}
