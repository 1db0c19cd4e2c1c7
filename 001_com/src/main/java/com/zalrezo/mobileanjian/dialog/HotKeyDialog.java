/*
 * Settings dialog for two switches, physical-key control and the floating toolbar, stored as
 * booleans in the default SharedPreferences under the two public keys. Every checkbox change is
 * written at once, and at least one box must stay checked. OK only closes the dialog, keeping what
 * was already written. Cancel restores the states captured when the dialog was created and writes
 * them again. Unchecking the floating-view box hides the toolbar held by BaseApplication, and
 * Cancel shows it again if it was originally on.
 */
package com.zalrezo.mobileanjian.dialog;

import com.zalrezo.mobileanjian.vip.ddy.base.BaseDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;

/**
 * <p/>
 * 按键设置对话框
 * <p/>
 */
public class HotKeyDialog extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static final String PREFERENCES_CHECKBOX_PHYSICSKEY = "CheckboxPhysicskey"; // 物理按键控制选项存储标记
    public static final String PREFERENCES_CHECKBOX_FLOATVIEW = "CheckboxFloatview"; // 悬浮框显示选项存储标记

    private Button btOK;
    private Button btCancel;

    private CheckBox chbPhysicsKey;
    private CheckBox chbFloatView;

    // 设置选项状态
    boolean stateChbPhysics;
    /**
     * Snapshot taken at the end of initSet and restored by Cancel; OK leaves it unused.
     */
    boolean stateChbFloatView;

    private SharedPreferences preferences;

    /**
     * Preferences and the toast use this application instance rather than the dialog's context.
     */
    private final BaseApplication appContext = BaseApplication.getInstance();

    public HotKeyDialog(Context context) {
        // Falls back to Theme_Dialog when no theme is given.
        super(context, R.style.Theme_Dialog);
    }

    public HotKeyDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hotkey);
        initView();
        // initSet must run after initView. It needs the checkboxes, and their change listener is
        // already registered, so a setChecked call inside initSet can trigger onCheckedChanged.
        initSet();
    }

    /**
     * 初始化Check状态
     */
    private void initSet() {
        // Assigned before any setChecked below, because a state change fires onCheckedChanged,
        // which writes through this field. Both keys default to true, so on first use both boxes
        // are checked.
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext); // 读取设置
        // 初始化CheckBox状态
        if (preferences.getBoolean(PREFERENCES_CHECKBOX_PHYSICSKEY, true)) {
            chbPhysicsKey.setChecked(true);
        } else {
            chbPhysicsKey.setChecked(false);
        }

        if (preferences.getBoolean(PREFERENCES_CHECKBOX_FLOATVIEW, true)) {
            chbFloatView.setChecked(true);
        } else {
            chbFloatView.setChecked(false);
        }
        // 保存初始化时的
        stateChbPhysics = chbPhysicsKey.isChecked();
        stateChbFloatView = chbFloatView.isChecked();
    }

    private void initView() {
        btOK = (Button) findViewById(R.id.bt_hotkeydialog_ok);
        btCancel = (Button) findViewById(R.id.bt_hotkeydialog_cancle);
        chbPhysicsKey = (CheckBox) findViewById(R.id.chb_physicskeyctr);
        chbFloatView = (CheckBox) findViewById(R.id.chb_floatviewctr);
        btOK.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        chbPhysicsKey.setOnCheckedChangeListener(this);
        chbFloatView.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_hotkeydialog_ok:
                dismiss();
                break;
            case R.id.bt_hotkeydialog_cancle:
                // 恢复之前的选择
                chbPhysicsKey.setChecked(stateChbPhysics);
                chbFloatView.setChecked(stateChbFloatView);
                // Only this branch makes the toolbar visible again; onCheckedChanged only ever
                // hides it.
                if (stateChbFloatView && appContext.floatViewToolBar != null) { // 恢复悬浮窗控制条
                    appContext.floatViewToolBar.setVisibility(View.VISIBLE);
                }

                SharedPreferences.Editor edit = preferences.edit();
                edit.putBoolean(PREFERENCES_CHECKBOX_PHYSICSKEY, stateChbPhysics); // 保存按键监听设置
                edit.putBoolean(PREFERENCES_CHECKBOX_FLOATVIEW, stateChbFloatView); // 保存悬浮窗显示设置
                edit.commit();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The editor is created before the guard so both cases share it; on a guarded return
        // nothing is committed.
        SharedPreferences.Editor edit = preferences.edit();
        switch (compoundButton.getId()) {
            case R.id.chb_physicskeyctr:
                // Example: physics is checked, floating view is unchecked, and the user unchecks
                // physics. isNoChecked sees both boxes off and rechecks physics. That re-enters
                // this method with valid states and saves physics true, floating false. This outer
                // call then returns without writing again.
                if (isNoChecked(chbPhysicsKey)) {
                    return;
                }
                break;
            case R.id.chb_floatviewctr:
                if (isNoChecked(chbFloatView)) {
                    return;
                }
                break;
        }

        // Both keys are written on every change, not just the key for the box that changed.
        edit.putBoolean(PREFERENCES_CHECKBOX_PHYSICSKEY, chbPhysicsKey.isChecked()); // 保存按键监听设置
        edit.putBoolean(PREFERENCES_CHECKBOX_FLOATVIEW, chbFloatView.isChecked()); // 保存悬浮窗显示设置
        edit.commit();

        if (!chbFloatView.isChecked() && appContext.floatViewToolBar != null) { // 隐藏悬浮窗控制条
            appContext.floatViewToolBar.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否被check了
     */
    private boolean isNoChecked(CheckBox checkBox) {
        // Tests both boxes, not just the argument; the argument only says which box to turn back
        // on.
        if (!chbPhysicsKey.isChecked() && !chbFloatView.isChecked()) { // 两个选项都被Uncheck了
            checkBox.setChecked(true); // 重新勾选被Uncheck的选项
            Toast.makeText(appContext, R.string.dialog_hotkey_mustcheckone, Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }
}
