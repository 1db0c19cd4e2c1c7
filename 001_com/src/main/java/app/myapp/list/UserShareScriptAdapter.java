/*
 * Reuses the item list, context and editable flag of UserMyAppScriptAdapter but inflates its own
 * row layout. Each row hands the MyAppScript at its position, plus editable, to a
 * UserShareScriptItemLinearLayout, which fills in the row itself.
 */
package app.myapp.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.UserShareScriptItemLinearLayout;

import java.util.List;

/**
 * 用户分享脚本列表适配器
 */
public class UserShareScriptAdapter extends UserMyAppScriptAdapter {

    public UserShareScriptAdapter(Context context, List<MyAppScript> shareApp) {
        super(context, shareApp);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_share_script_layout, parent, false);
            // The root of the inflated layout is the custom item view, so the holder keeps only
            // that one reference.
            viewHolder.itemLayout = (UserShareScriptItemLinearLayout) convertView.findViewById(R.id.imasl_root);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // bind runs on every call, reused rows included, so the row always reflects the current
        // item and the current editable value.
        viewHolder.itemLayout.bind(items.get(position), editable);
        return convertView;
    }

    /**
     * Static, so each holder keeps no reference to the adapter and holds only the item layout
     * found at inflation.
     */
    public static class ViewHolder {
        public UserShareScriptItemLinearLayout itemLayout;
    }
}
