/*
 * Sealed call events: data-free signals are singleton objects, while received events carry a code
 * and bean, and device calls carry video and audio flags.
 */
package app.annotation

import com.evlevio.smarthome.viewer.bean.config.EventBean

sealed class CallEvent {
    class EventReceived(val eventCode: Int, val eventBean: EventBean):CallEvent()
    object RingEvent: CallEvent()
    object HangupEvent: CallEvent()
    object AnswerEvent: CallEvent()
    object CancelEvent: CallEvent()
    object RejectEvent: CallEvent()
    class DeviceCallEvent(val deviceId: String,val videoEnabled:Boolean,val audioEnabled:Boolean) :
        CallEvent()
    object BusyEvent: CallEvent()
    object TimeoutEvent: CallEvent()
}
