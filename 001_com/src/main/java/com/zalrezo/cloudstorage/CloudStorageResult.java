/*
 * Describes the outcome of a sync, backup or restore as a result code, a status and counts of
 * failed and succeeded items, with constants for the codes and statuses.
 */
package com.zalrezo.cloudstorage;

public class CloudStorageResult
{
	
	/**
	 * 同步 ,　备份或恢复成功
	 */
	public static final int RESULT_CODE_SUCCESS = 0;
	
	/**
	 * 同步,　备份或恢复失败
	 */
	public static final int RESULT_CODE_FAILED = -1;
	
	
	
	/**
	 * 正常返回状态，指未开始备份或恢复的状态
	 */
	public static final int RESULT_STATUS_NORMAL = 0;
	
	/**
	 * 取消备份或恢复
	 */
	public static final int RESULT_STATUS_CANCEL = -1;
	
	
	
	

	/**
	 * 上传中状态
	 */
	public static final int RESULT_STATUS_UPLOADING = -2;
	
	
	
	/**
	 * Meant to hold one of the RESULT_CODE_ constants; as an int field it starts at 0, which
	 * equals RESULT_CODE_SUCCESS, just as iStatus starts at RESULT_STATUS_NORMAL.
	 */
	public int iResultCode;
	
	/**
	 * 备份或恢复的结果状态
	 */
	public int iStatus;

	
	/**
	 * 备份或恢复到云端或本地失败的条数
	 */
	public int iFailedNum;
	
	
	/**
	 * 备份或恢复到云端或本地成功的条数
	 */
	public int iSuccessNum;

	
	
	/**
	 * 成功条数与失败条数均为0时返回true
	 */
	public boolean isAllSuccessed()
	{
		return (iSuccessNum == 0 && iFailedNum == 0);
	}
	
	
	
	
	
}
