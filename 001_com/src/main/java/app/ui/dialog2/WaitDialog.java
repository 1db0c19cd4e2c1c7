/*
 * A popup-based wait indicator with a looping frame animation, managed through one static current
 * instance. show and showLoading first dismiss any popup still showing, then create a new one and
 * display it centered on the activity's decor view. This keeps at most one visible through these
 * methods. The overridden showAtLocation and dismiss start and stop the animation together with
 * the popup.
 */
package app.ui.dialog2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

public class WaitDialog extends PopupWindow {
    /**
     * Keeps the last shown popup, and its Context, until dismissCurrent or the next show.
     */
    public static WaitDialog current;
    /**
     * Taken from the image's background in init, so that image must have an AnimationDrawable
     * background or the cast fails.
     */
    public AnimationDrawable animation;
    public WaitCallback listener;

    public interface WaitCallback {
        void cancel();
    }

    /**
     * All setup happens in init, which must run before showAtLocation, because that method starts
     * the animation.
     */
    public WaitDialog(Context ctx, String text, WaitCallback listener) {
        init(ctx, text, listener);
    }

    public static void show(Context context, String s, WaitCallback listener) {
        dismissCurrent();
        current = new WaitDialog(context, s, listener);
        // The context must be an Activity, since its window's decor view is the anchor.
        current.showAtLocation(((Activity) context).getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }


    @Override
    public void dismiss() {
        animation.stop();
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        animation.start();
        super.showAtLocation(parent, gravity, x, y);
    }

    private void init(Context context, String text, WaitCallback listener) {
        this.listener = listener;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_view, null);

        ImageView img = (ImageView) view.findViewById(R.id.wait_dialog_iv);
        TextView textView = (TextView) view.findViewById(R.id.wait_dialog_tv);
        textView.setText(text);
        animation = (AnimationDrawable) img.getBackground();
        // Not one-shot, so the frames repeat until dismiss stops them.
        animation.setOneShot(false);

        setContentView(view);
        // Width and height are fixed at 400 pixels each, whatever the screen density.
        setWidth(400);
        setHeight(400);
        setOutsideTouchable(false);
        // A focusable popup with a focusable content view lets the view's key listener receive the
        // back key.
        setFocusable(true);

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        // A back-key handler is installed only when there is a listener; it calls cancel,
        // dismisses, and consumes the key.
        if (listener != null) {
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (WaitDialog.this.listener != null) {
                            WaitDialog.this.listener.cancel();
                        }
                        WaitDialog.this.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public static void showLoading(Context context, WaitCallback listener) {
        dismissCurrent();
        // Same as show, with a fixed loading text.
        current = new WaitDialog(context, "加载中", listener);
        current.showAtLocation(((Activity) context).getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    public static void dismissCurrent() {
        // Dismisses only a showing popup, then clears current.
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        current = null;
    }
}
