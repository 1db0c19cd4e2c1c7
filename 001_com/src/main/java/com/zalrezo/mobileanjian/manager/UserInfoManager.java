/*
 * Keeps the logged-in user in memory and mirrors it to the preference file "share_file_name".
 * writeUserInfo stores and caches a user, readUserInfo reloads it from storage, and
 * clearShareUserInfo drops both copies. isLogin looks only at the in-memory copy, so readUserInfo
 * must run after a process start before isLogin can return true. Account and password are saved
 * and read under separate keys, and the two script counters live only in memory.
 */
package com.zalrezo.mobileanjian.manager;

import android.content.Context;

import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.model.bean.UserInfo;
import com.zalrezo.mobileanjian.utils.SharepreferenceUtil;
import com.zalrezo.mobileanjian.vip.utils.Util;

public class UserInfoManager {

    private static UserInfoManager mUserInfoManager;
    private UserInfo userInfo;
    private int mUpScriptNumber;
    private int mDownScriptNumber;

    private UserInfoManager() {

    }

    /**
     * The instance is created lazily without locking, so it is meant for use from a single thread.
     */
    public static UserInfoManager getInstance() {
        if (mUserInfoManager == null) {
            mUserInfoManager = new UserInfoManager();
        }
        return mUserInfoManager;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getmUpScriptNumber() {
        return mUpScriptNumber;
    }

    public void setmUpScriptNumber(int mUpScriptNumber) {
        this.mUpScriptNumber = mUpScriptNumber;
    }

    public int getmDownScriptNumber() {
        return mDownScriptNumber;
    }

    public void setmDownScriptNumber(int mDownScriptNumber) {
        this.mDownScriptNumber = mDownScriptNumber;
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        // This reflects only the cached field, not the key_is_logined flag in storage.
        return userInfo != null;
    }

    public void readUserInfo(Context context){
        // The key includes a trailing semicolon, and it must match the key in writeUserInfo and
        // clearShareUserInfo exactly or the stored user is not found.
        this.userInfo =
                (UserInfo) Util.jsonToClass(context, "share_file_name", "key_user_info;");
    }

    public void writeUserInfo(Context context, UserInfo userInfo) {
        SharepreferenceUtil.putSharePreBoolean(context, "share_file_name", "key_is_logined", true);
        Util.saveClass(context, "share_file_name", "key_user_info;", userInfo);
        // The cache is set only after both preference writes, so isLogin turns true once the data
        // has been saved.
        this.userInfo = userInfo;
    }

    public void clearShareUserInfo() {
        userInfo = null;
        // The saved user is overwritten with an empty string; the application context is used, so
        // this needs no Activity.
        SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(), "share_file_name", "key_user_info;", "");
    }

    public void saveShareUserAccount(String account) {
        SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(), "share_file_name", "key_user_account", account);
    }

    public String readShareUserAccount() {
        // This returns an empty string when no account has been saved, and readShareUserPassword
        // behaves the same way.
        return SharepreferenceUtil.getSharePreString(BaseApplication.getInstance(), "share_file_name", "key_user_account", "");
    }

    public void saveShareUserPassword(String pwd) {
        SharepreferenceUtil.putSharePreStr(BaseApplication.getInstance(), "share_file_name", "key_user_password", pwd);
    }

    public String readShareUserPassword() {
        return SharepreferenceUtil.getSharePreString(BaseApplication.getInstance(), "share_file_name", "key_user_password", "");
    }
}
