/*
 * Collects event parameters in one Android Bundle through typed put methods; logEvent applies a
 * block to a fresh builder and hands its bundle to the SDK. A repeated key keeps the last value.
 */
package app.analytics

import android.os.Bundle

public class ParametersBundleBuilder {
    public val bundle: Bundle = Bundle()

    public fun putDouble(key: String, value: Double) {
        bundle.putDouble(key, value)
    }

    public fun putLong(key: String, value: Long) {
        bundle.putLong(key, value)
    }

    public fun putBundle(key: String, value: Bundle) {
        bundle.putBundle(key, value)
    }

    public fun putString(key: String, value: String) {
        bundle.putString(key, value)
    }

    /**
     * The bundles are stored under key as a parcelable array.
     */
    public fun putBundleArray(key: String, value: Array<Bundle>) {
        bundle.putParcelableArray(key, value)
    }
}
