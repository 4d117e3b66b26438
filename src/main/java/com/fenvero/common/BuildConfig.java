package com.fenvero.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenvero.common";
  public static final String BUILD_TYPE = "release";
}
