package com.syterex.gundam.constants;

/**
 * 偏好类
 * 
 */
public class SharepreferenConstants {

    /**
     * share用户信息
     */
    public static final String SHARE_NAME_FILE = "share_name_file";
    /**
     * USER_INFO_NODE
     */
    public static final String USER_INFO_NODE = "user_Info";

    /**
     * share水晶球参数
     */
    public static final String FLOAT_SET_FILE = "float_set_file";

    /**
     * FLOAT_XIAOMI_OPEN_HINT_NODE
     */
    public static final String FLOAT_XIAOMI_OPEN_HINT_NODE = "float_xiaomi_open_hint_node";

    /**
     * 圈子缓存文件
     */
    public static final String TOPICINFO_CACHE_FILE = "topicinfo_cache_file";
    /**
     * TopicID 版本信息key
     */
    public static final String TOPICINFO_VERSION_NODE = "topicinfo_version_node";
    /**
     * 圈子信息key
     */
    public static final String TOPICINFO_CACHE_NODE = "topicinfo_cache_node";

}
