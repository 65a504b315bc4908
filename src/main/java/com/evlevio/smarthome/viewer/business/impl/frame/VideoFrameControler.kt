/*
 * Keeps one VideoFrameTime per camera id and updates its timestamp as frames arrive. compareTime
 * then sets each other camera's request mode from its timestamp gap to camera 0.
 * getRequestRenderTime scales the per-channel loop interval by the number of registered cameras.
 */
package com.evlevio.smarthome.viewer.business.impl.frame

class VideoFrameControler{
    private val frameTimeMap : MutableMap<Int, VideoFrameTime>  = mutableMapOf() // （CamId, VideoFrameTime）

    /**
     * Calling this again for the same camId replaces the entry, which discards its count and
     * timestamp.
     */
    fun addFrameRequest(camId : Int){
        frameTimeMap[camId] = VideoFrameTime()
    }
    fun compareTime(){
        if(frameTimeMap.size > 1){
            // Nothing is adjusted unless camera 0 is registered, because camera 0 is the
            // reference.
            var masterVideoFrameTime : VideoFrameTime = frameTimeMap[0] ?: return
            var iterator = frameTimeMap.iterator()
            while(iterator.hasNext()){
                var elem = iterator.next()
                var key : Int  = elem.key
                if(key == 0) continue

                var value : VideoFrameTime = elem.value
                // A timestamp of -1 on either side leaves the mode unchanged.
                if(masterVideoFrameTime.currTimeStamp != -1L && value.currTimeStamp != -1L ){
                    // Example: master 1000 and this camera 850 give 150, which is above 100, so
                    // QUICK_MODE; master 1000 and this camera 1150 give -150, so SLOW_MODE.
                    var minus = masterVideoFrameTime.currTimeStamp - value.currTimeStamp
                    if(minus < -100){
                        value.requestMode = SLOW_MODE
                    }else if(minus > 100){
                        value.requestMode = QUICK_MODE
                    }else{
                        value.requestMode = NORMAL_MODE
                    }
                }
            }
        }
    }

    fun controlThreadTime(action: () -> Unit) {
        getRequestRenderTime()
    }

    fun updateFrameTime(camId : Int, timeStamp: Long){
        // Updates for a camId that was never added are ignored.
        var videoFrameTime : VideoFrameTime? = frameTimeMap[camId]
        if(videoFrameTime != null){
            videoFrameTime.requestSuccessCount++
            videoFrameTime.currTimeStamp = timeStamp
        }
    }

    fun getRequestRenderTime(): Int {
        // Example: three cameras give 25 * 3 = 75.
        return REQUEST_RENDER_TIME * frameTimeMap.size
    }
    companion object{
        const val REQUEST_RENDER_TIME = 25; // 单个通道请求循环的间隔时间
        const val NORMAL_MODE = 0 // 正常模式：通道与主通道(0号通道)的时间戳相差不超过100
        const val QUICK_MODE = 1 // 快速模式：通道的时间戳落后于主通道(0号通道)超过100
        const val SLOW_MODE = 2 // 慢速模式：通道的时间戳超前于主通道(0号通道)超过100
    }
}
