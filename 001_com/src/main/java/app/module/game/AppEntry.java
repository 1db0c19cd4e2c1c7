/*
 * Mutable record of one app's label, icon, description, permissions and flags. Two entries are
 * equal when their package names match, and otherwise identity decides; equals expects a non-null
 * AppEntry that has a package name.
 */
package app.module.game;

import android.graphics.drawable.Drawable;

import com.gallelia.moduleva.core.models.PXKJGameInfo;

public class AppEntry {

    public CharSequence description;
    public int versionCode;
    public boolean removable;
    public boolean hidden;
    public int sortOrder;
    public String[] permissions;
    public String label;
    public String packageName;
    public Drawable icon;
    public PXKJGameInfo gameInfo;
    public boolean checked;

    @Override
    public boolean equals(Object obj) {
        AppEntry entry = (AppEntry) obj;
        return entry.packageName.equals(packageName) || super.equals(obj);
    }
}
