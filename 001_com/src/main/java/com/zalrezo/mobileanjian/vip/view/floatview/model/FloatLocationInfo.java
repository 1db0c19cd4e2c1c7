package com.zalrezo.mobileanjian.vip.view.floatview.model;

import java.io.Serializable;

/**
 * 浮窗位置: the position in portrait (px, py) and in landscape (hx, hy), and an int per
 * orientation (pC, hC), kept apart so that turning the screen restores the other pair.
 */
public class FloatLocationInfo implements Serializable {
	private float px;
	private float py;
	private float hx;
	private float hy;
	private int pC;
	private int hC;

	public float getPx() {
		return px;
	}

	public void setPx(float px) {
		this.px = px;
	}

	public float getPy() {
		return py;
	}

	public void setPy(float py) {
		this.py = py;
	}

	public float getHx() {
		return hx;
	}

	public void setHx(float hx) {
		this.hx = hx;
	}

	public float getHy() {
		return hy;
	}

	public void setHy(float hy) {
		this.hy = hy;
	}

	public int getpC() {
		return pC;
	}

	public void setpC(int pC) {
		this.pC = pC;
	}

	public int gethC() {
		return hC;
	}

	public void sethC(int hC) {
		this.hC = hC;
	}
}
