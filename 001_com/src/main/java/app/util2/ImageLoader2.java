/*
 * Loads images into an ImageView with Glide from a path, drawable, byte array or resource id,
 * optionally with rounded corners or preset placeholder and error drawables. Every load first
 * passes isContextAlive and is silently skipped when that check fails; isImageUrl classifies
 * strings by extension through IMAGE_PATTERN.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalrezo.mobileanjian.R;

import java.util.regex.Pattern;

public
/**
 * 图片请求
 */
class ImageLoader2 {
    /**
     * matches() must consume the whole string, so the text has to end in one of these extensions,
     * matched case-sensitively: "a/b.png" matches, while "a/b.png?x=1" and "a/b.PNG" do not.
     */
    public static final Pattern IMAGE_PATTERN = Pattern
            .compile(".*?(gif|jpeg|png|jpg|bmp)");

    public ImageLoader2() {
        // Throwing here keeps the class to static use only.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 手机图片的默认显示
     * */
    public static RequestOptions phoneRequestOptions() {
        // The placeholder shows while loading, and the error drawable replaces it if the load
        // fails.
        return new RequestOptions()
                .placeholder(R.drawable.bg_phone_loading)
                .error(R.drawable.bg_phone_bad)
                .priority(Priority.NORMAL);
    }

    /**
     * 完全的默认显示
     * */
    public static RequestOptions normalRequestOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.bg_normal_pic)
                .error(R.drawable.bg_normal_pic)
                .priority(Priority.NORMAL);
    }

    /**
     * 默认载入图片方法
     *
     * @param context   上下文
     * @param path      图片地址
     * @param imageView 图片容器
     */
    public static void loadImage(Context context, String path,
            ImageView imageView) {
        // Skipping the load avoids calling Glide.with on a destroyed Activity, which Glide
        // rejects.
        if(isContextAlive(context)){
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }

    /**
     * 载入默认圆角图片效果
     *
     * @param context   上下文
     * @param path      路径
     * @param imageView 图片容器
     */
    public static void loadDefaultRoundedImage(Context context, String path,
            ImageView imageView) {
        // Uses a 10 dp radius, which loadRoundedImage converts to pixels.
        loadRoundedImage(context, path, imageView, 10);
    }

    /**
     * 载入圆角图片效果
     *
     * @param context    上下文
     * @param path       路径
     * @param imageView  图片容器
     * @param dpCornerSZ 指定圆角尺寸
     */
    public static void loadRoundedImage(Context context, String path,
            ImageView imageView, int dpCornerSZ) {
        if (isContextAlive(context)) {
            // RoundedCorners takes a pixel radius, so the dp value is converted with the screen
            // density.
            int pxCornerSZ = (int) (dpCornerSZ
                    * context.getResources().getDisplayMetrics().density + 0.5f);
            // With dpCornerSZ 10 on a density 3.0 screen the radius is (int)(30 + 0.5) = 30 px;
            // the added 0.5 rounds to nearest instead of truncating.
            Glide.with(context)
                    .load(path)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(pxCornerSZ)))
                    .into(imageView);
        }
    }

    public static void loadDrawable(Context context, Drawable drawable, ImageView imageView) {
        if (isContextAlive(context)) {
            Glide.with(context)
                    .load(drawable)
                    .apply(normalRequestOptions())
                    .into(imageView);
        }
    }

    public static void loadBytes(Context context, byte[] bytes,
            ImageView imageView, RequestOptions requestOptions) {
        if (isContextAlive(context)) {
            // The caller's options are applied as given, unlike loadDrawable and loadResource,
            // which always use normalRequestOptions.
            Glide.with(context)
                    .load(bytes)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public static void loadResource(Context context, int redId,
            ImageView imageView) {
        if (isContextAlive(context)) {
            Glide.with(context)
                    .load(redId)
                    .apply(normalRequestOptions())
                    .into(imageView);
        }
    }

    public static boolean isImageUrl(String url) {
        //注意http的url
        if (url == null || url.trim().length() == 0) {
            // Null, empty or all-whitespace input is not an image URL; otherwise the pattern runs
            // on the untrimmed string.
            return false;
        }
        return IMAGE_PATTERN.matcher(url).matches();
    }

    /**
     * 判断context是否仍可用于加载图片
     * Activity已销毁或正在结束时返回false
     */
    public static boolean isContextAlive(final Context context) {
        if (context == null) {
            return false;
        }

        // Only Activity contexts are inspected; any other non-null context, such as an application
        // context, counts as alive.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            // Activity.isDestroyed exists only from API 17 on, so older devices fall back to
            // isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed() || activity.isFinishing()) { //4.2及以上可使用isDestroyed检测
                    return false;
                }
            } else {
                // 4.2以下仅使用isFinishing进行检测
                if (activity.isFinishing()) {
                    return false;
                }
            }
        }

        return true;
    }

}
