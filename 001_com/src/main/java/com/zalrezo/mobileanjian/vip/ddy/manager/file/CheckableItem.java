/*
 * Abstract base for selectable list entries holding a display name, size in bytes, icon, checked
 * flag and a file path that serves as identity.
 */
package com.zalrezo.mobileanjian.vip.ddy.manager.file;

import android.graphics.drawable.Drawable;

/**
 * 可选中项
 */

public abstract class CheckableItem {

    private String displayName; //显示文件名
    private Long capacity; //文件大小
    private boolean isChecked; //是否已选中
    private String filePath; //文件或者apk路径等，作为唯一id使用
    private Drawable icon; //文件图标

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCapacity(Long capacity) {
        this.capacity = capacity;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Long getCapacity() {
        return capacity;
    }

    /**
     * Null gives "0KB"; below 1 MiB gives whole kilobytes rounded down, e.g. 5000 gives "4KB";
     * otherwise megabytes to two places, e.g. 1572864 gives "1.50MB". String.format uses the
     * default locale, so the decimal separator can vary.
     */
    public String capacityFormat() {
        if (null == capacity) {
            return "0KB";
        } else if (capacity < 1024 * 1024) {
            return "" + String.format("%dKB", (capacity.intValue() / 1024));
        } else {
            double mb = capacity.doubleValue() / 1024 / 1024;
            return "" + String.format("%.2fMB", mb);
        }
    }

    @Override
    public String toString() {
        return "{" + filePath + "}";
    }

    @Override
    public boolean equals(Object obj) {
        // Items are equal when their filePath strings match, regardless of subclass, name or
        // checked state; this item's filePath must already be set.
        if (obj instanceof CheckableItem) {
            CheckableItem item = (CheckableItem) obj;
            return filePath.equals(item.filePath);
        }
        return false;
    }
}
