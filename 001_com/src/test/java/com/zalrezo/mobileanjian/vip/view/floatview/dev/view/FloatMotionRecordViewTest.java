package com.zalrezo.mobileanjian.vip.view.floatview.dev.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import dev.control.listener.OnDrawChangedListener;

/**
 * Recording a swipe in the quick-development panel: the record float is built the way the
 * accessibility record model builds it, and each finished stroke is handed on as one path.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatMotionRecordViewTest {

    private final List<MotionPath> paths = new ArrayList<>();

    private FloatMotionRecordView recordView() {
        Context context = RuntimeEnvironment.getApplication().getApplicationContext();
        FloatMotionRecordView view = new FloatMotionRecordView(context);
        view.setOnDrawChangedListener(new OnDrawChangedListener() {
            @Override
            public void onPathChanged(MotionPath path) {
                paths.add(path);
            }

            @Override
            public void onCleared() {
            }
        });
        return view;
    }

    private static void touch(MotionRecordView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouch(view, event);
        event.recycle();
    }

    @Test
    public void aStrokeIsHandedOnWithEveryPointWhenTheFingerLifts() {
        MotionRecordView record = recordView().recordView;
        touch(record, MotionEvent.ACTION_DOWN, 10, 20);
        touch(record, MotionEvent.ACTION_MOVE, 60, 80);
        touch(record, MotionEvent.ACTION_MOVE, 120, 200);
        assertTrue(paths.isEmpty());
        touch(record, MotionEvent.ACTION_UP, 500, 500);

        assertEquals(1, paths.size());
        MotionPath path = paths.get(0);
        assertEquals(4, path.size());
        assertEquals(new Point(10, 20), path.getStart());
        // The stroke ends where the finger last moved, not where the lift was reported.
        assertEquals(new Point(120, 200), path.getEnd());
        assertTrue(path.getDuration() >= 0);
    }

    @Test
    public void pointsLeftOrAboveTheScreenAreClampedAndEachStrokeIsNew() {
        MotionRecordView record = recordView().recordView;
        touch(record, MotionEvent.ACTION_DOWN, 5, 5);
        touch(record, MotionEvent.ACTION_MOVE, -30, -40);
        touch(record, MotionEvent.ACTION_UP, -30, -40);
        touch(record, MotionEvent.ACTION_DOWN, 50, 50);
        touch(record, MotionEvent.ACTION_UP, 50, 50);

        assertEquals(2, paths.size());
        assertEquals(new Point(0, 0), paths.get(0).get(1));
        assertNotSame(paths.get(0), paths.get(1));
        assertEquals(2, paths.get(1).size());
    }
}
