package com.quararia.icar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quararia.icar";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "myrelease";
  public static final int VERSION_CODE = 59;
  public static final String VERSION_NAME = "3.9";
  public static final String BASE_URL = "https://api.vendor.example/app/";
  public static final String FOUR_BASEURL = "http://dealer.vendor.example/";
  public static final String SERVICE_URL = "https://api.vendor.example/services/";
  public static final String THIRD_URL = "https://crm.vendor.example/tpa/";
}
