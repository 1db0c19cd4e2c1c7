/*
 * Shows a view in an overlay window at the screen centre for a given time, sharing the base
 * toast's single current instance and timed removal.
 */
package app.ui.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

public class CenterToast extends FloatToast {
  public static void show(Context context, View view, long timeMs) {
    // Uses the static current declared in FloatToast, so a CenterToast is built only when no toast
    // of any kind is current.
    if (current == null) {
      current = new CenterToast();
    }
    current.showView(context, view, timeMs);
  }

  public static void showText(Context context, String text, long timeMs) {
    LinearLayout container = new LinearLayout(context);
    // Text is shown in the float_gui_text layout wrapped in a LinearLayout.
    TextView textView = (TextView)LayoutInflater.from(context).inflate(R.layout.float_gui_text, null);
    textView.setText(text);
    container.addView(textView);
    show(context, container, timeMs);
  }

  public static void showText(Context context, int resId) {
    // Resource variant with a fixed 3000 ms duration.
    showText(context, context.getString(resId), 3000);
  }

  @Override
  public void showView(Context context, View view, long duration) {
    // Durations under minDurationMs are raised to it, so 200 becomes 1000.
    if (duration < minDurationMs) {
      durationMs = minDurationMs;
    } else {
      durationMs = duration;
    }
    if (dismissHandler == null) {
      dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          windowManager.removeView(toastView);
          current = null;
        }
      };
    }
    windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    // The same view only restarts the timer; a new view replaces the old window.
    if (toastView == null || !toastView.equals(view)) {
      if (toastView != null) {
        windowManager.removeView(toastView);
      }
      toastView = view;
      // No y offset is set here, so the window keeps whatever offset the params hold.
      layoutParams.gravity = Gravity.CENTER;
      windowManager.addView(toastView, layoutParams);
    }
    // Removing message 1 before resending restarts the countdown on every call.
    dismissHandler.removeMessages(1);
    dismissHandler.sendEmptyMessageDelayed(1, durationMs);
  }
}
