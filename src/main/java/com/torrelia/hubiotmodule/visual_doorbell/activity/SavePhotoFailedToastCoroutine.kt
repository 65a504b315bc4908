/*
 * Shows the failure toast for a photo that could not be saved.
 */
package com.torrelia.hubiotmodule.visual_doorbell.activity

import com.torrelia.hubiotmodule.R

suspend fun DoorbellVideoActivity.savePhotoFailedToastCoroutine() {
    showFaildToast(R.string.warnning_save_photo_failed)
}
