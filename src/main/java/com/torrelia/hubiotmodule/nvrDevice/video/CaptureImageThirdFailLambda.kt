/*
 * When invoked, shows a failure toast reporting that saving the photo failed.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R

internal class CaptureImageThirdFailLambda{
    operator fun invoke() {
        KdToast.showFaildToast(R.string.warnning_save_photo_failed)
    }
}
