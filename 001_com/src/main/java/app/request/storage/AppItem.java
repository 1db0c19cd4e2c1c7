/*
 * Holds one scanned app or APK entry. It adds to BaseItem's name, path, size and icon the package
 * name, whether that package is installed (TYPE_INSTALLED or TYPE_NOT_INSTALLED), and whether it
 * is highlighted as the first entry of its list.
 */
package app.request.storage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppItem extends BaseItem {

    public static final int TYPE_INSTALLED = 1;
    public static final int TYPE_NOT_INSTALLED = 2;

    /**
     * Marker for setType's parameter; it has no members, so nothing limits values to the two
     * constants.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ItemType {
    }

    public String packageName;
    public int type;
    public boolean highlighted;

    public int getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setType(@ItemType int type) {
        this.type = type;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
