package com.evlevio.smarthome.viewer.business.impl.frame

/**
 * One camera's place in VideoFrameControler: the timestamp of its latest frame (-1 before the
 * first), the request mode compareTime gives it, and how many frame requests succeeded.
 */
class VideoFrameTime {
    var currTimeStamp: Long = -1L
    var requestMode: Int = VideoFrameControler.NORMAL_MODE
    var requestSuccessCount: Int = 0
}
