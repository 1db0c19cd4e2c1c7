/*
 * Shows the rooting layout, closes on a Defaults.Empty event, and is rebuilt on a reload event;
 * EventBus is registered only while the dialog is attached. Touches that land outside the window,
 * allowing for the system touch slop, go to a single optional listener before the default touch
 * handling.
 */
package app.floatview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.zalrezo.mobileanjian.R;

import app.event.ActionEvents;
import app.ui.model.Defaults;

import de.greenrobot.event.EventBus;

public class RootingDialog extends BaseFloatDialog {

    public Context context;

    public RootingDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_float_su_rooting, null);
        setContentView(view);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Defaults.Empty event) {
        this.dismiss();
    }

    /**
     * 点击外部时通知监听器
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (isOutsideTouch(getContext(), event)) {
            notifyListener();
        }
        return super.onTouchEvent(event);
    }

    public interface TouchOutListener {
        void onTapOutside();
    }

    /**
     * Only one listener is held. setListener replaces it, and a null listener turns outside taps
     * into a no-op.
     */
    public TouchOutListener listener;

    private void notifyListener() {
        if (null != listener) {
            listener.onTapOutside();
        }
    }

    public void setListener(TouchOutListener listener) {
        this.listener = listener;
    }

    public void onEventMainThread(ActionEvents.ReloadEvent event) {
        dismiss();
        RootingDialog dialog = new RootingDialog(context);
        dialog.show();
    }

    /**
     * Coordinates are relative to the window. With a slop of 16 px and a decor view 800 px wide, x
     * = -10 or 810 counts as inside, while x = -20 or 817 counts as outside.
     */
    private boolean isOutsideTouch(Context ctx, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(ctx).getScaledWindowTouchSlop();
        View decorView = getWindow().getDecorView();
        if ((x < (-slop)) || (y < (-slop))
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop))) {
            return true;
        }

        return false;
    }
}
