/*
 * Defines String.format templates that each render one input event as a line of script text, along
 * with finger ids, key operation codes and key codes. Each template ends in a newline, so
 * formatted events can be appended one after another.
 */
package com.zalrezo.recordscripts.constant;

public class MQOperationConstants
{
    public static final String MQ_METHOD_TOUCHUP="TouchUpEvent %d\n";
    public static final String MQ_METHOD_TOUCHDOWN="TouchDownEvent %d,%d,%d\n";
    public static final String MQ_METHOD_TOUCHMOVE="TouchMoveEvent %d,%d,%d,%d\n";
    public static final String MQ_METHOD_KEYUP="KeyUp %d\n";
    public static final String MQ_METHOD_KEYDOWN="KeyDown %d\n";
    /**
     * The text "- TickCount()" is emitted literally after the formatted number, followed by a
     * newline and a space.
     */
    public static final String MQ_METHOD_DELAY="Delay %d- TickCount()\n ";

    public static final int OPERATION_TYPE = 100;

    /** 手指id */
    public static final int FINGER_1 = 0;
    public static final int FINGER_2 = 1;
    public static final int FINGER_3 = 2;
    public static final int FINGER_4 = 3;
    /**
     * Ids are not contiguous: this one is 5, not 4.
     */
    public static final int FINGER_5 = 5;
    public static final int FINGER_UP = -1;



    /* 键盘操作 */
    public static final int KEY_KEYOPERATION_UP = 0; // 普通键松开

    public static final int KEY_KEYOPERATION_DOWN = 1; // 普通键按下

    /* 键盘键值 */

    public static final int KEY_VOLUME_PLUS = 24; // 24音量加

    public static final int KEY_VOLUME_MINUS = 25; // 25音量减
}
