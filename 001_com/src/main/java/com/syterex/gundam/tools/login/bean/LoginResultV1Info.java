package com.syterex.gundam.tools.login.bean;

import com.syterex.gundam.model.LoginResultInfo;

import java.util.List;

/**
 * The login answer (ResultWrapper data, read by Gson). ReturnType 1 means the account is already
 * signed in on other devices, listed in DeviceList, and one of them must be kicked; 2 means the
 * login went through.
 */
public class LoginResultV1Info {

    public int ReturnType;

    public long UserId;

    public String AutoLoginToken;

    /** The signed-in user, stored by LoginManager on success. */
    public LoginResultInfo UserInfo;

    public List<DeviceListEntity> DeviceList;

    /** A device the account is signed in on. */
    public static class DeviceListEntity {

        public String SessionId;

        public String DeviceModel;

        public String LoginTime;
    }
}
