package com.zalrezo.mobileanjian.connection.utils;

import com.zalrezo.mobileanjian.connection.proto.Raw;

/**
 * Callback through which code hands a Raw packet on to be sent.
 */
public interface ServerCalls {
	void sendData(Raw data);
}
