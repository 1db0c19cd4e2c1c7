/*
 * Contract for a game entry: read accessors for state, display data, ordering and game info, plus
 * four setters for the hidden flag, game info, extra text and selected flag.
 */
package app.module.game;

import android.graphics.drawable.Drawable;

import com.gallelia.moduleva.core.models.PXKJGameInfo;

public interface GameItem {
    boolean isSelected();
    long getDuration();
    boolean isInstalled();
    boolean isVisible();
    boolean isRemovable();
    boolean isHidden();
    Drawable getIcon();
    String getName();
    String getPackageName();
    int getSortOrder();
    boolean isEnabled();
    boolean isSupported();
    String getExtra();
    void setHidden(boolean hidden);
    PXKJGameInfo getGameInfo();
    void setGameInfo(PXKJGameInfo info);
    void setExtra(String mExtra);
    void setSelected(boolean selected);
    boolean isCheckable();
}
