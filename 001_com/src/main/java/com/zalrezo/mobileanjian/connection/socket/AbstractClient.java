/*
 * Wraps one connected socket with blocking read and chunked write helpers. The constructor caches
 * the socket's streams, and receive fills a caller-sized array exactly. send writes a buffer in
 * chunks of at most BUF_SIZE and closes the socket if a write fails. close shuts the socket and
 * its streams and marks the client disconnected.
 */
package com.zalrezo.mobileanjian.connection.socket;

import com.zalrezo.mobileanjian.connection.utils.SlLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

public class AbstractClient {

    public static final int BUF_SIZE = 4096;

    public Socket mSocket = null;

    public InputStream mInput = null;

    public OutputStream mOutput = null;

    /**
     * Starts true and becomes false only in close, including the close that a failed send
     * triggers.
     */
    public boolean mConnected = true;

    public AbstractClient(Socket socket){
        mSocket = socket;
        try {
            mInput = mSocket.getInputStream();
            mOutput = mSocket.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void close(){
        try {
            if(mSocket != null){
                mSocket.close();
                if( mInput != null ){
                    mInput.close();
                }
                if( mOutput != null ){
                    mOutput.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        mConnected = false;
    }

    public String getIp(){
        return mSocket.getInetAddress().getHostAddress();
    }

    public boolean isConnected(){
        return mConnected;
    }

    /**
     * Blocks until msg is full and returns msg.length, or returns -1 on end of stream or
     * IOException; an empty array returns 0 without reading. Example with length 10: a first read
     * of 6 sets alreadyRead to 6. On the next pass count is 6 and the read asks for 4 bytes at
     * offset 6. It returns 4, and 4 + 6 gives 10.
     */
    public int receive(byte[] msg){
        int alreadyRead = 0;
        int totalSize = msg.length;
        SlLog.i("TheClient","receiveMessage --> totalSize=" + totalSize);
        try {
            while (alreadyRead < totalSize) {
                int count = alreadyRead;
                alreadyRead = mInput.read(msg, alreadyRead, totalSize - count);
                if(alreadyRead < 0){
                    SlLog.i("TheClient","receiveMessage --> 1 count=" + alreadyRead);
                    return -1;
                }
                SlLog.i("TheClient","receiveMessage --> 2 count=" + alreadyRead);
                alreadyRead += count;
                SlLog.i("TheClient","receiveMessage --> alreadyRead=" + alreadyRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            alreadyRead = -1;
        }
        return alreadyRead;
    }

    /**
     * Only this overload checks isConnected; the ByteBuffer overload writes regardless.
     */
    public void send(byte[] buffer){
        if(isConnected()){
            send(ByteBuffer.wrap(buffer));
        }
    }

    /**
     * Writes at most BUF_SIZE bytes per call, so 10000 bytes go out as 4096, 4096 and 1808; a
     * remainder of exactly BUF_SIZE takes the else branch.
     */
    public void send(ByteBuffer src){
        byte[] buf = new byte[BUF_SIZE];
        try {
            while (src.hasRemaining()) {
                if(src.remaining() > BUF_SIZE){
                    src.get(buf);
                }else{
                    buf = new byte[src.remaining()];
                    src.get(buf);
                }
                mOutput.write(buf);
            }
            mOutput.flush();

        } catch (IOException e) {
            e.printStackTrace();
            close();
        }
    }

    public long skip(long size) throws IOException {
        return mInput.skip(size);
    }
}
