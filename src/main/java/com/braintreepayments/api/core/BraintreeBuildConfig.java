/*
 * Compile-time constants describing a release, non-debug library build: package name, build type,
 * an empty flavor, and a version code and name.
 */
package com.braintreepayments.api.core;

public final class BraintreeBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.braintreepayments.api.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 93;
  public static final String VERSION_NAME = "2.18.1";
}
