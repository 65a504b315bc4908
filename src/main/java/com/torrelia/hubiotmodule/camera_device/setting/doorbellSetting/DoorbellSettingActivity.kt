/*
 * Hosts the doorbell settings screen. On first creation it builds a DoorbellSettingFragment, gives
 * it the launching intent's "deviceId" extra as an argument and adds it to content_layout. After
 * recreation it only looks up the fragment that the fragment manager restored.
 */
package com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment.DoorbellSettingFragment

class DoorbellSettingActivity :BasicActivity(){
    private var fragment: DoorbellSettingFragment? = null

    /**
     * Built anew from the current intent on each read. A missing extra gives a null "deviceId"
     * entry.
     */
    private val bundle: Bundle
        get() {
            val deviceId = getIntent().getStringExtra("deviceId")
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            return bundle
        }

    private fun initView() {
        val transaction: FragmentTransaction = getSupportFragmentManager().beginTransaction()
        fragment = DoorbellSettingFragment()
        val bundle = this.bundle
        fragment?.arguments = bundle
        transaction.add(R.id.content_layout, fragment!!)
        transaction.commit()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(true,R.layout.doorbell_setting_activity)
        // With saved state, the fragment manager has already re-added the fragment, so calling
        // initView here would stack a duplicate.
        if (savedInstanceState == null) {
            initView()
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.content_layout) as? DoorbellSettingFragment
        }
    }




}
