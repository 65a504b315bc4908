/*
 * Lets the user choose which of a device's accounts a call button rings, and keeps the choice on
 * the phone. loadAccounts reads the saved choice, a comma-separated string stored under PREF_KEY
 * plus the device id. It lists the owner of the device's group and then the users the device is
 * shared with, marks each one chosen if its id is in the saved set, and builds the display names.
 * Tapping a row toggles it. The save button writes the selected ids back, joined with commas, and
 * closes the page.
 */
package com.torrelia.care.viewer.setting.callaccount

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.BaseActivity
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.EasySharedPrefs
import userconfig.UserConfigManager

/**
 * Chooses which accounts of a device (its owner and the users it is shared with) a call button of
 * the device rings. The choice is kept on the phone per device.
 */
class CallChooseAccountActivity : BaseActivity() {
    private lateinit var deviceId: String
    private val accounts = mutableListOf<CallAccountBean>()
    private lateinit var adapter: CallAccountAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_call_choose_account)
        setTitleContent(R.string.call_account_title)
        setRightText(R.string.save_btn)
        // A missing extra gives an empty id, and then the preference key is just PREF_KEY.
        deviceId = intent.getStringExtra("deviceId") ?: ""
        // The list is filled before the adapter is built. The adapter wraps this same list, so the
        // toggles below change what it shows.
        loadAccounts()
        adapter = CallAccountAdapter(accounts)
        val list = findViewById<RecyclerView>(R.id.accountRv)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            accounts[position].isSelected = !accounts[position].isSelected
            adapter.notifyItemChanged(position)
        }
    }

    private fun loadAccounts() {
        // A null or empty saved string gives an empty set. Empty pieces are dropped, so "a,,b"
        // gives {a, b}.
        val chosen = EasySharedPrefs.getInstance(this).getString(PREF_KEY + deviceId, "")
            ?.split(",")?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()
        val names = UserConfigManager.getInstance(this)
        val groupId = DeviceManager.getInstance().getGroupId(deviceId)
        // When the group has no bean or no owner id, the owner row is left out.
        val ownerId = ZJViewerSdk.getInstance().newGroupInstance(groupId).groupBean?.ownerId
        if (!ownerId.isNullOrEmpty()) {
            accounts.add(CallAccountBean(ownerId, ownerId in chosen, true))
        }
        DeviceManager.getInstance().getShareUsers(deviceId).forEach {
            accounts.add(CallAccountBean(it.userId, it.userId in chosen, false))
        }
        // Each account is shown by its nickname, or by its id when it has none. The map is built
        // once here.
        accountNames = accounts.associate { it.account to (names.getNickName(it.account) ?: it.account) }
    }

    /**
     * This initializer runs when the activity is constructed, before onCreate. So it does not
     * overwrite the map that loadAccounts assigns.
     */
    private var accountNames: Map<String, String> = emptyMap()

    override fun rightClick(view: View?) {
        // The ids are saved in row order. With nothing selected an empty string is saved, and it
        // loads back as an empty set.
        val chosen = accounts.filter { it.isSelected }.joinToString(",") { it.account }
        EasySharedPrefs.getInstance(this).putValue(PREF_KEY + deviceId, chosen)
        showSuccessToast(R.string.warnning_save_successfully)
        finish()
    }

    /**
     * One account per row: its name, an owner mark and whether the button rings it.
     */
    private inner class CallAccountAdapter(list: MutableList<CallAccountBean>) :
        BaseQuickAdapter<CallAccountBean, BaseViewHolder>(R.layout.item_call_choose_account, list) {
        override fun convert(holder: BaseViewHolder, item: CallAccountBean) {
            // The id is used as a fallback if the map has no entry for the account.
            holder.setText(R.id.accountName, accountNames[item.account] ?: item.account)
            holder.setGone(R.id.ownerTag, !item.isOwner)
            holder.setVisible(R.id.selectIcon, item.isSelected)
        }
    }

    companion object {
        private const val PREF_KEY = "call_account_"
    }
}
