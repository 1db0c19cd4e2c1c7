package com.zalrezo.mobileanjian.vip.view.floatview.view.crop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.zalrezo.mobileanjian.vip.view.floatview.view.crop.edge.Edge;
import com.zalrezo.mobileanjian.vip.view.floatview.view.crop.view.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The crop view of the find-colour and find-image steps: it opens with a centred window, a corner
 * drag resizes it, and the chosen area is read back in screenshot pixels.
 */
@RunWith(RobolectricTestRunner.class)
public class CropImageViewTest {

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingACornerResizesTheAreaThatIsReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(app);
        CropImageView crop = new CropImageView(app);
        parent.addView(crop);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 1920);

        // A 300 x 300 window in the middle.
        assertEquals(390, Edge.LEFT.getCoordinate(), 0);
        assertEquals(810, Edge.TOP.getCoordinate(), 0);

        touch(crop, MotionEvent.ACTION_DOWN, 690, 1110);
        touch(crop, MotionEvent.ACTION_MOVE, 890, 1310);
        touch(crop, MotionEvent.ACTION_UP, 890, 1310);

        assertArrayEquals(new int[]{390, 810, 500, 500}, crop.getCroppedCoordinates());

        // A drag past the screen edge stops at the edge.
        touch(crop, MotionEvent.ACTION_DOWN, 890, 1310);
        touch(crop, MotionEvent.ACTION_MOVE, 5000, 5000);
        touch(crop, MotionEvent.ACTION_UP, 5000, 5000);
        assertEquals(1080, Edge.RIGHT.getCoordinate(), 0);
        assertEquals(1920, Edge.BOTTOM.getCoordinate(), 0);
    }
}
