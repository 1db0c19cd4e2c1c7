/*
 * Loads an installed app's icon by package name off the UI thread and caches it in BitmapManager's
 * memory cache under that name. It then reports to an OnLoadListener on the UI thread.
 * doInBackground makes up to three attempts, and onPostExecute reports success with the bitmap or
 * failure if every attempt returned null. The execute arguments are ignored; the package name
 * comes from the constructor.
 */
package com.zalrezo.mobileaj.widget.imageview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.zalrezo.util.BitmapUtil;

/**
 * 包名图标异步加载类
 */
public class PackageIconLoaderTask extends AsyncTask<String, Integer, Bitmap> {

    private String mPackageName;
    private Context mContext;
    private OnLoadListener mListener;

    public PackageIconLoaderTask(Context context, String packageName, OnLoadListener listener) {
        super();
        this.mPackageName = packageName;
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        BitmapManager manager = BitmapManager.getInstance(mContext);
        Bitmap b = null;
        //    尝试3次加载
        for (int i = 0; i < 3; ++i) {
            b = getApplicationInfo();
            if (b != null) {
                // Caching under the package name lets LazyloadImageView.preLoadIcon find the icon
                // in memory on its next lookup.
                manager.addBitmapToMemCache(mPackageName, b);
                return b;
            }
        }
        return null;
    }

    private Bitmap getApplicationInfo() {
        Bitmap b = null;
        PackageManager pm = mContext.getPackageManager();
        try {
            ApplicationInfo aInfo = pm.getApplicationInfo(mPackageName, 0);
            Drawable d = aInfo.loadIcon(pm);
            b = BitmapUtil.drawable2Bitmap(d);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    protected void onPostExecute(Bitmap result) {

        // With no listener the icon is only cached and nothing is notified.
        if (mListener != null) {
            if (result != null) {
                mListener.onLoadSuccess(mPackageName, result);
            } else {
                mListener.onLoadFailed(mPackageName);
            }
        }
    }

}
