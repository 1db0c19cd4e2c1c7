/*
 * Keeps the floating icon's position as a FloatLocationInfo that holds one coordinate pair for
 * portrait (Px, Py) and one for landscape (Hx, Hy), and loads and saves it as a serialized
 * preference. initLocation loads the saved value or builds a default. The point getters and
 * resetPosition turn the location into a Point by subtracting a margin, and setPosition adds that
 * margin back and clamps the result to the screen. The margin field is state shared between the
 * two steps: toPoint writes it and clampLocation reads it, so setPosition uses whichever margin
 * the last point query set.
 */
package app.lorrivik;

import android.content.Context;
import android.graphics.Point;

import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatLocationInfo;

import app.util2.AndroidUtils2;
import permission.util.ScreenUtils;

public class FloatPositionStore {
    public static final String PREFS_FILE = "share_float_view_file";
    public static final String KEY_BIG_NODE = "share_float_view_big_node";
    public static final String KEY_SMALL_NODE = "share_float_view_small_node";

    public static FloatPositionStore instance;

    public static FloatPositionStore getInstance() {
        if (instance == null) {
            instance = new FloatPositionStore();
        }
        return instance;
    }

    /**
     * Null until initLocation runs and again after saveLocation; while null, toPoint returns
     * (margin, margin).
     */
    public FloatLocationInfo location;
    public int margin;
    public boolean initialized = false;

    private FloatLocationInfo loadLocation(Context context) {
        FloatLocationInfo location = (FloatLocationInfo)
                AndroidUtils2.getSerializable(context, PREFS_FILE, KEY_BIG_NODE);
        return location;
    }

    public Point getBigPoint(Context context) {
        return toPoint(context, location, 50);
    }


    public Point getSmallPoint(Context context) {
        int width = ScreenUtils.getScreenWidth(context);
        // Screens wider than 1000 px use margin 91 and the rest use 64; for example, width 1080
        // subtracts 91 from each coordinate.
        return width > 1000 ? toPoint(context, location, 91) : toPoint(context, location, 64);
    }

    /**
     * 初始化悬浮图标位置坐标
     *
     * @param context 上下文
     */
    public void initLocation(Context context) {
        location = loadLocation(context);
        if (location == null) {
            int width = ScreenUtils.getScreenWidth(context);
            int height = ScreenUtils.getScreenHeight(context);
            int dx, dy;
            // Default position: portrait 1080x1920 gives dx 540, dy 1440; landscape 1920x1080
            // gives dx 1440, dy 540.
            if (ScreenUtils.isLandscape(context)) {
                dx = (int) (width * 0.75);
                dy = height / 2;
            } else {
                dx = width / 2;
                dy = (int) (height * 0.75);
            }
            location = buildLocation(context, dx, dy);
        }
    }


    public void saveLocation(Context context) {
        if (location != null) {
            AndroidUtils2.putSerializable(context, PREFS_FILE, KEY_BIG_NODE, location);
            // Cleared after it is persisted, so the next session has to call initLocation to
            // reload it.
            location = null;
        }
    }


    private FloatLocationInfo clampLocation(Context context, int dx, int dy) {
        int width = ScreenUtils.getScreenWidth(context);
        int height = ScreenUtils.getScreenHeight(context);
        // Adds back the margin that toPoint subtracted, then keeps the position at least margin px
        // from every edge; with margin 50 and width 1080, dx 1100 becomes 1150 and is clamped to
        // 1030.
        dx += this.margin;
        dy += this.margin;
        if (dx < this.margin) {
            dx = this.margin;
        }
        if (dx > width - this.margin) {
            dx = width - this.margin;
        }
        if (dy < this.margin) {
            dy = this.margin;
        }
        if (dy > height - this.margin) {
            dy = height - this.margin;
        }
        return buildLocation(context, dx, dy);
    }

    private FloatLocationInfo buildLocation(Context context, int dx, int dy) {
        FloatLocationInfo location = new FloatLocationInfo();
        int width = ScreenUtils.getScreenWidth(context);
        int height = ScreenUtils.getScreenHeight(context);
        // Landscape input sets Hx and Hy and derives Px = |dy - height| and Py = dx; portrait
        // input, for example 1080x1920 with dx 540 and dy 1440, stores Hx 1440 and Hy |540 - 1080|
        // = 540.
        if (ScreenUtils.isLandscape(context)) {
            location.setHx(dx);
            location.setHy(dy);
            location.setPx(Math.abs(dy - height));
            location.setPy(dx);
        } else {
            location.setPx(dx);
            location.setPy(dy);
            location.setHx(dy);
            location.setHy(Math.abs(dx - width));
        }
        return location;
    }

    public Point resetPosition(Context context) {
        // The point goes straight back through setPosition, so the stored location changes only
        // where clamping with the 85 dp margin moves it.
        Point point = this.toPoint(context, this.location, ScreenUtils.dpToPx(context, 85.0F));
        this.setPosition(context, point.x, point.y);
        return point;
    }

    public void setPosition(Context context, int dx, int dy) {
        location = clampLocation(context, dx, dy);
    }

    private Point toPoint(Context context, FloatLocationInfo location, int margin) {
        // Side effect: later clampLocation calls reuse this margin.
        this.margin = margin;
        Point point = new Point();
        if (location != null) {
            int x, y;
            if (ScreenUtils.isLandscape(context)) {
                x = (int) location.getHx();
                y = (int) location.getHy();
            } else {
                x = (int) location.getPx();
                y = (int) location.getPy();
            }
            point.x = x - margin;
            point.y = y - margin;
        } else {
            point.x = margin;
            point.y = margin;
        }

        return point;
    }
}
