package com.torrelia.hubiotmodule;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.torrelia.hubiotmodule";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "foreign";
}
