/*
 * Signed request carrying a configtype that defaults to 1. It is sent and signed with the
 * BaseRequestInfo fields.
 */
package com.zalrezo.mobileanjian.vip.model.request;

public class DevFastConfigRequestInfo extends BaseRequestInfo {

	public int configtype = 1;
	public DevFastConfigRequestInfo() {
	}

	public int getConfigtype() {
		return configtype;
	}

	public void setConfigtype(int configtype) {
		this.configtype = configtype;
	}
	
	

}
