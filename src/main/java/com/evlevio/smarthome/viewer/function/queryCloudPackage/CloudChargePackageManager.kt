/*
 * Keeps each device's purchased service packages and answers queries about them.
 * getCloudChargePackage fetches a device's packages from the SDK charge instance, marks lapsed
 * ones expired, regroups them by type, and stores the result in the in-memory
 * deviceChargePackageMap and in the "package_info" preferences under the device id. The package
 * queries read the map first and fall back to preferences, then filter by status and package type,
 * so their answers reflect the last successful fetch. After a fetch, the poIds seen so far are
 * joined in a shared buffer and sent to the goods-name endpoint. The returned names are cached in
 * memory and, per language, in the CloudCharegeNameDao table for getChargeName.
 */
package com.evlevio.smarthome.viewer.function.queryCloudPackage

import android.content.Context
import android.text.TextUtils
import androidx.annotation.Keep
import app.purchase.ApiClientHolder
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.GetGoodsNameResp
import com.torrelia.framwork.bean.Device
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ChargePackageTypeEnum
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.internal.database.dao.CloudCharegeNameDao
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.evlevio.smarthome.viewer.util.DateTimeUtils
import com.evlevio.smarthome.viewer.util.DateUtils
import com.evlevio.smarthome.viewer.util.EasySP
import com.evlevio.smarthome.viewer.util.ZJUtil
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 查询设备服务管理类
 */
@Keep
class CloudChargePackageManager private constructor() {
    private val TAG = "CloudChargePackage"
    /**
     * Set by deleteDeviceCharge; while it is non-empty, each getCloudChargePackage call removes
     * that id's entry from the "package_info" preferences before fetching.
     */
    private var removeDeviceID: String? = null

    //package_info
    private val deviceChargePackageMap: MutableMap<String?, List<ChargePackageBean>?> = HashMap()

    /**
     * Returns the cached list when the map holds the device id, otherwise the list stored in
     * "package_info" preferences under that id; a null context yields a new empty list. The map
     * only gains an entry after a fetch that kept at least one package, so devices not yet fetched
     * in this process are read from preferences.
     */
    private fun getChargePackageBeans(deviceId: String?, context: Context?): List<ChargePackageBean> {
        return if (deviceChargePackageMap.containsKey(deviceId)) {
            deviceChargePackageMap[deviceId]!!
        } else {
            context?.let {
                EasySP.init(it, "package_info").getListData(
                    deviceId, ChargePackageBean::class.java
                )
            } ?: mutableListOf<ChargePackageBean>()
        }
    }

    /**
     * True for every type except EVENT_CLOUD and DAY_CLOUD, so it is the inverse of
     * isCloudStorePackageType.
     */
    private fun isNotStorageService(cpte: ChargePackageTypeEnum): Boolean {
        return cpte !== ChargePackageTypeEnum.EVENT_CLOUD && cpte !== ChargePackageTypeEnum.DAY_CLOUD
    }

    /**
     * 获取设备的套餐列表，可选过滤已过期的套餐
     */
    fun getChargePackages(
        context: Context?, deviceId: String?,
        isFilterExpiredPackages: Boolean
    ): List<ChargePackageBean> {
        // Shared by most queries below. With isFilterExpiredPackages true, only packages whose
        // status code equals EXPIRED are dropped, so UNUSED and every other status stays.
        val chargePackageBeans = getChargePackageBeans(deviceId, context)

        // Works on a copy so the iterator removal below never changes the cached or stored list.
        val list: MutableList<ChargePackageBean> = ArrayList(chargePackageBeans)
        val it = list.iterator()
        if(isFilterExpiredPackages) {
            while (it.hasNext()) {
                val chargePackage = it.next()
                if (chargePackage.status.intValue() == ChargeStatusEnum.EXPIRED.intValue()
                ) {
                    it.remove()
                }
            }
        }
        return list
    }

    /**
     * Keeps only packages that are both unexpired and of a storage type (EVENT_CLOUD or
     * DAY_CLOUD). Because of the double negative in the check, continue skips removal for exactly
     * those packages, and every other entry is removed from the copy.
     */
    fun getAllCloudStorygeChargePackages(context: Context, deviceId: String?): List<ChargePackageBean> {
        var chargePackages = getChargePackageBeans(deviceId, context)
        val list: MutableList<ChargePackageBean> = ArrayList(chargePackages)
        val it = list.iterator()
        while (it.hasNext()) {
            val chargePackage = it.next()
            if (chargePackage.status.intValue() != ChargeStatusEnum.EXPIRED.intValue()
                && !isNotStorageService(chargePackage.packageType)
            ) {
                continue
            }
            it.remove()
        }
        return list
    }

