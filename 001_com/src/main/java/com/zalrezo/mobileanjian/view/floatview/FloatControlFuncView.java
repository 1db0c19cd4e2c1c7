/*
 * Drives the floating control of the point-placing editor. The top button saves the placed points
 * and then either opens script settings or shows the small run view. The right button saves and
 * runs, the left button leaves or restores, and the bottom button adds a draggable point. The
 * static mTopStatue decides whether left and right go back to the app (NONE) or act on the placed
 * points; restore() resets it to NONE, and updateView() redraws the top and right buttons for a
 * given state. Saves go through ScriptHelpManager.batchSavePoint, and ScripDateManager is updated
 * only in its onFinish callback.
 */
package com.zalrezo.mobileanjian.view.floatview;
import com.zalrezo.mobileanjian.vip.view.floatview.FloatControlSmallRunView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.event.Event;
import com.zalrezo.mobileanjian.vip.inf.Callback;
import com.zalrezo.mobileanjian.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.vip.utils.RootUtil;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlFuncView;
import com.zalrezo.mobileanjian.view.floatview.dialog.FloatSaveDialog;
import com.zalrezo.mobileanjian.view.floatview.dialog.FloatSciptSetDialog;
import com.zalrezo.mobileanjian.view.floatview.dialog.RootDownDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.TopStatue;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScriptHelpManager;
import com.zalrezo.mobileanjian.vip.view.floatview.inf.IFloatPointDialogCallBack;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatClickManager;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatPointManager;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.FloatRootNoAuthManager;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 浮动框下按钮布局
 *
 */
public class FloatControlFuncView extends BaseFloatControlFuncView {


    /**
     * Set from outside through setmClickManager and used only by restore() to clear the one-click
     * view, so it must be set before restore() runs outside edit mode.
     */
    private FloatClickManager mClickManager;

    /**
     * Static, so every instance shares one state; onLeftClick and onRightClick branch on it, and
     * restore() writes NONE back.
     */
    public static TopStatue mTopStatue = TopStatue.NONE;

    public FloatControlFuncView(Context context) {
        super(context);
    }

    public FloatControlFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmClickManager(FloatClickManager mClickManager) {
        this.mClickManager = mClickManager;
    }

    public void loadTopData() {
        topTv.setBackgroundResource(R.drawable.icon_circle_playing);
        topTv.setText(R.string.float_control_child_text_run);
    }

    public void loadLeftData() {
        Drawable top = getResources().getDrawable(R.drawable.icon_circle_back);
        leftTv.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        leftTv.setText(R.string.float_control_child_back);
    }

    public void loadRightData() {
        Drawable top = getResources().getDrawable(R.drawable.icon_circle_repeat);
        rightTv.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        rightTv.setText(R.string.float_control_child_save);
    }

    public void loadBottomData() {
        itemLayout.setBackgroundResource(R.drawable.bg_cricle_bottom);
        bottomTv.setBackgroundResource(R.drawable.icon_circle_position);
        bottomTv.setText(R.string.float_control_child_text_location);
    }

