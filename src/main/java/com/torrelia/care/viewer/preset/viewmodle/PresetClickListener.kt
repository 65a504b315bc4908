/*
 * Turns a click on a view into a call to PresetPositionViewModel.onWatchViewClick, passing on
 * everything given to the constructor. The Ref holders are mutable boxes, so changes made in that
 * call are seen by every holder of the same Ref.
 */
package com.torrelia.care.viewer.preset.viewmodle

import android.app.Activity
import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

class PresetClickListener(viewModel: PresetPositionViewModel, activity: Activity, flag: Ref.BooleanRef, counter: Ref.IntRef, textView: TextView) : View.OnClickListener {
    val viewModel = viewModel
    val activity = activity
    val flag = flag
    val counter = counter
    val textView = textView

    override fun onClick(v: View?) {
        // The clicked view, which may be null, is passed last.
        PresetPositionViewModel.onWatchViewClick(viewModel, activity, flag, counter, textView, v)
    }
}
