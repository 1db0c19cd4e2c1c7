/*
 * Single access point to the SyteRex SDK for login state, membership, game and script lists, run
 * permission, statistics, heartbeat and payment. mIsRemoveFw is a compile-time true, so in this
 * build no SDK call runs. The user counts as logged in and not a VIP, with user id -1. Each
 * request method returns null without calling its listener, and init, pay and kill do nothing.
 * When the flag is false, most callback methods wrap the caller's listener in an adapter that
 * skips null listeners, while a few pass it straight through.
 */
package com.zalrezo.mobileanjian.vip.config;

import android.content.Context;

import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.model.LoginResultInfo;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.IBaseModel;

/**
 * Facade over SyteRexManager. Every method checks isRemoveFw() first, so while it is true the SDK is
 * never touched and fixed results are returned.
 */
public class MyFWConfig {

    private static MyFWConfig instance;

    /**
     * A final constant, so the branch in every method is fixed at compile time; switching SDK use
     * on means changing this value.
     */
    private final boolean mIsRemoveFw = true;//是否移除FWSDK

    /**
     * Returned by isVip() while the SDK is removed; 0 is also what the SDK path returns when it
     * has no user info.
     */
    private final int mIsVip = 0; //正常移除假数据默认非会员

    private MyFWConfig() {

    }

    /**
     * Same double-checked lazy creation as the other singletons; the instance holds only the two
     * constants.
     */
    public static MyFWConfig get() {
        if (instance == null) {
            synchronized (MyFWConfig.class) {
                if (instance == null) {
                    instance = new MyFWConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化FWSDK
     *
     * @param application
     * @param token       application获取的key
     */
    public void initSyteRex(Context application, String token) {
        // When the SDK is removed it is never initialised, so the SDK branches in the methods
        // below must stay unreachable while the flag is true.
        if (!isRemoveFw()) {
            SyteRexManager.getInstance().initSyteRex(application, token);
        }
    }

    public long getFwUserId() {
        if (isRemoveFw()) {
            // -1 stands for no SDK user, so callers must not treat it as a real id.
            return -1;
        }
        return SyteRexManager.getInstance().getFwUserId();
    }

    /**
     * 获取FW信息
     */
    public LoginResultInfo getUserInfo() {
        if (isRemoveFw()) {
            // Callers get null here whether the SDK is removed or has no logged-in user, and must
            // check for it.
            return null;
        }
        return SyteRexManager.getInstance().getUserInfo();
    }

    /**
     * 是否是会员
     */
    public int isVip() {
        if (isRemoveFw()) {
            return mIsVip;
        }
        LoginResultInfo loginResultInfo = SyteRexManager.getInstance().getUserInfo();
        // A missing login result counts as non-VIP (0) rather than an error.
        return loginResultInfo != null ? loginResultInfo.IsVip : 0;
    }

    /**
     * 是否已经登录
     */
    public boolean isLogin() {
        if (isRemoveFw()) {
            // Reporting logged in while removed lets login-gated flows go ahead without the SDK.
            return true;
        }
        return SyteRexManager.getInstance().isLogin();
    }

    /**
     * 退出登录
     */
    public boolean loginOut() {
        if (isRemoveFw()) {
            // Logout always succeeds when there is no SDK session to end.
            return true;
        }
        return SyteRexManager.getInstance().loginOut();
    }

    /**
     * 请求用户信息
     */
    public IBaseModel requestUserInfoEvent(final GetDataListener listener) {
        // Returns null without ever calling the listener, so a caller that waits for onSuccess or
        // onFaulure gets no callback.
        if (isRemoveFw()) {
            return null;
        }
        // The adapter forwards each result to the caller's listener and ignores a null listener,
        // so callers may pass null to start the request without handling its result.
        return SyteRexManager.getInstance().requestUserInfoEvent(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                if (listener != null) {
                    listener.onSuccess(o);
                }
            }

            @Override
            public void onFaulure(int i) {
                if (listener != null) {
                    listener.onFaulure(i);
                }
            }
        });
    }

    /**
     * 获取游戏脚本列表
     */
    public IBaseModel getGamesScriptList(final GetDataListener listener, final long game_id) {
        if (isRemoveFw()) {
            return null;
        }
        // game_id goes after the adapter, matching the SDK's parameter order; results are
        // forwarded to a non-null listener only.
        return SyteRexManager.getInstance().getGamesScriptList(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                if (listener != null) {
                    listener.onSuccess(o);
                }
            }

            @Override
            public void onFaulure(int i) {
                if (listener != null) {
                    listener.onFaulure(i);
                }
            }
        }, game_id);
    }

    /**
     * 支付
     */
    public void pay() {
        // Payment does nothing while the SDK is removed, and the caller gets no result or error.
        if (!isRemoveFw()) {
            SyteRexManager.getInstance().pay();
        }
    }

