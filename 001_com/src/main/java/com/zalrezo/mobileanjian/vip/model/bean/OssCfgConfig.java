/*
 * Holds an object key, a script id, a name, an update time kept as a string, and a selected flag
 * for one script entry. All five fields are private and reached only through plain getters and
 * setters, which store and return values unchanged.
 */
package com.zalrezo.mobileanjian.vip.model.bean;

public class OssCfgConfig
{

	/**
	 * ObjectKey
	 */
	private String objectKey;
	/**
	 * 脚本ID
	 */
	private String scriptId;
	/**
	 * 脚本名
	 */
	private String name;
	/**
	 * 更新时间
	 */
	private String time;
	/**
	 * 是否被勾选中
	 */
	private boolean isSelected;

	public String getName()
	{
		return name;
	}

	public String getObjectKey()
	{
		return objectKey;
	}

	public String getScriptId()
	{
		return scriptId;
	}

	public String getTime()
	{
		return time;
	}

	public boolean isSelected()
	{
		return isSelected;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setObjectKey(String objectKey)
	{
		this.objectKey = objectKey;
	}

	public void setScriptId(String scriptId)
	{
		this.scriptId = scriptId;
	}

	public void setSelected(boolean isSelected)
	{
		this.isSelected = isSelected;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

}
