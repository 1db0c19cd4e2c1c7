/*
 * Answers LAN discovery broadcasts. listen() starts one background thread that binds a UDP socket
 * on UDP_PORT_MOBILE, holds Wi-Fi and multicast locks, and replies to each SCAN message with the
 * device brand, model and name. Replies are sent only while ConnectedPC reports connect type 241,
 * the value TheClient sets after a disconnect. An EXIT message or quit() ends the thread, and its
 * finally block closes the socket, releases the locks and clears mStarted so listen() can start
 * again.
 */
package com.zalrezo.mobileanjian.connection.socket;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.zalrezo.mobileanjian.connection.proto.Proto;
import com.zalrezo.mobileanjian.connection.service.BaseContext;
import com.zalrezo.mobileanjian.connection.service.ServiceConstants;
import com.zalrezo.mobileanjian.connection.utils.AppShellUtils;
import com.zalrezo.mobileanjian.connection.utils.SlLog;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;

/**
 * UDP扫描
 */
public class UdpServer {
	public static final String TAG = "UdpServer";

	public static final int BUFFER_SIZE = 1024;

	public static String deviceName;

	/**
	 * 0 means not bound yet, 1 bound and -1 port already in use; it is reset to 0 after EXIT so a
	 * later init() binds again.
	 */
	public int isInit = 0;
	/**
	 * 接收数据的Socket
	 */
	public DatagramSocket mSocket = null;

	/**
	 * Checked only between packets; quit() also closes the socket so that a blocked receive()
	 * returns with an exception.
	 */
	public boolean mQuit = false;

	public boolean mStarted = false;

	public Context mContext = null;

	/*
	 * 记住，WifiManager.MulticastLock类仅应该在你有必要接收广播数据包时获取。
	 * 同时，当你使用完后一定要释放它并且不要在Activity的onResume()
	 * 和onPause()之间持有它，这会导致不必要的power耗。
	 */
	public WifiManager.MulticastLock mMcLock = null;

	public WifiManager.WifiLock mWifiLock = null;


	public UdpServer(Context ctx) {
		mContext = ctx;
	}

	/**
	 * 初始化
	 * 
	 * @return <0:Socket创建失败；
	 *         <p/>
	 *         >0:操作成功
	 */
	private int init() {

		// A BindException sets -1, which ends the loop without a socket; any other SocketException
		// leaves isInit at 0 and retries once a second.
		while (isInit == 0) {
			try {
				mSocket = new DatagramSocket(ServiceConstants.UDP_PORT_MOBILE);

				isInit = 1;

			} catch (SocketException e) {
				e.printStackTrace();
				if (e instanceof BindException) {
					isInit =-1;
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}

		// The locks are acquired even when binding failed; the listener's finally block releases
		// them in every case.
		WifiManager vWifi = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		mWifiLock = vWifi.createWifiLock(WifiManager.WIFI_MODE_FULL,
				"scan-20141011");
		mWifiLock.acquire();

		mMcLock = vWifi.createMulticastLock("scan-20141011");
		mMcLock.acquire();

		return isInit;
	}

	public void listen() {
		if (!mStarted) {
			new Thread() {
				@Override
				public void run() {
					try {

						mStarted = true;
						int initCode = init();
						// The result is stored in BaseContext whether or not binding succeeded.
						BaseContext.setUdpConectCode(initCode);
						if (initCode != 1) {
							SlLog.i(TAG, "init code:" + initCode);
							return;
						}
						// One buffer is reused for every datagram; a datagram longer than 1024
						// bytes is truncated.
						DatagramPacket packet = new DatagramPacket(new byte[BUFFER_SIZE],
								BUFFER_SIZE);

						while (!mQuit) {
							mSocket.receive(packet);

							//断开连接默认扫描
							if (ConnectedPC.getInstance().getConnectType() != 241){
								continue;
							}

							int length = packet.getLength();

							byte[] buf = new byte[length];
							// Copies only the bytes received this time, so parseFrom does not see
							// leftover bytes from an earlier, longer datagram.
							ByteBuffer.wrap(buf).put(packet.getData(), 0, length);

							Proto.Message message = null;
							try {
								message = Proto.Message.parseFrom(buf);
							} catch (InvalidProtocolBufferException e) {
								// Undecodable datagrams are skipped without a reply.
								continue;
							}
							Proto.Message.ActionType type = message.getAction();
							switch (type) {
							case SCAN:
								if (TextUtils.isEmpty(deviceName)) {
									// The static cache means the shell command runs again only
									// while no non-empty name has been obtained.
									deviceName = AppShellUtils.execCommand(
											"settings get global device_name", true, 0).successMsg;
								}
								Proto.Message scanAckMsg = Proto.Message
										.newBuilder()
										.addStrList(Build.BRAND + " " + Build.MODEL)
										.setInfo(
												TextUtils.isEmpty(deviceName) ? "未知"
														: deviceName)
										.build();

								// The reply goes to the sender's IP but on the fixed PC port, not
								// to the packet's source port.
								InetSocketAddress socketAddress = new InetSocketAddress(
										packet.getAddress(), ServiceConstants.UDP_PORT_PC);
								DatagramPacket sendPacket = new DatagramPacket(
										scanAckMsg.toByteArray(), scanAckMsg.toByteArray().length,
										socketAddress);

								mSocket.send(sendPacket);
								break;
							case EXIT:
								// 停止监听
								mSocket.close();
								// Nulling the field keeps the finally block and quit() from
								// closing this socket a second time.
								mSocket = null;
								isInit = 0;
								return;
							default:
								break;
							}
						}

					} catch (IOException e) {
						e.printStackTrace();
					} finally {

						try {
							if (mSocket != null) {
								mSocket.close();
							}
							mStarted = false;

							if (mWifiLock != null) {
								mWifiLock.release();
							}

							if (mMcLock != null) {
								mMcLock.release();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

				}
			}.start();
		}
	}

	/**
	 * 停止
	 */
	public void quit() {
		// Closing the socket from the caller's thread makes a blocking receive() throw, so the
		// listener reaches its finally block without waiting for another packet; the local copy
		// guards against mSocket being set to null in the meantime.
		mQuit = true;

		DatagramSocket socket = mSocket;
		if (socket != null) {
			socket.close();
		}
	}

}
