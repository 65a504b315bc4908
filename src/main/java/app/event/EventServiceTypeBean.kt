/*
 * A mutable record of an event service's id, on/off state and purchase time; equality and hashing
 * use eventId alone and ignore the other two fields.
 */
package app.event

class EventServiceTypeBean {
    var eventId: Int = 0
    var isOpen: Boolean = false
    var buyTime: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is EventServiceTypeBean && eventId == other.eventId
    }

    override fun hashCode(): Int {
        return eventId.hashCode()
    }

    override fun toString(): String {
        return "EventServiceTypeBean(eventId=$eventId, isOpen=$isOpen, buyTime='$buyTime')"
    }
}
