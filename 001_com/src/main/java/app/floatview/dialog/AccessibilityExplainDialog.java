package app.floatview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.app.QuickDevScriptActivity;
import com.zalrezo.mobileanjian.vip.view.floatview.manger.RcAccessibilityManager;

import permission.util.ScreenUtils;

/**
 * This dialog extends plain Dialog, not BaseFloatDialog, so it keeps the default window type and
 * gravity.
 */
public class AccessibilityExplainDialog extends Dialog implements View.OnClickListener {
    public TextView openButton;

    public ImageView closeButton;

    public AccessibilityExplainDialog(Context context) {

        super(context);


    }

    public static void showDialog(Context ctx) {
        AccessibilityExplainDialog dialog = new AccessibilityExplainDialog(ctx);
        dialog.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onClick(View v) {
        // Only the open button goes on to the accessibility flow for QuickDevScriptActivity. Every
        // click, including close, dismisses the dialog.
        if (v == openButton) {
            RcAccessibilityManager.INSTANCE.toAccessibilityActivity(QuickDevScriptActivity.class);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }


    @Override
    public void show() {
        super.show();
    }

    /**
     * The content view must be set before findViewById. The window then spans the full screen
     * width, and the transparent background lets the layout's own background show.
     */
    public void initViews() {

        setContentView(R.layout.view_float_accessibility_explain);

        openButton = (TextView) findViewById(R.id.tv_develop_accessibility_open);
        closeButton = (ImageView) findViewById(R.id.iv_develop_accessibility_close);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }


}
