package com.torrelia.care.viewer.ad

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import app.helper.PageFunctionHelper
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.main.HmSdkHelper
import com.torrelia.care.viewer.prologin.MainLoginActivity

/**
 * The launcher, and the screen the app restarts into (after a state restore, a push or a
 * notification tap while the app was not running). It shows the launch screen, with the launch ad
 * when ads are on, and starts the SDK; then it opens the main screen when the SDK holds a logged-in
 * user, the login screen otherwise. The main screen gets this intent's extras (a push's launch
 * content) and data (a deep link).
 */
class AdvertisingActivity : FragmentActivity() {

    private val handler = Handler(Looper.getMainLooper())
    private val openNext = Runnable { openNextScreen() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.advertising_activity)
        HmSdkHelper.getInstance(applicationContext)
        var showMs = LAUNCH_SHOW_MS
        if (PageFunctionHelper.getPageFunctionModel(this).ad.isShowAd) {
            val adContainer = findViewById<RelativeLayout>(R.id.advertising_layout)
            AdBannerManager.loadBannerAd(this, "launch", adContainer, resources.configuration.screenWidthDp.toFloat(), 0f)
            showMs = AD_SHOW_MS
        }
        handler.postDelayed(openNext, showMs)
    }

    private fun openNextScreen() {
        val next = Intent()
        if (ZJViewerSdk.getInstance().userInstance.isLogin) {
            next.setClass(this, CareMainActivity::class.java)
            intent.extras?.let { next.putExtras(it) }
            next.data = intent.data
        } else {
            next.setClass(this, MainLoginActivity::class.java)
        }
        startActivity(next)
        finish()
    }

    /**
     * Back on the launch screen leaves the app; the next screen is not opened any more.
     */
    override fun onDestroy() {
        handler.removeCallbacks(openNext)
        super.onDestroy()
    }

    companion object {
        private const val LAUNCH_SHOW_MS = 1500L
        private const val AD_SHOW_MS = 3000L
    }
}
