/*
 * Observes an owner's lifecycle and mirrors its start and stop transitions into app-wide
 * foreground state. ON_START sets BaseApplication.isForeground to true, posts a BuyEvent with code
 * 1054 to both EventBus and RxBus, and passes 1 to the viewer SDK. ON_STOP does the same with
 * false, 1053 and 0, and other events are ignored.
 */
package com.torrelia.framwork.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.eightbitlab.rxbus.Bus

import org.greenrobot.eventbus.EventBus

import event.BuyEvent

class AppLicationLifeCycle : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        "event = $event"

        // The flag is set before the events go out, so subscribers that read
        // BaseApplication.isForeground already see the new state.
        if (event == Lifecycle.Event.ON_START) {
            ZJLog.e(TAG, "----------------------------- App in foreground ------------------------")
            BaseApplication.isForeground = true
            EventBus.getDefault().post(BuyEvent<Any>(1054))
            Bus.send(BuyEvent<Any>(1054))
            ZJViewerSdk.getInstance().setBackgroundToFront(1)
        } else if (event == Lifecycle.Event.ON_STOP) {
            ZJLog.e(TAG, "------------------------------ App in background ------------------------------")
            BaseApplication.isForeground = false
            EventBus.getDefault().post(BuyEvent<Any>(1053))
            Bus.send(BuyEvent<Any>(1053))
            ZJViewerSdk.getInstance().setBackgroundToFront(0)
        }
    }

    companion object {
        private const val TAG = "AppLicationLifeCycle"
    }
}
