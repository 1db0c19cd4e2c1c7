/*
 * Shows a centered, long toast built from the view_post_check_tips layout. getInstance lazily
 * creates one shared manager without locking. Each showTips call inflates a fresh view and creates
 * a new Toast, which replaces the toast field.
 */
package app.util2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.zalrezo.mobileanjian.R;

public class TipsToastManager {

    public static TipsToastManager instance;

    public Toast toast;


    public static TipsToastManager getInstance() {
        if (instance == null) {
            instance = new TipsToastManager();
        }
        return instance;
    }

    public void showTips(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.view_post_check_tips,null);
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);

        toast.show();
    }
}
