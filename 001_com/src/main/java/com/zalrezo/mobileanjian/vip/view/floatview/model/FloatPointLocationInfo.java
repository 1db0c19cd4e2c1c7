package com.zalrezo.mobileanjian.vip.view.floatview.model;

/**
 * The box that a tap point covers on screen, used to find overlapping points.
 */
public class FloatPointLocationInfo {
	public float leftP;
	public float topP;
	public float rightP;
	public float bottomP;
}
