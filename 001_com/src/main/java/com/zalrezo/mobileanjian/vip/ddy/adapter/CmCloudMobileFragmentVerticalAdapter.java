/*
 * Binds cloud device cards showing the device number with its order id, card icon and coloured
 * card name, a status line with an icon, expiration text and remark. The status icon and colour
 * start at the not-running defaults and are replaced only for codes 2, 4 and -2, while the status
 * text always comes from the item's own remark. Taps on the remark edit icon and on the card
 * container reach the owner through the adapter's child-click listener.
 */
package com.zalrezo.mobileanjian.vip.ddy.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;

import com.zalrezo.mobileanjian.vip.ddy.util.CommonUtil;
import app.util2.ImageLoader2;

import java.util.List;

public class CmCloudMobileFragmentVerticalAdapter extends BaseQuickAdapter<CloudDeviceInfo, BaseViewHolder> {
    public CmCloudMobileFragmentVerticalAdapter(@Nullable List<CloudDeviceInfo> data) {
        super(R.layout.cm_cloud_mobile_fragment_vertical_adapter, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CloudDeviceInfo item) {
        ImageView iv_grade = helper.getView(R.id.iv_grade);
        ImageLoader2.loadImage(mContext, item.getCardIcon(), iv_grade);

        helper.setText(R.id.tv_device_name, item.getDeviceNo() + "(" + item.getDdyunDeviceOrderId() + ")");

        TextView tv_status = helper.getView(R.id.tv_status);

        // Both the icon and the colour are reset on every bind so a recycled view does not keep
        // the previous device's status look.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_no_run);
        tv_status.setTextColor(mContext.getResources().getColor(R.color.game_no_run_color));
        if (2 == item.getStatus()) {
            //运行中
            drawable = mContext.getResources().getDrawable(R.drawable.ic_run);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.game_run_color));
        } else if (4 == item.getStatus()) {
            //已连接
            drawable = mContext.getResources().getDrawable(R.drawable.ic_link);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.game_link_color));
        } else if (-2 == item.getStatus()) {
            //维护
            drawable = mContext.getResources().getDrawable(R.drawable.ic_maintain);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.game_maintain_color));
        }
        // Bounds are set here because setCompoundDrawables does not size the drawable itself.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_status.setText(item.getStatusRemark());
        tv_status.setCompoundDrawables(drawable, null, null, null);

        // The expiration value is shown exactly as the item returns it, with no formatting here.
        helper.setText(R.id.tv_save_days, item.getExpirationTime());

        TextView tv_grade_description = helper.getView(R.id.tv_grade_description);
        CommonUtil.setTextColor(tv_grade_description, item.getNameColor());
        tv_grade_description.setText(item.getCardName());

        helper.setText(R.id.tv_devices_remark, item.getRemark());
        helper.addOnClickListener(R.id.iv_remark_edit);
        helper.addOnClickListener(R.id.fl_container);
    }
}
