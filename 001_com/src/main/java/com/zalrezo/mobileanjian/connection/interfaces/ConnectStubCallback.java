package com.zalrezo.mobileanjian.connection.interfaces;

public interface ConnectStubCallback {

    public void onDebugScript();

    /**
     * 开始埋点信息
     * @param userId 用户的id
     * @param scriptFilePath 脚本路径
     * @param deviceId 机器码
     */
    public void onDebugScriptStartBuried(String userId,String scriptFilePath,String deviceId);

    /**
     * 结束埋点信息
     * @param msg 要保存的信息
     */
    public void onDebugScriptEndBuried(String msg);

    public void onActive(boolean isActive);

}
