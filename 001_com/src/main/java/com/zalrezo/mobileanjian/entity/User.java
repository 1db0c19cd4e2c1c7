package com.zalrezo.mobileanjian.entity;

/**
 * The signed-in account of the older screens: set from a successful account response
 * (JsonUtils.parseAccountResponseJson); a status of 1 means logged in.
 */
public class User {

	private String uid;
	private String account;
	private int userStatus;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}
}
