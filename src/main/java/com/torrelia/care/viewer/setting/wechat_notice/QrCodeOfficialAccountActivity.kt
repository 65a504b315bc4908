/*
 * Shows a WeChat QR code fetched from the viewer SDK and lets the user save it as an image. On
 * start it shows a progress dialog and requests the code URL. On success Glide loads the URL into
 * the image. An error or an empty URL instead shows the failure text and refresh icon, and makes
 * tapping the image request again. Each outcome closes the progress dialog, unless the activity is
 * already destroyed.
 */
package com.torrelia.care.viewer.setting.wechat_notice

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IWeChatQRCodeCallback
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.manager.AppConfig
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.StringUtils
import com.lorbemex.HmSdk

public class QrCodeOfficialAccountActivity : BasicActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.qr_code_official_account_activity)
        setTitleContent(R.string.bind_wechat_official_account)
        initView()
    }

    private fun initView() {
        val qrCodeFailedTv = findViewById<TextView>(R.id.qr_code_failed_tv)
        val refresh_iv = findViewById<ImageView>(R.id.refresh_iv)
        val qrCodeImg = findViewById<ImageView>(R.id.qr_code_img)
        val saveBtn = findViewById<Button>(com.sfiord.kianam.ertebat.R.id.save_btn)
        saveBtn.setOnClickListener {
            // Saving is skipped while the image view has no drawable.
            if (qrCodeImg.drawable != null){
               StringUtils.saveBitmap(
                   this,
                   (qrCodeImg.drawable as BitmapDrawable).bitmap,
                   "weChatQRCode"
               )
            }
        }
        progressDialogs()
        refreshQrCode(qrCodeImg, qrCodeFailedTv, refresh_iv)
    }

    private fun refreshQrCode(qrCodeImg: ImageView, qrCodeFailedTv: TextView, refresh_iv: ImageView) {
        // The app id passed to the SDK depends on whether AppConfig reports the test environment.
        val appId = if (AppConfig.getInstance(this).isTestEnv) "WECHAT_APP_ID_PLACEHOLDER_1" else "WECHAT_APP_ID_PLACEHOLDER_2"
        HmSdk.getViewerSdk().getUserInstance().getWeChatQRCode(appId, object : IWeChatQRCodeCallback {
            override fun onError(errorCode: Int) {
                ZJLog.d("QrCodeOfficialAccountActivity", "getWeChatQRCode onError p0 = p0")
                // Tapping the image retries the whole request with the same views. Only this error
                // path shows a toast.
                qrCodeImg.setOnClickListener { refreshQrCode(qrCodeImg, qrCodeFailedTv, refresh_iv) }
                qrCodeFailedTv.visibility = View.VISIBLE
                refresh_iv.visibility = View.VISIBLE
                KdToast.showFaildToast(R.string.refresh_footer_failed_label)
                dismissDialog()
            }

            override fun onSuccess(qrCodeUrl: String?, ticket: String?, expireSeconds: Int) {
                // Skips all view updates once the activity is destroyed, including dismissing the
                // progress dialog.
                if (isDestroyed) return
                ZJLog.d("QrCodeOfficialAccountActivity", "getWeChatQRCode success qrCodeUrl = $qrCodeUrl  ticket = $ticket  expireSeconds = $expireSeconds ")
                // A null or empty URL is treated as a failure and shows the retry state without a
                // toast.
                if (!TextUtils.isEmpty(qrCodeUrl)) {
                    // Removes any retry listener left by an earlier failure, so tapping a shown
                    // code does not fetch it again.
                    qrCodeImg.setOnClickListener(null)
                    qrCodeFailedTv.visibility = View.GONE
                    refresh_iv.visibility = View.GONE
                    Glide.with(this@QrCodeOfficialAccountActivity).load(qrCodeUrl).into(qrCodeImg)
                } else {
                    qrCodeImg.setOnClickListener { refreshQrCode(qrCodeImg, qrCodeFailedTv, refresh_iv) }
                    qrCodeFailedTv.visibility = View.VISIBLE
                    refresh_iv.visibility = View.VISIBLE
                }
                dismissDialog()
            }

        })

    }

    override fun goBack() {
        // Returns result code 1031 to the caller before closing.
        setResult(1031)
        finish()
    }

}
