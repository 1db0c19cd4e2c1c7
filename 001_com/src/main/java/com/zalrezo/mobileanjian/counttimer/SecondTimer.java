/*
 * Countdown whose subclass receives one tick per second remaining.
 */
package com.zalrezo.mobileanjian.counttimer;

public abstract class SecondTimer extends SimpleTimer {

	public SecondTimer(int time) {
		super(time, 1);
	}

}
