/*
 * Shows a short timeout toast using the application context, then sets the model's notify call
 * type to 0 and turns on the calling-time display.
 */
package com.torrelia.care.viewer.main.videoFun

import android.widget.Toast
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BaseApplication

internal class RevStreamTimeoutAction constructor(
    private val model: VideoCallViewModel,
) {
    operator fun invoke() {
        Toast.makeText(BaseApplication.getInstance(), R.string.curr_video_call_timeout, Toast.LENGTH_SHORT).show()
        model.setNotifyCallType(0)
        model.setCallingTimeShown(true)
    }
}
