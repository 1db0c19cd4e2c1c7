/*
 * Signed request carrying the image code and phone number passed to the constructor, with ImgType
 * defaulting to 1.
 */
package com.zalrezo.mobileanjian.vip.model.request;

public class SMSCodeRequestInfo extends BaseRequestInfo {
	/**图形验证码*/
	public String ImgCode;
	
	public int  ImgType = 1;
	/**手机号码*/
	public String Mobile;
	public SMSCodeRequestInfo(String imagecode,String phoneNumber) {
		this.ImgCode = imagecode;
		this.Mobile = phoneNumber;
	}
	

}
