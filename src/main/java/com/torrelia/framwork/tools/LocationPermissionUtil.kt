/*
 * Stateless checks for the GPS provider and for runtime location and Bluetooth permissions, each
 * answering for the given Context. Bluetooth scan and connect are runtime permissions only from
 * Android 12 (API level S), so on older versions both checks report true without asking the
 * system.
 */
package com.torrelia.framwork.tools

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat

object LocationPermissionUtil {
    @JvmStatic
    fun isGpsEnabled(context: Context): Boolean {
        // A missing LocationManager gives false instead of throwing an exception.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }

    fun hasFineLocationPermission(context: Context): Boolean {
        // True only when ACCESS_FINE_LOCATION is granted; coarse location alone is not enough.
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasBluetoothScanPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        }
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasBluetoothConnectPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true
        }
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
    }
}
