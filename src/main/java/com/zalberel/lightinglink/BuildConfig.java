package com.zalberel.lightinglink;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalberel.lightinglink";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "normal_zh";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.2.4";
}
