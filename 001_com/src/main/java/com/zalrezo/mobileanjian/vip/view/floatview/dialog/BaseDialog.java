/*
 * Base for the overlay dialogs in this package. The constructor picks a window type by API level
 * so the dialog can appear over other apps. onCreate calls the subclass's setView() to build the
 * content, then stretches the window to the real screen width. show() sets bottom gravity and the
 * dialog window animation.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.ipc.view.ExToast;
import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.util.ScreenUtil;

public abstract class BaseDialog extends Dialog {

    private View mContentView;
    private WindowManager.LayoutParams mParams;
    private boolean mShowing;
    private int mLayoutResID;
    private Window window = null;
    private ExToast exToast;

    public BaseDialog(Context context) {
        super(context, R.style.Dialog);
        // API 19 to 23 use TYPE_TOAST and API 26 and up use TYPE_APPLICATION_OVERLAY; any other
        // level, such as 24, 25 or below 19, falls through to TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT<Build.VERSION_CODES.N) {
            this.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        }else if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
            this.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }else{
            this.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setView() runs first so the subclass content exists before the attributes are read; any
        // width a subclass sets in setView is replaced here.
        setView();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        p.width = ScreenUtil.getRealScreenWidth(getContext());
        getWindow().setAttributes(p);
    }

    protected abstract void setView();

    public void setView(int resID) {
        this.mLayoutResID = resID;
    }

    public void setView(View view) {
        this.mContentView = view;
    }

    @Override
    public void show() {
        window = getWindow();
        // 添加窗体底部动画，从底部浮出，消失浮入
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // Dialog.show() creates the dialog on its first call, so onCreate, and any gravity it
        // sets, runs after the bottom gravity set above.
        super.show();
    }
}
