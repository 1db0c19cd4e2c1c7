package app.floatview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.ipc.view.ExToast;

import permission.util.ScreenUtils;

public abstract class BaseFloatDialog extends Dialog {

    public Window window;
    public int dialogType;
    public View contentView;
    public BaseFloatDialog(Context context) {
        super(context, R.style.Dialog);
        window = null;
        // The window type depends on API level. It is TYPE_TOAST on 19–23 and
        // TYPE_APPLICATION_OVERLAY from 26. TYPE_PHONE covers below 19 and 24–25. Overlay windows
        // from API 26 require TYPE_APPLICATION_OVERLAY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
            }
        }
    }

    public WindowManager.LayoutParams layoutParams;

    public void setDialogType(int type) {
        dialogType = type;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs first, so the dialog width set below replaces any width a subclass sets
        // there.
        initViews();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        params.width = ScreenUtils.getScreenShortSide(getContext());
        getWindow().setAttributes(params);

    }

    @Override
    public void show() {
        window = getWindow();
        // On the first show, onCreate runs inside super.show() and sets CENTER. It overrides this
        // BOTTOM unless a subclass sets gravity again after super.onCreate.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        super.show();
    }

    public boolean visibleFlag;
    public ExToast toast;


    public abstract void initViews();

    public void setCustomView(View cv) {
        contentView = cv;
    }


}
