package com.zalrezo.mobileanjian.ipc.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A toast whose duration is given in milliseconds (3000 or more shows it long) and that can be
 * shown again with another text at a given position (-1 keeps the default position).
 */
public class ExToast {
    private final Toast toast;
    private int duration;

    private ExToast(Context context, CharSequence text, int duration) {
        this.duration = duration;
        toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                text, toToastLength(duration));
    }

    private static int toToastLength(int duration) {
        return duration >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    public static ExToast makeText(Context context, CharSequence text, int duration) {
        return new ExToast(context, text, duration);
    }

    public void show() {
        toast.setDuration(toToastLength(duration));
        toast.show();
    }

    public void show(String text, int x, int y, int duration) {
        this.duration = duration;
        toast.setText(text);
        if (x >= 0 && y >= 0) {
            toast.setGravity(Gravity.TOP | Gravity.START, x, y);
        }
        show();
    }

    public void cancel() {
        toast.cancel();
    }
}
