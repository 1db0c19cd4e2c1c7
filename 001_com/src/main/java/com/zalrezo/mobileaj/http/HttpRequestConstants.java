/*
 * Holds the server base address and the endpoint paths that HttpRequestUtil appends to it;
 * BASE_URL can be replaced at runtime by getBaseUrl.
 */
package com.zalrezo.mobileaj.http;

public class HttpRequestConstants {

	public static String BASE_URL = "http://course-api.example";

	/**
	 * 获取课程列表
	 */
	public static String GET_COURSE_LIST = "/api/GetCourse?";

	/**
	 * 获取父目录
	 */
	public static String GET_PARENT_MENU = "/api/GetParentMenu?";

	/**
	 * 获取子目录
	 */
	public static String GET_SUB_LEVEL = "/api/GetSublevel?";

	public static String GET_SEARCH_RESULT = "/api/SearchTitle/?";
}
