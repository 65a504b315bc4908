package com.torrelia.face_manage.model

import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean

/**
 * A face label as the face screens list it: the cloud's label, whether the user has picked it and
 * its place in the list.
 */
class FaceLabelModel(val bean: FaceLabelBean) {
    var isSelected = false
    var sortOrder = 0
}