    /**
     * 获取可续费的套餐
     * 正在生效或者将要生效
     */
    fun getAutomaticRenewalPackages(
        context: Context, deviceId: String?
    ): ArrayList<ChargePackageBean> {
        // Returns IN_EFFECT or UNUSED packages whose auto-pay flag is set, in stored order; any
        // package type qualifies.
        val cloudPackageList = ArrayList<ChargePackageBean>()
        cloudPackageList.addAll(getChargePackages(context, deviceId, false))
        if (cloudPackageList.isEmpty()) {
            return ArrayList()
        }
        val cloudPackages: ArrayList<ChargePackageBean> = ArrayList()
        for (chargePackageBean in cloudPackageList) {
            if ((chargePackageBean.status == ChargeStatusEnum.IN_EFFECT || chargePackageBean.status == ChargeStatusEnum.UNUSED) && chargePackageBean.isAutoPayFlag) {
                cloudPackages.add(chargePackageBean)
            }
        }
        return cloudPackages
    }

    /**
     * Returns at most one element: the first IN_EFFECT package of a storage type in stored order,
     * because the loop breaks on the first match. It reads the map or preferences directly instead
     * of going through getChargePackageBeans.
     */
    fun getCurEffectCloudStorygePackage(
        context: Context,
        deviceId: String?
    ): List<ChargePackageBean> {
        var chargePackages: List<ChargePackageBean>
        val intelPackages: MutableList<ChargePackageBean> = ArrayList()
        if (deviceChargePackageMap.containsKey(deviceId)) {
            chargePackages = deviceChargePackageMap[deviceId]!!
        } else {
            chargePackages = EasySP.init(context, "package_info").getListData(
                deviceId,
                ChargePackageBean::class.java
            )
        }

        for (chargePackage in chargePackages) {
            if (chargePackage.status.intValue() != ChargeStatusEnum.IN_EFFECT.intValue()) {
                continue
            }
            if (isCloudStorePackageType(chargePackage.packageType)) {
                intelPackages.add(chargePackage)
                break
            }
        }
        return intelPackages
    }

    /**
     * 获取第一个正在生效的套餐
     */
    fun getCurrentEffectivePlans(
        context: Context,
        deviceId: String?
    ): List<ChargePackageBean> {
        // Returns a list of zero or one element: the first IN_EFFECT package of any type.
        // getCloudChargePackage stores storage packages first, then bird, face recognition,
        // intelligent and expired ones, so a storage package wins when several are in effect.
        var chargePackages: List<ChargePackageBean>
        val effectivePackages: MutableList<ChargePackageBean> = ArrayList()
        if (deviceChargePackageMap.containsKey(deviceId)) {
            chargePackages = deviceChargePackageMap[deviceId]!!
        } else {
            chargePackages = EasySP.init(context, "package_info").getListData(
                deviceId,
                ChargePackageBean::class.java
            )
        }

        for (chargePackage in chargePackages) {
            if (chargePackage.status.intValue() == ChargeStatusEnum.IN_EFFECT.intValue()) {
                effectivePackages.add(chargePackage)
                break
            }
        }
        return effectivePackages
    }

    /**
     * 获取设备当前生效的非AI套餐ID
     * 设备ID为空返回-1，无套餐时本地有购买记录返回2，否则返回-99
     */
    fun getCurChargePackageID(
        context: Context?, deviceId: String?
    ): Int {
        // An empty id gives -1. Worked case: a stored list holding an IN_EFFECT FACE_RECOGNITION
        // package and an IN_EFFECT DAY_CLOUD package returns the DAY_CLOUD packageId, while a list
        // holding only the face package falls through to NONE_CLOUD_SERVICE.
        if(TextUtils.isEmpty(deviceId)) {
            return -1
        }
        val chargePackages: List<ChargePackageBean> = getChargePackages(context, deviceId, true)
        // An empty list after the expired filter falls back to the paid-time record in "PaidCloud"
        // preferences, giving HAS_CLOUD_SERVICE (2) or NONE_CLOUD_SERVICE (-99).
        if (chargePackages.isEmpty()) {
            //没有套餐信息，则查看本地是否有购买历史
            return if (localPaidCloudService(context, deviceId)) {
                CloudChargePackageManager.HAS_CLOUD_SERVICE
            } else {
                CloudChargePackageManager.NONE_CLOUD_SERVICE
            }
        }
        for (chargePackage in chargePackages) {
            //过滤AI套餐
            if (chargePackage.status === ChargeStatusEnum.IN_EFFECT
                && !isAIPackageType( chargePackage.packageType)) {
                return chargePackage.packageId
            }
            chargePackage.status.toString()
        }
        return NONE_CLOUD_SERVICE
    }

