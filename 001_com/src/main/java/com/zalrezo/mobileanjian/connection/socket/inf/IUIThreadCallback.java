package com.zalrezo.mobileanjian.connection.socket.inf;

/**
 * Receives a numeric type and a text message. The meaning of type values is defined by each
 * caller.
 */
public interface IUIThreadCallback {
	void callback(int type, String msg);
}
