/*
 * Draws a colored underline beneath the selected child of a row of tab titles, plus a bottom
 * border line. setScrollPosition records the selected index and how far scrolling has moved toward
 * the next tab; onDraw then slides the underline's edges and blends its color between the two
 * tabs. Colors come from a TabColorizer if one is set, otherwise from the built-in ColorPalette.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.mobileanjian.ipc.ui.SlidingTabLayout;

public final class TabIndicator extends LinearLayout {
    /**
     * Underline height in dp; the constructor multiplies it by screen density to get pixels.
     */
    public static final int DEFAULT_HEIGHT = 3;
    public static final int DEFAULT_COLOR = 0xFF33B5E5;
    /**
     * Border height in dp; 0 gives a 0-pixel border, so the border rectangle drawn in onDraw has
     * no area.
     */
    public static final int PAINT_HEIGHT = 0;
    public static final byte DEFAULT_ALPHA = 0x26;

    public final Paint indicatorPaint;
    public final Paint borderPaint;
    public final ColorPalette defaultColors;
    public final int indicatorHeight;
    public final int borderHeight;

    public int currentPosition;
    /**
     * Fraction of the way from currentPosition to the next tab; only values above 0 trigger
     * interpolation in onDraw.
     */
    public float positionOffset;

    public SlidingTabLayout.TabColorizer colorProvider;

    public TabIndicator(final Context context) {
        this(context, (byte) 0);
    }

    public TabIndicator(final Context context, byte dummy) {
        super(context, null);
        // A LinearLayout skips onDraw by default; without this the underline would never be
        // painted.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        // border color derived from the theme foreground
        int colorIndicator;
        final TypedValue fgColorTv = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, fgColorTv, true);
        // Keeps the theme foreground's red, green and blue but replaces its alpha with
        // DEFAULT_ALPHA.
        colorIndicator = Color.argb(DEFAULT_ALPHA, Color.red(fgColorTv.data), Color.green(fgColorTv.data), Color.blue(fgColorTv.data));

        // initialize default color
        defaultColors = new ColorPalette();
        defaultColors.setColors(DEFAULT_COLOR);

        // set up bottom border
        borderHeight = (int) (PAINT_HEIGHT * density);
        borderPaint = new Paint();
        borderPaint.setColor(colorIndicator);

        // set up indicator
        indicatorHeight = (int) (DEFAULT_HEIGHT * density);
        indicatorPaint = new Paint();
    }

    private void setColorProvider(final SlidingTabLayout.TabColorizer provider) {
        colorProvider = provider;
        invalidate();
    }

    /**
     * Clearing colorProvider makes onDraw fall back to the palette just set.
     */
    private void setColors(final int... colors) {
        colorProvider = null;
        defaultColors.setColors(colors);
        invalidate();
    }

    public final void setScrollPosition(final int position, final float offset) {
        this.currentPosition = position;
        this.positionOffset = offset;
        invalidate();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout.TabColorizer _provider = (colorProvider != null) ? colorProvider : defaultColors;
        if (childCount > 0) {
            // currentPosition must be a valid child index here, otherwise getChildAt returns null
            // and the next call fails.
            final View selectedTitle = getChildAt(currentPosition);
            int selectedLeft = selectedTitle.getLeft();
            int selectedRight = selectedTitle.getRight();
            int color = _provider.getColor(currentPosition);

            if (positionOffset > 0f && currentPosition < (getChildCount() - 1)) {
                int nextColor = _provider.getColor(currentPosition + 1);
                if (color != nextColor) {
                    color = blendColors(nextColor, color, positionOffset);
                }

                final View nextTitle = getChildAt(currentPosition + 1);
                // Linear interpolation of both edges: with offset 0.25, current tab spanning 0 to
                // 100 and next tab 100 to 220, the underline spans 25 to 130.
                selectedLeft = (int) (positionOffset * nextTitle.getLeft() + (1f - positionOffset) * selectedLeft);
                selectedRight = (int) (positionOffset * nextTitle.getRight() + (1f - positionOffset) * selectedRight);
            }

            indicatorPaint.setColor(color);
            // The underline occupies the bottom indicatorHeight pixels of the view.
            canvas.drawRect(selectedLeft, height - indicatorHeight, selectedRight, height, indicatorPaint);
        }

        // render border
        canvas.drawRect(0f, height - borderHeight, getWidth(), height, borderPaint);
    }

    public static int translucentColor(final int argbColor) {
        byte alpha = DEFAULT_ALPHA;
        return Color.argb(alpha, Color.red(argbColor), Color.green(argbColor), Color.blue(argbColor));
    }

    /**
     * ratio weights color1 and 1 - ratio weights color2; alpha is dropped, so the result is
     * opaque. Red and blue at 0.25 give (63, 0, 191), since 63.75 and 191.25 are truncated.
     */
    public static int blendColors(final int color1, final int color2, final float ratio) {
        final float invRatio = 1f - ratio;
        float red = Color.red(color1) * ratio + Color.red(color2) * invRatio;
        float green = Color.green(color1) * ratio + Color.green(color2) * invRatio;
        float blue = Color.blue(color1) * ratio + Color.blue(color2) * invRatio;
        return Color.rgb((int) red, (int) green, (int) blue);
    }

    public static final class ColorPalette implements SlidingTabLayout.TabColorizer {

        public int[] colors;

        @Override
        public final int getColor(final int position) {
            // Cycles through the colors: with three colors, position 4 uses colors[1]. The array
            // must be set and non-empty.
            return colors[position % colors.length];
        }

        /**
         * Keeps the passed array itself, so later changes to that array affect later draws.
         */
        private void setColors(final int... colors) {
            this.colors = colors;
        }

    }

}
