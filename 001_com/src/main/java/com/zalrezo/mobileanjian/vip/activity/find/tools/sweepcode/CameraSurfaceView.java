/*
 * Surface view that ties the camera's lifetime to its drawing surface through the shared
 * CameraManager instance. The camera opens when the surface is created and closes when it is
 * destroyed. On each size or format change, any running preview is stopped and then restarted on
 * this holder.
 */
package com.zalrezo.mobileanjian.vip.activity.find.tools.sweepcode;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.find.tools.camera.CameraManager;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public Context context;
    public SurfaceHolder holder;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupHolder();
    }

    public CameraSurfaceView(Context context) {
        super(context);
        this.context = context;
        setupHolder();
    }


    /**
     * Both constructors call this, so the surface callbacks below arrive without any further setup
     * by the caller.
     */
    public void setupHolder() {
        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        CameraManager.getInstance().openCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraManager.getInstance().closeCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (this.holder.getSurface() == null) {
            return;
        }
        try {
            // Any exception from stopPreview is ignored so that the restart on the next line still
            // happens.
            CameraManager.getInstance().stopPreview();
        } catch (Exception e) {

        }
        CameraManager.getInstance().startPreview(holder);
    }
}
