/*
 * Lists command help entries, binding each CommandInfo2 from the inherited mData into one
 * CommandHelpInfoListLinearLayout per row.
 */
package com.zalrezo.mobileanjian.vip.fragment.commandhelp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.model.response.CommandHelpResponse;
import com.zalrezo.mobileanjian.vip.fragment.commandhelp.view.CommandHelpInfoListLinearLayout;

import java.util.List;

public class CommandHelpInfoListAdapter extends CYJHAdapter<CommandHelpResponse.CommandInfo2> {
    /**
     * Uses the row position as the id, so an item's id shifts when the data list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    public CommandHelpInfoListAdapter(Context mContext) {
        super(mContext);
    }

    public CommandHelpInfoListAdapter(Context mContext, List<CommandHelpResponse.CommandInfo2> mData) {
        super(mContext, mData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates only when no recycled row is given; the holder is stored as the tag so reused
        // rows skip findViewById.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_command_help_adapter, viewGroup, false);
            holder.linearLayout = (CommandHelpInfoListLinearLayout) convertView.findViewById(R.id.ifc_root);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // If the layout has no ifc_root view, binding is skipped and the row stays as inflated.
        if (null != holder.linearLayout) {
            holder.linearLayout.setData(mData.get(position));
        }
        return convertView;
    }

    public static class ViewHolder {
        public CommandHelpInfoListLinearLayout linearLayout;
    }

}
