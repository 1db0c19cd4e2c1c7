/*
 * Callback contract with one handler for Ipc.IpcMessage values and one for BinaryMessage values.
 */
package app.ipc;

import com.zalrezo.mobileanjian.ipc.share.proto.Ipc;

import core.mq.sdk.connection.BinaryMessage;

public  interface IpcListener {
    void  onMessage(Ipc.IpcMessage message);
    void  onBinaryMessage( BinaryMessage message);
}
