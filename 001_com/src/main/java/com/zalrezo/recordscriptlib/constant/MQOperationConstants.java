/*
 * Format templates for one-line script commands (touch down, move and up, key down and up, delay),
 * plus integer codes for finger slots, key actions and volume keys.
 */
package com.zalrezo.recordscriptlib.constant;

public class MQOperationConstants {


    public static final int OPERATION_TYPE = 100;
    /**
     * Each template ends in a newline, so one String.format call with the matching count of
     * integers yields a complete script line.
     */
    public static final String MQ_METHOD_TOUCHDOWN = "TouchDownEvent %d,%d,%d\n";
    public static final String MQ_METHOD_TOUCHMOVE = "TouchMoveEvent %d,%d,%d,%d\n";
    public static final String MQ_METHOD_TOUCHUP = "TouchUpEvent %d\n";
    public static final String MQ_METHOD_KEYDOWN = "KeyDown %d\n";
    public static final String MQ_METHOD_KEYUP = "KeyUp %d\n";
    public static final String MQ_METHOD_DELAY = "Delay %d- TickCount()\n ";



    public static final int FINGER_1 = 0;
    public static final int FINGER_2 = 1;
    public static final int FINGER_3 = 2;
    public static final int FINGER_4 = 3;
    public static final int FINGER_5 = 5;
    public static final int FINGER_UP = -1;

    public static final int KEY_KEYOPERATION_DOWN = 1;
    public static final int KEY_KEYOPERATION_UP = 0;

    public static final int KEY_VOLUME_PLUS = 24;
    public static final int KEY_VOLUME_MINUS = 25;
}
