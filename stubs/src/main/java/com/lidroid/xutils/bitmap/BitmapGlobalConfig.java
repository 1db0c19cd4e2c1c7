/* Replacement for xUtils' bitmap cache settings (no registry serves xUtils 2): owns the cache. */
package com.lidroid.xutils.bitmap;

import android.content.Context;

import com.lidroid.xutils.bitmap.core.BitmapCache;

import java.io.File;

public class BitmapGlobalConfig {

    private final String diskCachePath;
    private boolean memoryCacheEnabled = true;
    private boolean diskCacheEnabled = true;
    private float memCacheSizePercent = 0.25f;
    private BitmapCache bitmapCache;

    public BitmapGlobalConfig(Context context, String diskCachePath) {
        this.diskCachePath = diskCachePath != null ? diskCachePath
                : new File(context.getCacheDir(), "xBitmapCache").getAbsolutePath();
    }

    public String getDiskCachePath() {
        return diskCachePath;
    }

    public boolean isMemoryCacheEnabled() {
        return memoryCacheEnabled;
    }

    public void setMemoryCacheEnabled(boolean enabled) {
        memoryCacheEnabled = enabled;
    }

    public boolean isDiskCacheEnabled() {
        return diskCacheEnabled;
    }

    public void setDiskCacheEnabled(boolean enabled) {
        diskCacheEnabled = enabled;
    }

    /** Share of the VM's maximum memory that the memory cache may use, 0.05 to 0.8. */
    public void setMemCacheSizePercent(float percent) {
        memCacheSizePercent = Math.max(0.05f, Math.min(0.8f, percent));
    }

    public float getMemCacheSizePercent() {
        return memCacheSizePercent;
    }

    public synchronized BitmapCache getBitmapCache() {
        if (bitmapCache == null) {
            bitmapCache = new BitmapCache(this);
        }
        return bitmapCache;
    }
}
