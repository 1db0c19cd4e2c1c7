package app.floatview.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;

import app.lorrivik.FloatDevDataManager;

import permission.util.ScreenUtils;

public class DevSetDialog extends BaseFloatDialog implements View.OnClickListener {
    public TextView confirmButton;
    public TextView cancelButton;
    public TextView hintText;
    public EditText delayInput;
    public Context context;
    public LorriVikInfo devInfo;

    /**
     * info must be non-null: initViews reads its index and delay while the dialog is created.
     */
    public DevSetDialog(Context context, LorriVikInfo info) {
        super(context);
        this.context = context;
        this.devInfo = info;
    }

    public static void showDialog(Context context, LorriVikInfo info) {
        DevSetDialog dialog = new DevSetDialog(context, info);
        dialog.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (confirmButton.getId() == id) {
            String delay = delayInput.getText().toString().trim();
            // Empty input returns early, leaving the dialog open and the action unchanged.
            if (TextUtils.isEmpty(delay)) {
                return;
            }
            // The edited info replaces the entry at its own index in FloatDevDataManager. The
            // dialog closes only after that.
            devInfo.setDelayTime(Integer.parseInt(delay));
            FloatDevDataManager.getInstance().replaceInfo(devInfo.getIndex(), devInfo);
            dismiss();
        } else if (cancelButton.getId() == id) {
            dismiss();
        }


    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void show() {
        super.show();
        // The KeyboardUtils call is posted 300 ms later so it runs after the window has been
        // shown.
        delayInput.postDelayed(() -> KeyboardUtils.showSoftInput(delayInput), 300);

    }

    public void initViews() {

        setContentView(R.layout.view_float_dev_set);

        confirmButton = (TextView) findViewById(R.id.p_sure_btn);
        cancelButton = (TextView) findViewById(R.id.p_cancel_btn);
        hintText = (TextView) findViewById(R.id.tv_quick_dev_action);
        delayInput = (EditText) findViewById(R.id.ed_quick_dev_set);
        // For example, index 2 shows "当前：动作2". The input is prefilled with the current delay, with
        // the cursor at its end.
        String info = "当前：动作" + devInfo.getIndex() + "";
        hintText.setText(info);
        delayInput.setText(devInfo.getDelayTime() + "");
        delayInput.setSelection(delayInput.getText().length());
        // This screen-width setting is replaced by the dialog width that BaseFloatDialog.onCreate
        // applies after initViews.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(context);
        getWindow().setAttributes(params);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


}
