/*
 * Reacts to ad display events for one ad row: showing an ad calls the adapter's removeTwoHeader,
 * and dismissing it makes the holder's ad layout visible.
 */
package com.torrelia.care.viewer.adapter

import android.view.View
import app.ads.callback.AdShowCallback

class AdLoadListener(
    private val adHolder: DevicesListAdapter.AdViewHolder,
    private val adapter: DevicesListAdapter
) : AdShowCallback {
    override fun onAdShowStart() {
        adapter.removeTwoHeader()

    }

    override fun onAdShowFailed(errorMsg: String) {
        "onLoadAdError errorMsg:$errorMsg"
    }

    override fun onAdDismissed() {
        adHolder.adLayout.visibility = View.VISIBLE
    }


    override fun onAdImpression() {

    }
}