    /**
     * 智能服务
     */
    fun isIntelligentService(packageType: ChargePackageTypeEnum): Boolean {
        // BIRD_RECOGNITION also matches here, but getCloudChargePackage tests isBirdPackageType
        // first, so bird packages land in their own group.
        return packageType == ChargePackageTypeEnum.BIRD_RECOGNITION ||
                packageType == ChargePackageTypeEnum.SQUIRREL_RECOGNITION ||
                packageType == ChargePackageTypeEnum.ZONE_ENTER ||
                packageType == ChargePackageTypeEnum.ZONE_LEAVE ||
                packageType == ChargePackageTypeEnum.STAY_REMINDER ||
                packageType == ChargePackageTypeEnum.FLOW_STATISTICS ||
                packageType == ChargePackageTypeEnum.FACE_DETECTION ||
                packageType == ChargePackageTypeEnum.GESTURE_CALL ||
                packageType == ChargePackageTypeEnum.REGULAR_REMINDER
    }

    /**
     * Only FACE_RECOGNITION counts as an AI package. A fetch tests for it before storage types,
     * and getCurChargePackageID skips it.
     */
    fun isAIPackageType(packageType: ChargePackageTypeEnum): Boolean {
        return packageType == ChargePackageTypeEnum.FACE_RECOGNITION
    }


    /**
     * 获取设备云存储套餐的状态
     * 0 未定购 1 使用中 2 即将到期 3 已过期
     */
    fun getCloudPackageStatus(context: Context?, deviceId: String?): Int {
        getChargePackageBeans(deviceId, context).toString()
        // A null context returns 0 because the storage lookup below needs one.
        if (context==null) {
            return 0
        }
        // unUsedDay totals the duration of UNUSED packages plus the days left on IN_EFFECT ones;
        // expiredCount counts the EXPIRED storage packages.
        var unUsedDay = 0
        var expiredCount = 0
        var status = 0
        val currentCloudPackages = getCurrentCloudPackage(context, deviceId)
        if (currentCloudPackages.isEmpty()) {
            return status
        } else {
            val mIterator: Iterator<ChargePackageBean> = currentCloudPackages.iterator()
            while (mIterator.hasNext()) {
                val chargePackage = mIterator.next()
                if (chargePackage.status == ChargeStatusEnum.UNUSED) {
                    unUsedDay = unUsedDay + chargePackage.duration
                } else if (chargePackage.status == ChargeStatusEnum.IN_EFFECT) {
                    val expireTime = chargePackage.expireTime
                    val localDate = DateUtils.convertUtcToLocalDate(expireTime)
                    // Day count between now and the expiry after converting it from UTC to local
                    // time, as computed by DateTimeUtils.getDaysBetween.
                    val day = DateTimeUtils.getDaysBetween(Date(), localDate)
                    unUsedDay += day
                } else if (chargePackage.status == ChargeStatusEnum.EXPIRED) {
                    expiredCount++
                }
            }
            // If all storage packages are expired the result is 3; otherwise a non-zero total of 7
            // or less gives 2, a larger total gives 1, and zero gives 0. Example: an UNUSED
            // package with duration 5 plus an IN_EFFECT one with 10 days left totals 15, giving 1;
            // a single IN_EFFECT package with 4 days left gives 2.
            status =
                if (expiredCount == currentCloudPackages.size) 3 else if (unUsedDay != 0) if (unUsedDay <= 7) 2 else 1 else 0
            return status
        }
    }

    /**
     * 当前的云存储套餐，包含使用中、未使用和已过期的
     */
    fun getCurrentCloudPackage(
        context: Context, deviceId: String?
    ): ArrayList<ChargePackageBean> {
        // Keeps storage-type packages whose status is IN_EFFECT, UNUSED or EXPIRED; any other
        // status is dropped, even for storage types.
        val cloudPackageList = ArrayList<ChargePackageBean>()
        cloudPackageList.addAll(getChargePackages(context, deviceId, false))
        if (cloudPackageList.isEmpty()) {
            return ArrayList()
        }
        val cloudPackages: ArrayList<ChargePackageBean> = ArrayList()
        for (chargePackageBean in cloudPackageList) {
            if ((chargePackageBean.status == ChargeStatusEnum.IN_EFFECT || chargePackageBean.status == ChargeStatusEnum.UNUSED || chargePackageBean.status == ChargeStatusEnum.EXPIRED) && isCloudStorePackageType(
                    chargePackageBean.packageType
                )
            ) {
                cloudPackages.add(chargePackageBean)
            }
        }
        return cloudPackages
    }

