/*
 * Shows script entries in a list, choosing one of two row layouts by the entry's script type: "1"
 * gets the app layout, while "0" and any other value get the script layout. Two view types are
 * declared so the list recycles each layout only into rows of the same type, which lets getView
 * cast the recycled tag to the matching holder. Before a row's data is bound, a protected hook
 * runs. It does nothing here and lets subclasses adjust the row.
 */
package com.zalrezo.mobileanjian.vip.activity.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.activity.find.model.bean.ScriptList;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxAppInfoApkLinearlayout;
import com.zalrezo.mobileanjian.vip.activity.find.view.adapteritem.ItemFindToolBoxAppInfoLinearLayout;

import java.util.List;

public class FindTooBoxAppInfoAdapter extends CYJHAdapter<ScriptList> {
    protected static final int TYPE_SCRIPT = 0;
    protected static final int TYPE_APP = 1;
    protected static final int TYPE_COUNT = 2;
    /**
     * Holds the type of the row most recently bound by getView and is overwritten on every call.
     */
    protected int currentType;

    public FindTooBoxAppInfoAdapter(Context context, List<ScriptList> data) {
        super(context, data);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: script type "1" gives TYPE_APP, while "0", null or "2" all end up as
        // TYPE_SCRIPT. Calling equals on the literal also handles a null type.
        if ("0".equals(mData.get(position).getScriptType())) {
            return TYPE_SCRIPT;
        } else if ("1".equals(mData.get(position).getScriptType())) {
            return TYPE_APP;
        }
        return TYPE_SCRIPT;
    }

    public static class ScriptViewHolder {
        public ItemFindToolBoxAppInfoLinearLayout linearLayout;
    }

    public static class AppViewHolder {
        public ItemFindToolBoxAppInfoApkLinearlayout linearLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentType = getItemViewType(position);

        if (currentType == TYPE_SCRIPT) {
            ScriptViewHolder scriptViewHolder = null;
            if (convertView == null) {
                scriptViewHolder = new ScriptViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_find_tool_box_app_info, parent,
                        false);
                scriptViewHolder.linearLayout = (ItemFindToolBoxAppInfoLinearLayout) convertView
                        .findViewById(R.id.iftbai_root);
                convertView.setTag(scriptViewHolder);
            } else {
                scriptViewHolder = (ScriptViewHolder) convertView.getTag();
            }
            // The hook runs before setData, so a subclass changes the row before it is filled with
            // this position's entry.
            goneTimeAndReplyCount(scriptViewHolder.linearLayout);
            scriptViewHolder.linearLayout.setData(mData.get(position));

        } else if (currentType == TYPE_APP) {
            AppViewHolder appViewHolder = null;
            if (convertView == null) {
                appViewHolder = new AppViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_find_tool_box_app_info_apk, parent,
                        false);
                appViewHolder.linearLayout = (ItemFindToolBoxAppInfoApkLinearlayout) convertView
                        .findViewById(R.id.iftbaia_root);
                convertView.setTag(appViewHolder);
            } else {
                appViewHolder = (AppViewHolder) convertView.getTag();
            }
            goneTimeAndReplyCount(appViewHolder.linearLayout);
            appViewHolder.linearLayout.setData(mData.get(position));
        }
        return convertView;
    }

    /**
     * Empty by default and overridden by subclasses. The overload is chosen at compile time from
     * the holder's layout type.
     */
    protected void goneTimeAndReplyCount(ItemFindToolBoxAppInfoLinearLayout linearLayout) {
    }

    protected void goneTimeAndReplyCount(ItemFindToolBoxAppInfoApkLinearlayout linearLayout) {
    }

}
