/*
 * Holds preference file and key names, script and resource folders under the SD card root from
 * Constants, request timeouts, and mutable static device and app details. initRequestInfoCache
 * fills in those details from the context held by SyteRexManager, so that manager must already
 * have its context before the first call. Later calls keep the device id and channel once they are
 * set, and re-read both version fields every time.
 */
package com.syterex.gundam.constants;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalrezo.util.StringUtil;
import com.zalrezo.util.TelephoneUtil;
import com.syterex.gundam.sdkcallback.SyteRexManager;
import com.syterex.gundam.utils.Util;

import java.io.File;

/**
 * SharePreferences
 * 
 */
public class MyValues {
    /**
     * DATA字段
     */
    public static final String DATA_KEY = "data_key";
    /**
	 * 蜂窝脚本保存到SD卡的位置
	 */
	public static final String SCRIPT_PATH = Constants.FENGWO_FILE + "script"
			+ File.separatorChar;

	/**
	 * 蜂窝脚本zip格式存放路径
	 */
	public static final String SCRIPT_ZIP_PATH = SCRIPT_PATH + "zip"
			+ File.separatorChar;

	/**
	 * 蜂窝脚本file格式存放路径
	 */
	public static final String SCRIPT_FILE_PATH = SCRIPT_PATH + "file"
			+ File.separatorChar;
    /**
     * 存放本地报错文件夹
     */
    public static final String ERROR_LOG = Constants.FENGWO_FILE
            + "/Crash";
    
    /**
	 * 资源文件存放的SD卡路径
	 */
	public static final String SOURCES_PATH = Constants.FENGWO_FILE
			+ "sources" + File.separatorChar;
    /**
     * 小球脚本名
     */
    public static final String FLOAT_SCRIPT_NAME = "FLOAT_SCRIPT_NAME";

    /**
     * 是否选择了预设脚本标记
     */
    public static final String SPF_TYPE_IS_TOPIC = "SPF_TYPE_IS_TOPIC";

    /**
     * 圈子编号
     */
    public static final String SPF_TOPIC_STID = "SPF_TOPIC_NAME";

    /**
     * 用IMEI来代表设备唯一标示, 若非进行说明，默认为此唯一标示 手机IMEI号
     */
    public static String IMEI;

    /** Apk版本名称 */
    public static String versionName = null;

    /** Apk版本号 */
    public static int versionCode = 0;

    /**
     * 渠道名
     */
    public static String ChannelName;

    /**
     * 公共成员字段
     */
    public static final String SHARE_VIP_FILE = "share_vip_file";

    /**
     * 广告时间索引节点
     */
    public static final String SHARE_AD_INDEX_NODE = "share_ad_index_node";

    /**
     * 获取工具使用时间
     */
    public static final String GET_APP_DAY = "GET_APP_DAY";

    /**
     * SharepreferenFile
     */
    public static final String SHARE_CONFIG_FILE = "share_config_file";

    /**
     * SHARE_CONFIG_SCRIPT_AD_NODE
     */
    public static final String SHARE_CONFIG_SCRIPT_AD_NODE = "share_config_script_ad_node";

    /**
     * SHARE_CONFIG_SCRIPT_HIDE_NODE
     */
    public static final String SHARE_CONFIG_SCRIPT_HIDE_NODE = "share_config_script_hide_node";

    /**
     * SPF_IMG_WELCOME_URL
     */
    public static final String SPF_IMG_WELCOME_URL = "welcomeImg_update_url";

    /**
     * SPF_IMG_WELCOME_UPD
     */
    public static final String SPF_IMG_WELCOME_UPD = "welcomeImg_update_time";

    /**
     * SPF_IMG_WELCOME_BEG
     */
    public static final String SPF_IMG_WELCOME_BEG = "welcomeImg_begin_time";

    /**
     * SPF_IMG_WELCOME_END
     */
    public static final String SPF_IMG_WELCOME_END = "welcomeImg_end_time";

    /**
     * SPF_H5_PAGE_URL
     */
    public static final String SPF_H5_PAGE_URL = "h5_page_url";

    /**
     * SPF_H5_PAGE_NAME
     */
    public static final String SPF_H5_PAGE_NAME = "h5_page_name";

    /**
     * HeartDomainNamePath
     */
    public static final String HEART_DOMAIN_NAME_PATH = "http://app.scriptsdk.example/Config/AppSetting/appconfig.txt";

    /**
     * VISITOR_ONLY_KEY
     */
    public static final String VISITOR_ONLY_KEY = "VISITOR_ONLY_KEY";

    public static final String SHARE_UUID_NODE = "share_uuid_node";

    public static final String SHARE_CACHE_USER_TOKEN_NODE = "share_cache_user_token_node";

    /**
     * SHARE_CACHE_FILE
     */
    public static final String SHARE_CACHE_FILE = "share_cache_file";

    /**
     * TIME2
     */
    final static public String TIME2 = "8:00:00";

    /*****************************************
     * 超时时间
     ***********************************/
    /** 超时时间10秒 */
    public final static int TIME_OUT = 10000;

    /** 超时时间10秒 */
    public final static int TIME_OUT2 = 10000;

    /** 超时时间15秒 */
    public final static int TIME_OUT3 = 15000;

    /**
     * 初始化全局变量
     * 
     */
    public static void initRequestInfoCache() {
        // IMEI is looked up only while it is empty, so once a non-empty value is stored it is kept
        // for the life of the process.
        if (StringUtil.isEmpty(MyValues.IMEI)) {
            MyValues.IMEI = TelephoneUtil.getIMEI(SyteRexManager.getInstance()
                    .getContext());
        }
        // 版本信息
        Context context = SyteRexManager.getInstance().getContext();
        try {
            // Flags of 0 ask only for the basic package record, which already contains the version
            // name and code read below.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);

            // 版本名称 (例如： 1.20)
            if (StringUtil.isEmpty(MyValues.versionName)) {
                // Both branches leave versionName equal to the installed one. A cached 1.20 with
                // 1.21 installed becomes 1.21, and an empty cache simply takes the installed
                // value.
                MyValues.versionName = pInfo.versionName;
            } else {
                if (!pInfo.versionName.equals(MyValues.versionName)) {
                    MyValues.versionName = pInfo.versionName;
                }
            }

            // 版本号 (例如： 4)
            if (MyValues.versionCode == 0) {
                // Zero counts as never loaded; otherwise a cached 4 with 5 installed is replaced
                // by 5, so the field tracks the running package either way.
                MyValues.versionCode = pInfo.versionCode;
            } else {
                if (pInfo.versionCode != MyValues.versionCode) {
                    MyValues.versionCode = pInfo.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, both version fields keep what they held before,
            // which is null and 0 on a first call.
            e.printStackTrace();
        }
        // Like IMEI, the channel is read once and then reused for as long as it is non-empty.
        if (StringUtil.isEmpty(ChannelName)) {
            ChannelName = Util.getChannel(SyteRexManager.getInstance()
                    .getContext());
        }
    }
}
