package com.zalrezo.mobileanjian.vip.view.floatview.model;

import android.content.res.Configuration;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatPointStatue;

/**
 * Every setter here except setSmartPoint flags the point manager to save, so a new persisted field
 * needs the same call.
 */
public class FloatPointInfo extends FloatLocationInfo {
	/** Set by app.lorrivik.FloatPointManager: flags its points as changed. */
	public static Runnable changeHook;

	private static void markChanged() {
		if (changeHook != null) {
			changeHook.run();
		}
	}

	private long id;// 当前点的id
	private int num;// 当前点的次数
	private float time;// 延时
	private float x;// 原来x
	private float y;// 原来y;
	private FloatPointStatue statue;// 当前点的状态
	private int index;// 第几个点
	private int convers;

	private boolean smartPoint = false;

	public FloatPointInfo() {
		// The id is the creation time in milliseconds and is the only thing equals compares.
		id = System.currentTimeMillis();
		this.num = 1;
	}


	/**
	 * Returns the value stored for the current screen orientation, so a value set in portrait is
	 * not read back after rotating to landscape.
	 */
	public int getConvers() {
		return isLandscape() ? gethC() : getpC();
	}

	/**
	 * Writes only the slot for the current orientation; the other orientation keeps its old value.
	 */
	public void setConvers(int convers) {
		if (isLandscape()) {
			sethC(convers);
		} else {
			setpC(convers);
		}
		markChanged();
	}

	private static boolean isLandscape() {
		return BaseApplication.getInstance().getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		markChanged();
		this.id = id;
	}

	public FloatPointStatue getStatue() {
		return statue;
	}

	public void setStatue(FloatPointStatue statue) {
		markChanged();
		this.statue = statue;
	}

	public int getNum() {
		return num;
	}

	public int getIndex() {
		return index;
	}

	public float getTime() {
		return time;
	}

	public void setTime(float time) {
		markChanged();
		this.time = time;
	}

	public void setNum(int num) {
		markChanged();
		this.num = num;
	}

	public void setIndex(int index) {
		markChanged();
		this.index = index;
	}

	@Override
	public void setPx(float px) {
		super.setPx(px);
		markChanged();
	}

	@Override
	public void setPy(float py) {
		super.setPy(py);
		markChanged();
	}

	@Override
	public void setHx(float hx) {
		super.setHx(hx);
		markChanged();
	}

	@Override
	public void setHy(float hy) {
		super.setHy(hy);
		markChanged();
	}

	public void setX(float x) {
		markChanged();
		this.x = x;
	}

	public void setY(float y) {
		markChanged();
		this.y = y;
	}

	public boolean isSmartPoint() {
		return smartPoint;
	}

	/**
	 * Unlike the other setters, this does not flag the point for saving.
	 */
	public void setSmartPoint(boolean smartPoint) {
		this.smartPoint = smartPoint;
	}

	@Override
	public boolean equals(Object o) {
		// Points are equal when their ids match, whatever their coordinates or state, so setId
		// changes a point's identity.
		FloatPointInfo floatPointInfo = (FloatPointInfo) o;
		return getId() == floatPointInfo.getId();
	}

}
