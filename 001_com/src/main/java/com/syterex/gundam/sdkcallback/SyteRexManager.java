/*
 * Acts as the SDK's single entry point. initSyteRex stores the context and channel that the
 * request objects, IntentUtil and this class read. Each data method creates a fresh model, starts
 * it with loadData and the caller's arguments, and returns it. The logout, switch, VIP, pay and id
 * methods first check isLoginV70; when it fails they do nothing, return false, show a toast or
 * return -1.
 */
package com.syterex.gundam.sdkcallback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalrezo.util.ToastUtil;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.fengwoscript.bean.SingleGameModel;
import com.syterex.gundam.model.LoginResultInfo;
import com.syterex.gundam.sdkcallback.bean.GameModel;
import com.syterex.gundam.sdkcallback.inf.GetDataListener;
import com.syterex.gundam.sdkcallback.model.AddFavoriteModel;
import com.syterex.gundam.sdkcallback.model.AllGamesModel;
import com.syterex.gundam.sdkcallback.model.FloatScriptListModel;
import com.syterex.gundam.sdkcallback.model.IBaseModel;
import com.syterex.gundam.sdkcallback.model.MyFavoriteInfoModel;
import com.syterex.gundam.sdkcallback.model.OutUserModel;
import com.syterex.gundam.sdkcallback.model.QRCodeModel;
import com.syterex.gundam.sdkcallback.model.ScriptContentListModel;
import com.syterex.gundam.sdkcallback.model.ScriptRunPermModel;
import com.syterex.gundam.sdkcallback.model.StatisticsModel;
import com.syterex.gundam.sdkcallback.model.ToolHeartbeatModel;
import com.syterex.gundam.sdkcallback.model.UserInfoModel;
import com.syterex.gundam.tools.login.LoginManager;

/**
 * sdk的单例管理类
 */

public class SyteRexManager {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static SyteRexManager instance = null;
    /**
     * Null until initSyteRex runs; every request constructor and most IntentUtil methods read it.
     */
    private Context mContext;
    public long SID;
    private String mChannel;
	private SyteRexManager() {
	}

    //keep instance
    public static SyteRexManager getInstance() {

        // Checked again inside the lock, so two threads racing past the first check still create
        // only one instance.
        if (instance == null) {
            synchronized (SyteRexManager.class) {
                if (instance == null) {
                    instance = new SyteRexManager();
                }
            }
        }
        return instance;
    }

