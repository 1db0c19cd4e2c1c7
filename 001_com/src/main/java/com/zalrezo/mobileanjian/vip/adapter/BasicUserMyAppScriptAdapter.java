/*
 * Adapter for MyAppScript rows drawn by a UserMyAppScriptItemLinearLayout cached in a ViewHolder
 * tag. Each bind passes the item and the shared check-box flag, then the hosting Activity, to that
 * layout.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyAppScript;
import com.zalrezo.mobileanjian.vip.view.UserMyAppScriptItemLinearLayout;

import java.util.List;

public class BasicUserMyAppScriptAdapter extends CYJHAdapter<MyAppScript> {
    /**
     * Protected, so subclasses can read the flag directly. It is read only when a row is bound.
     */
    protected boolean isShowCheckBox;

    public BasicUserMyAppScriptAdapter(Context context, List<MyAppScript> data) {
        super(context, data);
    }

    @Override
    public long getItemId(int arg0) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder hodler = null;
        if (view == null) {
            hodler = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_user_my_app_script_layout, parent, false);
            hodler.linearLayout = (UserMyAppScriptItemLinearLayout) view.findViewById(R.id.imasl_root);
            view.setTag(hodler);
        } else {
            hodler = (ViewHolder) view.getTag();
        }
        hodler.linearLayout.bind(mData.get(position), isShowCheckBox);
        // Casts the adapter's context on every bind, so the adapter must be built with an
        // Activity; any other Context throws ClassCastException here.
        hodler.linearLayout.setActivity((Activity) mContext);

        return view;
    }

    public void setIsShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    public static class ViewHolder {
        public UserMyAppScriptItemLinearLayout linearLayout;
    }
}
