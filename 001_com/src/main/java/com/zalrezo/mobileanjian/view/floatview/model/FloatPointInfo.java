/*
 * Holds one point's settings: an id, a repeat count, a delay, stored x/y, a status, a position
 * index and a value kept separately for landscape and portrait. Every setter except setSmartPoint
 * also sets FloatPointManager's save flag, so any edit marks the point data as changed. Points
 * compare equal by id alone.
 */
package com.zalrezo.mobileanjian.view.floatview.model;
import com.zalrezo.mobileanjian.vip.view.floatview.model.FloatLocationInfo;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.view.floatview.enums.FloatPointStatue;
import com.zalrezo.mobileanjian.view.floatview.manger.FloatPointManager;
import com.zalrezo.util.ScreenUtil;

public class FloatPointInfo extends FloatLocationInfo {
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
		// The id defaults to the creation time in milliseconds. Two points built in the same
		// millisecond therefore start with equal ids.
		id = System.currentTimeMillis();
		// A new point starts with a count of one rather than zero.
		this.num = 1;
	}


	public int getConvers() {
		// Landscape reads hC and portrait reads pC. A value set while in portrait is not returned
		// after rotating to landscape.
		return ScreenUtil.isOrientationLandscape(BaseApplication.getInstance()) ? gethC() : getpC();
	}

	public void setConvers(int convers) {
		// The save flag is set before the value is stored, in both orientations.
		FloatPointManager.getInstance().setIsSave(true);
		if (ScreenUtil.isOrientationLandscape(BaseApplication.getInstance())) {
			sethC(convers);
		} else {
			setpC(convers);
		}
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
		FloatPointManager.getInstance().setIsSave(true);
		this.id = id;
	}

	public FloatPointStatue getStatue() {
		return statue;
	}

	public void setStatue(FloatPointStatue statue) {
		FloatPointManager.getInstance().setIsSave(true);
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
		FloatPointManager.getInstance().setIsSave(true);
		this.time = time;
	}

	public void setNum(int num) {
		FloatPointManager.getInstance().setIsSave(true);
		this.num = num;
	}

	public void setIndex(int index) {
		FloatPointManager.getInstance().setIsSave(true);
		this.index = index;
	}

	@Override
	public void setPx(float px) {
		// The inherited value is stored first and then the point is marked as changed. The same
		// order applies to py, hx and hy.
		super.setPx(px);
		FloatPointManager.getInstance().setIsSave(true);
	}

	@Override
	public void setPy(float py) {
		super.setPy(py);
		FloatPointManager.getInstance().setIsSave(true);
	}

	@Override
	public void setHx(float hx) {
		super.setHx(hx);
		FloatPointManager.getInstance().setIsSave(true);
	}

	@Override
	public void setHy(float hy) {
		super.setHy(hy);
		FloatPointManager.getInstance().setIsSave(true);
	}

	public void setX(float x) {
		FloatPointManager.getInstance().setIsSave(true);
		this.x = x;
	}

	public void setY(float y) {
		FloatPointManager.getInstance().setIsSave(true);
		this.y = y;
	}

	public boolean isSmartPoint() {
		return smartPoint;
	}

	public void setSmartPoint(boolean smartPoint) {
		// Changing only this flag does not set the save flag.
		this.smartPoint = smartPoint;
	}

	@Override
	public boolean equals(Object o) {
		FloatPointInfo floatPointInfo = (FloatPointInfo) o;
		// Only ids are compared; coordinates, count and status are ignored.
		return getId() == floatPointInfo.getId();
	}

}
