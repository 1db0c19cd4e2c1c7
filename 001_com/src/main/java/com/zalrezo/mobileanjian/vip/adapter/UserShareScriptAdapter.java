/*
 * Lists MyAppScript items, handing each row's full binding to a UserShareScriptItemLinearLayout.
 * The item and the select-mode flag come from the parent adapter.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.UserShareScriptItemLinearLayout;

import java.util.List;

public class UserShareScriptAdapter extends BasicUserMyAppScriptAdapter {

    public UserShareScriptAdapter(Context context, List<MyAppScript> lstData) {
        super(context, lstData);
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        ViewHolder viewHolder;

        if (v == null) {
            viewHolder = new ViewHolder();
            v = LayoutInflater.from(this.mContext).inflate(R.layout.item_user_share_script_layout, parent, false);
            viewHolder.linearLayout = (UserShareScriptItemLinearLayout) v.findViewById(R.id.imasl_root);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // isShowCheckBox is inherited, so the custom layout decides how select mode looks for each
        // script.
        viewHolder.linearLayout.bind(mData.get(position), isShowCheckBox);

        return v;
    }

    /**
     * Static holder, so it keeps no reference to the adapter; it caches the custom layout found
     * once per inflated view.
     */
    public static class ViewHolder {
        public UserShareScriptItemLinearLayout linearLayout;
    }
}
