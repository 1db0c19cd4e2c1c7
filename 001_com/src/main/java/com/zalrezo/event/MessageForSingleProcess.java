/*
 * Plain mutable holder with public fields for three ints, a string and a float, and no checks.
 * Unset fields keep Java defaults (0, null, 0.0), and toString prints all five.
 */
package com.zalrezo.event;

/**
 * 进程内传递的简单消息体
 */

public class MessageForSingleProcess {

    public int intArg1;
    public int intArg2;
    public int intArg3;
    public String stringArg1;
    public float floatArg1;

    public MessageForSingleProcess() {
    }

    @Override
    public String toString() {
        return "MessageForSingleProcess{" +
                "intArg1=" + intArg1 +
                ", intArg2=" + intArg2 +
                ", intArg3=" + intArg3 +
                ", stringArg1='" + stringArg1 + '\'' +
                ", floatArg1=" + floatArg1 +
                '}';
    }
}
