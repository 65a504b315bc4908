package com.torrelia.framwork.activity.alexa

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import api.AdvertisingApi
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.databinding.CareViewerproLinkAmazonBinding
import com.torrelia.framwork.manager.RetrofitManager
import com.torrelia.framwork.network.model.AccountLinkAlexaReq
import com.torrelia.framwork.network.model.NetWrokRequestResp
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The voice assistant's app-to-app account link: its app opens ours with a deep link whose path is
 * "/applink/" and whose query carries "code" (and, when the assistant wants the answer back,
 * "redirect_uri" and "state"). The page asks the user to allow the link; allowing sends the code
 * with the user's token to the web server (alexa/linkAlexaAccount), and on success goes back to
 * the redirect address with the state. Refusing closes the page and links nothing.
 */
class AlexaGemagtigActivity : BasicActivity() {

    private var binding: CareViewerproLinkAmazonBinding? = null
    private var linking = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b: CareViewerproLinkAmazonBinding = DataBindingUtil.setContentView(this, R.layout.care_viewerpro_link_amazon)
        binding = b
        b.setActivity(this)
        b.iconImage.setImageResource(R.mipmap.ic_launcher)
        b.titleText.setText(R.string.voice_link_prompt)
        b.subtitleText.setText(R.string.voice_link_after)
        b.detailText.setText(R.string.voice_link_after_permission)
        b.footerText.setText(R.string.voice_link_refuse)
        b.actionButton.setText(R.string.voice_link_confirm)
        b.footerText.setOnClickListener { onRefuse() }
        b.actionButton.setOnClickListener { onConfirm() }
    }

    /** The "code" the assistant's app put in the deep link, or null. */
    private fun authCode(): String? = intent?.data?.getQueryParameter("code")

    fun onRefuse() {
        finish()
    }

    fun onConfirm() {
        val code = authCode()
        if (TextUtils.isEmpty(code)) {
            showFaildToast(R.string.setting_bind_failed_alert)
            finish()
            return
        }
        if (linking) {
            return
        }
        linking = true
        binding?.actionButton?.isEnabled = false
        progressDialogs()
        val token: String = ZJViewerSdk.getInstance().userInstance.userToken ?: ""
        val request = AccountLinkAlexaReq(AccountLinkAlexaReq.BODYBean(code!!, token))
        RetrofitManager.getInstance().getRetrofit().create(AdvertisingApi::class.java).linkAlexaAccount(request)
            .enqueue(object : Callback<NetWrokRequestResp> {
                override fun onResponse(call: Call<NetWrokRequestResp>, response: Response<NetWrokRequestResp>) {
                    val body = response.body()
                    onLinked(response.isSuccessful && body != null && body.CODE == "0")
                }

                override fun onFailure(call: Call<NetWrokRequestResp>, t: Throwable) {
                    ZJLog.d("AlexaGemagtigActivity", "link failed: " + t.message)
                    onLinked(false)
                }
            })
    }

    private fun onLinked(success: Boolean) {
        if (isFinishing) {
            return
        }
        linking = false
        dismissDialog()
        binding?.actionButton?.isEnabled = true
        if (!success) {
            showFaildToast(R.string.setting_bind_failed_alert)
            return
        }
        showSuccessToast(R.string.setting_hud_bind_success)
        returnToAssistant()
        finish()
    }

    /** Opens the assistant's redirect address with the state it sent, when it sent one. */
    private fun returnToAssistant() {
        val data: Uri = intent?.data ?: return
        val redirect = data.getQueryParameter("redirect_uri")
        if (TextUtils.isEmpty(redirect)) {
            return
        }
        val back = Uri.parse(redirect).buildUpon()
        data.getQueryParameter("state")?.let { back.appendQueryParameter("state", it) }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, back.build()))
        } catch (e: Exception) {
            ZJLog.d("AlexaGemagtigActivity", "no app for $redirect")
        }
    }
}
