/*
 * Client side of a local-socket channel that exchanges serialized Protocal objects with the server
 * named by SOCKETADDRESS. The constructor connects on a background thread. Once connected, a
 * reader thread deserializes each incoming Protocal into protocalread and calls the registered Get
 * callback, which can fetch it with getMsg. sendCommand suffixes the command name and writes each
 * message through a new ObjectOutputStream. Because connecting is asynchronous, isConect tells
 * whether sendCommand can reach the server yet.
 */
package com.zalrezo.event;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;

public class Send {
	private Protocal protocal;
	private final String FROM_ACTIVITY = "_activity";
	/**
	 * Volatile because it is set on the connecting thread and read by callers of isConect and
	 * sendCommand on other threads.
	 */
	private volatile LocalSocket localSocket;
	Protocal protocalread;
	Get mcallback;

	public Send() {
		init();
	}

	private String SOCKETADDRESS = "com.zalrezo.event.server";

	final void clientsocket() {
		LocalSocket socket = null;
		try {
			socket = new LocalSocket();
			LocalSocketAddress address = new LocalSocketAddress(SOCKETADDRESS);
			socket.connect(address);
			// Assigned only after connect succeeds, so a failed connect leaves it null and
			// isConect false.
			localSocket = socket;
			new Thread(new ReadHandlerThread(socket)).start();

		} catch (Exception e) {
			localSocket = null;
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	public class ReadHandlerThread implements Runnable {

		private LocalSocket client;

		public ReadHandlerThread(LocalSocket client) {
			this.client = client;
		}

		public void run() {
			try {
				DataInputStream input = new DataInputStream(client.getInputStream());
				ObjectInputStream readObject = new ObjectInputStream(input) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						// Only Protocal, its nested classes, primitives and top-level java.lang
						// types pass this check. Anything else is refused before its class is
						// resolved.
						if (!isProtocalType(desc.getName())) {
							throw new InvalidClassException(desc.getName(), "unexpected class");
						}
						return super.resolveClass(desc);
					}
				};
				// Reads until the stream ends or a read fails, and the exception then ends the
				// thread. setcallback must have been called before the first message arrives.
				while (true) {
					protocalread = (Protocal) readObject.readObject();
					// 收到消息后通过回调通知
					mcallback.run();
				}

			} catch (Exception e) {

			}

		}

	}

	private static boolean isProtocalType(String name) {
		String type = name;
		// Strips array markers, then object descriptors. For example, "[[I" becomes "I" and passes
		// as a primitive, and "[Ljava.lang.String;" becomes "java.lang.String" and passes.
		// "java.lang.reflect.Proxy" fails because its last dot lies past "java.lang".
		while (type.startsWith("[")) {
			type = type.substring(1);
		}
		if (type.length() == 1) {
			return true;
		}
		if (type.startsWith("L") && type.endsWith(";")) {
			type = type.substring(1, type.length() - 1);
		}
		String protocalName = Protocal.class.getName();
		if (type.equals(protocalName) || type.startsWith(protocalName + "$")) {
			return true;
		}
		return type.startsWith("java.lang.") && type.lastIndexOf('.') == "java.lang".length();
	}

	private void init() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				clientsocket();
			}
		}).start();
	}

	private boolean write(LocalSocket socket, Protocal protocal) {
		try {
			DataOutputStream output = new DataOutputStream(socket.getOutputStream());

			ObjectOutputStream writer = new ObjectOutputStream(output);
			writer.writeObject(protocal);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public void GcProtocal() {
		if (protocal != null) {
			protocal = null;
		}
	}

	public Protocal getMsg() {
		return protocalread;
	}

	public boolean isConect() {
		LocalSocket socket = localSocket;
		return socket != null && socket.isConnected();
	}

	/** Returns false when there is no connection or the write fails, so the command was not sent. */
	public boolean sendCommand(String command, String... objects) {
		// For example, the command "start" is sent as "start_activity".
		String promit = command + FROM_ACTIVITY;
		protocal = new Protocal(promit, objects);
		return write(localSocket, protocal);
	}

	public void setcallback(Get callback) {
		mcallback = callback;
	}
}
