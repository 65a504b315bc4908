package com.torrelia.care.modelBean

import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum

/**
 * A downloaded video on the phone: its file, length as shown ("mm:ss"), frame size and encoding.
 */
class LocalVideoBean {
    var fileName: String? = null
    var filePath: String? = null
    var duration: String? = null
    var width: Int = 0
    var height: Int = 0
    var videoEncType: VideoEncTypeEnum? = null
}
