/*
 * When the alarm prompt window is dismissed, removes the prompt and cancels any pending post of
 * the activity's runnable on its handler.
 */
package com.torrelia.framwork.base

import com.torrelia.framwork.utiles.AlarmPromptWindow

class PromptDismissCallback (private val activity: BasicActivity): AlarmPromptWindow.DismissCallback {
    override fun resetShowAlarm() {
        activity.removeAlartPrompt(true)
        activity.handler.removeCallbacks(activity.runnable)
    }
}
