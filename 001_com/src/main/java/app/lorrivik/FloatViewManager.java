/*
 * Switches the floating recorder UI between a full control panel, a collapsed dot and a one-click
 * recording view, each created on demand and held in a field. The panel and the dot are mutually
 * exclusive: showing one hides and drops the other. onCreate picks the starting layout from
 * FloatPointManager's points. onSave and restore hide and bring back views around a pause, and
 * onDestory hides them all.
 */
package app.lorrivik;

import android.content.Context;
import android.content.res.Configuration;

import com.zalrezo.mobileanjian.vip.manager.BaseScriptManager;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallView;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlView;
import com.zalrezo.mobileanjian.vip.view.floatview.oneclick.FloatOneClickView;

/**
 * 控制控制台view的显示与隐藏还有一键录制view的显示与隐藏
 */
public class FloatViewManager extends BaseScriptManager {

    public static final String TAG = "c";

    public FloatControlView controlView;//控制台界面

    public FloatControlSmallView smallControlView;//收缩控制台小圆点界面

    public FloatOneClickView oneClickView;//一键录制view


    public FloatViewManager(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {

        //没有坐标点时显示录制控制台，否则显示一键录制界面
        if (FloatPointManager.getInstance().getPoints().isEmpty()) {

            // With no points yet, one draggable point is added before the panel opens.
            FloatPointManager.getInstance().addPointDrag(mContext);
            //显示录制控制台
            showControlView();
        } else {
            //显示一键录制时的控制台
            showOneClickView();
            //显示收缩控制台小圆点界面
            showSmallView();
        }

    }

    /**
     * Drops the panel, then creates and shows the dot only if none exists, so a second call while
     * the dot is up does nothing.
     */
    public void showSmallView() {
        if (null != controlView) {
            controlView.onHide();
            controlView = null;
        }
        if (null == smallControlView) {
            smallControlView = new FloatControlSmallView(mContext);
            smallControlView.onShow();
        }
    }

    public void showControlView() {
        //先隐藏小圆点界面
        if (null != smallControlView) {
            smallControlView.onHide();
            smallControlView = null;
        }
        if (null == controlView) {
            controlView = new FloatControlView(mContext, this);
            controlView.onShow();
        }
    }

    /**
     * 展示一键录制UI
     */
    public void showOneClickView() {
        // Unlike the panel and dot, this view is kept across hides and gets onShow on every call.
        if (null == oneClickView) {
            oneClickView = new FloatOneClickView(mContext, this);
        }
        oneClickView.onShow();
    }

    /**
     * 释放录制UI
     */
    public void releaseOneClickView() {
        // hideOneClickView keeps the instance; clearing it here makes the next showOneClickView
        // build a new one.
        hideOneClickView();
        oneClickView = null;
    }

    /**
     * 隐藏小圆点
     */
    public void hideSmallView() {
        if (null != smallControlView) {
            smallControlView.onHide();
            smallControlView = null;
        }
    }

    /**
     * 隐藏录制控制台
     */
    public void hideControlView() {
        if (null != controlView) {
            controlView.onHide();
            controlView = null;
        }
    }

    /**
     * 隐藏一键录制UI
     */
    public void hideOneClickView() {
        if (null != oneClickView) {
            oneClickView.onHide();
        }
    }

    @Override
    public void onDestory() {
        hideControlView();
        hideSmallView();
        hideOneClickView();
        oneClickView = null;
    }

    @Override
    public void onSave() {
        // The panel is discarded while the one-click view is only hidden, so restore shows the
        // same one-click view and a fresh panel. The dot is left untouched.
        if (null != controlView) {
            controlView.onHide();
            controlView = null;
        }
        if (null != oneClickView) {
            oneClickView.onHide();
        }
    }

    @Override
    public void restore() {
        if (null != oneClickView) {
            oneClickView.onShow();
        }
        // showControlView also removes the dot if it is present.
        showControlView();
    }

    public void applyConfiguration(Configuration newConfig) {
        // Only the panel repositions on a configuration change.
        if (null != controlView) {
            controlView.restorePosition(newConfig);
        }
    }
}
