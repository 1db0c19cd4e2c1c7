/*
 * Keeps one shared, in-memory list of tap points and turns it into tap script text. Each point
 * carries a portrait pair (px, py) and a landscape pair (hx, hy), which saveXY or saveActionUpXY
 * fill from one touch position, so an orientation change only has to copy the matching pair into x
 * and y. A new point gets a fresh index and joins the list before its drag view is shown.
 * pointToCodeWithIndex later sorts the list by that index and writes one block per point from the
 * portrait pair. Overlap tests and the 32-point limit both read the same shared list.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.manger;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.service.FloatService;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatPointStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointLocationInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatPointItemDrag;
import com.zalrezo.mobileanjian.vip.view.floatview.view.MyToast3;
import com.zalrezo.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A single instance is created on the first getInstance call, and every static helper reads the
 * list through it, so the process has one point list.
 */
public class FloatPointManager {

    /**
     * Only set through setIsSave and reset to false by clearFloatPointInfo; the class itself never
     * reads it.
     */
    private boolean isSave;
    /**
     * 缓存脚本数据集合 注意切换竖屏持点位置
     */
    private List<FloatPointInfo> mPointDate;

    private FloatPointManager() {
        mPointDate = new ArrayList<>();
    }

    /**
     * Screen centre computed by the last addFloatPointItemDrag call; -1 until then.
     */
    private int pointY = -1;
    private int pointX = -1;
    /**
     * Last orientation seen by configurationChangePosition; it starts as portrait, so a first call
     * with landscape converts the points.
     */
    private int mNewConfig = Configuration.ORIENTATION_PORTRAIT;
    private static FloatPointManager manager;

    public static FloatPointManager getInstance() {
        if (null == manager) {
            manager = new FloatPointManager();
        }

        return manager;
    }

    public List<FloatPointInfo> getmPointDate() {
        return mPointDate;
    }

    public void setPointDate(List<FloatPointInfo> pointDate) {
        // Replaces the list reference, so later adds and removes go to the caller's list.
        this.mPointDate = pointDate;
    }

    public void removeFloatPointInfo(FloatPointInfo pointInfo) {
        // Uses List.remove(Object), so the match depends on FloatPointInfo's equals; a point not
        // in the list leaves it unchanged.
        mPointDate.remove(pointInfo);
    }


    public boolean isSave() {
        return isSave;
    }

    public void setIsSave(boolean isSave) {
        this.isSave = isSave;
    }

    public void clearFloatPointInfo() {
        // Swaps in a new empty list instead of clearing the old one, so a list obtained earlier
        // from getmPointDate keeps its points; when the field is null, neither the list nor isSave
        // changes.
        if (mPointDate != null) {
            mPointDate = new ArrayList<>();
            isSave = false;
        }
    }

    public FloatPointInfo createFloatPointInfo(Context context, int x, int y) {
        FloatPointInfo floatPointInfo = new FloatPointInfo();
        // saveXY fills both orientation pairs and the current x, y from the given position before
        // the point joins the list.
        saveXY(context, floatPointInfo, x, y);
        // The index is 1-based and one above the highest index in use. It is not renumbered when
        // points are removed.
        int index = 0;
        for (FloatPointInfo p : mPointDate) {
            if (p.getIndex() > index) {
                index = p.getIndex();
            }
        }
        floatPointInfo.setIndex(index + 1);
        // Defaults are one tap, a 0.5 s delay (written as Delay 500 by savePoint) and status ONE.
        floatPointInfo.setNum(1);
        floatPointInfo.setTime(0.5f);
        floatPointInfo.setStatue(FloatPointStatue.ONE);
        mPointDate.add(floatPointInfo);
        return floatPointInfo;
    }


    /**
     * 增加点时候 最多增加点的个数
     */
    public boolean isAdd() {
        // Allows adding while the list is null, empty or holds at most 998 points, so it turns
        // false from the 999th point on; addFloatPointItemDrag applies its own lower limit of 32.
        if (mPointDate == null
                || mPointDate.isEmpty() || mPointDate.size() <= 998) {
            return true;
        }
        return false;
    }


    /**
     * Returns the given point first, followed by every other listed point with a different id
     * whose box passes isOverlap; the scan reads the singleton's list, not a parameter.
     */
    public static List<FloatPointInfo> getOverlapInfo(FloatPointInfo info) {
        List<FloatPointInfo> list = new ArrayList<>();
        list.add(info);
        FloatPointLocationInfo infoLocation = getFloatPointLocationInfo(info.getX(), info.getY());
        for (FloatPointInfo in : getInstance().mPointDate) {
            if (in.getId() != info.getId()) {
                FloatPointLocationInfo otherLocation = getFloatPointLocationInfo(in.getX(), in.getY());
                boolean isOverlap = isOverlap(infoLocation, otherLocation);
                if (isOverlap) {
                    list.add(in);
                }
            }
        }
        return list;
    }

