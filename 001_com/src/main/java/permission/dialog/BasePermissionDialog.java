/*
 * Dialog base class whose onCreate fixes the setup order: window first, then views, then
 * listeners.
 */
package permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * 统一控制授权弹窗加载UI
 */
public abstract class BasePermissionDialog extends Dialog {

    public BasePermissionDialog(Context context) {
        super(context);
        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initParams runs from the constructor, before any subclass field is assigned.
        initParams();
    }

    public BasePermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        initParams();
    }

    public void initParams() {
    }

    public void initWindow() {
    }

    public void initListeners() {
    }

    public abstract void initViews();

    private void afterInit() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        // Views are built before listeners, because the listeners look up views in the content set
        // here.
        initViews();
        initListeners();
        afterInit();
    }
}