    // 获取游戏列表
    public IBaseModel getAllGames(final GetDataListener listener) {
        // Same null-return and listener-adapter pattern as requestUserInfoEvent.
        if (isRemoveFw()) {
            return null;
        }
        return SyteRexManager.getInstance().getAllGames(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                if (listener != null) {
                    listener.onSuccess(o);
                }
            }

            @Override
            public void onFaulure(int i) {
                if (listener != null) {
                    listener.onFaulure(i);
                }
            }
        });
    }

    // 获取最近运行列表
    public IBaseModel getRecentlyRunScriptList(final GetDataListener listener) {
        if (isRemoveFw()) {
            return null;
        }
        // Same as getAllGames; a removed SDK means no recent-run list and no callback.
        return SyteRexManager.getInstance().getRecentlyRunScriptList(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                if (listener != null) {
                    listener.onSuccess(o);
                }
            }

            @Override
            public void onFaulure(int i) {
                if (listener != null) {
                    listener.onFaulure(i);
                }
            }
        });
    }

    // 获取脚本内容
    public IBaseModel requestGameScriptContentEvent(final GetDataListener listener, final long script_id) {
        if (isRemoveFw()) {
            return null;
        }
        // script_id selects the content to fetch; outcomes reach the listener only if it is
        // non-null.
        return SyteRexManager.getInstance().requestGameScriptContentEvent(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                if (listener != null) {
                    listener.onSuccess(o);
                }

            }

            @Override
            public void onFaulure(int i) {
                if (listener != null) {
                    listener.onFaulure(i);
                }
            }
        }, script_id);
    }

    // 获取脚本运行权限
    public IBaseModel requestScriptRunPermEvent(final GetDataListener listener, final String machineCode, final long scriptId, final long userId) {
        if (isRemoveFw()) {
            return null;
        }
        // The machine code, script id and user id go to the SDK in that order after the adapter;
        // when removed, null is returned and no permission callback fires.
        return SyteRexManager.getInstance().requestScriptRunPermEvent(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                if (listener != null) {
                    listener.onSuccess(o);
                }
            }

            @Override
            public void onFaulure(int i) {
                if (listener != null) {
                    listener.onFaulure(i);
                }
            }
        }, machineCode, scriptId, userId);
    }

    // 收藏
    public IBaseModel requestAddFavoriteEvent(final long scriptId, final long userId, final String machineCode) {
        if (isRemoveFw()) {
            return null;
        }
        // No listener is taken, so the caller learns the outcome only through the returned model,
        // which is null while removed.
        return SyteRexManager.getInstance().requestAddFavoriteEvent(scriptId, userId, machineCode);
    }

    // 登出
    public IBaseModel requestOutUserEvent(final GetDataListener listener, final long userId, final String sysVersion, final String token) {
        if (isRemoveFw()) {
            return null;
        }
        // The listener goes to the SDK unwrapped, so unlike the wrapped methods this class does
        // not guard against it being null.
        return SyteRexManager.getInstance().requestOutUserEvent(listener, userId, sysVersion, token);
    }

    // 扫码
    public IBaseModel scanQRCode(final GetDataListener listener, final String id) {
        if (isRemoveFw()) {
            return null;
        }
        // The listener is also passed straight through here, without the null-checking adapter.
        return SyteRexManager.getInstance().scanQRCode(listener, id);
    }


    /**
     * 脚本运行计时
     */
    public IBaseModel requestStatisticsEvent(SZScriptInfo scriptInfo, int status) {
        if (isRemoveFw()) {
            return null;
        }
        // status is forwarded unchanged to the SDK's run-time statistics call, and this class
        // gives it no meaning.
        return SyteRexManager.getInstance().requestStatisticsEvent(scriptInfo, status);
    }

    /**
     * 脚本运行心跳
     */
    public IBaseModel requestToolHeartEvent(final GetDataListener listener, String userId, int scriptId, long hbTime) {
        if (isRemoveFw()) {
            return null;
        }
        // Heartbeat results are forwarded through the null-checking adapter; when removed, no
        // heartbeat is sent and null comes back.
        return SyteRexManager.getInstance().requestToolHeartEvent(new GetDataListener() {
            @Override
            public void onSuccess(Object o) {
                if (listener != null) {
                    listener.onSuccess(o);
                }
            }

            @Override
            public void onFaulure(int i) {
                if (listener != null) {
                    listener.onFaulure(i);
                }
            }
        }, userId, scriptId, hbTime);
    }

    public void killSyteRex() {
        // Shutdown is skipped when the SDK is removed, matching initSyteRex, which also skipped
        // start-up.
        if (!isRemoveFw()) {
            SyteRexManager.getInstance().killSyteRex();
        }
    }

    /**
     * 是否移除FW
     */
    public boolean isRemoveFw() {
        // Every public method branches on this, so all SDK access is switched by the one constant.
        return mIsRemoveFw;
    }
}
