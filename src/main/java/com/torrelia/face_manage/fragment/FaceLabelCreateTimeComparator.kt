package com.torrelia.face_manage.fragment

import com.torrelia.face_manage.model.FaceLabelModel

// Orders face labels by creation time, newest first.
class FaceLabelCreateTimeComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        // Any element that is not a FaceLabelModel throws ClassCastException.
        return compareValues((o2 as FaceLabelModel).bean.createTime, (o1 as FaceLabelModel).bean.createTime)
    }
}
