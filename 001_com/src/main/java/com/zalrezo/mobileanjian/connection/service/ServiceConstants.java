/*
 * Collects the service's intent keys, action codes, ports and version numbers. ConnectionService
 * reads the int stored under SERVICE_ACT and compares it with START_SERVER, ACCEPT_WIFI_CONNECT,
 * REFUSE_WIFI_CONNECT and DISCONNECT. NOTHING is the default value when that extra is absent.
 */
package com.zalrezo.mobileanjian.connection.service;

/**
 * service的常量类
 */
public class ServiceConstants {

    /**
     * 服务名
     */
    public static final String SERVER_SERVICE = "com.zalrezo.mobileanjian.vip.service.socket.server";
    /**
     * log名字
     */
    public static final String TAG = "commServer";

    public static final String SERVICE_ACT = "com_zalrezo_comm_serverservice_act";

    public static final String WIFI_TAG = "WIFI_CONN";


    public final static int START_SERVER = 0;

    /** WIFI连接确认 */
    public static final int ACCEPT_WIFI_CONNECT = 3;

    /** WIFI连接拒绝 */
    public static final int REFUSE_WIFI_CONNECT = 4;
    public static final int NOTHING = 8;// 无意义

    /**
     * 断开
     */
    public static final int DISCONNECT = 5;



    /** 服务器UDP端口 */
    public static final int UDP_PORT_MOBILE;

    /** 客户端UDP端口 */
    public static final int UDP_PORT_PC;

    /** 服务器Socket端口 */
    public static final int SERVER_PORT;

    /** 客户端Socket端口 */
    public static final int CLIENT_PORT = 10070;

    /** Socket版本号 */
    public static final int SOCKET_VERSION = 48;

    public static final int PC_MATCH_VERSION = 1001;// pc端的版本号

    public static String LOCAL_HOST = "127.0.0.1";

    static {
        // These three ports come from BaseContext when the class is initialized, so they are not
        // compile-time constants; reading CLIENT_PORT or SOCKET_VERSION, which are constants, does
        // not run this block.
        SERVER_PORT = BaseContext.SERVER_PORT();
        UDP_PORT_PC = BaseContext.UDP_PORT_PC();
        UDP_PORT_MOBILE = BaseContext.UDP_PORT_MOBILE();
    }

}
