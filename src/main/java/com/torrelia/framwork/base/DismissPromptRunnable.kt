/*
 * Runnable that removes the activity's alarm prompt, passing true, when run.
 */
package com.torrelia.framwork.base

class DismissPromptRunnable (private val activity: BasicActivity): Runnable {
    override fun run() {
        activity.removeAlartPrompt(true)
    }
}
