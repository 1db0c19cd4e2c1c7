/*
 * Integer codes for the recording lifecycle, numbered 0 to 3 in order: free, ready but not yet
 * recording, recording started, recording finished.
 */
package com.zalrezo.recordscriptlib.constant;

public class RecordStateConstants {

    /**
     * 空闲状态
     */
    public static final int RECORED_STATE_FREE = 0;

    /**
     * 准备状态(先不录制)
     */
    public static final int RECORED_STATE_READY = 1;

    /**
     * 录制开始状态
     */
    public static final int RECORED_STATE_START = 2;

    /**
     * 录制结束状态
     */
    public static final int RECORED_STATE_FINISH = 3;

}
