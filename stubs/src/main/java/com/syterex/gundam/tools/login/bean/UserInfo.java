/*
 * Replacement for the partner SDK's user-centre answer (the SDK is not served by any registry):
 * the VIP state that LoginManager copies into the stored login.
 */
package com.syterex.gundam.tools.login.bean;

public class UserInfo {

    public String VIPExpireTime;

    /**
     * 1 while the account is a VIP.
     */
    public int IsVip;
}
