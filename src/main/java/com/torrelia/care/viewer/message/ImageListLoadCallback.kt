/*
 * On a successful image load, hands the fragment's own imageList, not the received list, to
 * setImageList; errors are ignored.
 */
package com.torrelia.care.viewer.message

import com.evlevio.smarthome.viewer.bean.config.ImageBean
import com.evlevio.smarthome.viewer.callback.IImageListCallback

class ImageListLoadCallback(private val messageFragment: MessageListFragment) : IImageListCallback {
    override fun onError(errorCode: Int) {
    }

    override fun onSuccess(images: MutableList<ImageBean>?) {
        messageFragment.setImageList(messageFragment.imageList)
    }
}
