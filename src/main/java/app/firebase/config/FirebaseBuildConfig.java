/*
 * Build constants for a release, non-debug build of the Firebase data transport library.
 */
package app.firebase.config;

public final class FirebaseBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.google.firebase.datatransport";
    public static final String VERSION_NAME = "18.1.8";
}
