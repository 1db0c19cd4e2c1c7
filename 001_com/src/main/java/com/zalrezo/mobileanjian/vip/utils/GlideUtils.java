/*
 * Static wrappers around Glide for loading images into an ImageView. Each load overload first
 * calls isValidContextForGlide and returns silently when the context is null, or is an Activity
 * that is finishing or destroyed. The drawable and resource-id overloads apply getDefaultOption,
 * the byte-array overload takes caller options, and the URL overload applies none. The class
 * cannot be instantiated.
 */
package com.zalrezo.mobileanjian.vip.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zalrezo.mobileanjian.vip.R;

import java.util.regex.Pattern;

/**
 * <pre>
 *     desc  : glide 封装
 * </pre>
 */

public class GlideUtils {

    /**
     * Whole-string match, case-sensitive, on any text ending in one of these words. "a.png" and
     * even "mygif" match, while "a.PNG" and "a.png?x=1" do not.
     */
    private static final Pattern IMG_URL = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");

    /**
     * 返回带加载中/加载失败占位图的option
     */
    public static RequestOptions getDdyOption() {
        // A new RequestOptions is built on every call, with separate loading and failure
        // drawables.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.bg_phone_loading)
                .error(R.drawable.bg_phone_bad)
                .priority(Priority.NORMAL);

        return requestOptions;
    }

    /**
     * 返回默认option
     */
    public static RequestOptions getDefaultOption() {
        // The same drawable serves as both placeholder and error image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.bg_normal_pic)
                .error(R.drawable.bg_normal_pic)
                .priority(Priority.NORMAL);

        return requestOptions;
    }

    /**
     * Throwing here also blocks creation through reflection.
     */
    private GlideUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param url     图片的url地址
     * @param into    需要显示图片的imageview
     */
    public static void load(Context context, String url, ImageView into) {
        // No options are applied, so this overload shows no placeholder or error image.
        if (!isValidContextForGlide(context)) return;
        Glide.with(context)
                .load(url)
                .into(into);
    }

    public static void load(Context context, Drawable drawable, ImageView into) {
        if (!isValidContextForGlide(context)) return;
        Glide.with(context).load(drawable).apply(getDefaultOption()).into(into);
    }

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param source  图片资源的字节数组
     * @param into    需要显示图片的imageview
     */
    public static void load(Context context, byte[] source, ImageView into, RequestOptions options) {
        if (!isValidContextForGlide(context)) return;
        Glide.with(context)
                .load(source)
                .apply(options)
                .into(into);
    }

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param resId   图片的资源id
     * @param into    需要显示图片的imageview
     */
    public static void load(Context context, int resId, ImageView into) {
        if (!isValidContextForGlide(context)) return;
        Glide.with(context)
                .load(resId)
                .apply(getDefaultOption())
                .into(into);
    }

    public static boolean isImgUrl(String url) {
        // Null, empty or whitespace-only input returns false before the regex runs.
        if (url == null || url.trim().length() == 0) {
            return false;
        }

        return IMG_URL.matcher(url).matches();
    }

    /**
     * 避免对已销毁或正在结束的Activity发起加载
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        // Contexts that are not Activities, such as the application context, always count as
        // valid.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // Activity.isDestroyed exists only from API 17, so older versions check isFinishing
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return false;
                }
            } else {
                if (activity.isFinishing()) {
                    return false;
                }
            }
        }
        return true;
    }
}
