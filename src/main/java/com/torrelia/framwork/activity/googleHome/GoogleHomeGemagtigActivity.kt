package com.torrelia.framwork.activity.googleHome

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.databinding.GooglehomeFemagtigBinding

/**
 * Reached by the deep link "google_home_gemagtig": asks the user to allow the smart-home app to
 * reach the cameras. Allowing opens that app (where the user finishes the link with their account)
 * or, when it is not installed, tells so; refusing closes the page.
 */
class GoogleHomeGemagtigActivity : BasicActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b: GooglehomeFemagtigBinding = DataBindingUtil.setContentView(this, R.layout.googlehome_femagtig_activity)
        b.iconImage.setImageResource(R.mipmap.ic_launcher)
        b.titleText.setText(R.string.voice_link_prompt)
        b.subtitleText.setText(R.string.voice_link_after)
        b.detailText.setText(R.string.voice_link_after_permission)
        b.footerText.setText(R.string.voice_link_refuse)
        b.actionButton.setText(R.string.voice_link_confirm)
        b.footerText.setOnClickListener { finish() }
        b.actionButton.setOnClickListener { onConfirm() }
    }

    private fun onConfirm() {
        val launch: Intent? = packageManager.getLaunchIntentForPackage(HOME_APP_PACKAGE)
        if (launch == null) {
            showFaildToast(R.string.voice_link_app_missing)
            return
        }
        startActivity(launch)
        finish()
    }

    companion object {
        /** The smart-home app that links to our cameras. */
        const val HOME_APP_PACKAGE = "com.google.android.apps.chromecast.app"
    }
}
