/*
 * Holds constants naming this library's release build, its version and build number, and its
 * protocol and schema numbers; being static final constants, they are copied into any code that
 * reads them when that code compiles.
 */
package com.zalrezo.mqsdk;

public final class MqsdkBuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.zalrezo.mqsdk";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "anjian";

  public static final int VERSION_CODE = 10;

  public static final String VERSION_NAME = "10.0";

  public static final String BUILD_TIME = "build on 2025-09-25 09:32:53";

  public static final long BUILD_NUMBER = 2102;

  public static final int PROTOCOL_VERSION = 12010;

  public static final int SCHEMA_VERSION = 1;
}