    /**
     * Builds a fixed 136 by 174 box centred on the point, independent of screen size or density.
     */
    private static FloatPointLocationInfo getFloatPointLocationInfo(float x, float y) {
        FloatPointLocationInfo locationInfo = new FloatPointLocationInfo();
        locationInfo.leftP = x - 68;
        locationInfo.topP = y - 87;
        locationInfo.rightP = x + 68;
        locationInfo.bottomP = y + 87;
        return locationInfo;
    }

    private static boolean isOverlap(FloatPointLocationInfo first, FloatPointLocationInfo second) {

        //两矩形相交的话，这两个矩形（实际矩形）中心点连线距离的一半应该小于虚拟矩形中心点连线的一半；
        if (Math.abs(first.leftP - second.leftP) > 136) {
            return false;
        }
        if (Math.abs(first.topP - second.topP) > 175) {
            return false;
        }

        float open1 = Math.max(first.leftP, second.leftP);//重叠部分矩形的左边
        float open2 = Math.min(first.rightP, second.rightP);//重叠部分矩形的右边
        float open3 = Math.max(first.topP, second.topP);//重叠部分矩形的上边
        float open4 = Math.min(first.bottomP, second.bottomP);//重叠部分矩形的下边
        // The overlap area must reach 11900, about half of the 23664 box area. For two points on
        // the same y, a horizontal gap of 60 gives 76 * 174 = 13224 and counts as overlap, while a
        // gap of 70 gives 66 * 174 = 11484 and does not.
        float chongdie = Math.abs(open1 - open2) * Math.abs(open3 - open4);//计算重叠面积
        if (chongdie >= 11900) {
            return true;
        } else
            return false;

    }


    /**
     * 横竖屏切换调整点位置
     *
     * @param newConfig
     */
    public void configurationChangePosition(Context context, int newConfig) {
        // Converts only on a real change of orientation; the stored value is updated either way,
        // so repeated calls with the same value do nothing.
        if (mNewConfig != newConfig) {
            if (mPointDate != null) {
                changePosition(newConfig, mPointDate);
            }
        }
        mNewConfig = newConfig;
    }

    public void changePosition(int newConfig, List<FloatPointInfo> data) {
        // Landscape copies the landscape pair into x and y and restores convers from hC; portrait
        // copies the portrait pair. Any other orientation value leaves the points untouched.
        if (newConfig == Configuration.ORIENTATION_LANDSCAPE) {//横
            for (FloatPointInfo info : data) {
                info.setX(info.getHx());
                info.setY(info.getHy());
                info.setConvers(info.gethC());
            }
        } else if (newConfig == Configuration.ORIENTATION_PORTRAIT) {//竖

            for (FloatPointInfo info : data) {
                info.setX(info.getPx());
                info.setY(info.getPy());
            }
        }
    }

    /**
     * 清除缓存数据
     */
    public void clearData() {
        if (mPointDate != null) {
            // Empties the existing list in place, so references obtained from getmPointDate also
            // see it empty, unlike clearFloatPointInfo.
            getInstance().getmPointDate().clear();
        }
    }


