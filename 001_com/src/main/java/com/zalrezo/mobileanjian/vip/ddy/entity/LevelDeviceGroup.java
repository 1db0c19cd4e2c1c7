package com.zalrezo.mobileanjian.vip.ddy.entity;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Group header row of the device picker: its devices are the sub-items shown when it expands.
 */
public class LevelDeviceGroup implements IExpandable<LevelDeviceInfo>, MultiItemEntity {

    public String title;
    public String subTitle;
    public int runningDeviceCount;
    public int totalDeviceCount;
    /** Whether every device of the group is selected. */
    public boolean isAllSelect;

    private boolean expanded;
    private List<LevelDeviceInfo> subItems;

    public LevelDeviceGroup(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public void setSubItems(List<LevelDeviceInfo> subItems) {
        this.subItems = subItems;
    }

    @Override
    public List<LevelDeviceInfo> getSubItems() {
        return subItems;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Header rows are type 0; device rows (LevelDeviceInfo) are type 1. */
    @Override
    public int getItemType() {
        return 0;
    }
}
