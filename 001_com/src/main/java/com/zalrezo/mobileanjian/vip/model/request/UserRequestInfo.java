/*
 * Holds user account fields, all as public Strings on top of BaseRequestInfo, each with a getter
 * and setter that pass the value through unchanged. Fields that are never set stay null.
 */
package com.zalrezo.mobileanjian.vip.model.request;

public class UserRequestInfo extends BaseRequestInfo {

    public String Mobile;

    public String Email;
    public String QQ;
    public String IdCard;
    public String Realname;
    public String UserName;
    public String Password;
    public String SmsCode;

    public String getEmail() {
        return Email;
    }

    public String getIdCard() {
        return IdCard;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPassword() {
        return Password;
    }

    public String getQQ() {
        return QQ;
    }

    public String getRealname() {
        return Realname;
    }

    public String getSmsCode() {
        return SmsCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setQQ(String QQ) {
        // The parameter has the same name as the field, so this. is required; without it the line
        // would assign the parameter to itself and leave the field null.
        this.QQ = QQ;
    }

    public void setRealname(String realname) {
        Realname = realname;
    }

    public void setSmsCode(String smsCode) {
        SmsCode = smsCode;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
