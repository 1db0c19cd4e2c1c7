package com.zalrezo.mobileanjian.connection.service;

import android.content.Context;

import com.zalrezo.mobileanjian.connection.R;
import com.zalrezo.mobileanjian.connection.helper.OcrExLibraryZipHelper;
import com.zalrezo.mobileanjian.connection.helper.RecognitionLibraryZipHelper;

/**
 * The context of the connection service (also handed to the OCR library helpers) and the ports it listens on, read from the
 * connection_*_port settings.
 */
public class BaseContext {

    private static Context context;

    /** Result of opening the UDP socket: 1 when it is open, -1 when the port is taken. */
    public static int udpConnectCode;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        RecognitionLibraryZipHelper.get().init(context);
        OcrExLibraryZipHelper.get().init(context);
    }

    public static Context getContext() {
        return context;
    }

    public static void setUdpConectCode(int code) {
        udpConnectCode = code;
    }

    public static int getUdpConectCode() {
        return udpConnectCode;
    }

    /** TCP port that the PC helper connects to. */
    public static int SERVER_PORT() {
        return context.getResources().getInteger(R.integer.connection_server_port);
    }

    /** UDP port of the PC helper that answers to a scan go to. */
    public static int UDP_PORT_PC() {
        return context.getResources().getInteger(R.integer.connection_udp_port_pc);
    }

    /** UDP port on which the phone listens for scans. */
    public static int UDP_PORT_MOBILE() {
        return context.getResources().getInteger(R.integer.connection_udp_port_mobile);
    }
}
