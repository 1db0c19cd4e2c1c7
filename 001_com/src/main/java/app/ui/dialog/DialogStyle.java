/*
 * Shared sizes and colors for dialog views: the size constants alias ViewGroup.LayoutParams
 * values, and the colors are ARGB ints, the parsed ones computed once when the class loads.
 */
package app.ui.dialog;

import android.graphics.Color;
import android.view.ViewGroup;

public final class DialogStyle {

    // 通用
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

    public static final int WRAP_CONTENT_WIDTH = WRAP_CONTENT;

    public static final int WRAP_CONTENT_HEIGHT = WRAP_CONTENT;

    public static final int BLACK_COLOR = 0xff000000;

    /**
     * 100%宽度
     */
    public static final int MATCH_PARENT_WIDTH = MATCH_PARENT;

    public static final int MATCH_PARENT_HEIGHT = MATCH_PARENT;

    public static final int TRANSPARENT_COLOR = Color.parseColor("#00000000");

    public static final int BACKGROUND_GRAY = Color.parseColor("#FFF0F0F0");

    /**
     * A six-digit string gets full alpha, so this color is opaque.
     */
    public static final int BLUE_ACCENT_COLOR = Color.parseColor("#3B83FF");
}
