/*
 * Adapter for MyAppScript items whose rows are a custom layout; each getView binds the item with
 * the editable flag and then gives the row the hosting Activity.
 */
package app.myapp.list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.UserMyAppScriptItemLinearLayout;

import app.adapter.BaseListAdapter;

import java.util.List;

public class UserMyAppScriptAdapter extends BaseListAdapter<MyAppScript> {

    public boolean editable;

    /**
     * The context must be an Activity, because getView casts it to one for every row and a plain
     * Context would throw ClassCastException.
     */
    public UserMyAppScriptAdapter(Context context, List<MyAppScript> objects) {
        super(context, objects);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserMyAppScriptViewHolder holder;
        if (convertView == null) {
            holder = new UserMyAppScriptViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_my_app_script_layout, parent, false);
            holder.root = (UserMyAppScriptItemLinearLayout) convertView.findViewById(R.id.imasl_root);
            convertView.setTag(holder);
        } else {
            holder = (UserMyAppScriptViewHolder) convertView.getTag();
        }
        // Both bind and setActivity run on every call, so a recycled row receives the new item and
        // the Activity again.
        holder.root.bind(items.get(position), editable);
        holder.root.setActivity((Activity) context);
        return convertView;
    }

    public static class UserMyAppScriptViewHolder {
        public UserMyAppScriptItemLinearLayout root;
    }
}
