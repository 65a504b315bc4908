/*
 * Reveals the save prompt and sets its text to the saved-successfully tip, skipping views that are
 * null.
 */
package com.torrelia.hubiotmodule.visual_doorbell.activity

import android.view.View
import com.torrelia.hubiotmodule.R

suspend fun DoorbellVideoActivity.saveVideoTipsCoroutine() {
    saveVideoAndImagePrompt?.setVisibility(View.VISIBLE)
    promptSaveVideoText?.setText(R.string.client_save_video_suc_tips)
}
