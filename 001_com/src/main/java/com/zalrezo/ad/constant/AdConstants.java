package com.zalrezo.ad.constant;

/** Addresses of the ad module's web pages. */
public class AdConstants {

	/** The guide page that explains how to root the phone, opened when recording needs root. */
	public static final String ROOT_LEAD_URL = "http://forum.example/root-guide.html";
}
