package com.torrelia.framwork.eventBus.bean

import com.evlevio.smarthome.viewer.bean.config.EventBean

/** A notice on the app's bus: what happened ("doorbell_event", "refrensh_doobell_image" …) and the event, if any. */
data class BusNotifyEvent(val eventType: String, val event: EventBean?)
