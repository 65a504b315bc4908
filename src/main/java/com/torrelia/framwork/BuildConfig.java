package com.torrelia.framwork;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.torrelia.framwork";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "foreign";
  public static final String APPLICATION_ID = "com.sfiord.kianam.ertebat";
  
  public static final String APP_ID = "com.sfiord.kianam.ertebat";
  public static final String LAUNCH_SCREEN_AD_KEY = "pro_Android_cn_launch_screen3";
  public static final String NATIVE_AD_KEY = "pro_Android_cn_Native1";
  public static final String LIST_BANNER_AD_KEY = "pro_Android_cn_list_banner";
  public static final boolean ENABLE_LOGGING = true;
}
