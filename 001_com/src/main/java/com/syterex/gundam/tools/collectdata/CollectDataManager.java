package com.syterex.gundam.tools.collectdata;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.android.volley.VolleyError;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.TelephoneUtil;
import com.zalrezo.mobileanjian.vip.ddy.inf.IAnalysisJson;
import com.zalrezo.mobileanjian.vip.ddy.inf.IUIDataListener;
import com.syterex.core.utils.jsons.JsonUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.tools.collectdata.bean.BaseCollectInfo;
import com.syterex.gundam.tools.collectdata.bean.CollectReserveGameInfo;
import com.syterex.gundam.tools.collectdata.bean.CollectScriptRootInfo;
import com.syterex.gundam.tools.collectdata.bean.request.CollectDataBodyInfo;
import com.syterex.gundam.tools.collectdata.bean.request.CollectDataCommandListInfo;
import com.syterex.gundam.tools.collectdata.bean.request.CollectDataCommandParamEntity;
import com.syterex.gundam.tools.collectdata.bean.request.CollectDataHeadInfo;
import com.syterex.gundam.tools.collectdata.bean.request.CollectDataInfo;
import com.syterex.gundam.tools.login.LoginManager;
import com.syterex.gundam.utils.SharepreferenceUtils;
import com.syterex.gundam.utils.Util;
import com.syterex.gundam.utils.http.ActivityHttpHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds collection messages (one head plus a one-element body list), serialises them to JSON and
 * posts them. Every public method catches and prints any exception, so callers never see a
 * failure.
 */
public class CollectDataManager {

    private static volatile CollectDataManager manager;
    private static final String TAG = "CollectDataManager";

    public static CollectDataManager getInstance() {

        // Double-checked locking: the volatile field makes the published instance fully
        // constructed, and the local holds the value to return.
        CollectDataManager temp = manager;
        if (manager == null) {
            synchronized (CollectDataManager.class) {
                temp = manager;
                if (temp == null) {
                    temp = new CollectDataManager();
                    manager = temp;
                }
            }
        }
        return temp;

    }


