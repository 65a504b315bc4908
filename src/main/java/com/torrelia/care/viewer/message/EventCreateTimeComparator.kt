/*
 * Sorts events newest first, so createTime 9 comes before 5, because the arguments to
 * compareValues are swapped.
 */
package com.torrelia.care.viewer.message

import com.evlevio.smarthome.viewer.bean.config.EventBean

class EventCreateTimeComparator : Comparator<EventBean> {
    override fun compare(o1: EventBean, o2: EventBean): Int {
        return compareValues(o2.createTime, o1.createTime)
    }
}