    /**
     * On a device without root a download dialog is shown instead; with root but no placed points,
     * only the request and the root-auth check happen.
     */
    public void onTopClick() {
        //浮动框快速执行单步运行开启单步
        ObtainRequestInfoUtils obtainRequestInfoUtils = new ObtainRequestInfoUtils();
        obtainRequestInfoUtils.startPostRequest(mContext, 1);
        //判断是否已Root
        if (RootUtil.isRoot()) {

            //检查Root授权
            FloatRootNoAuthManager.getInstance().checkRootAuth();
            if ( !FloatPointManager.getInstance().isEmpty()) {
                // The gui_4 flag is cleared before the save starts, so it stays false even if the
                // save later fails.
                SharepreferenceUtil.putSharePreBoolean(mContext, "share_file_float_name", "share_file_float_gui_4_node", false);
                ScriptHelpManager.getInstance().batchSavePoint(mContext, ScripDateManager.getInstance().getScript(), new Callback() {
                    @Override
                    public void onFinish(Object t) {
                        // On success the returned script replaces the current one. A first-time
                        // script has isFirst cleared before its properties file is written, and
                        // then the settings dialog opens; otherwise the small run view is added
                        // and moved to the stored drag position.
                        ScripDateManager.getInstance().saveNewRun();
                        Script script = (Script) t;
                        ScripDateManager.getInstance().setScript(script);
                        //是否第一次创建判断
                        if (script.isFirst()) {
                            script.setIsFirst(false);
                            //脚本Ini文件
                            ScriptHelpManager.getInstance().witePROPFile(script);
                            FloatSciptSetDialog.showDialg(mContext, script);
                        } else {
                            FloatControlSmallRunView runSmallView = FloatViewManager.getInstance().addFloatControlSmallRunView();
                            runSmallView.applyDragPosition();
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showToast(mContext, "保存失败");
                    }
                });
            }
        } else {
            RootDownDialog rootDownDialog = new RootDownDialog(mContext);
            rootDownDialog.show();
        }


    }

    /**
     * In NONE state this returns to the app. Otherwise the confirm dialog appears only when there
     * are points and isSave() is true. Confirm-then-success and cancel end in restore(); a failed
     * save shows a toast and keeps the placed points.
     */
    public void onLeftClick() {
        if (mTopStatue == TopStatue.NONE) {
            //首页
            Util.backAPP(mContext);
        } else {
            // Read once here so the dialog callbacks save the script that was current at the
            // moment of the click.
            final Script script = ScripDateManager.getInstance().getScript();
            if (!FloatPointManager.getInstance().isEmpty() && FloatPointManager.getInstance().isSave()) {
                FloatSaveDialog.showDialg(mContext, new IFloatPointDialogCallBack() {
                    @Override
                    public void sure() {
                        ScriptHelpManager.getInstance().batchSavePoint(mContext, script, new Callback() {
                            @Override
                            public void onFinish(Object t) {
                                ScripDateManager.getInstance().saveNewRun();
                                restore();
                            }

                            @Override
                            public void onError() {
                                ToastUtil.showToast(mContext, "保存失败");
                            }
                        });
                    }

                    @Override
                    public void cancle() {
                        restore();
                    }
                });
            } else {
                //直接还原数据
                restore();
            }
        }
    }

    /**
     * Unlike onTopClick there is no root check. In NONE state this is the home button that
     * updateView draws, and when points are placed but none exist yet the tap does nothing.
     */
    public void onRightClick() {
        if (mTopStatue == TopStatue.NONE) {
            //打开首页
            Util.backAPP(mContext);
        } else {
            if (!FloatPointManager.getInstance().isEmpty()) {
                //浮动框保存
                SharepreferenceUtil.putSharePreBoolean(mContext, "share_file_float_name", "share_file_float_gui_4_node", false);
                ScriptHelpManager.getInstance().batchSavePoint(mContext, ScripDateManager.getInstance().getScript(), new Callback() {
                    @Override
                    public void onFinish(Object t) {
                        // The saved script is stored as current before oneOnClickToRun is called.
                        ScripDateManager.getInstance().saveNewRun();
                        ScripDateManager.getInstance().setScript((Script) t);
                        FloatViewManager.getInstance().oneOnClickToRun();
                    }

                    @Override
                    public void onError() {
                        ToastUtil.showToast(mContext, "保存失败");
                    }
                });
            }
        }
    }

    /**
     * Posts FloatPointAllFuncDelEvent on the default EventBus before adding a new draggable point
     * at the current context.
     */
    public void onBottomClick() {
        EventBus.getDefault().post(new Event.FloatPointAllFuncDelEvent());
        FloatPointManager.getInstance().addFloatPointItemDrag(mContext);
    }

    public void openTopTextView() {
        topTv.setBackgroundResource(R.drawable.icon_circle_hide);
        topTv.setText(R.string.float_control_child_text_hide);
    }

    public void closeTopTextView() {
        topTv.setBackgroundResource(R.drawable.icon_circle_show);
        topTv.setText(R.string.float_control_child_text_show);
    }

    public void noneTopTextView() {
        topTv.setBackgroundResource(R.drawable.icon_circle_position);
        topTv.setText(R.string.float_control_child_text_location);
    }

    /**
     * Does not change mTopStatue; callers pass the state in. A state other than NONE, OPEN or
     * CLOSE leaves the top button unchanged. The right button shows home only for NONE and save
     * for every other state, matching the branches in onRightClick, and the left button is
     * reloaded each time.
     */
    public void updateView(TopStatue topStatue) {
        //更新掩藏显示布局
        if (topStatue == TopStatue.NONE) {
            noneTopTextView();
        } else if(topStatue == TopStatue.OPEN){
            openTopTextView();
        } else if(topStatue == TopStatue.CLOSE){
            closeTopTextView();
        }
        if (topStatue == TopStatue.NONE) {
            Drawable top = getResources().getDrawable(R.drawable.icon_circle_home);
            rightTv.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            rightTv.setText(R.string.float_control_child_text_home);
        } else {
            Drawable top = getResources().getDrawable(R.drawable.icon_circle_save);
            rightTv.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            rightTv.setText(R.string.float_control_child_save);
        }
        loadLeftData();
    }

    //还原操作
    private void restore() {
        // In edit mode this only returns to the app and keeps the points. Otherwise the state goes
        // to NONE, the points and the one-click view are cleared, and the buttons are redrawn for
        // NONE.
        if (ScripDateManager.getInstance().isEdit()) {
            Util.backAPP(mContext);
        } else {
            mTopStatue = TopStatue.NONE;
            FloatPointManager.getInstance().clearData();
            mClickManager.clearOneClickView();
            updateView(mTopStatue);
        }
    }

}