    /**
     * 查询设备套餐，成功返回设备ID，失败抛出异常
     */
    private suspend fun getCloudPackage(context: Context?, deviceId: String): String {
        // Turns the callback API into a suspend call so queryAllDeviceChargePackages can await
        // each device in turn. The isActive checks skip resuming once cancelled and stop a second
        // resume, which would throw. A failure surfaces as an Exception whose message is the
        // device id, and the !! requires a non-null context.
        return suspendCancellableCoroutine { continuation ->
            getCloudChargePackage(context!!, deviceId, object : IResultCallback {
                override fun onError(errorCode: Int) {
                    if (continuation.isActive) continuation.resumeWithException(Exception(deviceId))
                }

                override fun onSuccess() {
                    if (continuation.isActive) continuation.resume(deviceId)
                }

            })
        }
    }


    fun getCloudChargePackage(context: Context, deviceId: String, callback: IResultCallback?) {
        // Clears the stored list of the device last passed to deleteDeviceCharge before the new
        // request goes out.
        if (!TextUtils.isEmpty(removeDeviceID)) {
            EasySP.init(context, "package_info").remove(removeDeviceID)
        }
        // The SDK reports through IChargePackageCallback. Errors pass straight to the caller's
        // callback and are logged together with the shared poId buffer and requestCount.
        ZJViewerSdk.getInstance().chargeInstance.getDeviceChargePackage(
            deviceId,
            object : IChargePackageCallback {
                override fun onError(i: Int) {
                    callback?.onError(i)

                    ZJLog.i("queryDeviceChargePackages", "deviceID = ${deviceId} poids = ${buffer.toString()}  requestCount = $requestCount  errorCode = $i")
                }

                override fun onSuccess(chargePackageBeans: MutableList<ChargePackageBean>?, i: Int) {
                    try {
                        // Counts successful responses since queryAllDeviceChargePackages last
                        // reset it; it is used only in log lines.
                        requestCount++
                        val buyCloudStoragePackages: MutableList<ChargePackageBean> =
                            ArrayList<ChargePackageBean>()
                        val buyAIPackages: MutableList<ChargePackageBean> = ArrayList<ChargePackageBean>()
                        val buyBirdPackages: MutableList<ChargePackageBean> = ArrayList<ChargePackageBean>()
                        val chargePackageBeanList: MutableList<ChargePackageBean> =
                            ArrayList<ChargePackageBean>()
                        val buyExpirePackages: MutableList<ChargePackageBean> = ArrayList<ChargePackageBean>()
                        EasySP.init(context.applicationContext, "package_info")
                            .putListData(deviceId, buyCloudStoragePackages)
                        ZJLog.i(
                            "queryDeviceChargePackages",
                            "deviceID = $deviceId poids = ${buffer.toString()}  requestCount = $requestCount"
                        )
                        // A null or empty response clears both the stored list and the cached
                        // entry and reports success at once, without requesting names.
                        if (chargePackageBeans.isNullOrEmpty()) {
                            //清空本地套餐
                            EasySP.init(context.applicationContext, "package_info")
                                .putListData(deviceId, null)
                            if (deviceChargePackageMap.containsKey(deviceId)) {
                                deviceChargePackageMap.remove(deviceId)
                            }
                            callback?.onSuccess()
                            return
                        }
                        val iterator = chargePackageBeans.iterator()
                        while (iterator.hasNext()) {
                            val chargePackageBean = iterator.next()
                            val expireTime = chargePackageBean.expireTime
                            /**
                             * 服务器没有更新状态，这边更新一下
                             */
                            val realExpireDate = DateUtils.convertUtcToLocalDate(expireTime)
                            // Packages still marked IN_EFFECT or UNUSED whose local expiry is
                            // already past are switched to EXPIRED here, so the grouping below and
                            // later queries treat them as expired. A null converted date leaves
                            // the status unchanged.
                            if (realExpireDate != null && (chargePackageBean.status == ChargeStatusEnum.IN_EFFECT || chargePackageBean.status == ChargeStatusEnum.UNUSED)) {
                                if (realExpireDate.time < Date().time) {
                                    chargePackageBean.setStatus(ChargeStatusEnum.EXPIRED.intValue())
                                }
                            }
                            // Branch order matters. Expiry wins over type, FACE_RECOGNITION goes
                            // to the AI group, storage types come next, and BIRD_RECOGNITION is
                            // tested before the broader isIntelligentService check. Types matching
                            // none of these are left out of the stored result. Expired entries are
                            // also removed from chargePackageBeans, so their poIds never reach the
                            // name buffer.
                            if (chargePackageBean.status == ChargeStatusEnum.EXPIRED) {
                                buyExpirePackages.add(chargePackageBean)
                                iterator.remove()
                            } else if (isAIPackageType(chargePackageBean.packageType)) {
                                buyAIPackages.add(chargePackageBean)
                            } else if (isCloudStorePackageType(chargePackageBean.packageType)) {
                                buyCloudStoragePackages.add(chargePackageBean)
                            } else if (isBirdPackageType(chargePackageBean.packageType)) {
                                buyBirdPackages.add(chargePackageBean)
                            } else if (isIntelligentService(chargePackageBean.packageType)) {
                                chargePackageBeanList.add(chargePackageBean)
                            }
                        }
                        // mergeChargePackage returns a new mutable copy of each group, which is
                        // what lets addAll below extend storePackages.
                        val storePackages = mergeChargePackage( // 存储服务
                            buyCloudStoragePackages
                        )
                        val birdPackages = mergeChargePackage(buyBirdPackages)
                        val aiPackages = mergeChargePackage(buyAIPackages)
                        val intelligentServices = mergeChargePackage(
                            chargePackageBeanList
                        )

                        // The final stored order is storage, bird, face recognition, intelligent,
                        // then expired; the first-match queries depend on this order.
                        storePackages.addAll(birdPackages)
                        storePackages.addAll(aiPackages)
                        storePackages.addAll(intelligentServices)
                        storePackages.addAll(buyExpirePackages)
                        // Only a non-empty result enters the memory map, while preferences are
                        // written either way.
                        if (!storePackages.isEmpty()) {
                            deviceChargePackageMap.put(deviceId, storePackages)
                        }
                        EasySP.init(context.applicationContext, "package_info")
                            .putListData(deviceId, storePackages)
                        if (chargePackageBeans.isEmpty().not()) {
                            for (p in chargePackageBeans) {
                                // The buffer collects comma-separated poIds across every fetch in
                                // the process and skips exact duplicates. Example: a buffer of
                                // "11,12" receiving poIds 12 and 13 becomes "11,12,13". The first
                                // id ever added goes in without a comma.
                                if (TextUtils.isEmpty(buffer)) {
                                    buffer.append(p.poId)
                                } else {
                                    if (!buffer.toString().split(",").contains(p.poId.toString())) {
                                        buffer.append(",").append(p.poId)
                                    }
                                }
                            }
                        }
                        ZJLog.i("queryDeviceChargePackages", "deviceID = $deviceId poids = ${buffer.toString()}  requestCount = $requestCount")
                        // The retries share this counter through the same callback object. Errors
                        // take it from 3 to 2, 1 and 0, each followed by a retry, and the fourth
                        // error takes it to -1 and stops, giving three retries after the first
                        // request. The caller's callback gets onSuccess only when a name request
                        // succeeds.
                        var requestNameCount = 3
                        requestAllDeviceChargeName(context, buffer.toString(), object : IResultCallback {
                            override fun onError(errorCode: Int) {
                                requestNameCount--
                                if (requestNameCount >= 0){
                                    requestAllDeviceChargeName(context, buffer.toString(), this)
                                }
                            }

                            override fun onSuccess() {
                                callback?.onSuccess()
                            }

                        })
                    } catch (e: Exception) {
                        // Any exception while processing is reported to the caller as
                        // ErrorEnum.ERR instead of leaving the SDK callback.
                        callback?.onError(ErrorEnum.ERR.intValue())
                    }
                }
            }
        )
    }


