package com.zalrezo.mobileanjian;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zalrezo.mobileanjian";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "m360";
  public static final int VERSION_CODE = 2020000611;
  public static final String VERSION_NAME = "3.3.9";
  public static final String HTTP_BASE_AUTHORITY = "backend.example";
  public static final boolean ISDEBUG = false;
}
