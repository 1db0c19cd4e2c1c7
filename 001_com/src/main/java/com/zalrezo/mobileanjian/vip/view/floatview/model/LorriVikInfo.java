package com.zalrezo.mobileanjian.vip.view.floatview.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 快速开发的一个动作 (one step of a quick-development script). actionType is 0 click, 1 record,
 * 2 find color, 3 find image. scriptContent is the step's script text, dataContent the json of
 * the data it was made from (points, crop area). num is the loop count, -1 for endless; delayTime
 * the seconds waited after the step. index is the 1-based position in the list.
 */
public class LorriVikInfo implements Serializable, Cloneable {
	private int actionType;
	private int index;
	private int num = 1;
	private int delayTime = 1;
	private String scriptContent;
	private String dataContent;

	public LorriVikInfo(int actionType) {
		this.actionType = actionType;
	}

	public int getActionType() {
		return actionType;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}

	public String getScriptContent() {
		return scriptContent;
	}

	public void setScriptContent(String scriptContent) {
		this.scriptContent = scriptContent;
	}

	public String getDataContent() {
		return dataContent;
	}

	public void setDataContent(String dataContent) {
		this.dataContent = dataContent;
	}

	public boolean isScriptEmpty() {
		return TextUtils.isEmpty(scriptContent);
	}

	@Override
	public LorriVikInfo clone() {
		try {
			return (LorriVikInfo) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
