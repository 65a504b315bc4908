package com.torrelia.framwork.utiles.statusBar

import android.app.Activity
import androidx.core.content.ContextCompat

/** Tints the status bar of a screen with a colour. */
class StatusBarConfigurator(private val activity: Activity) {

    private var tintEnabled = false

    fun setStatusBarTintEnabled(enabled: Boolean) {
        tintEnabled = enabled
    }

    /** Colours the status bar with the colour resource [colorRes] while tinting is on. */
    fun setStatusBarTintResource(colorRes: Int) {
        if (tintEnabled) {
            activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        }
    }
}
