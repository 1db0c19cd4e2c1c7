/*
 * Keeps one shared list of tap points and the geometry around them. Each point holds a current
 * x/y, a portrait pair (Px/Py) and a landscape pair (Hx/Hy): saveXY and saveActionUpXY keep the
 * pairs in step, and changePosition copies the matching pair into x/y when the orientation
 * changes. addFloatPointItemDrag creates a point at the screen centre with the next free index and
 * asks FloatPointItemDrag to show it. getOverlapInfo finds points whose fixed-size boxes overlap
 * heavily. pointToCode sorts points by index and writes each as script text: Tap and Delay lines,
 * plus a FindPic retry loop for smart points.
 */
package com.zalrezo.mobileanjian.view.floatview.manger;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.service.FloatService;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatPointStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointInfo;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatPointLocationInfo;
import com.zalrezo.mobileanjian.view.floatview.oneclick.FloatPointItemDrag;
import com.zalrezo.mobileanjian.vip.view.floatview.view.MyToast3;
import com.zalrezo.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 点的管理类
 */
public class FloatPointManager {
    private static FloatPointManager manager;
    /**
     * These start at -1 and hold the screen centre last used by addFloatPointItemDrag.
     */
    private int pointX = -1;
    private int pointY = -1;
    /**
     * Holds the last orientation seen by configurationChangePosition. 1 equals
     * Configuration.ORIENTATION_PORTRAIT, so a first portrait report moves nothing.
     */
    private int mNewConfig = 1;
    /**
     * Caches the result of getTopY; a value of 0 or less makes it recompute.
     */
    private int topY;

    /**
     * getmPointDate hands out this same reference. clearFloatPointInfo and setPointDate therefore
     * detach earlier holders, while clearData empties the list for them as well.
     */
    private List<FloatPointInfo> mPointDate;
    /**
     * Changed only by setIsSave; clearFloatPointInfo resets it to false and clearData leaves it as
     * it is.
     */
    private boolean isSave;

    private FloatPointManager() {
        mPointDate = new ArrayList<>();
    }

    /**
     * Creates the single instance on the first call. The static getOverlapInfo reads the point
     * list through it.
     */
    public static FloatPointManager getInstance() {
        if (manager == null) {
            manager = new FloatPointManager();
        }
        return manager;
    }

    public List<FloatPointInfo> getmPointDate() {
        return mPointDate;
    }

    /**
     * Stores the given list itself rather than a copy, so later edits made by either side are
     * shared.
     */
    public void setPointDate(List<FloatPointInfo> pointDate) {
        this.mPointDate = pointDate;
    }

    /**
     * 从集合中删除某一个 floatPointInfo
     */
    public void removeFloatPointInfo(FloatPointInfo fpi) {
        // Uses the List's equals-based removal, which drops only the first match; a point that is
        // absent leaves the list unchanged.
        mPointDate.remove(fpi);
    }

    /**
     * 是否已经保存过了
     */
    public boolean isSave() {
        return isSave;
    }

    public void setIsSave(boolean b) {
        this.isSave = b;
    }

    /**
     * 清除集合
     */
    public void clearFloatPointInfo() {
        if (mPointDate != null) {

            // Swaps in a fresh list instead of clearing the old one, so a list fetched earlier
            // keeps its points. A null list causes no change, and isSave is then not reset either.
            mPointDate = new ArrayList<FloatPointInfo>();
            isSave = false;
        }
    }

    /**
     * 创建FloatPointInfo
     */
    public FloatPointInfo createFloatPointInfo(Context mContext, int tempX, int tempY) {
        FloatPointInfo mPointInfo = new FloatPointInfo();
        // The coordinates are filled first, so both orientation pairs exist before the point joins
        // the list.
        saveXY(mContext, mPointInfo, tempX, tempY);
        // Indexes are 1-based, one above the highest in use. pointToCode sorts by this index and
        // names attachments after it.
        int index = 0;
        for (FloatPointInfo p : mPointDate) {
            if (p.getIndex() > index) {
                index = p.getIndex();
            }
        }
        mPointInfo.setIndex(index + 1);
        // New points get one tap, time 0.5 (which savePoint writes as Delay 500) and status ONE.
        mPointInfo.setNum(1);
        mPointInfo.setTime(0.5f);
        mPointInfo.setStatue(FloatPointStatue.ONE);
        // Points are appended at the end, so list order can differ from index order; pointToCode
        // sorts for that reason.
        mPointDate.add(mPointInfo);
        return mPointInfo;
    }

