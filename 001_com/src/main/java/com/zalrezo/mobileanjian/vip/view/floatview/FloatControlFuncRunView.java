/*
 * Supplies the circular control menu for a loaded script that is ready to run. The top button
 * starts the script, left restores the floating windows, right opens run settings, and the bottom
 * slot stays unused. Actions read the current script from the ScriptManager singleton at click
 * time instead of keeping their own copy. On attach, a click-type script may get an 8-second hint
 * toast. That hint is guarded by a preference flag that defaults to true. onLeftClick writes false
 * to it when a script manager is present, after which the hint is no longer shown.
 */
package com.zalrezo.mobileanjian.vip.view.floatview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.utils.ObtainRequestInfoUtils;
import com.zalrezo.mobileanjian.vip.view.floatview.control.BaseFloatControlFuncView;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.ScriptType;
import com.zalrezo.mobileanjian.view.floatview.model.Script;

import app.util2.PrefsUtil;
import app.floatview.dialog.RunSetDialog;
import app.script.helper.ScriptManager;
import app.lorrivik.FloatWindowManager;
import app.floatwindow.rootrequest.TemporaryRootManager;
import app.ui.toast.FloatToast;

public class FloatControlFuncRunView extends BaseFloatControlFuncView {


    public static final String TAG = FloatControlFuncRunView.class.getSimpleName();

    public FloatControlFuncRunView(Context context) {
        super(context);
    }

    public FloatControlFuncRunView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViewData() {
        super.initViewData();
    }

    @Override
    public void loadTopData() {
        topTv.setBackgroundResource(R.drawable.icon_circle_playing);
        topTv.setText(R.string.float_control_child_text_run);
    }

    @Override
    public void loadBottomData() {
    }

    @Override
    public void loadLeftData() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_back);
        leftTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        leftTv.setText(R.string.float_control_child_back);
    }

    @Override
    public void loadRightData() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_circle_set);
        rightTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        rightTv.setText(R.string.set);
    }

    @Override
    public void onTopClick() {
        // Posts request type 1, where the record menu posts 0.
        new ObtainRequestInfoUtils().startPostRequest(context, 1);
        // Both operation types are set before handleScriptStart is called, so they are already in
        // place when the start is handled.
        TemporaryRootManager.getInstance().setAddOpType("7");
        TemporaryRootManager.getInstance().setOpType("27");
        TemporaryRootManager.getInstance().handleScriptStart(context);
    }

    @Override
    public void onBottomClick() {
    }

    @Override
    public void onLeftClick() {
        // Restores the floats first. The hint flag is cleared only when FloatWindowManager has a
        // script manager, which is the same condition onAttachedToWindow checks before showing the
        // hint.
        FloatWindowManager.getInstance().restoreFloats();
        if (FloatWindowManager.getInstance().getScriptManager() != null) {
            PrefsUtil.putBoolean(context, "share_file_float_name", "share_file_float_gui_5_node", false);
        }

    }

    @Override
    public void onRightClick() {
        // Read at click time, so the settings dialog gets whichever script ScriptManager holds
        // now, not one captured when the menu was built.
        Script script = ScriptManager.getInstance().getScript();
        RunSetDialog.showDialog(context, script);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Script script = ScriptManager.getInstance().getScript();
        // The hint is considered only when a script manager and a current script both exist, and
        // only for scripts whose type is CLICK.
        if (FloatWindowManager.getInstance().getScriptManager() != null && script != null) {
            if (script.getType().equals(ScriptType.CLICK)) {
                //判断本地缓存变量是否显示过节点的提示
                boolean aBoolean = PrefsUtil.getBoolean(context, "share_file_float_name", "share_file_float_gui_5_node", true);
                // The preference read above defaults to true, so the hint shows until false has
                // been stored under this key. It is also skipped while ScriptManager is editing.
                if (aBoolean && !ScriptManager.getInstance().isEditing()) {
                    FloatToast.showText(context, R.string.share_file_float_gui_5_str, 8000L);
                }
            }
        }
    }

}