    /**
     * Can be called again and simply replaces both values. A null or empty channel leaves
     * getmChannel to look it up.
     */
    public void initSyteRex(Context context, String channel) {
        mContext = context;
        mChannel = channel;
        Log.i("VERSION", "build : 2018-5-14");
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 获取所有游戏接口
     **/
    public IBaseModel getAllGames(GetDataListener getDataListener) {
        Log.i(AllGamesModel.class.getSimpleName(), "-------------14");
        // Creates a new model on every call with no caching; keeping the returned object is up to
        // the caller.
        IBaseModel baseModel = new AllGamesModel();
        Log.i(AllGamesModel.class.getSimpleName(), "-------------15");
        baseModel.loadData(getDataListener);
        Log.i(AllGamesModel.class.getSimpleName(), "-------------16");
        return baseModel;
    }

    /**
     * 获取某款游戏脚本列表接口
     **/
    public IBaseModel getGamesScriptList(GetDataListener getDataListener, long gameID) {
        IBaseModel baseModel = new FloatScriptListModel();
        // The game id reaches the model as given, and no id is validated here.
        baseModel.loadData(getDataListener, gameID);
        return baseModel;
    }

    /**
     * 获取最近运行脚本列表接口
     **/
    public IBaseModel getRecentlyRunScriptList(GetDataListener getDataListener) {
        IBaseModel baseModel = new MyFavoriteInfoModel();
        baseModel.loadData(getDataListener);
        return baseModel;
    }

    /**
     * 添加收藏脚本列表接口
     **/
    public IBaseModel requestAddFavoriteEvent(long gameid, long scriptId, String Name) {
        IBaseModel baseModel = new AddFavoriteModel();
        // Unlike most methods here, no listener is passed, so the model alone carries the request.
        baseModel.loadData(gameid, scriptId, Name);
        return baseModel;
    }

    /**
     * 云端脚本 脚本内容接口
     **/
    public IBaseModel requestGameScriptContentEvent(GetDataListener getDataListener, long gameID) {
        IBaseModel baseModel = new ScriptContentListModel();
        baseModel.loadData(getDataListener, gameID);
        return baseModel;
    }


    /**
     * 辅助授权 发送心跳接口
     **/
    public IBaseModel requestToolHeartEvent(GetDataListener getDataListener, String pURL, int pDeviceType, long pUid) {
        IBaseModel baseModel = new ToolHeartbeatModel();
        // URL, device type and user id are forwarded as passed; the uid is the caller's, not one
        // read from LoginManager.
        baseModel.loadData(getDataListener, pURL, pDeviceType, pUid);
        return baseModel;
    }

    /**
     * 脚本运行之前判断权限接口
     **/
    public IBaseModel requestScriptRunPermEvent(GetDataListener getDataListener, String scriptMD5, long Gameid, long Uid) {
        IBaseModel baseModel = new ScriptRunPermModel();
        baseModel.loadData(getDataListener, scriptMD5, Gameid, Uid);
        return baseModel;
    }

    /**
     * 脚本执行统计接口
     **/
    public IBaseModel requestStatisticsEvent(SZScriptInfo info, int type) {
        IBaseModel baseModel = new StatisticsModel();
        // No listener is passed here either, and the type value goes through untouched.
        baseModel.loadData(info, type);
        return baseModel;
    }

    /**
     * 注销退出 接口
     **/
    public IBaseModel requestOutUserEvent(GetDataListener getDataListener, long userid, String phone, String userOpenUdid) {
        IBaseModel baseModel = new OutUserModel();
        baseModel.loadData(getDataListener, userid, phone, userOpenUdid);
        return baseModel;
    }

    /**
     * 更新本地用户信息
     **/
    public IBaseModel requestUserInfoEvent(GetDataListener getDataListener) {
        IBaseModel baseModel = new UserInfoModel();
        baseModel.loadData(getDataListener);
        return baseModel;
    }

    /**
     * 只有登录成功才会去调用此方法 account(账号或者token)，password(密码或者null,具体类型类型跟前端例如微信端确认)
     */
    public boolean loginSuccess(GetDataListener getDataListener, String account, String password) {
        // Returns true whenever loginThirdStart returns normally; the login result itself is not
        // checked here.
        LoginManager.getInstance().loginThirdStart(mContext, getDataListener, account, password);
        return true;
    }

    /**
     * 退出登录
     *
     * @return true 为已退出，false 为当前未登录
     */
    public boolean loginOut() {
        if (!LoginManager.getInstance().isLoginV70()) {
            return false;
        }
        // Differs from loginSwitchAccount only in this value, 0 here and 1 there, set before
        // exitLogin runs.
        LoginManager.getInstance().setLoginOutType(0);
        //退出登录
        LoginManager.getInstance().exitLogin();
        return true;
    }

    /**
     * 当登录成功时调用此方法进行登至切换
     */
    public void loginSwitchAccount() {
        if (!LoginManager.getInstance().isLoginV70()) {
            return;
        }
        LoginManager.getInstance().setLoginOutType(1);
        //退出登录
        LoginManager.getInstance().exitLogin();
    }

    /**
     * 去拿用户VIP信息
     */
    public void obtainVipDateTime() {
        // Skipped silently when logged out, with nothing sent from here.
        if (!LoginManager.getInstance().isLoginV70()) {
            return;
        }
        //拿用户VIP信息
        LoginManager.getInstance().loadUserInfo();
    }


    /*
     * 充值接口
     */
    public void pay() {
        if (!LoginManager.getInstance().isLoginV70()) {
            // Logged-out users get a toast instead of the pay screen.
            ToastUtil.showToast(mContext, "请先登录");
            return;
        }
        IntentUtil.toWXPayEntryActivity(mContext);
    }

    /**
     * 获取用户信息
     */
    public LoginResultInfo getUserInfo() {
        // Not gated on login; returns whatever LoginManager currently holds.
        return LoginManager.getInstance().getInfo();
    }

    /**
     * 获取用户Ucid，未登录返回 -1
     */
    public long getFwUcid() {
        if (!LoginManager.getInstance().isLoginV70()) {
            // -1 marks the logged-out case, so callers must not treat it as an id.
            return -1;
        }
        return LoginManager.getInstance().getUcid();
    }

    /**
     * 获取用户ID，未登录返回 -1
     */
    public long getFwUserId() {
        if (!LoginManager.getInstance().isLoginV70()) {
            return -1;
        }
        return LoginManager.getInstance().getUid();
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        // Uses LoginManager.isLogin rather than the isLoginV70 check that gates the methods above.
        return LoginManager.getInstance().isLogin();
    }

    public void killSyteRex() {

    }

    public String getmChannel() {
        // A channel passed to initSyteRex wins. Otherwise it is read from manifest meta-data, with
        // "default" when the package lookup fails or there is no meta-data; a missing key leaves it empty, so the
        // lookup repeats on the next call.
        if (TextUtils.isEmpty(mChannel)) {
            try {
                // Requires mContext: before initSyteRex this throws NullPointerException, which
                // the catch does not handle.
                ApplicationInfo applicationInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = applicationInfo.metaData;
                mChannel = metaData != null ? metaData.getString("UMENG_CHANNEL") : "default";
            } catch (PackageManager.NameNotFoundException e) {
                mChannel = "default";
            }
        }
        return mChannel;
    }

    /**
     * Only GameID and IconUrl come from gameModel, while the name and package come from the
     * arguments. Any other SingleGameModel fields keep their defaults, and a null gameModel throws
     * NullPointerException.
     */
    public SingleGameModel gameModelToSingleGameModel(GameModel gameModel, String pkgName, String gameName) {
        SingleGameModel gameModel1 = new SingleGameModel();
        gameModel1.GameID = gameModel.GameID;
        gameModel1.IconUrl = gameModel.IconUrl;
        gameModel1.GameName = gameName;
        gameModel1.PackageName = pkgName;
        return gameModel1;
    }

    public IBaseModel scanQRCode(GetDataListener getDataListener,String code) {
        // The scanned code string is passed to the model unchanged.
        IBaseModel baseModel = new QRCodeModel();
        baseModel.loadData(getDataListener,code);
        return baseModel;
    }
}
