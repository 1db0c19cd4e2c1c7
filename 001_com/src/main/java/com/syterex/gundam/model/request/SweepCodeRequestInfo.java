/*
 * Request adding one extraction code string to the shared base data.
 */
package com.syterex.gundam.model.request;

public class SweepCodeRequestInfo extends BaseRequestInfoData {
	/**
	 * 认证码
	 */
	public String ExtractionCode;
}
