/*
 * Adds the held page to the activity's adapter when that adapter is non-null.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import fragment.PageFragment

internal class AdapterAttachLambda(private val activity: MultiscreenPreviewActivity, private val page: PageFragment) {
    operator fun invoke() {
        activity.adapter?.addPage(page)
    }
}
