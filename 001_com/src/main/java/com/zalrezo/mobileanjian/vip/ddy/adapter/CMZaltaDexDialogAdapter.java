/*
 * Renders each menu entry as an image loaded from its resource id through ImageLoader2 together
 * with its name; no child click targets are registered, so taps are handled on whole rows by the
 * owner.
 */
package com.zalrezo.mobileanjian.vip.ddy.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CMDeviceMenu;

import app.util2.ImageLoader2;

import java.util.List;

public class CMZaltaDexDialogAdapter extends BaseQuickAdapter<CMDeviceMenu, BaseViewHolder> {
    public CMZaltaDexDialogAdapter(@Nullable List<CMDeviceMenu> data) {
        super(R.layout.cm_device_more_dialog_adapter, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CMDeviceMenu item) {
        ImageView imageView = helper.getView(R.id.iv_pic);

        ImageLoader2.loadResource(mContext,item.getResId(),imageView);
        helper.setText(R.id.tv_name, item.getName());
    }
}
