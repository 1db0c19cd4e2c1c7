/*
 * Replacement for xUtils' bitmap cache (no registry serves xUtils 2): an LRU memory cache sized
 * by the global config and a disk cache of the fetched image files, keyed by URL.
 */
package com.lidroid.xutils.bitmap.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.BitmapGlobalConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCache {

    private final BitmapGlobalConfig config;
    private final LruCache<String, Bitmap> memory;

    public BitmapCache(BitmapGlobalConfig config) {
        this.config = config;
        int size = (int) (Runtime.getRuntime().maxMemory() * config.getMemCacheSizePercent());
        memory = new LruCache<String, Bitmap>(Math.max(size, 1024)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public Bitmap getBitmapFromMemCache(String uri, BitmapDisplayConfig displayConfig) {
        return config.isMemoryCacheEnabled() && uri != null ? memory.get(uri) : null;
    }

    public Bitmap getBitmapFromDiskCache(String uri, BitmapDisplayConfig displayConfig) {
        if (!config.isDiskCacheEnabled() || uri == null) {
            return null;
        }
        File file = diskFile(uri);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    public void addBitmapToMemoryCache(String uri, BitmapDisplayConfig displayConfig, Bitmap bitmap, long expiryTimestamp) throws IOException {
        if (config.isMemoryCacheEnabled() && uri != null && bitmap != null) {
            memory.put(uri, bitmap);
        }
    }

    /** Stores the fetched image bytes on disk. */
    public void addToDiskCache(String uri, byte[] data) throws IOException {
        if (!config.isDiskCacheEnabled()) {
            return;
        }
        File file = diskFile(uri);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    private File diskFile(String uri) {
        return new File(config.getDiskCachePath(), Integer.toHexString(uri.hashCode()) + "_" + uri.length());
    }
}
