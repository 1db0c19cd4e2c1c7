/*
 * Adapter for MyApp rows drawn by a UserMyAppItemLinearLayout cached in a ViewHolder tag. Each
 * bind passes that layout the adapter's red-point setting and then the item with the shared
 * check-box flag.
 */
package com.zalrezo.mobileanjian.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.core.adapter.CYJHAdapter;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.model.bean.MyApp;
import com.zalrezo.mobileanjian.vip.view.UserMyAppItemLinearLayout;

import java.util.List;

public class BasicUserMyAppAdapter extends CYJHAdapter<MyApp> {
    /**
     * Like the check-box flag, it applies to all rows and is read only when a row is bound.
     */
    private boolean isRedPointLook;
    private boolean isShowCheckBox;

    public BasicUserMyAppAdapter(Context context, List<MyApp> data) {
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_user_my_app_layout, parent, false);
            hodler.linearLayout = (UserMyAppItemLinearLayout) view.findViewById(R.id.iumal_root);
            view.setTag(hodler);
        } else {
            hodler = (ViewHolder) view.getTag();
        }
        // Passed on every bind, before bindData, so every recycled row picks up the adapter's
        // current value.
        hodler.linearLayout.setIsRedPointLook(isRedPointLook);
        hodler.linearLayout.bindData(mData.get(position), isShowCheckBox);

        return view;
    }

    public void setIsRedPointLook(boolean isRedPointLook) {
        this.isRedPointLook = isRedPointLook;
    }

    public void setIsShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    public static class ViewHolder {
        public UserMyAppItemLinearLayout linearLayout;
    }
}
