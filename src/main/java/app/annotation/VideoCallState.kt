/*
 * Mutable call display state: call type, elapsed time text, and visibility.
 */
package app.annotation

data class VideoCallState(
    val notifyCallType: Int = STATE_NONE,
    var callingTime: String = "00:00:00",
    var isShowCallingTime: Boolean = false
)
