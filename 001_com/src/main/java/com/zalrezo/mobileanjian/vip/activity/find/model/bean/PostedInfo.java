/*
 * Holds one image in a posting flow: the displayed bitmap, the original bitmap kept beside it, the
 * Uri of its local copy, and a delete flag. Plain accessors with no checks. It is not Parcelable,
 * so instances only live in memory.
 */
package com.zalrezo.mobileanjian.vip.activity.find.model.bean;

import android.graphics.Bitmap;
import android.net.Uri;

public class PostedInfo {
    private Bitmap bitmap;
    private Bitmap prototypeBitmap;//保存原图
    private Uri uri; //本地保存的uri位置


    /**
     * Starts false, and only setIsdelete changes it.
     */
    private boolean isdelete = false;


    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getPrototypeBitmap() {
        return prototypeBitmap;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isdelete() {
        return isdelete;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setIsdelete(boolean isdelete) {
        this.isdelete = isdelete;
    }

    public void setPrototypeBitmap(Bitmap prototypeBitmap) {
        this.prototypeBitmap = prototypeBitmap;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
