/*
 * Holds the registration-code state of the one shared script currently selected. It drives that
 * script's bind, unbind, pre-start, start and stop requests through a ShareScriptRegCodePresenter,
 * which reports bind and unbind results back through the RegCodeBindListener methods at the
 * bottom. setCurrentShareScript resets the state, restores any code saved in ShareScriptRegCodeDao
 * for the script's UUID and rebinds it, and a successful bind saves the code and sets ExpireTime.
 * Screens register a ResultCallback under their class simple name and receive the expiry text from
 * getExpireTime. A run goes preStartShareScript, which fills scriptEncryptKey, then
 * startShareScript, which records RunGuid, then stopShareScript, which sends that RunGuid.
 */
package com.zalrezo.mobileanjian.vip.manager;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.BindRegCodeFragment;
import com.zalrezo.mobileanjian.vip.activity.find.fragment.UnBindRegCodeFragment;
import com.zalrezo.mobileanjian.vip.activity.main.MyShareScriptDetailInfoActivity;
import com.zalrezo.mobileanjian.vip.application.BaseApplication;
import com.zalrezo.mobileanjian.vip.db.dao.ShareScriptRegCodeDao;
import com.zalrezo.mobileanjian.vip.ddy.entity.request.ScriptCheckParams;
import com.zalrezo.mobileanjian.vip.ddy.entity.response.RegCodeTimeInfo;
import com.zalrezo.mobileanjian.vip.model.bean.RegCodeBuyInfo;
import com.zalrezo.mobileanjian.vip.model.bean.RegCodeScriptInfo;
import com.zalrezo.mobileanjian.vip.model.bean.ScriptToolDetail;
import com.zalrezo.mobileanjian.vip.model.bean.ShareScriptRegCodeInfo;

import d.d.a.c.e0;
import d.d.a.c.f1;
import app.cloud.api.RequestManager;
import app.callback.ResultCallback;
import app.callback.RegCodeBindListener;
import app.braravik.ShareScriptRegCodePresenter;
import app.util2.ToastUtils2;

import java.util.HashMap;
import java.util.List;

/**
 * 分享脚本的注册码管理类
 */
public class ShareScriptRegCodeManager implements RegCodeBindListener {
    public static final String TAG = "ShareScriptRegCodeManager";
    /**
     * volatile so that a thread seeing a non-null instance outside the lock also sees it fully
     * built.
     */
    public static volatile ShareScriptRegCodeManager instance;
    /**
     * Created with this manager as its listener, so the presenter's bind and unbind results arrive
     * in the overridden methods below.
     */
    public final ShareScriptRegCodePresenter mPresenter = new ShareScriptRegCodePresenter(this);
    public ShareScriptRegCodeInfo mRegCodeInfo;
    public ScriptToolDetail mCurrentShareScript;
    //脚本id
    public int AppId = 0;
    //过期时间
    public long ExpireTime;
    public String RunGuid;
    public String regCode = "";
    /**
     * 对应云平台ID
     */
    public String ScriptId = "";
    /**
     * 脚本加密密钥
     */
    public String scriptEncryptKey;
    /**
     * 云平台脚本参数
     */
    public RegCodeScriptInfo regCodeScriptInfo;
    /**
     * 心跳间隔秒数
     */
    public int HeartbeatIntervalSecond;
    /**
     * 心跳失效次数
     */
    public int HeartbeatInvalidTimes;

    public static ShareScriptRegCodeManager getInstance() {
        if (instance == null) {
            synchronized (ShareScriptRegCodeManager.class) {
                if (instance == null) {
                    instance = new ShareScriptRegCodeManager();
                    return instance;
                }
            }
        }
        return instance;
    }

    public void addCallback(String tag, ResultCallback callback) {
        callbacks.put(tag, callback);
    }

    public void removeCallback(String tag) {
        callbacks.remove(tag);
    }

    /**
     * Keyed by the screen's class simple name; adding a second callback under the same tag
     * replaces the first, so each tag holds at most one.
     */
    public final HashMap<String, ResultCallback> callbacks = new HashMap<>();

    private void doCallToMyShare(Object object) {
        // Only the detail screen registered under MyShareScriptDetailInfoActivity's simple name is
        // told; if it has not registered, the update is dropped.
        ResultCallback resultCallback = callbacks.get(MyShareScriptDetailInfoActivity.class.getSimpleName());
        if (resultCallback != null) {
            resultCallback.onFinish(object);
        }
    }

