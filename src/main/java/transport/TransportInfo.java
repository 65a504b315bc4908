package transport;

/**
 * Provides some basic information about the Transport library.
 */
public final class TransportInfo {

    /**
     * Compile-time constants are inlined into readers, so changing them means recompiling
     * dependent classes.
     */
    public static final String PACKAGE_NAME = "com.google.android.datatransport.backend.cct";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.1.9";
    public static final boolean DEBUG = false;
}
