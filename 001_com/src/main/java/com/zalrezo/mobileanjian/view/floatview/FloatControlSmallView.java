/*
 * Shows the small floating icon pinned to the left or right screen edge, and turns a tap into the
 * next floating window according to the current FloatType. In CLOSE mode a tap opens a dialog
 * chosen by FwScriptInfoManager and removes this icon. In RECORD mode it adds the record view, and
 * in other modes it adds the run view. setParams places the icon from FloatViewLoacationManager,
 * and onConfigurationChanged, flodSide and updateLayout keep it on its edge by sharing isRight,
 * screenWidth and layoutParams.
 */
package com.zalrezo.mobileanjian.view.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.activity.find.manager.FwScriptInfoManager;
import com.zalrezo.mobileanjian.vip.utils.SlLog;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatSmallView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatType;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatViewLoacationManager;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.view.floatview.va.AllScriptListDialogVa;
import com.zalrezo.mobileanjian.view.floatview.va.FQADialog;
import com.zalrezo.mobileanjian.view.floatview.va.ScriptDetailListDialog;
import com.zalrezo.util.ScreenUtil;

/**
 * 浮动框小游戏Ico控制布局
 */
public class FloatControlSmallView extends BaseFloatSmallView {
    /**
     * 关闭状态下点击小浮动框时要打开的页面
     */
    public final static int FW_LIST_BY_GAMEID = 111;
    /**
     * Together with FW_LIST_BY_GAMEID, these are the values onClick matches against
     * getCloseFloatDisplaySmallCircle(); any other value opens no dialog.
     */
    public final static int SCRIPT_LIST_DETAIL   = 112;
    public final static int CONTACT_COMPLAIN_QQ  = 113;
    private static final String TAG = FloatControlSmallView.class.getSimpleName();
    private Context  mContext;
    /**
     * True when the icon sits on the right edge; written by setParams and flodSide, and read by
     * updateLayout and onConfigurationChanged.
     */
    private boolean isRight;
    private FloatType mFloatType = FloatType.CLICK;

    /**
     * Also stores the type in FloatViewManager, so the manager and this icon hold the same mode.
     */
    public void setmFloatType(FloatType mFloatType) {
        this.mFloatType = mFloatType;
        // 保存浮动框状态
        FloatViewManager.getInstance().setFloatType(mFloatType);
    }

    public FloatControlSmallView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * In CLOSE mode each dialog opens only if it is not already showing, and the icon is removed
     * in every case, even when the code matches none of the three constants.
     */
    public void onClick(View view) {
        if (mFloatType == FloatType.CLOSE) {
            switch (FwScriptInfoManager.getInstance().getCloseFloatDisplaySmallCircle()){
                case FW_LIST_BY_GAMEID:
                    if (!AllScriptListDialogVa.isShowingDialog()) {
                        AllScriptListDialogVa.showDialog(mContext);
                    }
                    break;
                case SCRIPT_LIST_DETAIL:
                    if (!ScriptDetailListDialog.isShowingDialog()){
                        //小圆点显示info详情
                        ScriptDetailListDialog.showDialog(mContext, FwScriptInfoManager.getInstance().getMyApp());
                    }
                    break;
                case CONTACT_COMPLAIN_QQ:
                    //官方qq
                    if (!FQADialog.isShowingFQA()) {
                        FQADialog.showFQA(mContext, FwScriptInfoManager.getInstance().prePageOnBack);
                    }
                    break;
            }
            FloatViewManager.getInstance().removeFloatControlSmallView();
        } else if(mFloatType == FloatType.RECORD){
            FloatViewManager.getInstance().addFloatControlRecordView();
        } else {
            // CLICK and CLICK_RUN also redisplay all points. Every type other than CLOSE and
            // RECORD reaches addFloatControlRunView, and any exception it throws is logged and not
            // rethrown.
            if (mFloatType == FloatType.CLICK || mFloatType == FloatType.CLICK_RUN){
                //每次显示点坐标点
                ScripDateManager.getInstance().showAllPoint();
            }
            try {
                SlLog.i(TAG, "onClick -->  mFloatType="+mFloatType);
                FloatViewManager.getInstance().addFloatControlRunView(mContext,mFloatType);
            } catch (Exception e) {
                e.printStackTrace();
                SlLog.i(TAG, "onClick -->  ex="+e.getMessage());
            }
        }
    }

    /**
     * Fills the given params and does not update the window. x is 0 on the left edge or the full
     * real screen width on the right, and y comes from the stored location. The image is ico_right
     * on the left edge and ico_left on the right.
     */
    public void setParams(WindowManager.LayoutParams params) {
        screenWidth = ScreenUtil.getRealScreenWidth(getContext());
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        Point point = FloatViewLoacationManager.getInstance().getSmallLocation(getContext());

        if (!FloatViewLoacationManager.getInstance().isRight) {
            params.x = 0;
            isRight = false;
            iconView.setImageResource(R.drawable.ico_right);
        } else {
            params.x = screenWidth;
            isRight = true;
            iconView.setImageResource(R.drawable.ico_left);
        }
        params.y = point.y;
    }


    /**
     * The window is updated only after the view has been added, which attached tracks.
     */
    public void updateLayout() {
        //如果是在靠右边
        if (isRight) {
            layoutParams.x = screenWidth;
        } else {
            layoutParams.x = 0;
        }
        if (windowManager != null && layoutParams != null && attached) {
            windowManager.updateViewLayout(FloatControlSmallView.this, layoutParams);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        int heightPixels = ScreenUtil.getRealScreenHeight(getContext());
        screenWidth = ScreenUtil.getRealScreenWidth(getContext());
        int now = newConfig.orientation;

        // This runs only when the orientation actually changes, and lastOrientation is recorded on
        // every call.
        if (lastOrientation != now) {
            //如果是在靠右边
            if (isRight) {
                layoutParams.x = screenWidth;
            } else {
                layoutParams.x = 0;
            }
            // y is scaled by heightPixels over screenWidth, both read after rotation: y = 500 with
            // screenWidth 1000 and heightPixels 2000 becomes (int) (2000 * 0.5) = 1000.
            float point_y = ((float) layoutParams.y) / screenWidth;
            layoutParams.y = (int) (heightPixels * point_y);
            //翻转边
            flodSide(layoutParams.x);
        }
        lastOrientation = now;
    }

    /**
     * 翻转边
     */
    protected void flodSide(float x) {
        // The side is chosen from half widths. With screenWidth 1080 and a measured width of 120,
        // w = 540 and viewWidth = 60, so x = 0 gives 540 >= 60 and the left edge, while x = 1080
        // gives 540 >= 1140, which is false, and the right edge.
        int viewWidth = getMeasuredWidth() / 2;
        int w = screenWidth / 2;
        if (w >= (viewWidth + x)) {
            iconView.setImageResource(R.drawable.ico_right);
            layoutParams.x = 0;
            isRight = false;
        } else {
            layoutParams.x = screenWidth;
            isRight = true;
            iconView.setImageResource(R.drawable.ico_left);
        }
        updateLayout();
    }
}
