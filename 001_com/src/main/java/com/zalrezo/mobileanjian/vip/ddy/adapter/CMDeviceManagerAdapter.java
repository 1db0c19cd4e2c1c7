/*
 * Renders a selectable list of cloud devices: each row shows the device number with an order id, a
 * card icon and name, and a status line whose icon and colour follow the status code. Tapping
 * either the checkbox or the whole row sets the item's isSelect flag through setItemSelected,
 * which redraws that row and then rescans the whole data list in notifySelectionChanged. That scan
 * tells the registered OnSelectChangeListener whether every item is selected and which device ids
 * are selected, so the listener must be set before taps to receive anything.
 */
package com.zalrezo.mobileanjian.vip.ddy.adapter;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.CloudDeviceInfo;

import com.zalrezo.mobileanjian.vip.ddy.util.CommonUtil;
import app.util2.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class CMDeviceManagerAdapter extends BaseQuickAdapter<CloudDeviceInfo, BaseViewHolder> {
    private static final String TAG = "CMDeviceManagerAdapter";


    /**
     * Public and also settable through setSelectListener; while null, selection changes are still
     * stored on the items but not reported.
     */
    public CMDeviceManagerAdapter.OnSelectChangeListener selectListener;

    public CMDeviceManagerAdapter(@Nullable List<CloudDeviceInfo> data) {
        super(R.layout.cm_device_manager_adapter, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CloudDeviceInfo item) {
        CheckBox cb = helper.getView(R.id.cb_status);
        // The checkbox is driven from the item's flag on every bind so a recycled row never shows
        // the previous item's tick.
        cb.setChecked(item.isSelect);

        helper.setText(R.id.tv_device_name, item.getDeviceNo() + "(" + item.getDdyunDeviceOrderId() + ")");
        ImageView iv_grade = helper.getView(R.id.iv_grade);
        ImageLoader2.loadImage(mContext, item.getCardIcon(), iv_grade);
        TextView tv_status = helper.getView(R.id.tv_status);
        // Starts from the not-running icon and colour; the branches below override both, so status
        // codes not listed keep these defaults.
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
        } else if (-2 == item.getStatus() || 5 == item.getStatus() || 7 == item.getStatus()) {
            //维护
            drawable = mContext.getResources().getDrawable(R.drawable.ic_maintain);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.game_maintain_color));
        } else {
            //未运行
            item.setStatusRemark("未运行");
        }
        // setCompoundDrawables draws the icon only within bounds already set on the drawable, so
        // its minimum size is applied first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_status.setText(item.getStatusRemark());
        tv_status.setCompoundDrawables(drawable, null, null, null);
        //选择点击事件
        cb.setOnClickListener(v -> {
            setItemSelected(helper.getAdapterPosition(), cb.isChecked());
        });

        helper.itemView.setOnClickListener(v1 -> {
            CheckBox cb1 = v1.findViewById(R.id.cb_status);
            // The row click flips the checkbox itself before recording the state, so the tick and
            // the item's flag stay equal.
            boolean isChecked = !cb1.isChecked();
            cb1.setChecked(isChecked);
            setItemSelected(helper.getAdapterPosition(), isChecked);
        });

        TextView tv_grade_description = helper.getView(R.id.tv_grade_description);
        CommonUtil.setTextColor(tv_grade_description, item.getNameColor());
        helper.setText(R.id.tv_grade_description, item.getCardName());
    }

    public CMDeviceManagerAdapter.OnSelectChangeListener getSelectListener() {
        return selectListener;
    }

    private void setItemSelected(int position, boolean isChecked) {
        SlLog.i(TAG, "dealWithSubItemsStatus --> isChecked=" + isChecked);
        CloudDeviceInfo subItem = getData().get(position);
        subItem.isSelect = isChecked;
        notifyItemChanged(position);
        notifySelectionChanged();
    }

    /**
     * 通知选择变化
     */
    private void notifySelectionChanged() {
        boolean isAllSelected = true;
        List<CloudDeviceInfo> subItems = getData();
        List<Long> deviceIds = new ArrayList<>();
        // On a null or empty list the listener is not called at all. Example: three items with
        // only the first selected give isAllSelected false and deviceIds holding just the first
        // device's id.
        if (subItems != null && getData().size() > 0) {
            for (CloudDeviceInfo subItem : subItems) {
                if (subItem.isSelect) {
                    deviceIds.add(subItem.getDeviceId());
                } else {
                    isAllSelected = false;
                }
            }

            if (selectListener != null)
                selectListener.onSelectChanged(isAllSelected, deviceIds);
        }

    }

    public void setSelectListener(CMDeviceManagerAdapter.OnSelectChangeListener listener) {
        this.selectListener = listener;
    }

    public interface OnSelectChangeListener {
        void onSelectChanged(boolean isAllSelected, List<Long> deviceIds);
    }
}
