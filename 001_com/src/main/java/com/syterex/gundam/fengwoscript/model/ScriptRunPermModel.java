/*
 * Fetches and caches a script's run permission from a fixed GET endpoint. loadData sends one
 * request at a time, guarded by isRunPermLoading. mListener stores the parsed VipAdResultInfo on a
 * code-1 reply and forces its ad flag off. Until the first successful reply, network errors retry
 * up to five times. isLoading lets callers poll and starts the first fetch when nothing is cached,
 * while setInfo can supply the info directly so that isLoading reports false without a request.
 */
package com.syterex.gundam.fengwoscript.model;

import android.util.Log;

import com.android.volley.VolleyError;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.gundam.fengwoscript.bean.SZScriptInfo;
import com.syterex.gundam.fengwoscript.bean.request.VipRunPermRequestInfo;
import com.syterex.gundam.fengwoscript.bean.respone.VipAdResultInfo;
import com.syterex.gundam.fengwoscript.model.inf.IRunPermModel;
import com.syterex.gundam.model.ResultWrapper;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.utils.http.ActivityHttpHelper;
import com.syterex.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;

public class ScriptRunPermModel implements IRunPermModel {

    private VipRunPermRequestInfo  mRequest;

    private ActivityHttpHelper     mActivityHttpHelper;

    private VipAdResultInfo        mInfo;

    /**
     * Set only after a request is sent and cleared by either callback; it blocks duplicate
     * requests.
     */
    private boolean                isRunPermLoading; // 是否在获取权限
    private boolean                isFrist     = true;                      // 权限的第一次加载
    private int                    count       = 5;                                        // 首次加载失败时剩余的重试次数

    public ScriptRunPermModel(SZScriptInfo info) {
        // An exception such as a null info is caught, leaving mRequest created but with its fields
        // unset.
        try {
            mRequest = new VipRunPermRequestInfo();
            mRequest.OnlyId = info.OnlyID;
            mRequest.ToolId = info.ScriptID;
            mRequest.AdSource = 1;
            mRequest.isInternalTool = 0L;
            mRequest.ToolKey = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private IAnalysisJson mJson     = new IAnalysisJson() {
                                        @SuppressWarnings("unchecked")
                                        @Override
                                        public Object getData(String s) {
                                            TypeToken<ResultWrapper<VipAdResultInfo>> typeToken = new TypeToken<ResultWrapper<VipAdResultInfo>>() {

                                            };
                                            Object data = HttpUtil.dataSwitch(s, typeToken);
                                            return data;
                                        }
                                    };

    private IUIDataListener        mListener = new IUIDataListener() {
                                        @SuppressWarnings("unchecked")
                                        @Override
                                        public void uiDataSuccess(Object o) {
                                            // Cleared first so a later load can send again,
                                            // whatever the reply holds.
                                            isRunPermLoading = false;
                                            ResultWrapper<VipAdResultInfo> mInfo = (ResultWrapper<VipAdResultInfo>) o;
                                            try {
                                                // A code other than 1 keeps the old info and leaves
                                                // isFrist true, so later errors can still retry.
                                                if (mInfo.getCode() != 1)
                                                    return;
                                                ScriptRunPermModel.this.mInfo = (VipAdResultInfo) mInfo.getData();
                                                // If RunPerm is null, the NullPointerException is
                                                // caught after the info is already stored, and
                                                // isFrist and count stay unchanged.
                                                ScriptRunPermModel.this.mInfo.RunPerm.ShowAd = false;
                                                isFrist = false;
                                                // Restores the retry budget, although retries only
                                                // run while isFrist is true.
                                                count = 5;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void uiDataError(VolleyError volleyError) {

                                            isRunPermLoading = false;
                                            // Example: with count at 5 and no success yet, five
                                            // errors each retry, leaving count at 4, 3, 2, 1 and
                                            // 0; the sixth error only prints the stack trace.
                                            if (isFrist && count > 0) {
                                                --count;
                                                // The flag was cleared above, so this retry passes
                                                // the guard in loadData.
                                                load();
                                                Log.i("VipRunPermModel", "count==" + count);
                                                return;
                                            }
                                            volleyError.printStackTrace();
                                        }
                                    };

    @Override
    public void loadData(IUIDataListener listener, Object object) {

    }

    @Override
    public void loadData(IUIDataListener paramIUIDataListener) {
        try {
            if (!isRunPermLoading) {
                mRequest.SessionId = LoginManager.getInstance().getSessionId();
                mRequest.setUserID(LoginManager.getInstance().getUid());
                if (mActivityHttpHelper == null) {
                    // Created once with the first listener given; later calls with a different
                    // listener still report to this one.
                    mActivityHttpHelper = new ActivityHttpHelper(paramIUIDataListener, mJson);
                }
                mActivityHttpHelper.sendGetRequest(this, "http://app.hb-node.example/api/GetRunPerm?" + mRequest.toPrames(), 10 * 1000);
                // Set after sending, so if building or sending the request throws, the flag stays
                // false and the next call tries again.
                isRunPermLoading = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 加载数据 */
    @Override
    public void load() {
        loadData(mListener);
    }

    /** 获取运行权限 */
    @Override
    public VipAdResultInfo getVipAdResultInfo() {
        return this.mInfo;
    }

    @Override
    public boolean isLoading() {
        // Returns true and starts the first fetch when nothing is cached; returns false only once
        // info is stored, either by a reply or by setInfo.
        if (isRunPermLoading) {
            return true;
        }
        if (mInfo == null) {
            load();
            return true;
        }
        return false;

    }
    public void setInfo(VipAdResultInfo info){
        this.mInfo=info;
    }
}
