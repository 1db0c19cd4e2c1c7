/*
 * Adapter for MyApp items in a user's list. It holds a redPointLook flag and a selectable flag and
 * pushes both into each row's custom layout whenever a row is drawn.
 */
package app.myapp.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.UserMyAppItemLinearLayout;

import app.adapter.BaseListAdapter;

import java.util.List;

public class UserMyAppAdapter extends BaseListAdapter<MyApp> {

    /**
     * Stored only here; getView hands it to each row, so a change shows only on rows as they are
     * redrawn.
     */
    public boolean redPointLook;

    public boolean selectable;

    public UserMyAppAdapter(Context context, List<MyApp> objects) {
        super(context, objects);
    }

    public void setRedPointLook(boolean redPointLook) {
        this.redPointLook = redPointLook;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserMyAppViewHolder holder;
        if (convertView == null) {
            holder = new UserMyAppViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_my_app_layout, parent, false);
            holder.root = (UserMyAppItemLinearLayout) convertView.findViewById(R.id.iumal_root);
            convertView.setTag(holder);
        } else {
            holder = (UserMyAppViewHolder) convertView.getTag();
        }
        // The redPointLook value is set on the row before bindData runs, for new and recycled rows
        // alike, so no row keeps a value from an earlier state.
        holder.root.setIsRedPointLook(redPointLook);
        holder.root.bindData(items.get(position), selectable);
        return convertView;
    }

    public static class UserMyAppViewHolder {
        public UserMyAppItemLinearLayout root;
    }
}
