/*
 * Shows any view in its own overlay window for at least one second, then removes it through a
 * delayed handler message. The static show helpers keep one instance in current, and showView
 * reuses it until the timeout removes the view and clears the field. Each instance builds its
 * window parameters in an initializer, so subclasses change only gravity and offset.
 */
package app.ui.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.mobileanjian.R;

public class FloatToast {

  public static final int DEFAULT_DURATION_MS = 8000;

  /**
   * Floor for the display time in milliseconds.
   */
  public long minDurationMs = 1000;
  public long durationMs;
  public WindowManager.LayoutParams layoutParams;
  public View toastView;
  public WindowManager windowManager;
  public Handler dismissHandler;

  public static void show(Context context, View view, long timeMs) {
    if (current == null) {
      current = new FloatToast();
    }
    current.showView(context, view, timeMs);
  }

  /**
   * One instance shared by this class and its subclasses; cleared when the dismiss message fires.
   */
  public static FloatToast current;

  {
    // Instance initializer runs before any constructor body, so layoutParams exists before the
    // first showView.
    initLayoutParams();
  }

  public static void showText(Context context, String text, long timeMs) {
    LinearLayout container = new LinearLayout(context);
    TextView textView = (TextView)LayoutInflater.from(context).inflate(R.layout.float_gui_text, null);
    textView.setText(text);
    container.addView(textView);
    show(context, container, timeMs);
  }

  public static void showText(Context context, int resId, long timeMs) {
    showText(context, context.getString(resId), timeMs);
  }


  public void showView(Context context, View view, long duration) {
    if (duration < minDurationMs) {
      durationMs = minDurationMs;
    } else {
      durationMs = duration;
    }
    if (dismissHandler == null) {
      // Created once per instance; the no-argument Handler binds to the calling thread's looper,
      // so showView needs a thread that has one.
      dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          windowManager.removeView(toastView);
          // Clearing current after removal makes the next show call build a new instance.
          current = null;
        }
      };
    }
    windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    // The same view only restarts the timer; a different one replaces the old window.
    if (toastView == null || !toastView.equals(view)) {
      if (toastView != null) {
        windowManager.removeView(toastView);
      }
      toastView = view;
      layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
      // Offset is 100 px down from the top edge.
      layoutParams.y = 100;
      windowManager.addView(toastView, layoutParams);
    }
    dismissHandler.removeMessages(1);
    dismissHandler.sendEmptyMessageDelayed(1, durationMs);
  }

  private void initLayoutParams() {
    layoutParams = new WindowManager.LayoutParams();
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.format = PixelFormat.TRANSLUCENT;
    // Window type by API level: 19 to 23 use TYPE_TOAST, 26 and above the application overlay
    // type, and the rest (below 19, and 24 to 25) TYPE_PHONE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else {
      layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
    }
    layoutParams.setTitle("Toast");
    // The window takes no touches or focus, so input reaches what lies beneath, and it keeps the
    // screen on while shown.
    layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
  }
}
