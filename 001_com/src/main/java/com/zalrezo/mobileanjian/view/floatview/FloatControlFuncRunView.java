/*
 * Fills the four buttons of the floating run control and sends their taps to shared singletons.
 * The top button starts the current script through StartScriptManager. The left button asks
 * FloatViewManager for the run result. The right button opens the settings dialog for the script
 * held by ScripDateManager. A preference flag that the left button writes is read back when the
 * view is attached, so a one-time hint toast stops appearing once the user has gone back.
 */
package com.zalrezo.mobileanjian.view.floatview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlFuncView;
import com.zalrezo.mobileanjian.view.floatview.dialog.FloatSciptSetDialog;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.vip.view.floatview.help.ScripDateManager;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatViewManager;
import com.zalrezo.mobileanjian.view.floatview.model.Script;
import com.zalrezo.mobileanjian.view.floatview.suplus.StartScriptManager;
import com.zalrezo.mobileanjian.view.floatview.view.MyToast;

public class FloatControlFuncRunView extends BaseFloatControlFuncView {


    public FloatControlFuncRunView(Context context) {
        super(context);
    }

    public FloatControlFuncRunView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        Drawable top = getResources().getDrawable(R.drawable.icon_circle_set);
        rightTv.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        rightTv.setText(R.string.set);
    }

    public void loadBottomData() {

    }

    /**
     * Sends a request with code 1, then sets the root type and run type on the StartScriptManager
     * singleton before calling startScript, so the start runs with these type codes and not with
     * values another caller left there.
     */
    public void onTopClick() {
        //浮动框快速执行单步运行开启单步
        ObtainRequestInfoUtils obtainRequestInfoUtils = new ObtainRequestInfoUtils();
        obtainRequestInfoUtils.startPostRequest(mContext, 1);

        StartScriptManager.getInstance().setCurrentRootType("7");
        StartScriptManager.getInstance().setCurrentRunType("27");
        StartScriptManager.getInstance().startScript(mContext);
    }

    /**
     * The gui_5 flag is cleared only when a click manager exists, which is the same condition
     * onAttachedToWindow checks, so after one back press the hint toast is not shown on later
     * attaches.
     */
    public void onLeftClick() {
        FloatViewManager.getInstance().runResult();
        if(FloatViewManager.getInstance().getmClickManager() != null){
            SharepreferenceUtil.putSharePreBoolean(mContext, "share_file_float_name", "share_file_float_gui_5_node", false);
        }
    }

    public void onRightClick() {
        Script script = ScripDateManager.getInstance().getScript();
        FloatSciptSetDialog.showDialg(this.mContext, script);
    }


    public void onBottomClick() {
    }

    @Override
    public void initViewData() {
        super.initViewData();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Script script=ScripDateManager.getInstance().getScript();
        // All conditions must hold: a click manager is present, the script is non-null and of
        // CLICK type, and the gui_5 flag still has its default of true. The toast then lasts 8 *
        // 1000 = 8000 ms, unless the script is being edited.
        if (FloatViewManager.getInstance().getmClickManager() != null&&script!=null&&script.getType().equals(ScriptType.CLICK)&&SharepreferenceUtil.getSharePreBoolean(mContext, "share_file_float_name", "share_file_float_gui_5_node", true)) {
            if (!ScripDateManager.getInstance().isEdit())
            MyToast.showToast(mContext, R.string.share_file_float_gui_5_str, 8 * 1000L);
        }
    }
}
