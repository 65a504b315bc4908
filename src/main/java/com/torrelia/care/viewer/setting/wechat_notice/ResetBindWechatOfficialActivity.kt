/*
 * Displays the currently bound account's info and lets the user move on to rebinding through the
 * QR code screen. The info arrives as a parcelable inside an intent bundle. Its content string is
 * parsed as JSON when present.
 */
package com.torrelia.care.viewer.setting.wechat_notice

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView

import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.camera_device.model.WeChatInfoBean
import com.makeramen.roundedimageview.RoundedImageView

import org.json.JSONObject

public class ResetBindWechatOfficialActivity : BasicActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.reset_bind_wechat_layout)
        setTitleContent(R.string.bind_wechat_official_account)
        val extras = intent.getBundleExtra("dataBundle")
        // Either the bundle or the bean may be missing, which leaves weChatInfoBean null.
        weChatInfoBean = extras?.getParcelable("weChatInfoBean")
        initView()
    }

    private var weChatInfoBean: WeChatInfoBean? = null
    private fun initView() {
        val user_photo = findViewById<RoundedImageView>(R.id.user_photo)
        val wechat_user_name = findViewById<TextView>(R.id.wechat_user_name)
        val content = weChatInfoBean?.content
        // Null or empty content skips parsing. Non-empty content that is not valid JSON makes the
        // JSONObject constructor throw.
        if (!TextUtils.isEmpty(content)) {
            val json = JSONObject(content)
            if (json.has("nickname")){

            }
            if (json.has("headimgurl")){

            }
        }

        val saveBtn = findViewById<TextView>(com.sfiord.kianam.ertebat.R.id.save_btn)
        saveBtn.setOnClickListener {
            val intent = Intent(this, QrCodeOfficialAccountActivity::class.java)
            // Launches the QR code screen with request code 206, then closes this screen.
            startActivityForResult(intent, 206)
            finish()
        }

    }
}
