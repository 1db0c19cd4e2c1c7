package com.zalrezo.mobileanjian.vip;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalrezo.mobileanjian";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 2022000318;
  public static final String VERSION_NAME = "3.6.1";
  public static final String HTTP_BASE_AUTHORITY = "api4.mobileanjian.com";
  public static final boolean ISDEBUG = false;
  public static final int HIDE_TENGXUN_GAME = 0;
  public static final int HIDE_FIND_PAGE_FW_RECOMMEND_TOOL_MODULE = 0;
  public static final int HIDE_FIND_PAGE_MY_GAME_MODULE = 0;
  public static final int HIDE_FIND_PAGE_GAME_ITEM_TO_FENGWO = 0;
  public static final int HIDE_GREEN_BAR_WHEN_DEFAULT_TYPE = 0;
  public static final int HIDE_GREEN_BAR_WHEN_FENGWO_TYPE = 0;
  public static final boolean IS_VIP_VERSION = false;
}
