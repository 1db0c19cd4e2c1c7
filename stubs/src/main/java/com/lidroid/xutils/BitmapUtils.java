/*
 * Replacement for xUtils' BitmapUtils (no registry serves xUtils 2): shows an image URL in a view,
 * from the memory cache, the disk cache or the network, with the loading and failed drawables of
 * the display config meanwhile.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.BitmapGlobalConfig;
import com.lidroid.xutils.bitmap.core.BitmapCache;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private BitmapGlobalConfig globalConfig;
    /** The URL each view waits for, so that a late image does not replace a newer one. */
    private final Map<View, String> pending = new WeakHashMap<View, String>();

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        globalConfig = new BitmapGlobalConfig(this.context, null);
    }

    public BitmapUtils configGlobalConfig(BitmapGlobalConfig config) {
        globalConfig = config;
        return this;
    }

    public void display(final View view, final String url, final BitmapDisplayConfig displayConfig) {
        if (view == null) {
            return;
        }
        final BitmapCache cache = globalConfig.getBitmapCache();
        pending.put(view, url);
        Bitmap cached = cache.getBitmapFromMemCache(url, displayConfig);
        if (cached != null) {
            show(view, new BitmapDrawable(context.getResources(), cached));
            return;
        }
        if (displayConfig != null && displayConfig.getLoadingDrawable() != null) {
            show(view, displayConfig.getLoadingDrawable());
        }
        POOL.execute(new Runnable() {
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = cache.getBitmapFromDiskCache(url, displayConfig);
                    if (bitmap == null && url != null) {
                        byte[] data = fetch(url);
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        if (bitmap != null) {
                            cache.addToDiskCache(url, data);
                        }
                    }
                    if (bitmap != null) {
                        cache.addBitmapToMemoryCache(url, displayConfig, bitmap, 0L);
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    public void run() {
                        if (url == null || !url.equals(pending.get(view))) {
                            return;
                        }
                        if (result != null) {
                            show(view, new BitmapDrawable(context.getResources(), result));
                        } else if (displayConfig != null && displayConfig.getLoadFailedDrawable() != null) {
                            show(view, displayConfig.getLoadFailedDrawable());
                        }
                    }
                });
            }
        });
    }

    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    private static void show(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
