/*
 * Mutable GameItem backed by public fields. Each getter returns its field, and the four setters
 * write hidden, gameInfo, extra and selected. Fields without an interface setter, such as
 * installed, enabled, duration and sortOrder, are assigned directly by callers. The private loader
 * fills name and icon from an ApplicationInfo through the context's PackageManager.
 */
package app.module.game;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.gallelia.moduleva.core.models.PXKJGameInfo;

public class GameEntry implements GameItem {

    public boolean installed;
    public String name;
    public String packageName;
    public boolean enabled;
    public PXKJGameInfo gameInfo;
    public String extra;
    public boolean selected;
    public boolean hidden;
    public Drawable icon;
    public int sortOrder;
    public boolean checked;
    public long duration;

    private void loadAppInfo(Context context, ApplicationInfo applicationInfo) {
        // A null ApplicationInfo leaves name and icon unchanged.
        if (applicationInfo == null) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            CharSequence title = applicationInfo.loadLabel(packageManager);
            // A null label keeps the previous name instead of clearing it.
            if(title != null) {
                name = title.toString();
            }
            icon = applicationInfo.loadIcon(packageManager);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public boolean isInstalled() {
        return installed;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public PXKJGameInfo getGameInfo() {
        return gameInfo;
    }

    @Override
    public void setGameInfo(PXKJGameInfo info) {
        this.gameInfo = info;
    }

    @Override
    public void setExtra(String mExtra) {
        this.extra = mExtra;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * This and the next three report true for every entry, whatever its fields hold; hidden state
     * is exposed only through isHidden and setHidden.
     */
    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isRemovable() {
        return true;
    }

    @Override
    public boolean isCheckable() {
        return true;
    }

    @Override
    public boolean isSupported() {
        return true;
    }
}
