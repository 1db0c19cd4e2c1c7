/*
 * Holds the float button's centre as one lazily created instance shared by all callers. The centre
 * is kept twice in a FloatLocationInfo: Px/Py for portrait and Hx/Hy for landscape, and each pair
 * is derived from the other by rotation. initLocationInfo loads the saved centre or builds a
 * default, so it must run before the getters. The getters turn the centre into a top-left point by
 * subtracting a radius, and updateLocation adds back the radius last used. onDestory saves the
 * centre and clears it.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.manger;

import android.content.Context;
import android.graphics.Point;

import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatLocationInfo;
import com.zalrezo.util.ScreenUtil;

/**
 * 悬浮按钮位置管理
 */
public class FloatViewLoacationManager {
    /**
     * Null until initLocationInfo runs, and null again after onDestory.
     */
    public FloatLocationInfo mLoacationInfo;
    private static FloatViewLoacationManager manager;
    public boolean isRight = false;
    /**
     * Radius from the latest centreLToFloatL call; floatLToCentreL adds it back, so updateLocation
     * assumes the coordinates came from the most recent getter.
     */
    private int mCurrRadius;

    private FloatViewLoacationManager() {
    }


    /**
     * Built on the first call; every later call returns the same instance.
     */
    public static FloatViewLoacationManager getInstance() {
        if (manager == null) {
            manager = new FloatViewLoacationManager();
        }
        return manager;
    }

    public Point getBigLocation(Context context) {
        // The point is written back through updateLocation, which clamps the stored centre to at
        // least one radius from each edge. The unclamped point is still returned: with radius 200
        // and Px 50, it returns x -150 while storing Px 200.
        Point floatLToCentreL = centreLToFloatL(context, mLoacationInfo, ScreenUtil.dip2px(context, 85.0F));
        updateLocation(context, floatLToCentreL.x, floatLToCentreL.y);
        return floatLToCentreL;
    }

    public Point getSmallLocation(Context context) {
        Point floatLToCentreL;
        int currentScreenWidth = ScreenUtil.getCurrentScreenWidth(context);

        // Radii here are raw pixels and are not converted from dip; this getter does not write the
        // location back.
        if (currentScreenWidth > 1000) {
            floatLToCentreL = centreLToFloatL(context, mLoacationInfo, 91);
        } else {
            floatLToCentreL = centreLToFloatL(context, mLoacationInfo, 64);
        }
        return floatLToCentreL;
    }

    public Point getRedSmallLocation(Context context) {
        Point floatLToCentreL = centreLToFloatL(context, mLoacationInfo, 50);
        return floatLToCentreL;
    }

    public void updateLocation(Context context, int x, int y) {
        mLoacationInfo = floatLToCentreL(context, x, y);
    }

    /**
     * 需要先调用这个方法。进行数据初始化
     */
    public void initLocationInfo(Context context) {
        // 初始位置配置
        mLoacationInfo = readLoacationInfo(context);
        // Reached when no saved location was read.
        if (mLoacationInfo == null) {
            int w1 = ScreenUtil.getRealScreenWidth(context);
            int h1 = ScreenUtil.getRealScreenHeight(context);
            int px = 0;
            int py = 0;
            boolean oritation = ScreenUtil.isOrientationLandscape(context);
            // Landscape puts the centre at 3/4 width and 1/2 height, portrait at 1/2 width and 3/4
            // height; e.g. portrait 1080x2340 gives (540, 1755).
            if (oritation) {
                px = (int) (w1 * 0.75);
                py = h1 / 2;
            } else {
                px = w1 / 2;
                py = (int) (h1 * 0.75);
            }
            mLoacationInfo = getLocationInfo(context, px, py);
        }

    }

    /**
     * The given point is stored for the current orientation and the other pair is rotated from it:
     * Hx = y and Hy = |x - width| in portrait; Px = |y - height| and Py = x in landscape. E.g.
     * portrait (540, 1755) on width 1080 gives Hx 1755, Hy 540.
     */
    private FloatLocationInfo getLocationInfo(Context context, int x, int y) {
        FloatLocationInfo loacationInfo = new FloatLocationInfo();
        int screenWidth = ScreenUtil.getRealScreenWidth(context);
        int screenHeight = ScreenUtil.getRealScreenHeight(context);
        if (ScreenUtil.isOrientationLandscape(context)) {
            loacationInfo.setHx(x);
            loacationInfo.setHy(y);

            loacationInfo.setPx(Math.abs(y - screenHeight));
            loacationInfo.setPy(x);

        } else {
            loacationInfo.setPx(x);
            loacationInfo.setPy(y);

            loacationInfo.setHx(y);
            loacationInfo.setHy(Math.abs(x - screenWidth));
        }
        return loacationInfo;
    }

    /**
     * 根据中心点-》控件左上角
     */
    private Point centreLToFloatL(Context context, FloatLocationInfo mLoacationInfo, int mCurrRadius) {
        this.mCurrRadius = mCurrRadius;
        Point mPoint = new Point();
        boolean isok = ScreenUtil.isOrientationLandscape(context);
        // With no location, the top-left falls back to (radius, radius).
        if (mLoacationInfo != null) {
            int centreX = (int) ((isok ? mLoacationInfo.getHx() : mLoacationInfo.getPx()));
            int centreY = (int) (isok ? mLoacationInfo.getHy() : mLoacationInfo
                    .getPy());
            mPoint.x = centreX - mCurrRadius;
            mPoint.y = centreY - mCurrRadius;
        } else {
            mPoint.x = mCurrRadius;
            mPoint.y = mCurrRadius;
        }
        return mPoint;
    }

    private FloatLocationInfo floatLToCentreL(Context context, int x, int y) {
        int windowWidth = ScreenUtil
                .getRealScreenWidth(context);
        int windowHeight = ScreenUtil
                .getRealScreenHeight(context);
        // The incoming point is a top-left, so adding the radius gives the centre, which is then
        // clamped into [radius, size - radius] on each axis.
        x += mCurrRadius;
        y += mCurrRadius;
        if (x < mCurrRadius) {
            x = mCurrRadius;
        }
        if (x > windowWidth - mCurrRadius) {
            x = windowWidth - mCurrRadius;
        }
        if (y < mCurrRadius) {
            y = mCurrRadius;
        }
        if (y > windowHeight - mCurrRadius) {
            y = windowHeight - mCurrRadius;
        }
        return getLocationInfo(context, x, y);
    }

    private  final static String SHARE_FLOAT_VIEW_FILE = "share_float_view_file";
    private  final static String SHARE_FLOAT_VIEW_BIG_NODE = "share_float_view_big_node";
    private  final static String SHARE_FLOAT_VIEW_SMALL_NODE = "share_float_view_small_node";

    /**
     * A null result makes initLocationInfo compute the default position.
     */
    private FloatLocationInfo readLoacationInfo(Context context) {
        FloatLocationInfo mInfo = null;
        mInfo = (FloatLocationInfo) Util.jsonToClass(context, SHARE_FLOAT_VIEW_FILE, SHARE_FLOAT_VIEW_BIG_NODE);
        return mInfo;
    }

    public void onDestory(Context context) {
        // Only a non-null location is saved; clearing it makes the getters return (radius, radius)
        // until initLocationInfo runs again.
        if (mLoacationInfo != null) {
            Util.saveClass(context, SHARE_FLOAT_VIEW_FILE, SHARE_FLOAT_VIEW_BIG_NODE, mLoacationInfo);
            mLoacationInfo = null;
        }
    }
}
