package app.build;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.zalrezo.mqsdk";
  public static final long BUILD_NUMBER = 2173L;
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "anjian";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "10.0";
  public static final int SDK_VERSION_LEVEL = 1;
  public static final int SDK_VERSION_CODE = 12010;
  public static final String BUILD_TIME = "build on 2026-03-16 17:17:18";
}
