package com.torrelia.prompttone;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torrelia.prompttone";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "foreign";
}
