/*
 * Holds one command as a mutable triple: the socket it concerns, an untyped payload and an integer
 * code. The constructor sets all three fields, and each getter and setter reads or replaces one of
 * them with no checks.
 */
package com.zalrezo.remotedebugging.bean;

import java.net.Socket;

/**
 * des:命令实体 Bean
 */
@SuppressWarnings("unused")
public class CommandInfo {

    public Socket  socket;

    public Object commandData;

    public  int    code;

    public CommandInfo(Socket socket, Object commandData, int code) {
        this.socket = socket;
        this.commandData = commandData;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Object getCommandData() {
        return commandData;
    }

    public Socket getSocket() {
        return socket;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCommandData(Object commandData) {
        this.commandData = commandData;
    }

    public void setSocket(Socket socket) {
        this.socket = socket;
    }
}