    /**
     * 判断是否还能再添加
     */
    public boolean isAdd() {
        if (mPointDate == null || mPointDate.isEmpty()) {
            return true;
        } else {
            // Adding is allowed while the list holds up to 998 points and refused from 999 on.
            // addFloatPointItemDrag applies its own, lower cap of 32.
            if (mPointDate.size() > 998) {
                return false;
            }
            return true;
        }
    }

    /***
     * FloatPointInfo float x + w / 2 and y + h / 2,left = x - w/2, top =y - h /2,right = x +
     * w/2,buttom = y + h / 2
     */
    public static List<FloatPointInfo> getOverlapInfo(FloatPointInfo mFloatPointInfo) {
        List<FloatPointInfo> mOverlapList = new ArrayList<>();
        // The given point always comes first, so the result has size 1 when nothing else overlaps.
        mOverlapList.add(mFloatPointInfo);

        FloatPointLocationInfo locationInfo = getFloatPointLocationInfo(mFloatPointInfo.getX(),
                mFloatPointInfo.getY());
        for (FloatPointInfo mPointDateTemp : FloatPointManager.getInstance().mPointDate) {
            // Points are skipped by id rather than by reference, so any other entry with the same
            // id is left out too.
            if (mPointDateTemp.getId() != mFloatPointInfo.getId()) {
                FloatPointLocationInfo tempLocationInfo = getFloatPointLocationInfo(
                        mPointDateTemp.getX(), mPointDateTemp.getY());
                if (isOverlap(locationInfo, tempLocationInfo)) {
                    mOverlapList.add(mPointDateTemp);
                }
            }

        }
        return mOverlapList;
    }

    private static FloatPointLocationInfo getFloatPointLocationInfo(float x, float y) {
        FloatPointLocationInfo mLocationInfo = new FloatPointLocationInfo();
        // Builds a 136 by 174 box centred on the point's x/y.
        mLocationInfo.leftP = x - 68;
        mLocationInfo.topP = y - 87;
        mLocationInfo.rightP = x + 68;
        mLocationInfo.bottomP = y + 87;
        return mLocationInfo;
    }

