/*
 * Holds process-wide settings for the IM connection in static fields: mutable flags for reconnect,
 * init and service start, the server address and port, fixed heartbeat and timeout values, and
 * string keys that name each operation. Any code in the process can read or change the non-final
 * fields, so each holds whatever value was last assigned.
 */
package com.zalrezo.remotedebugging.config;

/**
 * IM的config类
 */

public class IMConfig {
    /**
     * 是否手动断开重连
     */
    public static boolean IS_RECONNECT = false;
    /** Cleared when the IM server's address could not be had; the main screen then retries. */
    public static boolean IS_INIT = false;

    /**
     * Starts empty and gets the address at run time, while the port keeps its default unless it is
     * reassigned.
     */
    public static String TCP_IP = "";
    public static int TCP_PORT = 21001;
    public static boolean IS_SERVICE_START = false;
    public static final String SERVICE_PARAM = "service_param";
    public static final String SERVICE_TAG = "service_tag";
    /**
     * The timeout below, 20 * 1000, evaluates to 20000, four times this heartbeat period.
     */
    public static final int DEFAULT_MSG_SEND_HEARTBEAT_PERIOD = 5000;
    public static final int DEFAULT_MSG_SEND_HEARTBEAT_DELAY = 1000;
    public static final int DEFAULT_CONNECT_TIMEOUT = 20 * 1000;
    /**
     * Each operation key is a distinct string, so a key can be matched with equals against these
     * constants.
     */
    public static final String STOP_SERVICE_OPERATE = "stop_service_operate";//停止服务
    public static final String SHUT_DOWN_CONNECTION_OPERATE = "shut_down_connection_operate";//关闭连接
    public static final String LOGIN_OPERATE = "login_operate";//登录
    public static final String CONNECTED_PC_FIRST_MEET_OPERATE = "connected_pc_first_meet_operate";//pc链接第一次相遇
    public static final String SEND_HEART_OPERATE = "send_heart_operate";//发送心跳
    public static final String SEND_SCREENSHOTS_SUCCESS_OPERATE = "send_screenshots_success_operate";//发送截屏成功
    public static final String SEND_COMMAND_FAILURE_OPERATE = "send_command_failure_operate";//发送命令失败
    public static final String SEND_UI_ELEMENT_SUCCESS_OPERATE = "send_ui_element_success_operate";//发送获取布局成功
    public static final String SEND_TRACE_PRINT_OPERATE = "send_trace_print_operate";//发送红色打印
    public static final String SEND_DEBUG_MESSAGE_OPERATE = "send_debug_message_operate";//发送远程调试信息
    public static final String SEND_PC_CLIENT_DISCONNECT_MESSAGE_OPERATE = "send_pc_client_disconnect_message_operate";//发送pc端断开连接
    public static final String SEND_SCRIPT_START_OPERATE = "send_script_start_operate";//脚本执行成功
    public static final String SEND_SCRIPT_IS_RUNNING_OPERATE = "send_script_is_running_operate";//发送脚本在执行
    public static final String SEND_SCRIPT_STOP_OPERATE = "send_script_stop_operate";//脚本执行停止
    public static final String SEND_PACKAGES_OPERATE = "send_packages_operate";//发送app列表数据

}
