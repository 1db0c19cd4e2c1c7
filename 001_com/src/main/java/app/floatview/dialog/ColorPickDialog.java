package app.floatview.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;
import com.zalrezo.mobileanjian.vip.activity.app.OneDevClickImageSelectActivity;
import com.zalrezo.mobileanjian.vip.view.floatview.model.LorriVikInfo;

import app.event.ActionEvents;
import app.lorrivik.LorriVikHelper;

import de.greenrobot.event.EventBus;

public class ColorPickDialog extends BaseFloatDialog implements View.OnClickListener {
    public TextView cancelButton;
    public TextView findPicButton;
    public TextView findColorButton;

    public Context context;


    public ColorPickDialog(Context context) {
        super(context);
        this.context = context;

    }

    public static void showDialog(Context ctx) {
        ColorPickDialog dialog = new ColorPickDialog(ctx);
        dialog.show();
    }


    private void startImageSelect() {
        // The develop overlay is hidden before the image selector activity opens.
        LorriVikHelper.getInstance().hideDevelop();
        Intent intent = new Intent(context, OneDevClickImageSelectActivity.class);
        // The selector receives a new LorriVikInfo under the "float_dev_infomation" key. The
        // reading side must use the same spelling.
        intent.putExtra("float_dev_infomation", new LorriVikInfo(3));
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK also
        // clears any existing task of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps EventBus from holding a detached
        // dialog.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Every button dismisses first, so cancel needs no further action.
        dismiss();

        if (cancelButton.getId() == id) {

        } else if (findPicButton.getId() == id) {
            dismiss();
            startImageSelect();
        } else if (findColorButton.getId() == id) {
            LorriVikHelper.getInstance().showFindColorsWithIndex();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gravity is set after super.onCreate, which sets CENTER, so this dialog ends up at the
        // bottom. The zero-color drawable makes the window background transparent.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this by name on the main thread. Any ReloadEvent closes the dialog.
     */
    public void onEventMainThread(ActionEvents.ReloadEvent evt) {
        dismiss();
    }

    @Override
    public void initViews() {
        // Views are looked up on the inflated view before it becomes the content view. The null
        // root means root layout params from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.view_float_color_pic_select, null);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        findPicButton = (TextView) view.findViewById(R.id.tv_dev_find_pic);
        findColorButton = (TextView) view.findViewById(R.id.tv_dev_find_color);
        findPicButton.setOnClickListener(this);
        findColorButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setContentView(view);
    }
}
