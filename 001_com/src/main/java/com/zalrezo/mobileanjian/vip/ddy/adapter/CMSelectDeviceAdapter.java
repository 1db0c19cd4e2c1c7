/*
 * Shows an expandable two-level list: group rows of type TYPE_LV0 with a running/total count, and
 * device rows of type TYPE_LV1 with status, card details and a checkbox. Tapping a group row
 * expands or collapses it, and its checkbox sets every child's isSelect through setGroupSelected.
 * Ticking a device updates only that device, then notifyDataSetChanged rebinds all rows so
 * bindGroupCheckBox recomputes each group's isAllSelect from its children. Selection therefore
 * lives on the entity objects, and the group tick is derived from the children.
 */
package com.zalrezo.mobileanjian.vip.ddy.adapter;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.ddy.entity.LevelDeviceGroup;
import com.zalrezo.mobileanjian.vip.ddy.entity.LevelDeviceInfo;

import com.zalrezo.mobileanjian.vip.ddy.util.CommonUtil;
import app.util2.ImageLoader2;

import java.util.List;

public class CMSelectDeviceAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private static final String TAG = "CMSelectDeviceAdapter";


    public CMSelectDeviceAdapter(List<MultiItemEntity> data) {
        super(data);
        // The view types registered here must match what each item's getItemType returns, or the
        // library cannot pick a layout for that item.
        addItemType(TYPE_LV0, R.layout.item_select_device_adapter_lv0);
        addItemType(TYPE_LV1, R.layout.item_select_device_adapter_lv1);
    }
  public  static  final int TYPE_LV0 = 0;

   public static final  int TYPE_LV1 = 1;

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LV0:
                final LevelDeviceGroup lv0 = (LevelDeviceGroup) item;
                TextView tvTitle = helper.getView(R.id.tv_group_name);
                CheckBox cb = helper.getView(R.id.cb_status);
                tvTitle.setSelected(lv0.isExpanded());
                tvTitle.setText(lv0.title);
                helper.setText(R.id.tv_running_device_status, lv0.runningDeviceCount + "/" + lv0.totalDeviceCount);
                // Groups with no devices get neither expand handling nor an enabled checkbox,
                // since there is nothing to show or select.
                if (lv0.totalDeviceCount > 0) {
                    helper.itemView.setOnClickListener(v -> {
                        // Position is read at click time rather than captured at bind, because
                        // expanding or collapsing other groups shifts rows.
                        int pos = helper.getAdapterPosition();
                        if (lv0.isExpanded()) {
                            collapse(pos);
                            tvTitle.setSelected(false);
                        } else {
                            expand(pos);
                            tvTitle.setSelected(true);
                        }
                    });

                    cb.setEnabled(true);
                    bindGroupCheckBox(cb, lv0);
                    cb.setOnClickListener(v -> {
                        setGroupSelected(lv0, helper.getAdapterPosition(), cb.isChecked());
                    });
                } else {
                    cb.setEnabled(false);
                }
                break;
            case TYPE_LV1:
                final LevelDeviceInfo lv1 = (LevelDeviceInfo) item;

                helper.setText(R.id.manage_item_name, lv1.DeviceNo);

                TextView tv_device_status = helper.getView(R.id.tv_device_status);
                tv_device_status.setText(lv1.StatusRemark);
                TextView tv_grade_description = helper.getView(R.id.tv_grade_description);
                CommonUtil.setTextColor(tv_grade_description, lv1.NameColor);
                tv_grade_description.setText(lv1.CardName);

                ImageView iv_grade = helper.getView(R.id.iv_grade);
                ImageLoader2.loadImage(mContext, lv1.CardIcon, iv_grade);

                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_link);
                // Every device row shows the link icon on the right, whatever its status text
                // says.
                tv_device_status.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                CheckBox cb1 = helper.getView(R.id.cb_sub_status);
                cb1.setChecked(lv1.isSelect);
                cb1.setOnClickListener(v -> {
                    setInfoSelected(lv1, helper.getAdapterPosition(), cb1.isChecked());
                });
                break;
        }
    }

    private void bindGroupCheckBox(CheckBox checkBox, LevelDeviceGroup group) {
        //先判断是否所有的子选项都被勾选了
        boolean isAllChecked = true;

        List<LevelDeviceInfo> subItems = group.getSubItems();

        // With no sub-items the stored isAllSelect is left as it was and used as is. Example:
        // three children where the second is unticked stop the loop at index 1 and set isAllSelect
        // false.
        if (subItems != null && subItems.size() > 0) {
            for (int i = 0; i < subItems.size(); i++) {
                LevelDeviceInfo subItem = subItems.get(i);

                if (!subItem.isSelect) {
                    isAllChecked = false;
                    break;
                }

            }
            //设置勾选值
            group.isAllSelect = isAllChecked;
        }

        checkBox.setChecked(group.isAllSelect);
    }

    /**
     * 根据组状态变更子项状态
     */
    private void setGroupSelected(LevelDeviceGroup group, int position, boolean isChecked) {
        SlLog.i(TAG, "dealWithSubItemsStatus --> isChecked=" + isChecked);
        List<LevelDeviceInfo> subItems = group.getSubItems();
        if (subItems != null && subItems.size() > 0) {
            for (int i = 0; i < subItems.size(); i++) {
                LevelDeviceInfo subItem = subItems.get(i);
                subItem.isSelect = isChecked;
            }
        }
        group.isAllSelect = isChecked;

        // A full refresh is used because changing the group affects the group row and every
        // visible child row at once.
        notifyDataSetChanged();
    }

    private void setInfoSelected(LevelDeviceInfo info, int position, boolean isChecked) {
        SlLog.i(TAG, "dealWithSubItemsStatus --> isChecked=" + isChecked);
        info.isSelect = isChecked;
        // A full refresh rather than only this row is what lets the parent group's checkbox be
        // recomputed by bindGroupCheckBox.
        notifyDataSetChanged();
    }
}
