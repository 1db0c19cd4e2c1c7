package com.syterex.gundam.constants;

/**
 * 网络
 * 
 */
public class HttpConstants {
    /**
     * BaseUrl API
     */
    public static final String API_BASE_URL = "http://app.scriptsdk.example";

    /**
     * API地址
     */
    public static final String API_TOOL_URL = "http://tool.scriptsdk.example/api/";

    /**
     * API地址
     */
    public static final String APP_SECOND_URL = "http://app.scriptsdk.example/api/";

    /**
     * UserInfo:编辑用户信息
     */
    public static final String API_USERINFO = APP_SECOND_URL + "UserInfo?";

    /**
     * ThirdLogin:第三方登录接口
     */
    public static final String API_LOGIN_THRID = APP_SECOND_URL
            + "ThirdLogin?";

    /**
     * Logout:退出登录接口
     */
    public static final String API_LOGOUT = APP_SECOND_URL + "Logout?";

    /**
     * GetAppQueue:检查更新
     */
    public static final String API_GETAPPQUEUE_LIST = APP_SECOND_URL
            + "GetAppQueue?";

    /**
     * DTwitterListV6:动态圈子
     */
    public static final String API_DTWITTERLISTV6 = APP_SECOND_URL
            + "DTwitterListV6?";

    /**
     * GetScriptsByTopic:获取圈子的脚本
     */
    public static final String API_GETSCRIPTSBYTOPIC = APP_SECOND_URL
            + "GetScriptsByTopic?";

    /**
     * MyFavoriteListV5:我的收藏 脚本列表
     */
    public static final String API_MYFAVORITELISTV5 = APP_SECOND_URL
            + "MyFavoriteListV5?";

    /**
     * AddFavorite:收藏接口
     */
    public static final String API_ADD_COLLECT = APP_SECOND_URL
            + "AddFavorite?";

    /**
     * ScriptRunTJV4:记录脚本运行
     */
    public static final String API_SCRIPTRUNTJV4 = APP_SECOND_URL
            + "ScriptRunTJV4?";

    /**
     * ScriptFeedBack:脚本反馈
     */
    public static final String API_SCRIPTFEEDBACK = APP_SECOND_URL
            + "ScriptFeedBack?";

    /**
     * MutualKick:互踢相关接口
     */
    public static final String API_MUTUALKICK = APP_SECOND_URL
            + "MutualKick?";

    /**
     * BindPhone:绑定手机
     */
    public static final String API_BINDPHONE = APP_SECOND_URL
            + "BindPhone?";

    /**
     * BindPhoneSendSMS:绑定手机时发送短信
     */
    public static final String API_BINDPHONESENDSMS = APP_SECOND_URL
            + "BindPhoneSendSMS?";
    /**
     * GetAllTopic 获取所有圈子信息
     */
    public static final String API_GETALLTOPIC = APP_SECOND_URL + "GetAllTopic?";

    /**
     * GetRunPerm 获取运行权限
     */
    public static final String API_GETRUNPERM = APP_SECOND_URL + "GetRunPerm?";
    /**
     * API地址
     */
    public static final String DATA_BASE_UTL = "http://data.scriptsdk.example/api/";

    /**
     * APIGetDataCollect
     */
    public static final String API_GETDATACOLLECT = DATA_BASE_UTL
            + "GetDataCollect?";

    /**
     * APICollectData
     */
    public static final String API_COLLECT_DATA = DATA_BASE_UTL
            + "CollectData?";

    /**
     * API检查域名地址和版本信息
     */
    public static final String CHECK_BASE_URL = "http://check.scriptsdk.example";

    /**
     * API地址
     */
    public static final String CHECK_SECOND_URL = CHECK_BASE_URL + "/api/";

    /**
     * ToolHeartbeat:工具心跳
     */
    public static final String API_TOOLHEARTBEAT = CHECK_SECOND_URL
            + "ToolHeartbeat?";

    /**
     * GetPreSetList:获取预设列表
     */
    public static final String API_GETPRESETLIST = API_TOOL_URL
            + "GetPreSetList?";
    /**
     * vip付费
     */
    public static final String API_VIP_PAY = API_BASE_URL + "/RedirectToPay?";
    /**
     * vip次数兑换
     */
    public static final String API_CARDEXCHANGE = APP_SECOND_URL + "CardExchange?";
    /**
     * 购买次数
     */
    public static final String API_CARDAPPLY = APP_SECOND_URL + "CardApply?";

    /**
     * ScanExtractionCode:扫描提取码
     */
    public static final String API_SCANEXTRACTIONCODE = "http://app.keyscript.example/api/ScanExtractionCode?";

    /**
     * AppDown:应用下载统计
     */
    public static final String DATA_STATISTICS_APP_STORE = DATA_BASE_UTL
            + "AppDown?";
}
