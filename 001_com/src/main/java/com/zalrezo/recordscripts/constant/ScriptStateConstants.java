/*
 * Defines the three script state codes and a mutable static field holding the current one,
 * starting free.
 */
package com.zalrezo.recordscripts.constant;

public class ScriptStateConstants
{
    public static int SCRIPTSTATE = 0;//脚本状态 0：空闲状态； 1:准备运行； 2：正在运行

    /**
     * 空闲状态
     */
    public static final int SCRIPT_STATE_FREE = 0;

    public static final int SCRIPT_STATE_READY = 1;

    public static final int SCRIPT_STATE_RUNNING = 2;
}
