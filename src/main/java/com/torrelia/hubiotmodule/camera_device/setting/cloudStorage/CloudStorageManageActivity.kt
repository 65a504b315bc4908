/*
 * Reads a device's package list each time the page comes to the front, so a purchase made on the
 * buy page shows on return. The flag read once in onCreate decides the title, which package list
 * is read, and which purchase URL and page type go to the buy page. That page is found by class
 * name. Each package becomes one line: a service name looked up from its poId, then its expiry
 * filled into a string resource.
 */
package com.torrelia.hubiotmodule.camera_device.setting.cloudStorage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.constant.ApiUrls
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.torrelia.framwork.manager.ChargeManager
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R

/**
 * The cloud packages of a device: with "intent_device_cloud_storyge" its cloud recording packages,
 * otherwise its AI (face) packages, each with its service name and when it ends, and the way to
 * buy one. What the account paid for comes from the charge service; nothing here grants a package.
 */
class CloudStorageManageActivity : BasicActivity() {

    private var deviceId: String? = null
    /**
     * False when the extra is missing, which gives the AI service view.
     */
    private var cloud = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.cloud_storage_manage_activity)
        deviceId = intent.getStringExtra("deviceId")
        cloud = intent.getBooleanExtra("intent_device_cloud_storyge", false)
        setTitleContent(if (cloud) R.string.cloud_storage_name else R.string.ai_service_title)
        findViewById<View>(R.id.buy_package_btn).setOnClickListener { openPurchase() }
    }

    override fun onResume() {
        super.onResume()
        showPackages()
    }

    private fun showPackages() {
        val packages: List<ChargePackageBean> = if (cloud) {
            ChargeManager.getInstance().getEffectiveBasicPackages(deviceId)
        } else {
            // The face package list can be null; it is then treated as empty, so the no-package
            // tip is shown.
            ChargeManager.getInstance().getFaceChargePackages(deviceId) ?: emptyList()
        }
        val text = findViewById<TextView>(R.id.package_info_tv)
        text.text = if (packages.isEmpty()) {
            getString(R.string.no_package_tips)
        } else {
            packages.joinToString("\n") {
                // The poId is turned into text before the lookup.
                val name = ChargeManager.getCloudServiceName2(it.poId.toString())
                "$name ${getString(R.string.package_expire_format, it.expireTime)}"
            }
        }
    }

    private fun openPurchase() {
        val clazz = Class.forName("com.torrelia.care.viewer.cloud.CloudBuyActivity")
        val intent = Intent(this, clazz)
        intent.putExtra("deviceId", deviceId)
        if (cloud) {
            val userId = ZJViewerSdk.getInstance().userInstance.userId
            // The cloud purchase URL needs the account's user id, while the AI URL at 131 is built
            // from the device id alone.
            intent.putExtra("web_url", ApiUrls.getCloudPurchaseUrl(userId, "1.0.4", deviceId, ""))
            intent.putExtra("purchase_page_type", "purchase_page_type_cloud")
        } else {
            intent.putExtra("web_url", ApiUrls.getAiPurchaseUrl(deviceId))
            intent.putExtra("purchase_page_type", "purchase_page_type_ai")
        }
        // Both branches send the same source page tag.
        intent.putExtra("source_page", "cloud_storage_manage")
        startActivity(intent)
    }
}
