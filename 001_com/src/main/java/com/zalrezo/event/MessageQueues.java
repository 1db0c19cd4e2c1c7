/*
 * Two process-wide bounded queues of protobuf ByteStrings, holding up to 16 and up to 1024
 * entries, reached only through static methods. The offer methods block while their queue is full.
 * The take methods block while it is empty and return a new byte array copy.
 */
package com.zalrezo.event;

import com.google.protobuf.ByteString;

import java.util.concurrent.ArrayBlockingQueue;

public class MessageQueues {
    private static ArrayBlockingQueue<ByteString> smallQueue = new ArrayBlockingQueue<ByteString>(16);
    private static ArrayBlockingQueue<ByteString> largeQueue = new ArrayBlockingQueue<ByteString>(1024);
    public static byte[] takeSmall() {
        try {
            return smallQueue.take().toByteArray();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void offerSmall(ByteString message) {
        try {
            smallQueue.put(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static byte[] takeLarge() {
        try {
            return largeQueue.take().toByteArray();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }



    public static void offerLarge(ByteString message) {
        try {
            largeQueue.put(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void clearLarge() {
        // Discards every pending large message without waking or notifying takers.
        largeQueue.clear();
    }
}
