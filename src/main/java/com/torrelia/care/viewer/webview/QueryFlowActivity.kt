/*
 * Web view screen for a flow query, built on BasicWebViewActivity, with a purchase-history button
 * that opens QueryTrafficActivity at a charge-history URL for the current user. The button's
 * visibility is set twice: from isSupport4g when the page loads, and from the "icon" field the
 * page sends through toFlowDetails. While this screen is alive, PushManager2.fullScreenAlert is
 * false, and it is set back to true on destroy.
 */
package com.torrelia.care.viewer.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView
import com.lorbemex.HmSdk
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.prologin.MainLoginActivity
import com.torrelia.framwork.activity.BasicWebViewActivity
import com.torrelia.framwork.push.PushManager2
import org.json.JSONObject
import app.constant.ApiUrls

class QueryFlowActivity : BasicWebViewActivity() {
    private var purchaseHistory: View? = null

    override fun initView() {
        super.initView()
        // The button is looked up and wired only when the card number equals this fixed value;
        // otherwise purchaseHistory stays null and every later visibility change becomes a no-op
        // through the safe calls.
        if (getDeviceCardNumber() == "1364165454654449885") {
            purchaseHistory = findViewById(R.id.purchase_history)
            purchaseHistory?.setOnClickListener {
                val intent = Intent(
                    this@QueryFlowActivity,
                    QueryTrafficActivity::class.java
                )
                intent.putExtra(
                    "web_url", ApiUrls.getChargeHistory4GUrl(HmSdk.getViewerSdk().getUserInstance().getUserId())
                )
                startActivity(intent)
            }
        }
        findViewById<View>(R.id.zanwei).setOnClickListener { finish() }
    }

    override fun getLayoutResId(): Int = R.layout.base_web_view_activity

    override fun loadWebview() {
        super.loadWebview()
        // This runs after the base class loads the page, and a later toFlowDetails call can
        // override it.
        if (isSupport4g) {
            purchaseHistory?.setVisibility(View.VISIBLE)
        } else {
            purchaseHistory?.setVisibility(View.GONE)
        }
    }

    @SuppressLint("WrongViewCast")
    override fun getTitleView(): TextView? = findViewById(R.id.title_content)


    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before any content view is set, so this
        // comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        PushManager2.fullScreenAlert = false
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        PushManager2.fullScreenAlert = true
        super.onDestroy()
    }

    override fun reLoginToActivity() {
        val intent = Intent()
        // NEW_TASK together with CLEAR_TASK starts login in a fresh task and drops this activity
        // and its back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.setClass(this, MainLoginActivity::class.java)
        startActivity(intent)
    }

    override fun toFlowDetails(functionId: String, jsonInfo: String) {
        // getString throws JSONException if jsonInfo is not JSON or has no "icon" key.
        val jsonObject = JSONObject(jsonInfo)
        val icon = jsonObject.getString("icon")
        // With {"icon":"1"} the button is shown, with {"icon":"0"} it is hidden, and with an empty
        // icon it is left unchanged.
        if (!TextUtils.isEmpty(icon) && purchaseHistory != null) {
            if (icon == "1") {
                purchaseHistory?.setVisibility(View.VISIBLE)
            } else {
                purchaseHistory?.setVisibility(View.GONE)
            }
        }
    }
}
