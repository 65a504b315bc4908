/*
 * Loads the fence of one region of a device from the viewer SDK and exposes its points, scaled to
 * screen pixels, as observable data for the view. regionId stays -1 until a load finds fence data,
 * and hasRegion reports whether that has happened.
 */
package com.torrelia.hubiotmodule.camera_device.viewModel

import android.content.Context
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.framwork.utiles.ScreenUtils
import com.torrelia.framwork.view.FencePoint

class FenceViewModel : ViewModel() {

    val fencePoints = ObservableArrayList<FencePoint>()
    val regionId = ObservableInt(-1)

    fun loadFence(context: Context, devId: String?, region_id: Int) {
        if (TextUtils.isEmpty(devId)) return
        devId?.let {
            val policyManager = ZJViewerSdk.getInstance().newPolicyInstance(devId)
            val fenceInfo = policyManager.getFenceInfo(it)
            // Without fence data, or with a null first entry, fencePoints and regionId keep their
            // earlier values.
            if (fenceInfo != null && fenceInfo.fenceList.size > 0 && fenceInfo.fenceList[0] != null) {
                val t_points = ArrayList<FencePoint>()
                // Set before matching, so it takes region_id even when no region has that id and
                // the point list ends up empty.
                regionId.set(region_id)
                fenceInfo.fenceList?.forEach { regionF ->
                    if (regionF.regionId == region_id) {
                        // Each point is scaled by screen size, so a pointX of 0.5 on a
                        // 1080-pixel-wide screen gives 540f.
                        regionF.pointList.forEach { point ->
                            t_points.add(
                                FencePoint(
                                    (point.pointX * ScreenUtils.getScreenWidth(context)).toFloat(),
                                    (point.pointY * ScreenUtils.getScreenHeight(
                                        context
                                    )).toFloat()
                                )
                            )
                        }
                    }
                }

                // New points replace any points loaded earlier.
                fencePoints.clear()
                fencePoints.addAll(t_points)
            }
        }
    }
    fun hasRegion() = regionId.get() != -1
}
