package billing;

import androidx.annotation.NonNull;

/**
 * Provides some basic information about the BillingClient library.
 */
public final class BillingInfo {

    /**
     * Compile-time constants are inlined into classes that read them, so changes need those
     * classes recompiled.
     */
    @NonNull public static final String PACKAGE_NAME = "com.android.billingclient";
    @NonNull public static final String VERSION_NAME = "5.0.0";
}
