package app.provider;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.hm.adbase";
    public static final String BUILD_TYPE = "release";
}
