package com.torrelia.framwork.utiles

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Environment
import android.telephony.TelephonyManager
import com.android.i18n.phonenumbers.PhoneNumberUtil
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/** Text checks, version checks, device feature checks and bitmap helpers. */
object StringUtils {

    /** The first device SDK version that can collect and send its logs (0x01010106). */
    private const val SEND_LOG_SDK_VERSION = 0x1010106

    /** Devices below this SDK version count as low (3.6.1.0), as the live view does. */
    private const val LOW_SDK_VERSION = 50725120

    /** Longest side of a stored device screenshot. */
    private const val SCREENSHOT_SIZE = 640

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text == null || text.trim().isEmpty()

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !isEmpty(text)

    @JvmStatic
    fun isNumeric(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it.isDigit() }

    /** A name of letters, digits, spaces, '-' and '_' (any script), at most 30 characters. */
    @JvmStatic
    fun isValidName(name: String?): Boolean =
        !name.isNullOrBlank() && name.length <= 30 && name.all { it.isLetterOrDigit() || it == ' ' || it == '-' || it == '_' }

    /** True when [version] ("1.2.3") is newer than the installed app's version name. */
    @JvmStatic
    fun isNewVersion(context: Context, version: String?): Boolean {
        if (version.isNullOrEmpty()) return false
        val current = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: return true
        val newParts = version.split(".")
        val curParts = current.split(".")
        for (i in 0 until maxOf(newParts.size, curParts.size)) {
            val n = newParts.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val c = curParts.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (n != c) return n > c
        }
        return false
    }

    /** The phone's international dialling code ("86", "49"), from the SIM country, else the locale. */
    @JvmStatic
    fun getCountryCode(context: Context): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        var region = telephony?.simCountryIso
        if (region.isNullOrEmpty()) region = Locale.getDefault().country
        val code = PhoneNumberUtil.getInstance().getCountryCodeForRegion(region!!.uppercase(Locale.US))
        return if (code == 0) "" else code.toString()
    }

    @JvmStatic
    fun canSendLog(sdkVersion: Int, deviceId: String?): Boolean = sdkVersion >= SEND_LOG_SDK_VERSION

    @JvmStatic
    fun isSendLogSupported(sdkVersion: Int, deviceId: String?): Boolean = canSendLog(sdkVersion, deviceId)

    /** The "other settings" page holds the log sending, so it follows the same version. */
    @JvmStatic
    fun isSupportOtherSetting(sdkVersion: Int, deviceId: String?): Boolean = canSendLog(sdkVersion, deviceId)

    /** Devices from the low-version boundary on are driven without the storage-card query first. */
    @JvmStatic
    fun isSdkVersionSupported(sdkVersion: Int): Boolean = sdkVersion >= LOW_SDK_VERSION

    /** Presets need a camera that can turn (PTZ). */
    @JvmStatic
    fun isPresetEnabled(deviceId: String?): Boolean =
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.isSupportPtz

    @JvmStatic
    fun isPresetDevice(deviceId: String?): Boolean = isPresetEnabled(deviceId)

    /**
     * The "black and white" night mode: old devices keep the IR light on (IR); newer ones switch
     * to black and white without the lamp (AUTO_NOLAMP).
     */
    @JvmStatic
    fun getSupportLowVersionAlwaysOpenLightIRMode(deviceId: String?): IRModeEnum =
        if (ZJViewerSdk.getInstance().oldInstance.isOldDevice(deviceId)) IRModeEnum.IR else IRModeEnum.AUTO_NOLAMP

    @JvmStatic
    fun rotateBitmap(degrees: Int, bitmap: Bitmap): Bitmap {
        if (degrees == 0) return bitmap
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** Mirror image (left-right), as a front camera shows a face. */
    @JvmStatic
    fun flipBitmap(bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postScale(-1f, 1f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** Scales a frame down so its longer side is at most the screenshot size. */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap): Bitmap {
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= SCREENSHOT_SIZE) return bitmap
        val scale = SCREENSHOT_SIZE.toFloat() / longer
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }

    /** A frame made fit to keep as the device's screenshot: an own copy, scaled down. */
    @JvmStatic
    fun convertSnapshot(bitmap: Bitmap): Bitmap = scaleBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false))

    /** Writes [bitmap] as JPEG to [path]; false when it cannot be written. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, path: String?): Boolean {
        if (bitmap == null || path.isNullOrEmpty()) return false
        return try {
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: IOException) {
            false
        }
    }

    /** Saves [bitmap] as "[name].jpg" and copies it into the phone's shared Pictures (the gallery). */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap?, name: String): Boolean {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val file = File(dir, "$name.jpg")
        val saved = saveBitmap(bitmap, file.absolutePath)
        if (saved) {
            return MediaUtils.saveToAlbum(context, file.absolutePath)
        }
        return saved
    }
}
