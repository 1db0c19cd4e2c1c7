/*
 * Binds each CommandInfo2 item from the inherited list to a row whose custom root layout renders
 * the item itself through setData. Rows are inflated against the parent without attaching to it,
 * cached in a ViewHolder tag, and rebound on every getView call.
 */
package commandhelp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.response.CommandHelpResponse;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.view.CommandHelpInfoListLinearLayout;

import app.adapter.BaseListAdapter;

import java.util.List;

/**
 * 描述:命令帮助适配器
 */
public class CommandHelpListAdapter extends BaseListAdapter<CommandHelpResponse.CommandInfo2> {


    public CommandHelpListAdapter(Context context) {
        super(context);
    }

    public CommandHelpListAdapter(Context context, List<CommandHelpResponse.CommandInfo2> list) {
        super(context, list);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_command_help_adapter, parent, false);
            holder.root = (CommandHelpInfoListLinearLayout) convertView.findViewById(R.id.ifc_root);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // findViewById gives null when the inflated layout has no ifc_root view; the row is then
        // returned without data instead of failing.
        if (holder.root != null) {
            holder.root.setData(items.get(position));
        }
        return convertView;
    }


    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids do not stay stable when the list changes.
        return position;
    }

    public static class ViewHolder {

        public CommandHelpInfoListLinearLayout root;

    }
}
