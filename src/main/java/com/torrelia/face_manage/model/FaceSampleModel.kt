package com.torrelia.face_manage.model

import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean

/**
 * A face sample (one enrolled picture of a label) as the sample list shows it: whether it can be
 * picked and whether it is picked.
 */
class FaceSampleModel(val bean: FaceSampleBean) {
    var isSelectable = true
    var isSelected = false
}
