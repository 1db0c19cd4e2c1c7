/*
 * Adapter for MyApp rows. Each new row is inflated once, with its root MyAppItemLinearLayout
 * cached in a ViewHolder tag. Each item, together with the adapter-wide check-box flag, is passed
 * to that layout's bindData.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.MyAppItemLinearLayout;

import java.util.List;

public class BasicMyAppAdapter extends CYJHAdapter<MyApp> {
    /**
     * Read only in getView, so rows already on screen keep the old value until they are bound
     * again.
     */
    private boolean isShowCheckBox;

    public BasicMyAppAdapter(Context context, List<MyApp> data) {
        super(context,data);
    }

    @Override
    public long getItemId(int arg0) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder hodler = null;
        if (view == null) {
            hodler = new ViewHolder();
            // Passing the parent without attaching lets the item XML's layout params apply while
            // the list adds the row itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_app_layout, parent, false);
            hodler.linearLayout = (MyAppItemLinearLayout) view.findViewById(R.id.imal_root);
            view.setTag(hodler);
        } else {
            hodler = (ViewHolder) view.getTag();
        }
        hodler.linearLayout.bindData(mData.get(position), isShowCheckBox);

        return view;
    }

    public void setIsShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    public static class ViewHolder {
        public MyAppItemLinearLayout linearLayout;
    }
}
