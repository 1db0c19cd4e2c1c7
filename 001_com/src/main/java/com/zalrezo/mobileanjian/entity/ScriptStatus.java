/*
 * Holds one shared script status: none (0), new (11) or edit (22), starting as none. Callers use
 * getInstance to read and change it.
 */
package com.zalrezo.mobileanjian.entity;

/**
 * 脚本状态
 */
public class ScriptStatus {
	/**
	 * 无脚本
	 */
	public final static int SCRIPTSTATUS_NULL = 0;
	/**
	 * 新建脚本
	 */
	public final static int SCRIPTSTATUS_NEW = 11;
	/**
	 * 编辑脚本
	 */
	public final static int SCRIPTSTATUS_EIDT = 22;
	private static ScriptStatus mInstance = null;
	private int scriptStatus = SCRIPTSTATUS_NULL;

	public int getScriptStatus() {
		return scriptStatus;
	}

	public void setScriptStatus(int scriptStatus) {
		this.scriptStatus = scriptStatus;
	}

	public static ScriptStatus getInstance() {
		// The instance is created on the first call and reused afterwards.
		if (mInstance == null) {
			mInstance = new ScriptStatus();
		}
		return mInstance;
	}
}
