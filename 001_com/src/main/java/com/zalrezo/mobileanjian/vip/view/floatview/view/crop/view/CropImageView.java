/*
 * Shows an image under a movable crop window and turns the selected window into image coordinates.
 * The window's four sides are stored in Edge.LEFT, TOP, RIGHT and BOTTOM rather than in fields of
 * this view; onLayout and reset set them to a centred 300 px square. Touch down picks a handle
 * through HandleSelector, moves update the window through that handle, and touch up releases it
 * and checks for a tap on the two hint icons. Tapping the left icon hides the hint; 500 ms later a
 * worker thread computes the crop coordinates and posts them to ScreenshotCallback. Tapping the
 * right icon calls the callback with null.
 */
package com.zalrezo.mobileanjian.vip.view.floatview.view.crop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.zalrezo.mobileanjian.vip.R;
import com.zalrezo.mobileanjian.vip.manager.ThreadPoolManager;
import com.zalrezo.mobileanjian.vip.view.floatview.view.crop.edge.Edge;
import com.zalrezo.mobileanjian.vip.view.floatview.view.crop.handle.CropWindowEdgeSelector;

import app.util2.PathUtils;
import app.crop.handle.HandleSelector;
import app.util2.ScreenUtils;

import java.io.File;

public class CropImageView extends AppCompatImageView {
    /**
     * This Handler is bound to the looper of the thread that builds the view. MSG_HIDE_HINT, sent
     * with a delay by hideHint, starts saveCroppedImage. MSG_SCREENSHOT brings the int[] from the
     * worker thread back to this thread for the callback.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HIDE_HINT) {
                saveCroppedImage();
            } else if (msg.what == MSG_SCREENSHOT) {
                if (screenshotCallback != null) {
                    screenshotCallback.onCropResult(msg.obj);
                }
            }
        }
    };
    /**
     * Holds the layout bounds from the last onLayout; reset re-centres the window inside them, and
     * moveCropWindow passes them to the selected handle.
     */
    public RectF cropRect = new RectF();
    public Paint overlayPaint;
    public Paint borderPaint;
    public Paint cornerPaint;
    public Paint hintPaint;
    public Paint textPaint;
    public Paint guidePaint;
    /**
     * Hit radius in pixels, passed to HandleSelector when deciding which handle a touch-down
     * grabbed.
     */
    public float touchRadius;
    public float borderInset;
    public float borderWidth;
    public float cornerLength;
    public final PointF touchOffset = new PointF();
    /**
     * Holds the handle grabbed at touch-down; while it is null, move events leave the window
     * unchanged.
     */
    public CropWindowEdgeSelector edgeSelector;
    public ScreenshotCallback screenshotCallback;
    public Bitmap wrongBitmap;
    public Bitmap rightBitmap;
    public float downX;
    public float downY;
    public static final int MSG_HIDE_HINT = 1;
    public static final int MSG_SCREENSHOT = 2;
    public final RectF hintLeftRect = new RectF();
    public final RectF hintRightRect = new RectF();
    /**
     * The view's screen position, taken as raw minus local coordinates at each touch up and added
     * to the result of getCroppedCoordinates.
     */
    public int offsetX;
    public int offsetY;
    public boolean hintHidden = false;    // 记录提示是否已被隐藏
    public boolean showHint = true;    // 记录是否显示提示（触摸时不显示）


    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public CropImageView(Context context) {
        super(context);
        initPaints(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOverlay(canvas);
        drawCornerMarkers(canvas);
        if (!hintHidden) {
            drawHint(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        cropRect = new RectF(left, top, right, bottom);
        centerCropWindow(cropRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            // Returning true here is what lets the view receive the later MOVE and UP events.
            // Hiding the hint on touch-down keeps it off screen while the user drags.
            case MotionEvent.ACTION_DOWN:
                // 记录按下的坐标
                downX = event.getX();
                downY = event.getY();
                showHint = false;
                selectCropEdge(downX, downY);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveCropWindow(event.getX(), event.getY());
                // 请求父控件不要拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                releaseEdgeSelector();
                // 处理点击的逻辑
                handleTap(event.getX(), event.getY());
                // The offsets are set after handleTap, but the coordinates are only read 500 ms
                // later by the delayed MSG_HIDE_HINT, so they are in place by then.
                offsetY = (int) (event.getRawY() - event.getY());
                offsetX = (int) (event.getRawX() - event.getX());
                showHint = true;
                return true;
            default:
                return false;
        }

    }


    /**
     * The array needs at least four entries: left, top, right and bottom in view pixels. A shorter
     * array throws ArrayIndexOutOfBoundsException.
     */
    public void setCoordinates(int[] coordinates) {
        Edge.LEFT.initCoordinate(coordinates[0]);
        Edge.TOP.initCoordinate(coordinates[1]);
        Edge.RIGHT.initCoordinate(coordinates[2]);
        Edge.BOTTOM.initCoordinate(coordinates[3]);
        postInvalidate();
    }

    public interface ScreenshotCallback {
        void onCropResult(Object result);
    }

    public void setScreenshotCallback(ScreenshotCallback callback) {
        this.screenshotCallback = callback;
    }

    private void initPaints(@NonNull Context context) {
        // 设置裁剪框边框的虚线画笔
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths go through dpToPx. The dash intervals of 5 on and 5 off are raw pixels.
        borderPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 2));
        borderPaint.setColor(Color.parseColor("#AAFFFFFF")); // 半透明白色
        borderPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0)); // 虚线效果
        guidePaint = new Paint();
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 1));
        guidePaint.setColor(Color.parseColor("#AAFFFFFF")); // 半透明白色

        overlayPaint = new Paint();
        overlayPaint.setColor(Color.parseColor("#AA000000")); // 半透明黑色

        cornerPaint = new Paint();
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 3)); // 角标线粗更粗
        cornerPaint.setColor(Color.WHITE); // 白色角标

        touchRadius = ScreenUtils.dpToPx(context, 10);
        borderInset = ScreenUtils.dpToPx(context, 2);
        borderWidth = ScreenUtils.dpToPx(context, 2);
        cornerLength = ScreenUtils.dpToPx(context, 10); // 角标线长度

        // Both icons are decoded once here. drawHint sizes and places both of them using
        // rightBitmap's dimensions.
        rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.record_ic_tool_coord_pop_right);
        wrongBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.record_ic_tool_coord_pop_wrong);

        hintPaint = new Paint();
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getResources().getDimension(R.dimen.dp12));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void drawOverlay(@NonNull Canvas canvas) {
        // The dashed border is drawn first, followed by four dark bands. The top and bottom bands
        // span the full width; the left and right bands run only between the window's top and
        // bottom, so no band overlaps another.
        canvas.drawRect(Edge.LEFT.getCoordinate(), Edge.TOP.getCoordinate(), Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate(), borderPaint);

        canvas.drawRect(0, 0, getWidth(), Edge.TOP.getCoordinate(), overlayPaint); // 上方黑色区域
        canvas.drawRect(0, Edge.BOTTOM.getCoordinate(), getWidth(), getHeight(), overlayPaint); // 下方黑色区域
        canvas.drawRect(0, Edge.TOP.getCoordinate(), Edge.LEFT.getCoordinate(), Edge.BOTTOM.getCoordinate(), overlayPaint); // 左方黑色区域
        canvas.drawRect(Edge.RIGHT.getCoordinate(), Edge.TOP.getCoordinate(), getWidth(), Edge.BOTTOM.getCoordinate(), overlayPaint); // 右方黑色区域
    }

    private void drawCornerMarkers(@NonNull Canvas canvas) {
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();


        // borderWidth and borderInset both come from dpToPx(2), so this value is 0. Each corner's
        // lines therefore sit on the window edge and reach cornerLineOffset beyond the corner. For
        // example, with 6 px for both, a top-left line runs from (left, top-3) to (left,
        // top+cornerLength).
        float borderLineWidth = (borderWidth - borderInset) / 2;     // 边框的宽度
        float cornerLineOffset = borderWidth - borderInset / 2;          // 角标线的偏移

        // 左上角角标
        canvas.drawLine(left - borderLineWidth, top - cornerLineOffset, left - borderLineWidth, top + cornerLength, cornerPaint);
        canvas.drawLine(left - cornerLineOffset, top - borderLineWidth, left + cornerLength, top - borderLineWidth, cornerPaint);

        // 右上角角标
        canvas.drawLine(right + borderLineWidth, top - cornerLineOffset, right + borderLineWidth, top + cornerLength, cornerPaint);
        canvas.drawLine(right + cornerLineOffset, top - borderLineWidth, right - cornerLength, top - borderLineWidth, cornerPaint);

        // 左下角角标
        canvas.drawLine(left - borderLineWidth, bottom + cornerLineOffset, left - borderLineWidth, bottom - cornerLength, cornerPaint);
        canvas.drawLine(left - cornerLineOffset, bottom + borderLineWidth, left + cornerLength, bottom + borderLineWidth, cornerPaint);

        // 右下角角标
        canvas.drawLine(right + borderLineWidth, bottom + cornerLineOffset, right + borderLineWidth, bottom - cornerLength, cornerPaint);
        canvas.drawLine(right + cornerLineOffset, bottom + borderLineWidth, right - cornerLength, bottom + borderLineWidth, cornerPaint);
    }


    private void drawGuideLines(@NonNull Canvas canvas) {
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        float thirdWidth = Edge.getWidth() / 3;
        float thirdHeight = Edge.getHeight() / 3;

        // 绘制竖线
        canvas.drawLine(left + thirdWidth, top, left + thirdWidth, bottom, guidePaint); // 左2/3
        canvas.drawLine(right - thirdWidth, top, right - thirdWidth, bottom, guidePaint); // 右2/3
        // 绘制横线
        canvas.drawLine(left, top + thirdHeight, right, top + thirdHeight, guidePaint); // 上2/3
        canvas.drawLine(left, bottom - thirdHeight, right, bottom - thirdHeight, guidePaint); // 下2/3
    }

    // 计算图片在视图中实际显示的区域
    private RectF getBitmapRect(Bitmap bitmap) {
        float[] matrixValues = new float[9];
        getImageMatrix().getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int scaledWidth = Math.round(width * scaleX);
        int scaledHeight = Math.round(height * scaleY);
        float left = Math.max(transX, 0);
        float top = Math.max(transY, 0);
        float right = Math.min(scaledWidth + left, getWidth());
        float bottom = Math.min(scaledHeight + top, getHeight());
        return new RectF(left, top, right, bottom);
    }


    private void drawHint(Canvas canvas) {
        if (showHint) {
            int scale = 3;
            float dx = 80;
            // Both icons are drawn at one third of the bitmap's size, with an 80 px gap, and the
            // pair is centred on the window. For a 300 px window and a 120 px icon, the icon width
            // is 40 and x is left+70; the right icon then spans left+190 to left+230.
            int drawIconWidth = rightBitmap.getWidth() / scale;
            float drawIconHeight = rightBitmap.getHeight() / (float) scale;
            float y = Edge.BOTTOM.getCoordinate() + 10;
            float x = Edge.LEFT.getCoordinate() + (Edge.getWidth() - drawIconWidth * 2 - dx) / 2;
            // If there is no room for a full-size icon either below or above the window, y becomes
            // half the window's height, measured from the view's top. If there is only too little
            // room below, the icons move 20 px plus half an icon height above the top edge.
            if ((getHeight() - Edge.BOTTOM.getCoordinate()) < rightBitmap.getHeight() && Edge.TOP.getCoordinate() < rightBitmap.getHeight()) {
                y = Edge.getHeight() / 2;
            } else if ((getHeight() - Edge.BOTTOM.getCoordinate()) < rightBitmap.getWidth() / 2f) {
                y = Edge.TOP.getCoordinate() - 20 - rightBitmap.getHeight() / 2f;
            }
            // handleTap tests taps against these two rectangles, so taps are matched to where the
            // icons were last drawn.
            hintLeftRect.set(x, y, x + drawIconWidth, y + drawIconHeight);
            canvas.drawBitmap(rightBitmap, null, hintLeftRect, hintPaint);
            hintRightRect.set(hintLeftRect.right + dx, y, hintLeftRect.right + dx + drawIconWidth, hintLeftRect.bottom);
            canvas.drawBitmap(wrongBitmap, null, hintRightRect, hintPaint);
            // The text is centre-aligned, so it is centred on the right icon's left edge, 30 px
            // below the icons.
            canvas.drawText("请框选要查找的范围【越小越精确】", hintRightRect.left, hintRightRect.bottom + 30, textPaint);
        }
    }

    private void centerCropWindow(@NonNull RectF bounds) {
        int width = (int) (bounds.right - bounds.left - 300) / 2;
        int height = (int) (bounds.bottom - bounds.top - 300) / 2;
        Edge.LEFT.initCoordinate(width);
        Edge.TOP.initCoordinate(height);
        Edge.RIGHT.initCoordinate(width + 300);
        Edge.BOTTOM.initCoordinate(height + 300);
    }

    private void selectCropEdge(float touchX, float touchY) {
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();
        // A null result means the touch missed every handle. In that case touchOffset keeps its
        // old value, and moveCropWindow ignores the gesture.
        edgeSelector = HandleSelector.getPressedHandle(touchX, touchY, left, top, right, bottom, touchRadius);
        if (edgeSelector != null) {
            HandleSelector.calculateHandleOffset(edgeSelector, touchX, touchY, left, top, right, bottom, touchOffset);
        }
    }

    private void moveCropWindow(float x, float y) {
        if (edgeSelector == null)
            return;
        // touchOffset, filled at touch-down, is added to every move point before the handle
        // updates the Edge coordinates.
        edgeSelector.updateCropWindow(x + touchOffset.x, y + touchOffset.y, cropRect);
        postInvalidate();
    }

    private void releaseEdgeSelector() {
        if (edgeSelector != null) {
            edgeSelector = null;
            postInvalidate();
        }
    }

    private void saveCroppedImage() {
        // getCroppedCoordinates runs on a pool thread. Its result is handed back through the
        // handler, so the callback runs on the handler's thread.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                int[] rect = getCroppedCoordinates();
                String fileName = System.currentTimeMillis() + ".png";
                File dest = new File(PathUtils.getImageDir(), fileName);
                String runMsg = "run:" + dest.getAbsolutePath();
                if (dest.exists()) {
                    String existsMsg = "dest exists :" + dest.getAbsolutePath();
                }

                Message msg = handler.obtainMessage();
                msg.what = MSG_SCREENSHOT;
                msg.obj = rect;
                handler.sendMessage(msg);

            }
        });

    }

    public int[] getCroppedCoordinates() {
        float[] matrixValues = new float[9];
        getImageMatrix().getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        // Only a negative translation, meaning the image is pushed past the view's top-left, is
        // added back before dividing by scale. For example, with scale 0.5, transX 0 and left 390,
        // x is 780 and a 300 px width becomes 600.
        float offsetX = transX < 0 ? Math.abs(transX) : 0;
        float offsetY = transY < 0 ? Math.abs(transY) : 0;
        float x = (Edge.LEFT.getCoordinate() + offsetX) / scaleX;
        float y = (Edge.TOP.getCoordinate() + offsetY) / scaleY;
        float width = Edge.getWidth() / scaleX;
        float height = Edge.getHeight() / scaleY;

        // The screen offset is added after scaling, so it counts in unscaled pixels. The result is
        // {x, y, width, height}, with each value truncated to int.
        return new int[]{(int) (x + this.offsetX), (int) (y + this.offsetY), (int) width, (int) (height)};
    }

    public Bitmap cropBitmap(Bitmap originalBitmap) {
        // 获取当前 Matrix 的值
        float[] matrixValues = new float[9];
        getImageMatrix().getValues(matrixValues);
        // 获取缩放因子
        float scaleX = matrixValues[Matrix.MSCALE_X];
        float scaleY = matrixValues[Matrix.MSCALE_Y];
        // 获取偏移量
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        // This uses the same view-to-image mapping as getCroppedCoordinates, but adds a fixed 50
        // to y and leaves out the screen offset.
        float offsetX = transX < 0 ? Math.abs(transX) : 0;
        float offsetY = transY < 0 ? Math.abs(transY) : 0;
        float x = (Edge.LEFT.getCoordinate() + offsetX) / scaleX;
        float y = (Edge.TOP.getCoordinate() + offsetY) / scaleY;
        y += 50;
        float width = Edge.getWidth() / scaleX;
        float height = Edge.getHeight() / scaleY;

        // The clamp keeps the region within the bitmap's right and bottom edges. For example, x
        // 900 and width 200 on a 1000-wide bitmap gives width 100. Bitmap.createBitmap still
        // throws if a clamped size ends up zero or negative.
        width = Math.min(width, originalBitmap.getWidth() - x);
        height = Math.min(height, originalBitmap.getHeight() - y);
        return Bitmap.createBitmap(originalBitmap, (int) x, (int) y, (int) width, (int) (height));
    }

    public void clearScreenshotCallback() {
        // Any MSG_SCREENSHOT still waiting in the queue is dropped by the null check in
        // handleMessage.
        this.screenshotCallback = null;
    }


    private void handleTap(float x, float y) {
        // The touch counts as a tap only if it moved less than 10 px on both axes between down and
        // up; a longer drag never triggers the hint actions.
        if (Math.abs(downX - x) < 10 && Math.abs(downY - y) < 10) {
            // 如果按下的位置与抬起的位置距离很近，则认为是点击事件
            if (isInside(x, y, hintLeftRect)) {
                // 隐藏 hint
                hideHint();
            } else if (isInside(x, y, hintRightRect)) {
                notifyScreenshotCallback();
            }
        }
    }

    // 判断点是否在某个矩形区域内
    private boolean isInside(float x, float y, RectF rect) {
        // The comparisons are strict, so a point lying exactly on a rectangle's edge counts as
        // outside.
        return x > rect.left && x < rect.right && y > rect.top && y < rect.bottom;
    }

    // 隐藏 hint
    private void hideHint() {
        // The hint leaves the screen at once. The crop coordinates are computed only when
        // MSG_HIDE_HINT arrives 500 ms later.
        hintHidden = true;
        postInvalidate(); // 重新绘制视图以更新状态
        handler.sendEmptyMessageDelayed(MSG_HIDE_HINT, 500);
    }

    // 通知截屏回调
    private void notifyScreenshotCallback() {
        if (screenshotCallback != null) {
            // This path passes null, whereas the MSG_SCREENSHOT path passes an int[] of crop
            // coordinates.
            screenshotCallback.onCropResult(null);
        }
    }

    public void reset() {
        // This reuses the bounds from the last onLayout, shows the hint again, and re-enables the
        // view, since onTouchEvent ignores events while the view is disabled.
        centerCropWindow(cropRect);
        hintHidden = false;
        setEnabled(true);
        postInvalidate();
    }


    private void clearCanvas(Canvas canvas) {
        Paint clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(clearPaint);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }
}