    public void setCurrentShareScript(ScriptToolDetail scriptToolDetail) {
        // Reset first so the previous script's code, expiry and run id do not carry over; clear
        // leaves mCurrentShareScript and the heartbeat values untouched.
        clear();
        this.mCurrentShareScript = scriptToolDetail;
        if (mCurrentShareScript != null) {
            mRegCodeInfo = ShareScriptRegCodeDao.getInstance().query(mCurrentShareScript.getScriptUUId());
            AppId = mCurrentShareScript.getAppId();
            ScriptId = mCurrentShareScript.getScriptUUId();
            mPresenter.loadStartAppTool(AppId);
            // With a saved code, the UI is updated later by bindRegCodeSuccess or bindRegCodeFail.
            // Without one, the detail screen is told at once, which, with ExpireTime just reset to
            // 0, gives the trial text or an empty string.
            if (mRegCodeInfo != null) {
                String logMsg = "mRegCodeInfo:" + mRegCodeInfo.toString();
                regCode = mRegCodeInfo.getRegCode();
                mPresenter.bindRegCode(BaseApplication.getInstance(), AppId, mRegCodeInfo.getRegCode(), "");
            } else {
                doCallToMyShare(getExpireTime());
            }
        }
    }

    public boolean isShareScriptEmpty() {
        return mCurrentShareScript == null;
    }

    public String getRegCode() {
        return regCode;
    }

    public void bindRegCode(String regCode) {
        if (isShareScriptEmpty()) {
            return;
        }
        // Stored before the request because bindRegCodeSuccess saves this field, not the
        // presenter's argument, and bindRegCodeFail empties it again.
        this.regCode = regCode;
        mPresenter.bindRegCode(BaseApplication.getInstance(), mCurrentShareScript.getAppId(), regCode, "");
    }


    public void unBindRegCode(String regCode) {
        if (isShareScriptEmpty()) {
            return;
        }
        // Unlike bindRegCode, the given code is not stored; the state is reset only when
        // unBindRegCodeSuccess runs.
        mPresenter.unbindRegCode(BaseApplication.getInstance(), mCurrentShareScript.getAppId(), regCode);
    }

