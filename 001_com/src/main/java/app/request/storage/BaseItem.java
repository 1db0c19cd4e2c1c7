/*
 * Shared state for list entries: name, path, byte size, icon and a checked flag. It also provides
 * a readable size string, and identity and printing based on the path.
 */
package app.request.storage;

import android.graphics.drawable.Drawable;

public abstract class BaseItem {

    public String name;
    public String path;
    public Long size;
    public Drawable icon;
    public boolean checked;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Long getSize() {
        return size;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Below 1 MiB the size is whole KB by integer division; otherwise it is MB to two decimals.
     * For example, 1,500 bytes gives "1KB", 3,145,728 gives "3.00MB", and a null size gives "0KB".
     */
    public String getSizeText() {
        if (this.size == null) {
            return "0KB";
        }
        if (size < 1024 * 1024) {
            return String.format("%dKB", size.intValue() / 1024);
        } else {
            return String.format("%.2fMB", size.doubleValue() / 1024 / 1024);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    /**
     * Prints only the path, which is what AppScanner's debug logs show for each item.
     */
    @Override
    public String toString() {
        return "{" +
                path +
                '}';
    }

    /**
     * Items are equal when their paths match; a null path on this item throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BaseItem) {
            BaseItem that = (BaseItem) obj;
            return this.path.equals(that.path);
        }
        return false;
    }
}
