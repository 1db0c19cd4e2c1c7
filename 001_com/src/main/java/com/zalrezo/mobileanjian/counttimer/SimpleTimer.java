/*
 * Counts down whole seconds in steps of a cell size and hands each tick to subclasses as rounded
 * seconds remaining.
 */
package com.zalrezo.mobileanjian.counttimer;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

public abstract class SimpleTimer extends CountDownTimer {

    private final int mCell;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public SimpleTimer(int time, int cellSize) {
        super(time * 1000, cellSize * 1000);
        this.mCell = cellSize;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounding absorbs timer jitter; for example, 1987 ms left gives 2.
        final int times = Math.round(millisUntilFinished * 1.0f / 1000);
        // With cell size 1, the tick at 2 seconds left also schedules onTick(1) one second later
        // on the main thread.
        if (times == mCell * 2) {
            // Deliver the last cell's tick ourselves one interval later
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onTick(mCell);
                }
            }, mCell * 1000);
        }
        onTick(times);
    }

    protected abstract void onTick(int times);

}