    public void preStartShareScript(Runnable runnable) {
        if (!isShareScriptEmpty()) {
            String hashKey = "";
            if (mCurrentShareScript != null) {
                hashKey = mCurrentShareScript.getVersion();
            }
            // The script's version is sent as the hash key. The runnable runs after the reply
            // whether or not info came back, and also directly when no script is set, so callers
            // always continue from it.
            mPresenter.preStartScript(BaseApplication.getInstance(), regCode, AppId, hashKey, info -> {
                if (info != null) {
                    scriptEncryptKey = info.ScriptEncryptKey;
                }
                if (runnable != null) {
                    runnable.run();
                }
            });
        } else {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public void startShareScript(ShareScriptRegCodePresenter.StartRunCallback startRunCallback) {
        if (!isShareScriptEmpty()) {
            // startRunCallback receives the presenter's info, which may be null; nothing is called
            // when no script is set.
            mPresenter.startScript(BaseApplication.getInstance(), regCode, AppId, info -> {
                if (info != null) {
                    RunGuid = info.RunGuid;
                }
                startRunCallback.onScriptStart(info);
            });
        }
    }

    public void stopShareScript(Runnable runnable) {
        if (!isShareScriptEmpty()) {
            // Sends the RunGuid saved by startShareScript, which is the empty string after clear
            // if no start has recorded one.
            mPresenter.stopScript(BaseApplication.getInstance(), RunGuid, AppId, info -> {
                if (runnable != null) {
                    runnable.run();
                }
            });
        } else {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public String getExpireTime() {
        // 0 means not bound: a charged script with a 30-minute trial gives "该脚本每次可以试用30分钟" and a
        // free one gives ""; this branch reads mCurrentShareScript, so a script must be set. A
        // nonzero value is multiplied by 1000 before being passed to f1.k.
        if (ExpireTime == 0) {
            if (mCurrentShareScript.getIsCharge()) {
                return "该脚本每次可以试用" + mCurrentShareScript.getTrialMinute() + "分钟";
            } else {
                return "";
            }
        } else {
            String dataTime = f1.k(ExpireTime * 1000);
            String logMsg = "bindRegCodeSuccess time:" + dataTime;
            return "将于" + dataTime + " 到期";
        }
    }

    public void setRegCodeScriptInfo(RegCodeScriptInfo regCodeScriptInfo) {
        this.regCodeScriptInfo = regCodeScriptInfo;
    }

    public int getUnbindDeductHours() {
        if (regCodeScriptInfo != null) {
            return regCodeScriptInfo.getUnbindDeductHours();
        }
        return 0;
    }

    public List<RegCodeBuyInfo> getRegCodeBuyInfoList() {
        if (regCodeScriptInfo != null) {
            return regCodeScriptInfo.getRegCodeBuyInfoList();
        }
        return null;
    }

    public boolean isBinded() {
        return ExpireTime > 0;
    }

    public String getScriptEncryptKey() {
        // An empty or null key is replaced with the fixed default and stored, so later calls
        // return it without this check.
        if (TextUtils.isEmpty(scriptEncryptKey)) {
            scriptEncryptKey = "YOUR_SCRIPT_ENCRYPT_KEY";
            return scriptEncryptKey;
        }
        return scriptEncryptKey;
    }

    public void setHeartbeatIntervalSecond(int heartbeatIntervalSecond) {
        HeartbeatIntervalSecond = heartbeatIntervalSecond;
    }

    public void setHeartbeatInvalidTimes(int heartbeatInvalidTimes) {
        HeartbeatInvalidTimes = heartbeatInvalidTimes;
    }

    public void clear() {
        // Resets the per-binding state, so isBinded turns false; mCurrentShareScript, the
        // heartbeat settings and the registered callbacks stay as they are.
        AppId = 0;
        ExpireTime = 0;
        RunGuid = "";
        regCode = "";
        ScriptId = "";
        scriptEncryptKey = "";
        regCodeScriptInfo = null;
        mRegCodeInfo = null;
    }

    public String getCheckParams() {
        // Combines the common request info with the current code, AppId and heartbeat interval and
        // returns the e0.a result; HeartbeatInvalidTimes is not included.
        ScriptCheckParams scriptCheckParams = new ScriptCheckParams(RequestManager.getInstance().buildRequestInfo(BaseApplication.getInstance()));
        scriptCheckParams.setRegCode(regCode);
        scriptCheckParams.AppId = AppId;
        scriptCheckParams.setHeartbeatIntervalSecond(HeartbeatIntervalSecond);
        return e0.a(scriptCheckParams);
    }

    public void check(Context context) {

    }

    public String getScriptId() {
        return ScriptId;
    }

    public int getHeartbeatIntervalSecond() {
        return HeartbeatIntervalSecond;
    }

    public int getHeartbeatInvalidTimes() {
        return HeartbeatInvalidTimes;
    }


    /*
     * 绑定、解绑注册码回调
     */

    @Override
    public void bindRegCodeSuccess(Object object) {
        // A first bind for this script has no saved record yet, so one is created for the script's
        // UUID before the code is saved.
        if (mRegCodeInfo == null) {
            mRegCodeInfo = new ShareScriptRegCodeInfo(mCurrentShareScript.getScriptUUId());
        }
        mRegCodeInfo.setRegCode(regCode);
        ShareScriptRegCodeDao.getInstance().insertOrUpdate(mRegCodeInfo);
        String logMsg = "bindRegCodeSuccess size:" + ShareScriptRegCodeDao.getInstance().queryAll().size();
        // A missing time info leaves ExpireTime at 0, so isBinded is false even though the code
        // was saved.
        RegCodeTimeInfo regCodeTimeInfo = (RegCodeTimeInfo) object;
        if (regCodeTimeInfo != null) {
            ExpireTime = regCodeTimeInfo.ExpireTime;
        } else {
            ExpireTime = 0;
        }
        // The bind screen and the detail screen both get the same expiry text, each only if
        // registered.
        ResultCallback callback = callbacks.get(BindRegCodeFragment.class.getSimpleName());
        if (callback != null) {
            callback.onFinish(getExpireTime());
        }
        doCallToMyShare(getExpireTime());
    }

    @Override
    public void bindRegCodeFail(String msg) {
        regCode = "";
        ToastUtils.showShort(msg);
        doCallToMyShare(getExpireTime());
    }

    @Override
    public void bindRegCodeExpired(String msg) {
        System.out.println("bindRegCodeExpired");
        if (mRegCodeInfo != null) {
            // The saved code is deleted only if one was loaded for this script, so it is not
            // rebound on the next selection; otherwise the message is shown.
            ShareScriptRegCodeDao.getInstance().deleteById(mCurrentShareScript.getScriptUUId());
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void unBindRegCodeSuccess() {
        // Deleting must come before clear, which sets mRegCodeInfo to null; after clear ExpireTime
        // is 0, so the detail screen gets the trial or empty text.
        ShareScriptRegCodeDao.getInstance().deleteById(mRegCodeInfo.getScriptUUId());
        clear();
        ResultCallback callback = callbacks.get(UnBindRegCodeFragment.class.getSimpleName());
        if (callback != null) {
            callback.onFinish(null);
        }
        doCallToMyShare(getExpireTime());
    }

    @Override
    public void unBindRegCodeFail(String msg) {
        ToastUtils2.show(BaseApplication.getInstance(), msg);
    }
}
