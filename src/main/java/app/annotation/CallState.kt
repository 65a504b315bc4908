/*
 * Sealed call states: fixed phases are singleton objects, and states with data are classes holding
 * a flag, a level or an event bean. These classes are not data classes, so equality is by
 * identity.
 */
package app.annotation

import com.evlevio.smarthome.viewer.bean.config.EventBean

sealed class CallState {
    object ReadyState : CallState()
    object ConnectingState : CallState()
    object ConnectedState : CallState()
    object DisconnectedState : CallState()
    object EndedState : CallState()
    object PausedState : CallState()
    class ActiveState(val isActive: Boolean ) : CallState()
    class EventState(val eventBean: EventBean): CallState()
    class MutedState(val isMuted: Boolean) : CallState()
    class SpeakingState(val isSpeaking: Boolean) : CallState()
    class SuspendedState(val isSuspended: Boolean) : CallState()
    class UpdatedState(val isActive: Boolean,val level:Int) : CallState()
}
