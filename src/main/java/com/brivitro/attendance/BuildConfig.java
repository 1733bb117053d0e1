package com.brivitro.attendance;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brivitro.attendance";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.19.0";
  public static final int VERSION_CODE = 71;
}