    /**
     * @param eventCode 类型
     */
    public void requestGetReservationGames(Context context, CollectReserveGameInfo info, String eventCode) {
        // info must be non-null; a null info throws inside the try and is only printed. Command
        // parameters stay empty because no BaseCollectInfo is passed.
        try {
            send(context, getCollectDataBody(null, info.SourceName, info.SourceKey, eventCode, CollectDataConstant.POSITION_CODE_RESERVE_GAME));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestScriptRoot(Context context, CollectScriptRootInfo info) {
        try {
            CollectDataInfo dataInfo = new CollectDataInfo();
            dataInfo.MsgHead = getCollectDataHeadInfo();
            dataInfo.MsgBody = new ArrayList<>();
            dataInfo.MsgBody.add(getScriptRoot(info));
            String msg = JsonUtil.objectToString(dataInfo);
            requestMsg(context, getActivityHttpHelper(), msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求手机安装应用列表
     */
    public void requestPhoneInstallApp(Context context) {
        try {
            // getDate() is the day of the month, 1 to 31. The stored default 0 never matches, so
            // the first call always sends. With 12 stored, later calls on the 12th send nothing.
            int date = new java.util.Date().getDate();
            int getAppDay = SharepreferenceUtils.getSharedPreferencesToInt("GET_APP_DAY", 0);
            if (date != getAppDay) {
                // This is stored before the request is built and sent, so a failure later in this
                // block still blocks retries until the day changes.
                SharepreferenceUtils.setSharePreferencesToInt("GET_APP_DAY", date);
                CollectDataInfo dataInfo = new CollectDataInfo();
                dataInfo.MsgHead = getCollectDataHeadInfo();
                dataInfo.MsgBody = new ArrayList<>();
                dataInfo.MsgBody.add(getPhoneInstallApp(context));
                String msg = JsonUtil.objectToString(dataInfo);
                requestMsg(context, getActivityHttpHelper(), msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A fresh helper is made for each request. The parser returns null and both callbacks only
     * log, so the server response is never used.
     */
    private ActivityHttpHelper getActivityHttpHelper() {
        return new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                Log.i(TAG, "统计请求成功了");
            }

            @Override
            public void uiDataError(VolleyError error) {
                Log.i(TAG, "统计请求失败");
                error.printStackTrace();
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String str) {
                Log.i(TAG, "统计数据解析" + str);
                return null;
            }
        });
    }

    private void send(Context context, CollectDataBodyInfo body) throws Exception {
        CollectDataInfo dataInfo = new CollectDataInfo();
        dataInfo.MsgHead = getCollectDataHeadInfo();
        dataInfo.MsgBody = new ArrayList<>();
        dataInfo.MsgBody.add(body);
        String msg = JsonUtil.objectToString(dataInfo);
        requestMsg(context, getActivityHttpHelper(), msg);

    }


    /**
     * 发送数据
     */
    private void requestMsg(Context context, ActivityHttpHelper helper, String msg) throws Exception {
        // A new map is made on each call, so the Data entry never carries over between requests.
        // appCode, appKey and IMEI go as form fields beside the JSON.
        Map<String, String> params = getCollectDataUrlHead();
        params.put("Data", msg);
        helper.sendPostRequest(context, "https://data.example/api/CollectData?", params, 10000);
    }

    private Map<String, String> getCollectDataUrlHead() {
        Map<String, String> head = new HashMap<>();
        head.put("appCode", CollectDataConstant.APP_CODE);
        head.put("appKey", CollectDataConstant.APP_KEY);
        head.put("IMEI", TelephoneUtil.getIMEI(SyteRexManager.getInstance().getContext()));
        return head;
    }


    private CollectDataHeadInfo getCollectDataHeadInfo() {
        CollectDataHeadInfo headInfo = new CollectDataHeadInfo();
        headInfo.AppCode = CollectDataConstant.APP_CODE;
        // Version name of the host app's own package, read through the SDK's stored context.
        headInfo.AppVersion = PackageUtil.getVersionName(SyteRexManager.getInstance().getContext(),
                SyteRexManager.getInstance().getContext().getPackageName());
        headInfo.Channel = Util.getChannel(SyteRexManager.getInstance().getContext());
        headInfo.UserKey = String.valueOf(LoginManager.getInstance().getUid());
        headInfo.DeviceKey = TelephoneUtil.getIMEI(SyteRexManager.getInstance().getContext());
        headInfo.HardwareType = Build.MODEL;
        headInfo.HardwareVendor = Build.MANUFACTURER.toLowerCase();
        // Example: "23,6.0" for SDK level 23 on release 6.0.
        headInfo.HardwareOS = Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
        return headInfo;
    }


    private CollectDataCommandParamEntity getCommandParamEntity(String key, String value) {
        CollectDataCommandParamEntity entity = new CollectDataCommandParamEntity();
        entity.Key = key;
        entity.Value = value;
        return entity;
    }

    /**
     * 获取手机应用列表
     */
    private CollectDataBodyInfo getPhoneInstallApp(Context context) {
        String name = null;
        String packName = null;
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> list = PackageUtil.getUserApp(context);
        CollectDataBodyInfo body = new CollectDataBodyInfo();
        List<CollectDataCommandListInfo> commands = new ArrayList<>();
        for (PackageInfo info : list) {
            List<CollectDataCommandParamEntity> params = new ArrayList<>();
            // One command per user app, each with exactly two parameters: display label, then
            // package name. An empty app list gives an empty CommandList.
            name = info.applicationInfo.loadLabel(packageManager).toString();
            packName = info.applicationInfo.packageName;
            params.add(getCommandParamEntity(CollectDataConstant.UserLocalAppName, name));
            params.add(getCommandParamEntity(CollectDataConstant.UserLocalAppPackageName, packName));
            CollectDataCommandListInfo command = new CollectDataCommandListInfo();
            command.CommandParam = params;
            commands.add(command);
        }
        body.CommandList = commands;
        // Event and position codes share the same constant here.
        body.EventCode = CollectDataConstant.POSITION_CODEINSTALL_APP;
        body.PositionCode = CollectDataConstant.POSITION_CODEINSTALL_APP;
        return body;
    }

    /**
     * 脚本绑定id root
     */
    private CollectDataBodyInfo getScriptRoot(CollectScriptRootInfo collectScriptRootInfo) {
        CollectDataBodyInfo body = new CollectDataBodyInfo();
        List<CollectDataCommandListInfo> commands = new ArrayList<>();
        List<CollectDataCommandParamEntity> params = new ArrayList<>();
        // Nine parameters in a fixed order inside a single command. Values are passed as the info
        // holds them, null included.
        params.add(getCommandParamEntity(CollectDataConstant.IsRunScript, collectScriptRootInfo.IsRunScript));
        params.add(getCommandParamEntity(CollectDataConstant.IsRepeatOp, collectScriptRootInfo.IsRepeatOp));
        params.add(getCommandParamEntity(CollectDataConstant.IsRoot, collectScriptRootInfo.IsRoot));
        params.add(getCommandParamEntity(CollectDataConstant.IsAuth, collectScriptRootInfo.IsAuth));
        params.add(getCommandParamEntity(CollectDataConstant.IsTempRoot, collectScriptRootInfo.IsTempRoot));
        params.add(getCommandParamEntity(CollectDataConstant.IsForverRoot, collectScriptRootInfo.IsForverRoot));
        params.add(getCommandParamEntity(CollectDataConstant.IsRootSucess, collectScriptRootInfo.IsRootSucess));
        params.add(getCommandParamEntity(CollectDataConstant.IsFWPC, collectScriptRootInfo.IsFWPC));
        params.add(getCommandParamEntity(CollectDataConstant.IsFWRootTool, collectScriptRootInfo.IsFWRootTool));
        CollectDataCommandListInfo command = new CollectDataCommandListInfo();
        command.CommandParam = params;
        commands.add(command);
        body.CommandList = commands;
        // Event and position codes are both EVENT_CODE_SCRIPT_ROOT.
        body.EventCode = CollectDataConstant.EVENT_CODE_SCRIPT_ROOT;
        body.PositionCode = CollectDataConstant.EVENT_CODE_SCRIPT_ROOT;
        return body;
    }

    private CollectDataBodyInfo getCollectDataBody(BaseCollectInfo info, String sourceName, String sourceKey, String eventCode, String positionCode) throws Exception {
        CollectDataCommandListInfo command = new CollectDataCommandListInfo();
        // A null info still yields one command, with an empty parameter list rather than null.
        if (info == null) {
            command.CommandParam = new ArrayList<>();
        } else {
            command.CommandParam = info.getAttributesInfo();
        }
        List<CollectDataCommandListInfo> commands = new ArrayList<>();
        commands.add(command);
        CollectDataBodyInfo body = new CollectDataBodyInfo();
        body.CommandList = commands;
        body.EventCode = eventCode;// 传入类型
        body.PositionCode = positionCode;
        body.SourceName = sourceName;
        body.SourceKey = sourceKey;
        return body;
    }

}
