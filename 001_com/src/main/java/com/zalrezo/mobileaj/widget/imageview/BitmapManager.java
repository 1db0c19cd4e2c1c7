/*
 * Shared image loader that wraps BitmapUtils with memory and disk caching, and exposes that
 * loader's BitmapCache for direct lookups and inserts. The constructor builds one global config,
 * with the disk cache in FileController's icon folder, and one display config. Every load and
 * cache call reuses that display config. The overload of loadBitmapByUrl that takes drawable ids
 * rewrites the shared config, so later plain loadBitmapByUrl calls show the drawables set last.
 */
package com.zalrezo.mobileaj.widget.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zalrezo.mobileanjian.R;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.BitmapGlobalConfig;
import com.lidroid.xutils.bitmap.core.BitmapCache;

import java.io.IOException;

/**
 * 图片读取管理类
 */
public class BitmapManager {
    /**
     * Created by the first getInstance call, so the Context passed then is the one kept; contexts
     * passed later are ignored.
     */
    private static BitmapManager mBitmapManager;

    private BitmapUtils mBitmapUtils;
    private BitmapGlobalConfig mGlobalConfig;
    private BitmapDisplayConfig mDisplayConfig;
    /**
     * Taken from the global config after it has been applied to mBitmapUtils, so lookups here read
     * the same caches the URL loader fills.
     */
    private BitmapCache mBitmapCache;
    private Context mContext;

    private BitmapManager(Context context) {
        this.mContext = context;
        this.mGlobalConfig = createBitmapGlobalConfig(context);
        this.mDisplayConfig = createBitmapDisplayConfig(context);
        this.mBitmapUtils = new BitmapUtils(context);
        this.mBitmapUtils.configGlobalConfig(this.mGlobalConfig);
        this.mBitmapCache = mGlobalConfig.getBitmapCache();
    }

    private BitmapGlobalConfig createBitmapGlobalConfig(Context context) {
        FileController controller = FileController.getInstance(context);
        BitmapGlobalConfig globalConfig = new BitmapGlobalConfig(context, controller.getIconDir());
        globalConfig.setMemoryCacheEnabled(true);
        globalConfig.setDiskCacheEnabled(true);
        // Gives 30% of the app's memory to the in-memory bitmap cache.
        globalConfig.setMemCacheSizePercent(0.3f);
        return globalConfig;
    }

    private BitmapDisplayConfig createBitmapDisplayConfig(Context context) {
        BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
        displayConfig.setShowOriginal(true);
        // By default the same drawable serves as both the failure image and the loading image.
        displayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.course_common_icon_image_loading));
        displayConfig.setLoadingDrawable(context.getResources().getDrawable(R.drawable.course_common_icon_image_loading));
        return displayConfig;
    }

    public static BitmapManager getInstance(Context context) {
        if (mBitmapManager == null) {
            mBitmapManager = new BitmapManager(context);
        }
        return mBitmapManager;
    }

    public void loadBitmapByUrl(ImageView view, String url) {
        mBitmapUtils.display(view, url, mDisplayConfig);
    }

    /**
     * A value of -1 selects the default drawable for that slot. For example, (view, url, -1,
     * R.drawable.x) shows the default while loading and x on failure. The change stays in the
     * shared display config after this call returns.
     */
    public void loadBitmapByUrl(ImageView view, String url, int loading, int falied) {
        if (falied != -1) {
            mDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(falied));
        } else {
            mDisplayConfig.setLoadFailedDrawable(mContext.getResources().getDrawable(R.drawable.course_common_icon_image_loading));
        }

        if (loading != -1) {
            mDisplayConfig.setLoadingDrawable(mContext.getResources().getDrawable(loading));
        } else {
            mDisplayConfig.setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.course_common_icon_image_loading));
        }

        mBitmapUtils.display(view, url, mDisplayConfig);
    }

    /**
     * Checks memory first and falls back to the disk cache. Returns null only if neither cache
     * holds uri.
     */
    public Bitmap getBitmapFromCache(String uri) {
        Bitmap b;
        b = mBitmapCache.getBitmapFromMemCache(uri, mDisplayConfig);
        if (b == null) {
            b = mBitmapCache.getBitmapFromDiskCache(uri, mDisplayConfig);
        }
        return b;
    }

    /**
     * Reads only the memory cache, never the disk, and returns null on a miss.
     */
    public Bitmap getBitmapFromMemCache(String uri) {
        Bitmap b;
        b = mBitmapCache.getBitmapFromMemCache(uri, mDisplayConfig);
        if (b == null) {
            b = null;
        }
        return b;
    }

    /**
     * Null keys or bitmaps are ignored. An IOException is printed and swallowed, so the caller
     * can't tell whether the bitmap was stored.
     */
    public void addBitmapToMemCache(String uri, Bitmap bitmap) {
        if (uri == null || bitmap == null)
            return;
        try {
            mBitmapCache.addBitmapToMemoryCache(uri, mDisplayConfig, bitmap, 0L);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
