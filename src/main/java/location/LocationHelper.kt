package location

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

/**
 * The phone's location switch, which Wi-Fi scans need: whether it is on, and the settings page to
 * turn it on.
 */
object LocationHelper {

    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun openLocationSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
