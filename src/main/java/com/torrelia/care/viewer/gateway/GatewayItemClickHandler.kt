/*
 * Handles a tap on a gateway grid row: gateway beans open GatewayQuariZoListActivity, and any
 * other bean, null included, opens GatewayQuariZoDetailsActivity, each with the bean under
 * intent_device. Before a detail screen opens, a bean that is not a door switch gets false stored
 * in the GatewayIotStatus prefs.
 */
package com.torrelia.care.viewer.gateway

import android.content.Context
import android.content.Intent
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.utiles.EasySharedPrefs
import app.callback.ItemActionAdapter

class GatewayItemClickHandler(
    private val context: Context
) : ItemActionAdapter<GatewayDeviceBean>() {
    override fun onItemSelected(bean: GatewayDeviceBean?) {
        if (null != bean &&
            DeviceTypeEnum.GATEWAY.intValue() == bean.deviceType
        ) {//网关物联设备列表
            val intent = Intent(context, GatewayQuariZoListActivity::class.java)
            intent.putExtra("intent_device", bean)
            context.startActivity(intent)
        } else {//网关物联设备详情
            // The key is quariZoType followed by quariZoId, so type 3 with id 12 gives 312; a null
            // bean also takes this branch.
            if (null == bean || AIIoTTypeEnum.DOOR_SWITCH.intValue() != bean.quariZoType) {
                EasySharedPrefs.getInstance(BaseApplication.getInstance(), "GatewayIotStatus")
                    .putBoolean("${bean?.quariZoType}${bean?.quariZoId}", false)
            }
            val intent = Intent(context, GatewayQuariZoDetailsActivity::class.java)
            intent.putExtra("intent_device", bean)
            context.startActivity(intent)
        }
    }
}
