package com.zalrezo.event;

/**
 * Told by Send each time a message has been read; Send.getMsg returns it.
 */
public interface Get {

	void run();
}
