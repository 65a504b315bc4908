package com.torrelia.hubiotmodule.visual_doorbell.activity

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.eightbitlab.rxbus.Bus
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.eventBus.bean.BusNotifyEvent
import com.torrelia.framwork.manager.DeviceScreenshotLoader
import com.torrelia.framwork.utiles.EasySharedPrefs

// Stores the last frame as the device screenshot, records when it was taken and notifies listeners to refresh.
suspend fun DoorbellVideoActivity.releaseScreenshotCoroutine(bitmap: Bitmap?) {
    Glide.get(this).clearMemory()
    DeviceScreenshotLoader.getInstance().saveScreenshot(deviceID, bitmap)
    // The bitmap is recycled right after saving and cannot be used after this; a null bitmap skips
    // it.
    bitmap?.recycle()
    // The time is kept per device, with deviceID appended to the key.
    EasySharedPrefs.getInstance(BaseApplication.getInstance()).putString("get_screenshot_time$deviceID", System.currentTimeMillis()
        .toString()
    )
    Bus.send(BusNotifyEvent("refrensh_doobell_image", null))
}
