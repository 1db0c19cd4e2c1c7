package com.zalrezo.mobileaj.widget.imageview;

import android.graphics.Bitmap;

/**
 * 异步图片加载监听
 */
public interface OnLoadListener {
        /**
         * 图片加载成功监听
         * @param key   图片的Key，图片的网络地址或者包名
         * @param b 图片对象{@link android.graphics.Bitmap}
         */
        void onLoadSuccess(String key, Bitmap b);

        /**
         * 图片加载失败监听
         * @param key 图片的Key，图片的网络地址或者包名
         */
        void onLoadFailed(String key);
    }
