package app.floatview.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

import app.event.ActionEvents;
import app.lorrivik.LorriVikHelper;

import de.greenrobot.event.EventBus;

public class DevSelectDialog extends BaseFloatDialog implements View.OnClickListener {
    public TextView cancelButton;
    public TextView clickButton;
    public TextView recordButton;
    public TextView findColorButton;
    public TextView tipText;
    public LinearLayout headLayout;
    public ImageView helpButton;

    public final Context context;


    public DevSelectDialog(Context context) {
        super(context);
        this.context = context;

    }

    public static void showDialog(Context ctx) {
        DevSelectDialog dialog = new DevSelectDialog(ctx);
        dialog.show();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration on attach is paired with unregistration on detach, so a closed dialog
        // receives no events.
        EventBus.getDefault().register(this);
    }

    /**
     * Every option dismisses this dialog. Click, record and find-color dismiss before opening the
     * next step, while help opens first and dismisses after.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (cancelButton.getId() == id) {
            dismiss();
        } else if (clickButton.getId() == id) {
            dismiss();
            LorriVikHelper.getInstance().showClickWithIndex();
        } else if (recordButton.getId() == id) {
            dismiss();
            LorriVikHelper.getInstance().showRecord();
        } else if (findColorButton.getId() == id) {
            dismiss();
            // The find-color option opens a second choice, between image and color search, in its
            // own overlay dialog.
            ColorPickDialog.showDialog(getContext());
        } else if (helpButton.getId() == id) {
            LorriVikHelper.getInstance().showHelp();
            dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so BOTTOM overrides the CENTER applied there. The zero-color
        // drawable makes the window background transparent.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this by name on the main thread. A ReloadEvent closes the selector.
     */
    public void onEventMainThread(ActionEvents.ReloadEvent evt) {
        dismiss();
    }

    @Override
    public void initViews() {
        // All lookups run on the inflated view before setContentView. headLayout is looked up but
        // gets no listener.
        View view = LayoutInflater.from(context).inflate(R.layout.view_float_develop_select, null);
        cancelButton = (TextView) view.findViewById(R.id.p_cancel_btn);
        clickButton = (TextView) view.findViewById(R.id.iv_develop_select_click);
        recordButton = (TextView) view.findViewById(R.id.iv_develop_select_record);
        tipText = (TextView) view.findViewById(R.id.tv_quick_action);
        findColorButton = (TextView) view.findViewById(R.id.iv_develop_select_find_color);
        helpButton = (ImageView) view.findViewById(R.id.iv_develop_select_help);
        headLayout = (LinearLayout) view.findViewById(R.id.head);

        // Html.fromHtml renders the <font> tags, so the key phrases of the find-icon tip show in
        // red (#ff2424).
        CharSequence contenTitle = Html.fromHtml("找图标/按钮：主要分析屏幕上是否有出现您所框选的按钮/图标，<font color='#ff2424'>没找到</font>可设置" +
                "<font color='#ff2424'>继续寻找</font>或<font color='#ff2424'>直接停止</font>。如<font color='#ff2424'>找到了</font>则<font color='#ff2424'>运行下一个动作</font>");
        tipText.setText(contenTitle);
        clickButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        findColorButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        setContentView(view);
    }


}
