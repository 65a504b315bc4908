/*
 * Lists four fixed button labels in a vertical RecyclerView. Tapping any row opens
 * CallChooseAccountActivity and passes along every extra this screen was launched with, deviceId
 * included. The tapped row itself is not passed on.
 */
package com.torrelia.care.viewer.setting.callaccount

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.BaseActivity

class CallAccountChooseBtnActivity : BaseActivity() {
    private lateinit var callBtnRv: RecyclerView
    private lateinit var deviceId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_call_account_choose_btn)
        setTitleContent(R.string.call_account_title)
        // A missing extra falls back to an empty string, so the lateinit field is always set.
        deviceId = intent.getStringExtra("deviceId") ?: ""
        callBtnRv = findViewById(R.id.callBtnRv)
        val dataList = mutableListOf<String>()
        dataList.add("按钮1")
        dataList.add("按钮2")
        dataList.add("按钮3")
        dataList.add("按钮4")
        val adapter = CallAccountBtnAdapter(dataList)
        callBtnRv.layoutManager = LinearLayoutManager(this)
        callBtnRv.adapter = adapter
        // The adapter, view and position are ignored, so every row leads to the same screen.
        adapter.setOnItemClickListener { _, _, _ ->
            val intent = Intent(this, CallChooseAccountActivity::class.java)
            // Here `this` is the activity, so this.intent is the launching intent and not the new
            // local one. Copying its extras forwards deviceId.
            intent.putExtras(this.intent)
            startActivity(intent)
        }
    }

    /**
     * BaseQuickAdapter takes a MutableList, so the labels are copied into one. Later changes to
     * the caller's list do not reach the adapter.
     */
    class CallAccountBtnAdapter(dataList: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_call_account_btn, dataList.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.btnName, item)
        }

    }
}