    /**
     * Returns a new ArrayList holding the same elements in order, or an empty one for null or
     * empty input; the beans themselves are shared, not copied.
     */
    private fun mergeChargePackage(list: List<ChargePackageBean>?): MutableList<ChargePackageBean> {
        val returnList = ArrayList<ChargePackageBean>()
        if (list.isNullOrEmpty()) {
            return returnList
        }
        for (i in list.indices) {
            returnList.add(list[i])
        }
        return returnList
    }

    /**
     * The storage types are exactly EVENT_CLOUD and DAY_CLOUD; isDayCloudType and isEventCloudType
     * below each match one of them.
     */
    fun isCloudStorePackageType(packageType: ChargePackageTypeEnum): Boolean {
        return packageType == ChargePackageTypeEnum.EVENT_CLOUD || packageType == ChargePackageTypeEnum.DAY_CLOUD
    }

    /**
     * Parses selectDay as yyyy-MM-dd and accepts it only when the day count from that date to now
     * lies between 0 and the device's charge day count, inclusive. Example: with a charge day
     * count of 7, a day count of 3 returns true and 8 returns false. An unparseable date is caught
     * and returns false.
     */
    fun canQueryEvent(deviceId: String?, selectDay: String?): Boolean {
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val date = sdf.parse(selectDay)
            val chargeDay = DeviceAbilityTools.getDeviceChargeDay(deviceId).toLong()
            val day = DateTimeUtils.getDaysBetween(date, Date())
            if (0 <= day && day <= chargeDay) {
                return true
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    fun isDayCloudType(packageType: ChargePackageTypeEnum): Boolean {
        return packageType == ChargePackageTypeEnum.DAY_CLOUD
    }

    fun isEventCloudType(packageType: ChargePackageTypeEnum): Boolean {
        return packageType == ChargePackageTypeEnum.EVENT_CLOUD
    }

    /**
     * Same filter as getCurrentCloudPackage, narrowed to DAY_CLOUD; getCurrentEventPackage below
     * does the same for EVENT_CLOUD.
     */
    fun getCurrentAllDayPackage(
        context: Context, deviceId: String?
    ): ArrayList<ChargePackageBean> {
        val cloudPackageList = ArrayList<ChargePackageBean>()
        cloudPackageList.addAll(getChargePackages(context, deviceId, false))
        if (cloudPackageList.isEmpty()) {
            return ArrayList()
        }
        val cloudPackages: ArrayList<ChargePackageBean> = ArrayList()
        for (chargePackageBean in cloudPackageList) {
            if ((chargePackageBean.status == ChargeStatusEnum.IN_EFFECT || chargePackageBean.status == ChargeStatusEnum.UNUSED || chargePackageBean.status == ChargeStatusEnum.EXPIRED) && isDayCloudType(
                    chargePackageBean.packageType
                )
            ) {
                cloudPackages.add(chargePackageBean)
            }
        }
        return cloudPackages
    }

    fun getCurrentEventPackage(
        context: Context, deviceId: String?
    ): ArrayList<ChargePackageBean> {
        val cloudPackageList = ArrayList<ChargePackageBean>()
        cloudPackageList.addAll(getChargePackages(context, deviceId, false))
        if (cloudPackageList.isEmpty()) {
            return ArrayList<ChargePackageBean>()
        }
        val cloudPackages: ArrayList<ChargePackageBean> = ArrayList<ChargePackageBean>()
        for (chargePackageBean in cloudPackageList) {
            if ((chargePackageBean.status == ChargeStatusEnum.IN_EFFECT || chargePackageBean.status == ChargeStatusEnum.UNUSED || chargePackageBean.status == ChargeStatusEnum.EXPIRED) && isEventCloudType(
                    chargePackageBean.packageType
                )
            ) {
                cloudPackages.add(chargePackageBean)
            }
        }
        return cloudPackages
    }

    /**
     * True when any unexpired stored package is an IN_EFFECT FACE_RECOGNITION package; an empty id
     * gives false.
     */
    fun isFaceCharge(context: Context, deviceId: String?): Boolean {
        ZJLog.i(TAG, "isFaceCharge deviceId:$deviceId")
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val chargePackages = getChargePackages(context, deviceId, true) //过滤过期套餐

        for (chargePackage in chargePackages) {
            if (chargePackage.status === ChargeStatusEnum.IN_EFFECT && isAIPackageType(
                    chargePackage.packageType
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the first package that isFaceCharge would accept, or null for an empty id or no
     * match.
     */
    fun getFaceCharge(context: Context, deviceId: String?): ChargePackageBean? {
        ZJLog.i(TAG, "isFaceCharge deviceId:$deviceId")
        if (TextUtils.isEmpty(deviceId)) {
            return null
        }
        val chargePackages = getChargePackages(context, deviceId, true) //过滤过期套餐

        for (chargePackage in chargePackages) {
            if (chargePackage.status === ChargeStatusEnum.IN_EFFECT && isAIPackageType(
                    chargePackage.packageType
                )
            ) {
                return chargePackage
            }
        }
        return null
    }

    /**
     * Reads without the expiry filter, but the IN_EFFECT check still excludes expired packages. An
     * empty id gives null, whereas no match gives an empty list.
     */
    fun getFaceCharges(context: Context, deviceId: String?): List<ChargePackageBean>? {
        val returnChargePackage = ArrayList<ChargePackageBean>()
        ZJLog.i(TAG, "isFaceCharge deviceId:$deviceId")
        if (TextUtils.isEmpty(deviceId)) {
            return null
        }
        val chargePackages = getChargePackages(context, deviceId, false)

        for (chargePackage in chargePackages) {
            if (chargePackage.status === ChargeStatusEnum.IN_EFFECT && isAIPackageType(
                    chargePackage.packageType
                )
            ) {
                returnChargePackage.add(chargePackage)
            }
        }
        return returnChargePackage
    }

    fun isBirdPackageType(packageType: ChargePackageTypeEnum): Boolean {
        return packageType == ChargePackageTypeEnum.BIRD_RECOGNITION
    }

    /**
     * A bird package counts when its status code is 1, 2 or 3; packages with the EXPIRED status
     * were already removed by getChargePackages.
     */
    fun isBirdIdentificationService(context: Context, deviceId: String?): Boolean {
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val chargePackages = getChargePackages(context, deviceId, true) //过滤过期套餐

        if (chargePackages.isEmpty()) {
            return false
        }
        for (chargePackage in chargePackages) {
            if (isBirdPackageType(chargePackage.packageType) &&
                chargePackage.status.intValue() > 0 && chargePackage.status.intValue() < 4
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Drops the cached list at once, but the preferences entry stays until the next
     * getCloudChargePackage call removes it. An empty id does nothing.
     */
    fun deleteDeviceCharge(deviceId: String?) {
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        deviceChargePackageMap.remove(deviceId)
        removeDeviceID = deviceId
    }

    //本地保存指定设备的付费套餐
    fun localPaidCloudService(context: Context?, deviceId: String?): Boolean {
        // Reads the paid-time string saved under the device id in "PaidCloud" preferences and
        // derives an end time with DateTimeUtils.getEndTime, using the pattern yyyy-MM-dd
        // HH:mm:ss.
        if (TextUtils.isEmpty(deviceId) || context == null) {
            return false
        }
        val paidTime = EasySP.init(context, "PaidCloud").getString(deviceId ?: "", "")
        if(TextUtils.isEmpty(paidTime)) {
            return false
        }
        val paidTime_ = DateTimeUtils.getEndTime(paidTime, "yyyy-MM-dd HH:mm:ss", 2)
        if(TextUtils.isEmpty(paidTime_)) {
            return false
        }
        var curDate = DateTimeUtils.getCurrentTime()
        // Times are compared as strings, which orders them correctly only while both sides use the
        // same fixed-width pattern. If now is before the paid time, the result is false and the
        // record is kept; at or after the end time, the record is deleted.
        if (curDate.compareTo(paidTime) >= 0) {
            if(curDate.compareTo(paidTime_) < 0) {
                return true
            } else {
                EasySP.init(context, "PaidCloud").remove(deviceId)
                return false
            }
        } else {
            return false
        }
    }


    /**
     * 是否有套餐（无效套餐不算）
     */
    fun isPaidCloudService(context: Context?, deviceId: String?): Boolean {
        // True when an unexpired storage package has a status code of 1, 2 or 3; other package
        // types never count.
        if (TextUtils.isEmpty(deviceId)) {
            return false
        }
        val chargePackages = getChargePackages(context, deviceId, true)
        if (chargePackages.isEmpty()) {
            return false
        }
        for (chargePackage in chargePackages) {
            val packType = chargePackage.packageType
            if (isCloudStorePackageType(packType) &&
                chargePackage.status.intValue() > 0 && chargePackage.status.intValue() < 4
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Counts the devices holding a cached non-empty list, not the packages.
     */
    fun getChargeStorageCount(): Int {
        return deviceChargePackageMap.size
    }

    companion object {
        /**
         * Codes 0 to 3 mirror the values getCloudPackageStatus returns as literals.
         */
        const val NO_SUPPORT_STATUS = -1 //不提供此服务
        const val HAVE_NOT_OPENED_STATUS = 0 //未开
        const val HAVE_OPENED_STATUS = 1 //使用中
        const val ABOUT_TO_EXPIRE_STATUS = 2 //即将到期
        const val EXPIRED_STATUS = 3 //已过期
        const val WAIT_EFFECT_STATUS = 4 //待生效
        /**
         * Returned by getCurChargePackageID when no package is in effect and no local paid record
         * exists; HAS_CLOUD_SERVICE marks the case where only that record exists.
         */
        const val NONE_CLOUD_SERVICE = -99 //没有套餐信息
        const val HAS_CLOUD_SERVICE = 2 //购买了套餐

        private var instance: CloudChargePackageManager? = null
        /**
         * Reset by queryAllDeviceChargePackages and raised on each successful fetch.
         */
        private var requestCount = 0
        /**
         * Holds every distinct non-expired poId seen by fetches in this process, comma-separated,
         * and is sent whole with each name request.
         */
        private val buffer = StringBuffer()
        /**
         * Memory cache from poId to name, synchronized because it is written from IO coroutines
         * and read by getChargeName. Unlike the DAO table, it is not keyed by language.
         */
        private val packageName: MutableMap<String, CloudServiceNameBean> =
            Collections.synchronizedMap(HashMap())

        @JvmStatic
        fun getInstance(): CloudChargePackageManager {
            // Lazy singleton with a double check: the outer test skips locking once the instance
            // exists, and the inner test stops two threads that both passed it from creating two
            // instances.
            if (instance == null) {
                synchronized(CloudChargePackageManager::class.java) {
                    if (instance == null) {
                        instance = CloudChargePackageManager()
                    }
                }
            }
            return instance as CloudChargePackageManager
        }

        /**
         * Checks the memory cache first, then the DAO row for the current language. Returns an
         * empty string when neither has the poId or the lookup throws.
         */
        fun getChargeName(context: Context, poid: String): String {
            var chargeName = ""
            try {
                if (packageName[poid] != null) {
                    chargeName = packageName[poid]?.cloudServiceName ?: ""
                } else {
                    val cloudPackageName = CloudCharegeNameDao.getInstance(context)
                        .getCloudPackageName(ZJUtil.getCurLanguage().toString(), poid)
                    if (cloudPackageName.isNotEmpty()) {
                        chargeName = cloudPackageName[0].cloudServiceName
                    }
                }
            } catch (e:Exception) {
                e.printStackTrace()
            }
            return chargeName
        }
        
    }

    fun queryAllDeviceChargePackages(
        context: Context?, devices: List<Device>?
    ) {
        // Returns at once for null or empty input. The work runs in a new Default-dispatcher scope
        // that is not returned, so the caller cannot cancel it.
        if (devices.isNullOrEmpty() || context == null) {
            return
        }
        CoroutineScope(Dispatchers.Default).launch() {
            val deviceList = ArrayList<Device?>()
            deviceList.addAll(devices.toTypedArray())
            requestCount = 0
            // Each getCloudPackage call suspends until its callback fires, so devices are fetched
            // one after another, and null entries are skipped.
            for (device in deviceList) {
                if (device == null) {
                    continue
                }
                try {
                    getCloudPackage(context, device.deviceId)
                } catch (e:Exception) {
                    // 单个设备查询失败时继续查询下一个设备
                }
            }
        }
    }

    //服务名称
    fun requestAllDeviceChargeName(
        context: Context, poids: String, callback: IResultCallback?
    ) {
        // Sends the comma-separated poIds and the current language as query fields to the
        // goods-name endpoint through Retrofit's asynchronous enqueue.
        val getGoodsNamePage = hashMapOf<String, String>()
        getGoodsNamePage["poids"] = poids
        val curLanguage = ZJUtil.getCurLanguage().toString()
        getGoodsNamePage["lang"] = curLanguage
        ApiClientHolder.getInstance().getApi().getGoodsName(getGoodsNamePage).enqueue(object : Callback<GetGoodsNameResp> {
            override fun onResponse(
                call: Call<GetGoodsNameResp>,
                response: Response<GetGoodsNameResp>
            ) {
                response.toString()
                // Cache and database writes run on an IO coroutine. callback.onSuccess at the end
                // of onResponse fires right after that coroutine is launched, before the writes
                // finish.
                CoroutineScope(Dispatchers.IO).launch {
                    val body: GetGoodsNameResp = response.body()!!
                    for (i in body.data.indices) {
                        // component3 and component4 take the name and the poId from each entry by
                        // position.
                        val poName = body.data[i].component3()
                        val poid = body.data[i].component4()
                        val chargeNamePkOId = CloudServiceNameBean()
                        chargeNamePkOId.cloudServiceName = poName
                        chargeNamePkOId.poid = poid
                        CloudChargePackageManager.packageName[poid] = chargeNamePkOId
                        val cloudCharegeNameDao = CloudCharegeNameDao.getInstance(context)
                        // Any existing row for this language and poId is deleted before the
                        // insert, so each pair keeps one row with the latest name.
                        if (cloudCharegeNameDao.getCloudPackageName(curLanguage, poid)
                                .isNotEmpty()
                        ) {
                            cloudCharegeNameDao.deleteCloudPackageName(curLanguage, poid)
                        }
                        val bean = CloudServiceNameBean()
                        bean.language = curLanguage
                        bean.cloudServiceName = poName
                        bean.poid = poid
                        cloudCharegeNameDao.insert(bean)
                    }
                }
                callback?.onSuccess()
            }

            override fun onFailure(
                call: Call<GetGoodsNameResp>,
                t: Throwable
            ) {
            }
        })
    }


    /**
     * Fetches one device's packages for their effect on the cache and preferences, retrying after
     * each error while the counter stays at or above zero, which gives three retries after the
     * first attempt. Success needs no action because the result is already stored.
     */
    fun requestStoreService(context: Context, deviceId: String) {
        var isRequestChargeCount = 3
        getCloudChargePackage(context, deviceId, object : IResultCallback{
            override fun onSuccess() {

            }

            override fun onError(errorCode: Int) {
                isRequestChargeCount--
                if (isRequestChargeCount >= 0){
                    getCloudChargePackage(context, deviceId, this)
                }
            }
        })
    }
}
