package app.devicegroup

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torrelia.care.viewer.addDevice.modle.BluetoothDeviceModel

/**
 * One page of the Bluetooth search dialog: the devices found, one column each.
 */
class DeviceGroup2 : Fragment() {

    private val devices: MutableList<BluetoothDeviceModel> = ArrayList()

    /**
     * Copies the devices, so the caller may clear and refill its list for the next page.
     */
    fun setDevices(list: MutableList<BluetoothDeviceModel>) {
        devices.clear()
        devices.addAll(list)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val row = LinearLayout(inflater.context)
        row.orientation = LinearLayout.HORIZONTAL
        for (device in devices) {
            val name = TextView(inflater.context)
            name.text = device.bluetoothName
            name.gravity = Gravity.CENTER
            row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        return row
    }
}
