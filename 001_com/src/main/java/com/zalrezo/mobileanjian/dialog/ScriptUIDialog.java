/*
 * Shows a script's UI definition in a dialog and saves the user's settings through
 * ScriptPresenter. onCreate creates the presenter and asks it to read the script's UI file. The
 * resulting view arrives through readUIFile(View) and is placed in the scroll view. The save
 * button asks the presenter to write the config file, and the writeUIConfigFile() callback then
 * closes the dialog. The other ScriptView callbacks do nothing here.
 */
package com.zalrezo.mobileanjian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.models.Script;
import com.zalrezo.mobileanjian.mvp.presenters.ScriptPresenter;
import com.zalrezo.mobileanjian.mvp.views.ScriptView;

public class ScriptUIDialog extends Dialog implements ScriptView {

    private ScriptPresenter mScriptPresenter;

    private ScrollView mScrollViewUI;

    private Button mButtonSave;

    public ScriptUIDialog(Context context, Script script) {
        super(context, R.style.Dialog);
        // The window type is picked by API level: the toast type on KitKat and later, the phone
        // type before it. Both are system window types, so the dialog can appear over other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        } else {
            getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        this.mScript = script;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scrollview_script_ui);
        mScriptPresenter = new ScriptPresenter(this);
        mScrollViewUI = (ScrollView) findViewById(R.id.scrollview_script_ui);
        mButtonSave = (Button) findViewById(R.id.button_script_ui_save);
        mButtonSave.setVisibility(View.VISIBLE);
        mButtonSave.setOnClickListener(mOnClickListener);
        // This runs after mScrollViewUI is found, because the readUIFile(View) callback adds into
        // that view.
        mScriptPresenter.readUIFile(getContext(), mScript);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // mScript is set in the constructor before any click can happen, so declaring the
            // field below this listener does no harm.
            mScriptPresenter.writeUIConfigFile(getContext(), mScript);
        }
    };

    private Script mScript;

    @Override
    public void readMQFile(String readString) {

    }

    @Override
    public void writeMQFile(Script script) {

    }

    @Override
    public void readUIFile(View view) {
        // A ScrollView takes only one direct child, so a second call would throw
        // IllegalStateException.
        mScrollViewUI.addView(view);
    }

    @Override
    public void writeUIConfigFile() {
        dismiss();
    }

    @Override
    public void getScriptDefaultName(String defaultName) {

    }

    @Override
    public void scriptRemove(Script script) {

    }

    @Override
    public void scriptRename(Script[] scriptDir) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingDialog(int resId, DialogInterface.OnCancelListener listener) {

    }

    @Override
    public void showLoadingDialog(String msg, DialogInterface.OnCancelListener listener) {

    }

    @Override
    public void hideLoadingDialog() {

    }
}
