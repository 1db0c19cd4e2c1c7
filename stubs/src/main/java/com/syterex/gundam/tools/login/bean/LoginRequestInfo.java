/*
 * Replacement for the partner SDK's third-party login request (the SDK is not served by any
 * registry). Each field goes out as a lowercase query key through BaseRequestInfo.toPrames.
 */
package com.syterex.gundam.tools.login.bean;

import com.syterex.gundam.model.request.BaseLoginRequestInfo;

public class LoginRequestInfo extends BaseLoginRequestInfo {

    private String OpenID;

    private int LoginType;

    private String ImgPath;

    private String NickName;

    private String PassWord;

    private String UserName;

    private String Token;

    public void setOpenID(String openID) {
        OpenID = openID;
    }

    public void setLoginType(int loginType) {
        LoginType = loginType;
    }

    public void setImgPath(String imgPath) {
        ImgPath = imgPath;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public void setPassWord(String passWord) {
        PassWord = passWord;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setToken(String token) {
        Token = token;
    }
}
