/*
 * Signed request carrying a user name and an email. Both are picked up by the BaseRequestInfo
 * field walk and included in the signature.
 */
package com.zalrezo.mobileanjian.vip.model.request;

public class ForgetReInfo extends BaseRequestInfo {
	   /**用户名称*/
    public String UserName;
    /**用户邮箱*/
    public String Email;
   
	public String getEmail() {
		return Email;
	}
	
	public String getUserName() {
		return UserName;
	}
	
	public void setEmail(String mEmail) {
		Email = mEmail;
	}
	public void setUserName(String mUserName) {
		UserName = mUserName;
	}
}
