/*
 * Request to edit a device group, carrying the group id, its name, an operation type and the list
 * of device ids, on top of the shared header.
 */
package com.zalrezo.mobileanjian.vip.ddy.entity.request;

import java.util.List;

/**
 *
 * 编辑分组实体类
 *
 */
public class CMSaveDeviceGroupRequestInfo extends CMBaseRequestValueInfo {

	/** 设备分组id */
	public long GroupId;
	
	/** 设备分组名 */
	public String GroupName;
	
	/** 操作类型 */
	public int OptType;
	
	/** 设备id列表 */
	public List<Long> DeviceIds;

	/**
	 * Leaves the header at its defaults: ids 0 and SDK type 2.
	 */
	public CMSaveDeviceGroupRequestInfo() {
	}

	public List<Long> getDeviceIds() {
		return DeviceIds;
	}
	public long getGroupId() {
		return GroupId;
	}
	public String getGroupName() {
		return GroupName;
	}
	public int getOptType() {
		return OptType;
	}

	public void setDeviceIds(List<Long> deviceIds) {
		this.DeviceIds = deviceIds;
	}
	public void setGroupId(long groupId) {
		this.GroupId = groupId;
	}
	public void setGroupName(String groupName) {
		this.GroupName = groupName;
	}

	public void setOptType(int optType) {
		this.OptType = optType;
	}


	/**
	 * Copies the user id, app id and SDK type from an existing header; group fields start at 0 or
	 * null.
	 */
	public CMSaveDeviceGroupRequestInfo(CMBaseRequestValueInfo cmBaseRequestValueInfo) {
		super(cmBaseRequestValueInfo);
	}
}
