/*
 * Signed request whose only own field is ImgType, which defaults to 1.
 */
package com.zalrezo.mobileanjian.vip.model.request;

public class ImgCodeRequestInfo extends BaseRequestInfo {
	public int  ImgType = 1;
	
	public ImgCodeRequestInfo() {
	}


}
