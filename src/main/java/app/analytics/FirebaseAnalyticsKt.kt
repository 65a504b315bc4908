package app.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.app

/**
 * Returns the shared [FirebaseAnalytics] instance, creating it on first access.
 */
public val Firebase.analytics: FirebaseAnalytics
    get() {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from creating it twice.
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    instance = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
                }
            }
        }

        return instance!!
    }

/**
 * Logs an analytics event through the Firebase Analytics SDK.
 */
public inline fun FirebaseAnalytics.logEvent(
    name: String,
    block: ParametersBundleBuilder.() -> Unit
): Unit = logEvent(name, ParametersBundleBuilder().apply(block).bundle)

/**
 * Builds the parameters with [block] and passes them to the analytics instance.
 */
public inline fun FirebaseAnalytics.setDefaultEventParameters(
    block: DefaultParametersBuilder.() -> Unit
): Unit = setDefaultEventParameters(DefaultParametersBuilder().apply(block).bundle)

/**
 * The cached instance returned by [analytics].
 */
@Volatile
internal var instance: FirebaseAnalytics? = null

/**
 * The lock used for the double-checked creation in [analytics].
 */
internal val lock = Any()

const val LIBRARY_NAME: String = "fire-analytics-ktx"