    /**
     * 是否重叠在一起了
     */
    private static boolean isOverlap(FloatPointLocationInfo tempLocationInfo,
                                     FloatPointLocationInfo mLocationInfo) {
        // 两个对象的左边界距离差大于宽,没有重叠
        if (Math.abs(mLocationInfo.leftP - tempLocationInfo.leftP) > 68 * 2) {
            return false;
        }
        // 两个对象的上边界距离差过大,没有重叠
        if (Math.abs(mLocationInfo.topP - tempLocationInfo.topP) > 175) {
            return false;
        }

        // These edges bound the intersection of the two boxes. The early exits above limit the
        // offsets to 136 horizontally and 175 vertically.
        float left = Math.max(mLocationInfo.leftP, tempLocationInfo.leftP);
        float right = Math.min(mLocationInfo.rightP, tempLocationInfo.rightP);
        float top = Math.max(mLocationInfo.topP, tempLocationInfo.topP);
        float bottom = Math.min(mLocationInfo.bottomP, tempLocationInfo.bottomP);

        float width = Math.abs(left - right);
        float height = Math.abs(top - bottom);

        float space = width * height;
        float tempPerFloat = 0;

        tempPerFloat = space;

        // The threshold is about half of the full box area of 136 × 174 = 23664. Offsets of 40 and
        // 50 give 96 × 124 = 11904, which counts as overlap; offsets of 40 and 55 give 96 × 119 =
        // 11424, which does not.
        if (tempPerFloat >= 11900) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 横屏 竖屏的转换
     *
     * @param config
     */
    public void configurationChangePosition(Context mContext, int config) {
        // Only a change from the last recorded orientation moves points; repeated calls with the
        // same value do nothing.
        if (mNewConfig != config) {
            if (mPointDate == null) {
                // This return skips updating mNewConfig, so the next call with the same
                // orientation still counts as a change.
                return;
            }
            changePosition(config, mPointDate);
        }
        mNewConfig = config;
    }


    public void changePosition(int config, List<FloatPointInfo> mPointDate) {
        // Landscape copies Hx/Hy and hC into x, y and convers. Portrait copies only Px/Py and
        // leaves convers as it is. Any other value changes nothing.
        if (config == Configuration.ORIENTATION_LANDSCAPE) {
            for (FloatPointInfo mFloatPointInfo : mPointDate) {
                mFloatPointInfo.setX(mFloatPointInfo.getHx());
                mFloatPointInfo.setY(mFloatPointInfo.getHy());
                mFloatPointInfo.setConvers(mFloatPointInfo.gethC());
            }
        } else if (config == Configuration.ORIENTATION_PORTRAIT) {
            for (FloatPointInfo mFloatPointInfo : mPointDate) {
                mFloatPointInfo.setX(mFloatPointInfo.getPx());
                mFloatPointInfo.setY(mFloatPointInfo.getPy());
            }
        }
    }

    /**
     * 清空数据
     */
    public void clearData() {
        if (mPointDate != null) {
            // Empties the list in place, so every holder of the getmPointDate reference sees it
            // empty; isSave is kept.
            getInstance().getmPointDate().clear();
        }
    }

    /**
     * 检查是否越界了
     */
    public boolean isCrossBorder(Context mContext, float x, float y) {
        // A point is out of bounds within 16dp of the left or right edge, or beyond the top or
        // bottom of the real screen.
        int one = ScreenUtil.dip2px(mContext, 16);
        int left = one;
        int right = ScreenUtil.getRealScreenWidth(mContext) - one;
        int top = 0;
        int bottom = ScreenUtil.getRealScreenHeight(mContext);
        return x < left || x > right || y < top || y > bottom;
    }

    /**
     * 保存点击录制的x y
     */
    public void saveXY(Context context, FloatPointInfo mPointInfo, float tempX, float tempY) {
        // The touch becomes the landscape pair and the portrait pair is derived from it. With
        // getRealScreenHeight 1080 and a touch at (800, 780), Py = 800 and Px = |780 − 1080| =
        // 300.
        if (ScreenUtil.isOrientationLandscape(context)) {
            int currentWidth = ScreenUtil.getRealScreenHeight(context);
            mPointInfo.setHx(tempX);
            mPointInfo.setHy(tempY);
            int tempInt = (int) Math.abs(mPointInfo.getHy() - currentWidth);
            mPointInfo.setPy(mPointInfo.getHx());
            mPointInfo.setPx(tempInt);

        } else {
            // This branch is the inverse of the landscape one. With width 1080 and a touch at
            // (300, 800), Hx = 800 and Hy = 780, which the landscape branch maps back to (300,
            // 800).
            int currentWidth = ScreenUtil.getRealScreenWidth(context);
            mPointInfo.setPx(tempX);
            mPointInfo.setPy(tempY);
            int tempInt = (int) Math.abs(mPointInfo.getPx() - currentWidth);
            mPointInfo.setHx(mPointInfo.getPy());
            mPointInfo.setHy(tempInt);
        }
        mPointInfo.setX(tempX);
        mPointInfo.setY(tempY);
    }

    public void saveActionUpXY(Context context, FloatPointInfo mPointInfo, float tempX, float tempY) {
        // Works like saveXY, but shifts the derived pair by pointControlH, depending on convers
        // and on nearness to the top. pC or hC records whether the other orientation's y received
        // that shift.
        int pointControlH = ScreenUtil.dip2px(context, 59);
        if (ScreenUtil.isOrientationLandscape(context)) {
            int currentWidth = ScreenUtil.getRealScreenWidth(context);
            int currentH = ScreenUtil.getRealScreenHeight(context);
            mPointInfo.setHx(tempX);
            mPointInfo.setHy(tempY);
            mPointInfo.sethC(mPointInfo.getConvers());
            int tempInt = (int) Math.abs(mPointInfo.getHx() - currentWidth);
            float tempH = tempX;
            float tempW = tempY;

            // With convers 1, the derived Px becomes currentH − tempY + pointControlH instead of
            // currentH − tempY.
            if (mPointInfo.getConvers() == 1) {
                tempW = currentH - (tempY - pointControlH);
                // A derived y below getTopY is pushed down by pointControlH and flagged pC = 1.
                // For such points savePoint subtracts FloatService.dragPointH from y.
                if (tempH < FloatPointManager.getInstance().getTopY(context)) {
                    tempH = tempH + pointControlH;
                    mPointInfo.setpC(1);
                } else {
                    mPointInfo.setpC(0);
                }
            } else {
                tempW = currentH - tempY;
                if (tempH < FloatPointManager.getInstance().getTopY(context)) {
                    tempH = tempH + pointControlH;
                    mPointInfo.setpC(1);
                } else {
                    mPointInfo.setpC(0);
                }
            }

            mPointInfo.setPy(tempH);
            mPointInfo.setPx(tempW);

        } else {
            // For a portrait touch, the derived landscape y is |Px − width|. With pointControlH
            // 177, getTopY 225, width 1080, a touch at (1000, 600) and convers 0: tempH = 80 <
            // 225, so Hy = 257, hC = 1 and Hx = 600.
            int currentWidth = ScreenUtil.getRealScreenWidth(context);
            float tempH = tempX;
            float tempW = tempY;
            mPointInfo.setPx(tempX);
            mPointInfo.setPy(tempY);
            mPointInfo.setpC(mPointInfo.getConvers());
            int tempInt = (int) Math.abs(mPointInfo.getPx() - currentWidth);
            tempH = tempInt;
            if (mPointInfo.getConvers() == 1) {
                tempW = tempY - pointControlH;
                if (tempH < FloatPointManager.getInstance().getTopY(context)) {
                    tempH = tempH + pointControlH;
                    mPointInfo.sethC(1);
                } else {
                    mPointInfo.sethC(0);
                }
            } else {
                tempW = tempY;
                if (tempH < FloatPointManager.getInstance().getTopY(context)) {
                    tempH = tempH + pointControlH;
                    mPointInfo.sethC(1);
                } else {
                    mPointInfo.sethC(0);
                }
            }
            mPointInfo.setHy(tempH);
            mPointInfo.setHx(tempW);
        }
        // x/y always end up as the raw touch, whatever shift the derived pair received.
        mPointInfo.setX(tempX);
        mPointInfo.setY(tempY);
    }

    /**
     * 判断点是否为空
     */
    public boolean isEmpty() {
        if (mPointDate == null || mPointDate.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 根据坐标点转化为代码
     */
    public String pointToCode(List<FloatPointInfo> pointDate) {
        // Null or empty input yields an empty string with no header lines.
        if (pointDate != null && !pointDate.isEmpty()) {
            StringBuffer strBuffer = new StringBuffer();
            strBuffer.append("Dim intX, intY \n");
            strBuffer.append("Delay 250 \n");
            strBuffer.append("\n\n");
            // Sorts the caller's own list in place by index, so the caller sees the new order
            // afterwards.
            Collections.sort(pointDate, new PointInfoComparator());
            for (FloatPointInfo info : pointDate) {
                strBuffer.append(savePoint(info));
            }
            return strBuffer.toString();
        }
        return "";
    }

    private String savePoint(FloatPointInfo info) {
        StringBuffer buffer = new StringBuffer();
        // Script coordinates always come from the portrait pair, truncated to int, whatever the
        // current orientation.
        int x = (int) info.getPx(), y = (int) info.getPy();
        // Points flagged pC = 1 had pointControlH added to their portrait y when saved.
        if (info.getpC() == 1) {
            y -= FloatService.dragPointH;
        }

        // Smart points ignore x/y and tap wherever the image named after their index is found;
        // index 3, for example, searches for Attachment:3.png. The loop repeats, with Delay 200
        // between tries, until a match is found.
        if (info.isSmartPoint()) {
            // 图色点击
            buffer.append("Do\n");
            buffer.append("FindPic 0, 0, 0, 0, \"Attachment:")
                    .append(info.getIndex()).append(".png\", \"000000\", 0, 0.9, intX, intY\n");
            buffer.append("If intX > -1 And intY > -1 Then\n");

            buffer.append("For ");
            buffer.append(info.getNum());
            buffer.append("\n");
            buffer.append("Tap intX, intY");
            buffer.append("\n");
            // A time of 0 or less emits an empty string here, which leaves a blank line inside the
            // For block.
            buffer.append(
                    info.getTime() > 0 ? "Delay " + ((int) (info.getTime() * 1000)) : "");
            buffer.append("\n");
            buffer.append("Next");
            buffer.append("\n");
            buffer.append("Exit Do\nEnd If\nDelay 200\nLoop");
            buffer.append("\n");

        } else {
            // 普通点击
            buffer.append("For " + info.getNum());
            buffer.append("\n");
            buffer.append("Tap " + x + " , " + y);
            buffer.append("\n");
            // For num 2 and time 0.5 at (300, 800), this emits For 2, Tap 300 , 800, Delay 500 and
            // Next. The Delay line is left out when time is not positive.
            if (info.getTime() > 0) {
                buffer.append("Delay " + ((int) (info.getTime() * 1000)));
                buffer.append("\n");
            }
            buffer.append("Next");
            buffer.append("\n");

        }
        return buffer.toString();
    }

    /**
     * 根据index对坐标点排序
     */
    private class PointInfoComparator implements Comparator<FloatPointInfo> {
        @Override
        public int compare(FloatPointInfo o1, FloatPointInfo o2) {
            // Orders points ascending by index using comparisons rather than subtraction. Equal
            // indexes return 0, so Collections.sort keeps their existing order.
            return o1.getIndex() > o2.getIndex() ? 1 : (o1.getIndex() < o2.getIndex() ? -1 : 0);
        }
    }

    /**
     * 添加viewfloatpoint
     */
    public void addFloatPointItemDrag(Context mContext) {
        // At 32 or more points, a toast is shown and nothing is created.
        if (mPointDate.size() >= 32) {
            MyToast3.showToast(mContext, R.string.tips_point_more);
            return;
        }
        // Both branches pick the centre of the real screen, so every point added here starts
        // there.
        if (ScreenUtil.isOrientationLandscape(mContext)) {
            pointY = ScreenUtil.getRealScreenHeight(mContext) / 2;
            pointX = ScreenUtil.getRealScreenWidth(mContext) / 2;
        } else {
            pointX = ScreenUtil.getRealScreenWidth(mContext) / 2;
            pointY = ScreenUtil.getRealScreenHeight(mContext) / 2;
        }
        FloatPointInfo mPointInfo = createFloatPointInfo(mContext, pointX, pointY);
        // The count already includes the point just created, so a count below 2 means the list was
        // empty before. Outside edit mode, that first point goes through
        // firstCreateFloatPointView.
        if (!ScripDateManager.getInstance().isEdit()
                && getInstance().getPointCount() < 2) { // 第一个点
            FloatPointItemDrag.firstCreateFloatPointView(mContext, mPointInfo, null);
        } else {
            FloatPointItemDrag.createFloatPointItemViewFor(mContext, mPointInfo, null);
        }
    }

    /**
     * 批量显示点
     */
    public void createBatchPoint(Context mContext) {
        // Shows a view for each stored point, keeping its current status.
        for (FloatPointInfo mFloatPointInfo : mPointDate) {
            FloatPointItemDrag.createFloatPointItemView(mContext, mFloatPointInfo);
        }
    }

    /**
     * 批量显示点
     */
    public void createBatchPointNoSelect(Context mContext) {
        for (FloatPointInfo mFloatPointInfo : mPointDate) {
            // Each status is reset to NONE before showing, so no point appears selected.
            mFloatPointInfo.setStatue(FloatPointStatue.NONE);
            FloatPointItemDrag.createFloatPointItemView(mContext, mFloatPointInfo);

        }
    }

    public int getPointCount() {
        // A null list counts as zero points.
        return mPointDate != null ? mPointDate.size() : 0;
    }

    public int getTopY(Context mContext) {
        // Computed once as 59dp plus 16dp in pixels and then reused. If dip2px gives 177 and 48,
        // topY is 225.
        if (topY <= 0) {
            int h = ScreenUtil.dip2px(mContext, 59);
            int hh = ScreenUtil.dip2px(mContext, 16);
            topY = h + hh;
        }
        return topY;
    }

    /**
     * 获取点的当前位置
     */
    public Point getCurrentPoint(Context context, FloatPointInfo mPointInfo) {
        // Returns the top-left of a 46dp by 59dp view whose bottom centre sits on the stored point
        // for the current orientation. As a side effect, convers is copied from hC or pC.
        int width = ScreenUtil.dip2px(context, 46);
        int height = ScreenUtil.dip2px(context, 59);
        Point point = new Point();
        int tempX = 0, tempY = 0;
        if (ScreenUtil.isOrientationLandscape(context)) {
            // width / 2 is integer division. With width 138, height 177, Hx 540 and Hy 1200, the
            // result is (471, 1023).
            tempX = (int) (mPointInfo.getHx() - width / 2);
            tempY = (int) (mPointInfo.getHy() - height);
            mPointInfo.setConvers(mPointInfo.gethC());

        } else {
            tempX = (int) (mPointInfo.getPx() - width / 2);
            tempY = (int) (mPointInfo.getPy() - height);
            mPointInfo.setConvers(mPointInfo.getpC());

        }
        point.x = tempX;
        point.y = tempY;
        return point;
    }
}
