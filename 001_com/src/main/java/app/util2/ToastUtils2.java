/*
 * Shows text toasts, short by default or with a chosen duration. Each call that has a context
 * creates a new Toast on the application context and caches it in the static toast field. A null
 * context reuses the cached toast if there is one, and reset clears it so nothing shows.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * <pre>
 *     desc   : 吐司相关工具类
 * </pre>
 */
public final class ToastUtils2 {

    @SuppressLint("StaticFieldLeak")
    public static Toast toast;

    /**
     * 显示吐司
     *
     */
    public static void show(Context context, String msg) {
        showWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        // A null context returns before getString, which needs a context to resolve the resource.
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    /**
     * 显示吐司
     *
     */
    @SuppressLint("SetTextI18n")
    public static void showWithDuration(Context context, String msg, int duration) {
        @SuppressLint("ShowToast")
        final
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            // Appending "" turns a null msg into the text "null" instead of passing null to
            // setText.
            toast.setText(msg + "");
            toast.show();
        } else {
            String log = "toast msg: " + msg;
        }
    }

    @SuppressLint("ShowToast")
    public static Toast getToast(Context context) {
        if (context == null) {
            return toast;
        }

        @SuppressLint("ShowToast")
        Toast toast = Toast.makeText(context.getApplicationContext(),
                "", Toast.LENGTH_SHORT);
        ToastUtils2.toast = toast;
        return toast;

    }




    public static void reset() {
        toast = null;
    }

}
