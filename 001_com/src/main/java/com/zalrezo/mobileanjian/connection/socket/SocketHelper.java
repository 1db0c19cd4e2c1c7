/*
 * Reads and writes Proto.Message values over a raw socket. readMessage expects the framing that
 * Raw.toByteBuffer produces: a 4-byte big-endian body length followed by that many bytes of
 * protobuf. sendMessage writes only the serialized message bytes, with no length prefix, in chunks
 * of at most BUF_SIZE.
 */
package com.zalrezo.mobileanjian.connection.socket;

import com.zalrezo.mobileanjian.connection.exception.ConnectionBreakException;
import com.zalrezo.mobileanjian.connection.proto.Proto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

public class SocketHelper {

    public static final int BUF_SIZE = 4096;

    public static final String TAG = "IPC";

    public static Proto.Message readMessage(Socket socket) throws ConnectionBreakException{
        Proto.Message msg = null;
        try {
            int headerLen = 4;
            byte[] header = new byte[headerLen];

            InputStream is = socket.getInputStream();

            int count = 0;
            int headerRead = 0;
            // Loops until all 4 header bytes arrive or read returns -1; a header cut short by end
            // of stream is reported as a broken connection.
            while (headerRead < headerLen && (count = is.read(header, headerRead, headerLen - headerRead)) >= 0) {
                headerRead += count;
            }

            if (count < 0) {
                throw new ConnectionBreakException();
            }

            ByteBuffer buffer = ByteBuffer.wrap(header);
            int length = buffer.getInt();

            if (length < 0) {
                throw new ConnectionBreakException();
            }

            // The body is read in pieces of at most BUF_SIZE, so length 10000 takes at least three
            // reads, for example 4096, 4096 and 1808 bytes. Length 0 skips the loop and parses an
            // empty body.
            ByteArrayOutputStream body = new ByteArrayOutputStream(Math.min(length, BUF_SIZE));
            byte[] chunk = new byte[BUF_SIZE];
            int alreadyRead = 0;
            // 读满报文体或流结束为止
            while (alreadyRead < length && (count = is.read(chunk, 0, Math.min(BUF_SIZE, length - alreadyRead))) >= 0) {
                body.write(chunk, 0, count);
                alreadyRead += count;
            }


            if (count < 0) {
                throw new ConnectionBreakException();
            }

            msg = Proto.Message.parseFrom(body.toByteArray());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A parse failure or another caught IOException is printed and leaves msg null, so callers
        // must handle a null result.
        return msg;
    }

    public static void sendMessage(Socket socket, Proto.Message message) {
        try {
            byte[] buffer = new byte[BUF_SIZE];
            OutputStream os = socket.getOutputStream();
            ByteBuffer buffs = ByteBuffer.wrap(message.toByteArray());
            while (buffs.hasRemaining()) {
                if( buffs.remaining() >= BUF_SIZE ){
                    buffs.get(buffer);
                }else {
                    buffer = new byte[buffs.remaining()];
                    buffs.get(buffer);
                }
                os.write(buffer);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
