package app.util

import android.util.Log
import com.evlevio.smarthome.viewer.business.impl.NativeClient

/**
 * 日志操作
 */
object HmLog {
    /**
     * Goes under the fixed tag "hm".
     */
    fun debug(msg: String) {
        debugWithTag(TAG, msg)
    }

    /**
     * Send a [Log.DEBUG] log message.
     *
     * @param tag  Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg  The message you would like logged.
     */
    fun debugWithTag(tag: String, msg: String) {
        // When disabled, debug, info and verbose messages are dropped. Only errorWithTag falls
        // back to Logcat.
        try {
            if (mEnabled) {
                // Lines are prefixed with a level letter and tag, as in "D/hm: msg". The native
                // log then holds the level as text.
                NativeClient.writeLog("D/$tag: $msg")
            }
        } catch (e: Exception) {
            // Any exception from the native write is reported to Logcat and not rethrown, so
            // logging never breaks the caller.
            Log.e(TAG, e.message ?: "")
        }
    }

    fun error(msg: String) {
        errorWithTag(TAG, msg)
    }

    /**
     * Send an [Log.ERROR] log message.
     *
     * @param tag  Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg  The message you would like logged.
     */
    fun errorWithTag(tag: String, msg: String) {
        try {
            if (mEnabled) {
                // When enabled, errors go only to the native log, not to Logcat.
                NativeClient.writeLog("E/$tag: $msg")
            } else {
                Log.e(tag, msg)
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
        }
    }

    fun info(msg: String) {
        infoWithTag(TAG, msg)
    }

    /**
     * Send an [Log.INFO] log message.
     *
     * @param tag  Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg  The message you would like logged.
     */
    fun infoWithTag(tag: String, msg: String) {
        try {
            if (mEnabled) {
                NativeClient.writeLog("I/$tag: $msg")
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
        }
    }

    /**
     * Wraps the message in braces, e.g. "params:{a=1}".
     */
    fun logParams(tag: String, msg: String) {
        infoWithTag(tag, "params:{$msg}")
    }

    fun logResponse(tag: String, msg: String) {
        infoWithTag(tag, "response:{$msg}")
    }

    fun verbose(msg: String) {
        verboseWithTag(TAG, msg)
    }

    /**
     * Send an [Log.VERBOSE] log message.
     *
     * @param tag  Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg  The message you would like logged.
     */
    fun verboseWithTag(tag: String, msg: String) {
        try {
            if (mEnabled) {
                NativeClient.writeLog("V/$tag: $msg")
            }
        } catch (e: Exception) {
            Log.e(TAG, e.message ?: "")
        }
    }

    /**
     * Starts false, so nothing reaches NativeClient until setEnabled(true) is called.
     */
    private var mEnabled = false
    val isEnabled: Boolean
        get() = mEnabled
    private const val TAG = "hm"
    var isVerbose = false
    fun setEnabled(enabled: Boolean) {
        mEnabled = enabled
    }
}
