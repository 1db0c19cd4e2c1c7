package com.zalrezo.mobileaj.util;

/**
 * The course server's request/answer cipher. Its key is not part of this tree, so nothing can be
 * encoded or decoded here: both calls throw, and the course screens take their failure path.
 */
public class DesUtil {

	public static String encode(String data) throws Exception {
		throw new UnsupportedOperationException("course server cipher key not available");
	}

	public static String decode(String data) throws Exception {
		throw new UnsupportedOperationException("course server cipher key not available");
	}
}