    /**
     * 判断是否超出边界
     */
    public boolean isCrossBorder(Context context, float x, float y) {
        // A point is out of bounds when it lies within pointBoxW pixels of the left or right edge,
        // above 0, or below the full real screen height; the top and bottom get no margin.
        int pointBoxW = ScreenUtil.dip2px(context, 16);

        int screenWidth = ScreenUtil.getRealScreenWidth(context) - pointBoxW;
        int screenHeight = ScreenUtil.getRealScreenHeight(context);

        if (x < pointBoxW || x > screenWidth || y < 0 || y > screenHeight) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps between the two pairs by a quarter turn against the real screen size of the current
     * orientation. In landscape with a screen height of 1080, touch (500, 300) gives hx 500, hy
     * 300, px |300 - 1080| = 780 and py 500; in portrait with a width of 1080, touch (200, 900)
     * gives hx 900 and hy 880.
     */
    public void saveXY(Context context, FloatPointInfo fPInfo, float px, float py) {
        if (ScreenUtil.isOrientationLandscape(context)) {
            int screenH = ScreenUtil.getRealScreenHeight(context);
            fPInfo.setHx(px);
            fPInfo.setHy(py);

            int x = (int) Math.abs(fPInfo.getHy() - screenH);
            fPInfo.setPy(fPInfo.getHx());
            fPInfo.setPx(x);
        } else {
            int screenW = ScreenUtil.getRealScreenWidth(context);
            fPInfo.setPx(px);
            fPInfo.setPy(py);

            int x = (int) Math.abs(fPInfo.getPx() - screenW);
            fPInfo.setHx(fPInfo.getPy());
            fPInfo.setHy(x);
        }

        fPInfo.setX(px);
        fPInfo.setY(py);

    }

    /**
     * Uses the same quarter-turn mapping as saveXY, but also shifts by statusBarHeight according
     * to convers and sets the pC or hC flag of the other orientation from the topY threshold.
     */
    public void saveActionUpXY(Context context, FloatPointInfo fPInfo, float px, float py) {
        int statusBarHeight = ScreenUtil.dip2px(context, 59);
        if (ScreenUtil.isOrientationLandscape(context)) {
            int screenW = ScreenUtil.getRealScreenWidth(context);
            int screenH = ScreenUtil.getRealScreenHeight(context);

            fPInfo.setHx(px);
            fPInfo.setHy(py);
            fPInfo.sethC(fPInfo.getConvers());
            int hx = (int) Math.abs(fPInfo.getHx() - screenW);
            float x, y;
            // With convers 1, statusBarHeight is removed from py before mirroring; in both cases,
            // when px lies above topY the portrait y becomes px plus statusBarHeight and pC is 1,
            // otherwise y is px and pC is 0.
            if (fPInfo.getConvers() == 1) {
                x = screenH - (py - statusBarHeight);
                if (px < FloatPointManager.getInstance().getTopY(context)) {
                    y = px + statusBarHeight;
                    fPInfo.setpC(1);
                } else {
                    fPInfo.setpC(0);
                    y = px;
                }
            } else {
                x = screenH - (py);
                if (px < FloatPointManager.getInstance().getTopY(context)) {
                    y = px + statusBarHeight;
                    fPInfo.setpC(1);
                } else {
                    fPInfo.setpC(0);
                    y = px;
                }
            }
            fPInfo.setPy(y);
            fPInfo.setPx(x);
        } else {
            int screenW = ScreenUtil.getRealScreenWidth(context);
            fPInfo.setPx(px);
            fPInfo.setPy(py);
            fPInfo.setpC(fPInfo.getConvers());
            float hx;
            // With a screen width of 1080, statusBarHeight 177 and topY 225, portrait touch (1000,
            // 600) with convers 0 gives hy = 80, which is below topY, so hy becomes 257, hC
            // becomes 1 and hx stays 600.
            float hy = (int) Math.abs(fPInfo.getPx() - screenW);
            if (fPInfo.getConvers() == 1) {
                hx = py - statusBarHeight;
                if (hy < FloatPointManager.getInstance().getTopY(context)) {
                    hy = hy + statusBarHeight;
                    fPInfo.sethC(1);
                } else {
                    fPInfo.sethC(0);
                }
            } else {
                hx = py;
                if (hy < FloatPointManager.getInstance().getTopY(context)) {
                    hy = hy + statusBarHeight;
                    fPInfo.sethC(1);
                } else {
                    fPInfo.sethC(0);
                }
            }
            fPInfo.setHy(hy);
            fPInfo.setHx(hx);
        }
        // x and y keep the raw touch position, whichever orientation was active.
        fPInfo.setX(px);
        fPInfo.setY(py);

    }

    public boolean isEmpty() {
        if (mPointDate == null || mPointDate.isEmpty()) {
            return true;
        }
        return false;
    }

    public String pointToCode(List<FloatPointInfo> data) {
        return pointToCodeWithIndex(data);
    }

    public String pointToCodeWithIndex(List<FloatPointInfo> data) {
        // Null or empty input gives an empty string, not a header-only script.
        if (data == null || data.isEmpty())
            return "";
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("Dim intX, intY \n");
        stringBuffer.append("Delay 250 \n\n\n");

        // Sorts the caller's list in place by ascending index, so the output follows index order
        // and the list itself stays reordered.
        Collections.sort(data, new PointInfoComparator());

        for (FloatPointInfo info : data) {
            stringBuffer.append(savePoint(info));
        }
        return stringBuffer.toString();
    }

    private String savePoint(FloatPointInfo info) {
        StringBuffer stringBuffer = new StringBuffer();
        // Writes the portrait pair whatever the current orientation; when pC is 1, y is reduced by
        // FloatService.dragPointH.
        int x = (int) info.getPx();
        int y = (int) info.getPy();
        if (info.getpC() == 1) {
            y = y - FloatService.dragPointH;
        }
        // Smart points loop until FindPic matches the image attachment named after the point's
        // index, then tap the match num times and leave the loop; while no match is found, they
        // wait 200 ms and retry.
        if (info.isSmartPoint()) {
            stringBuffer.append("Do\n" +
                    "FindPic 0, 0, 0, 0, \"Attachment:" + info.getIndex() + ".png\", \"000000\", 0, 0.9, intX, intY \n" +
                    "If intX > -1 And intY > -1 Then\n" +
                    "For " + info.getNum() + "\n" +
                    "Tap intX, intY \n" +
                    (info.getTime() > 0 ? "Delay " + (int) (info.getTime() * 1000) : "") + "\n" +
                    "Next\n" +
                    "Exit Do\n" +
                    "End If\n" +
                    "Delay 200\n" +
                    "Loop\n");
        } else {
            // Plain points tap the fixed position num times. The delay is the time in seconds
            // times 1000, truncated, so 0.5 becomes Delay 500, and a time of 0 or less writes no
            // Delay line.
            stringBuffer.append("For " + info.getNum());
            stringBuffer.append("\n");
            stringBuffer.append("Tap " + x + " , " + y);
            stringBuffer.append("\n");
            if (info.getTime() > 0) {
                stringBuffer.append("Delay " + (int) (info.getTime() * 1000));
                stringBuffer.append("\n");
            }
            stringBuffer.append("Next");
            stringBuffer.append("\n");
        }
        return stringBuffer.toString();
    }


    /**
     * Pixel value cached by getTopY; 0 means it has not been computed yet.
     */
    private int topY;

    public int getTopY(Context context) {
        // Computed once from the first caller's context as the sum of the 59 and 16 dip values,
        // then reused.
        if (topY <= 0) {
            topY = ScreenUtil.dip2px(context, 59) + ScreenUtil.dip2px(context, 16);
        }
        return topY;
    }


    public void addFloatPointItemDrag(Context context) {
        SlLog.i(ScriptHelpManager.TAG, "addFloatPointItemDrag --> PointDate size=" + mPointDate.size());
        // Refuses a 33rd point with a toast and creates nothing.
        if (mPointDate.size() >= 32) {
            MyToast3.showToast(context, R.string.tips_point_more);
            return;
        }
        // Both branches place the new point at the centre of the real screen.
        if (ScreenUtil.isOrientationLandscape(context)) {
            pointY = ScreenUtil.getRealScreenHeight(context) / 2;
            pointX = ScreenUtil.getRealScreenWidth(context) / 2;
        } else {
            pointX = ScreenUtil.getRealScreenWidth(context) / 2;
            pointY = ScreenUtil.getRealScreenHeight(context) / 2;
        }

        FloatPointInfo info = createFloatPointInfo(context, pointX, pointY);

        // The count already includes the point just added, so create is used in edit mode or when
        // another point already existed; only a first point outside edit mode uses show.
        if (ScripDateManager.getInstance().isEdit() || FloatPointManager.getInstance().getPointCount() >= 2) {
            FloatPointItemDrag.create(context, info, null);
        } else {
            FloatPointItemDrag.show(context, info, null);
        }
    }

    public void createBatchPoint(Context context) {
        // Shows one drag view per listed point and leaves each point's state as it is.
        for (FloatPointInfo pointInfo : mPointDate) {
            FloatPointItemDrag.showSingle(context, pointInfo);
        }
    }

    public void createBatchPointNoSelect(Context context) {
        for (FloatPointInfo pointInfo : mPointDate) {
            // Resets each point to NONE before its view is shown.
            pointInfo.setStatue(FloatPointStatue.NONE);
            FloatPointItemDrag.showSingle(context, pointInfo);
        }
    }

    public int getPointCount() {
        if (mPointDate != null) {
            return mPointDate.size();
        }
        return 0;
    }

    /**
     * 当前坐标
     */
    public Point getCurrentPoint(Context context, FloatPointInfo m) {
        // The result is offset from the current orientation's stored pair by half the 46-dip box
        // to the left and the 59-dip status bar upwards; as a side effect, convers is set from hC
        // or pC.
        int box = ScreenUtil.dip2px(context, 46);
        int statusBarHeight = ScreenUtil.dip2px(context, 59);
        int form_x;
        int form_y;
        Point pointLast = new Point();

        if (ScreenUtil.isOrientationLandscape(context)) {
            form_x = (int) (m.getHx() - box / 2);
            form_y = (int) (m.getHy() - statusBarHeight);
            m.setConvers(m.gethC());
        } else {
            form_x = (int) (m.getPx() - box / 2);
            form_y = (int) (m.getPy() - statusBarHeight);
            m.setConvers(m.getpC());
        }
        pointLast.x = form_x;
        pointLast.y = form_y;
        return pointLast;
    }

    /**
     * Orders points by ascending index; equal indexes compare as 0, and Collections.sort is
     * stable, so such points keep their list order.
     */
    private class PointInfoComparator implements Comparator<FloatPointInfo> {
        @Override
        public int compare(FloatPointInfo p1, FloatPointInfo p2) {
            if (p1.getIndex() > p2.getIndex()) {
                return 1;
            }
            if (p1.getIndex() < p2.getIndex()) {
                return -1;
            }

            return 0;
        }
    }
}
