/*
 * Configures Universal Image Loader and builds its display options. initImageConfiguration must
 * run once before ImageLoader is used; the static helpers return options and a scroll listener for
 * callers.
 */
package com.zalrezo.mobileanjian.vip.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class ImageLoaderManager
{
    /**
     * ImageLoader的初始化配置
     */
    public void initImageConfiguration(Context context)
    {
        // The disk cache lives under an "imageloader/Cache" directory chosen by StorageUtils for
        // this app.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache");
        // Memory-cached images are capped at 480x800 and held in a 2 MB LRU cache. Three loader
        // threads take the newest task first (LIFO), and downloads use a 5 s connect and 30 s read
        // timeout.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(
                        new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileNameGenerator(
                        new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(100)
                .diskCache(
                        createDiskCache(cacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(
                        new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                .writeDebugLogs()
                .build();
        // Everything that displays images through ImageLoader depends on this init having run.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 获取DisplayImageOptions
     */
    public static DisplayImageOptions getDisplayImageOptions(int resourceId)
    {
        // RGB_565 uses 2 bytes per pixel instead of 4, and EXACTLY_STRETCHED scales the image to
        // the exact target size, enlarging it if needed. The same resource is shown while loading,
        // for an empty URI and on failure.
        BitmapFactory.Options options = new BitmapFactory.Options();
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resourceId)
                .showImageForEmptyUri(resourceId)
                .showImageOnFail(resourceId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options).resetViewBeforeLoading(true)
                .build();
    }

    /**
     * 获取DisplayImageOptionsNoCache不缓存
     */
    public static DisplayImageOptions getDisplayImageOptionsNoCache(int resourceId)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resourceId)
                .showImageForEmptyUri(resourceId)
                .showImageOnFail(resourceId)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options).resetViewBeforeLoading(true)
                .build();
    }

    /**
     * 获取DisplayImageOptions by 传图标的圆角矩形
     */
    public static DisplayImageOptions getDisplayImageRoundOptions(int resourceId)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Same as getDisplayImageOptions, except the bitmap is drawn with rounded corners of
        // radius 500.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resourceId)
                .showImageForEmptyUri(resourceId)
                .showImageOnFail(resourceId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .decodingOptions(options).resetViewBeforeLoading(true)
                .displayer(new RoundedBitmapDisplayer(500))
                .build();
    }

    /**
     * 获取ImageLoader的OnScrollListener
     */
    public static PauseOnScrollListener getPauseOnScrollListener()
    {
        // Pauses loading while a list scrolls and while it flings, and resumes when it stops.
        return new PauseOnScrollListener(ImageLoader.getInstance(), true, true);
    }

    /**
     * Uses the same limits as the configuration: 50 MB and 100 files with MD5 file names.
     */
    private static DiskCache createDiskCache(File cacheDir)
    {
        try
        {
            return new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 100);
        }
        catch (IOException e)
        {
            // If the LRU cache cannot be opened, falls back to a disk cache in the same directory
            // with no size limit.
            return new UnlimitedDiskCache(cacheDir);
        }
    }
}
