package com.zalmedor.customer;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalmedor.customer";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "china";
  public static final int VERSION_CODE = 294;
  public static final String VERSION_NAME = "0.1.193";
  public static final boolean ZALMEDOR_STANDALONE = false;
  public static final String ZALMEDOR_DISTRIBUTION = "china";
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
