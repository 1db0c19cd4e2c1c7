/*
 * Holds the Intent extra keys shared between screens; SearchResultHelper puts the web URL and
 * title under the first two.
 */
package com.zalrezo.mobileaj.constants;

/**
 * @Description: 常量
 * 
 */
public class Constants {

	public static final String WEB_URL_INTENT = "web_url_intent";
	public static final String WEB_TITLE_INTENT = "web_title_intent";
	public static final String CONTENT_LIST_TITLE_INTENT = "content_list_title_intent";
	public static final String CONTENT_LIST_DATA_INTENT = "content_list_data_intent";

}
