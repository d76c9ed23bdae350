package com.daldatra.dldl_01.xyoffical.m014;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.daldatra.dldl_01.xyoffical.m014";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gameBoxRelease";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
}
