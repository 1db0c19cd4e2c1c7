/*
 * Frames a Proto.Message as a 4-byte length header plus the serialized body. A 20-byte body gives
 * mLength 24 and header value 20, and flip readies the buffer for reading from the start.
 */
package com.zalrezo.mobileanjian.connection.proto;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 发送的报文
 */

public class Raw {

    public Proto.Message mMessage = null;

    public int mLength = 0;

    public Raw(Proto.Message msg){
        this.mMessage = msg;
        mLength = msg.toByteArray().length + 4;
    }

    public Raw(){

    }

    public ByteBuffer toByteBuffer(){
        ByteBuffer buffer = ByteBuffer.wrap(new byte[mLength]);
        buffer.putInt(mLength - 4);
        byte[] body = mMessage.toByteArray();
        buffer.put(body);
        ((Buffer) buffer).flip();
        return buffer;
    }
}
