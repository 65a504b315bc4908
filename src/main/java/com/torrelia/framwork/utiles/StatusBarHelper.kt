package com.torrelia.framwork.utiles

import android.app.Activity
import android.view.View

/** Sets up a screen's status bar: dark icons on a light bar, or light icons. */
class StatusBarHelper private constructor(private val activity: Activity) {

    private var darkMode = false

    /** Dark status bar icons (for a light background). */
    fun setDarkMode(dark: Boolean): StatusBarHelper {
        darkMode = dark
        return this
    }

    @Suppress("DEPRECATION")
    fun applyStatusBar() {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (darkMode) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity): StatusBarHelper = StatusBarHelper(activity)
    }
}
