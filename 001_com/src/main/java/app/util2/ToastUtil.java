package app.util2;

import android.content.Context;
import android.widget.Toast;

public
/**
 * toast快速显示提示文字
 */
class ToastUtil {

    public static boolean enabled;

    /**
     * 显示一个长时间的toast->传入指定字符串
     *
     * @param context 上下文
     * @param msg     文字显示
     */
    public static void showToast(Context context, String msg) {
        if (enabled) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * 显示一个短时间的toast->传入指定字符
     *
     * @param context 上下文
     * @param msg     文字显示
     */
    public static void showLongToast(Context context, String msg) {
        if (enabled) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 显示一个长时间的toast-> 传入资源id
     *
     * @param context 上下文
     * @param resId   显示资源id
     */
    public static void showToastRes(Context context, int resId) {
        if (enabled) {
            // resId must name a string resource. Toast.makeText throws Resources.NotFoundException
            // for any other id.
            Toast.makeText(context, resId, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /***
     * 显示一个短时间的toast -> 传入资源id
     * @param context 上下文
     * @param resId 显示资源id
     */
    public static void showLongToastRes(Context context, int resId) {
        if (enabled) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT)
                    .show();
        }
    }

}
