/*
 * Asks the fragment to refresh its images whenever an image list request succeeds; the received
 * list and any error code are ignored.
 */
package com.torrelia.care.viewer.message

import com.evlevio.smarthome.viewer.bean.config.ImageBean
import com.evlevio.smarthome.viewer.callback.IImageListCallback

class ImageListRefreshCallback(
    private val messageFragment: MessageListFragment,
) : IImageListCallback {

    override fun onError(errorCode: Int) {
    }

    override fun onSuccess(images: MutableList<ImageBean>?) {
        messageFragment.refreshImages()
    }
}
