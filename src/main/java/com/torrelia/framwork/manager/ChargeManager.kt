/*
 * Keeps a per-device cache of cloud-storage package records fetched through ZJViewerSdk and
 * answers questions about them: which package is in effect, whether basic, face or special
 * packages are active, how many storage days apply, and whether a file date falls within them.
 * Fetches go through queryDeviceChargePackages or refreshDevicePackages, which move expired
 * entries to the end, group the rest by id, merge adjacent same-id entries, and write the result
 * both to packagesByDevice and to the "package_info" shared preferences. Lookups by device id use
 * packagesByDevice when it holds the key and otherwise read the preferences. After a query, the
 * poIds gathered in a shared buffer go to AdvertisingApi.getGoodsName, whose names fill a
 * companion map and a LitePal table, and BuyEvent posts on EventBus tell listeners to refresh. All
 * state lives in the one instance from getInstance and in the companion object.
 */
package com.torrelia.framwork.manager

import android.content.Context
import android.text.TextUtils
import api.AdvertisingApi
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.Device
import com.torrelia.framwork.bean.cloud.CloudServiceNameBean
import com.torrelia.framwork.network.model.GetGoodsNameResp
import com.evlevio.smarthome.viewer.util.EasySP
import com.torrelia.framwork.utiles.TimeUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal
import app.callback.SuccessAdapter
import event.BuyEvent
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap

class ChargeManager {

    private val TAG = ChargeManager::class.java.simpleName

    /** 云存储套餐类型定义 */
    companion object {
        //旧版本云存储套餐(1-7)
        const val PACKAGE_TYPE_1 = 1    //3天事件录像套餐
        const val PACKAGE_TYPE_2 = 2    //7天事件录像套餐
        const val PACKAGE_TYPE_3 = 3    //30天事件录像套餐
        /**
         * Type 4 has no branch in getRecordingTips, getExpireDateLabel or getChargeStorageDay, so
         * it gives an empty string there and 0 storage days, yet it still counts as a basic
         * package in the 1 to 7 range checks.
         */
        const val PACKAGE_TYPE_4 = 4
        const val PACKAGE_TYPE_5 = 5    //3天24小时录像套餐
        const val PACKAGE_TYPE_6 = 6    //7天24小时录像套餐
        const val PACKAGE_TYPE_7 = 7    //30天24小时录像套餐

        //人脸识别套餐
        const val PACKAGE_TYPE_8 = 8
        /**
         * Types 8 and 9 are the only ids isFacePackage accepts; face packages are skipped when
         * picking the current package id and are excluded from storage-day counting.
         */
        const val PACKAGE_TYPE_9 = 9

        //按保存天数区分套餐
        const val PACKAGE_TYPE_30 = 30   //10天
        const val PACKAGE_TYPE_31 = 31   //15天
        const val PACKAGE_TYPE_32 = 32   //60天
        const val PACKAGE_TYPE_33 = 33   //90天
        const val PACKAGE_TYPE_34 = 34   //180天
        const val PACKAGE_TYPE_35 = 35   //365天

        //按保存天数区分套餐
        const val PACKAGE_TYPE_40 = 40   //10天

        /**
         * Ids 40 to 45 map to the same day counts as 30 to 35 in getChargeStorageDay;
         * queryDeviceChargePackages puts neither group in any of its buckets, so non-expired
         * entries with these ids are left out of the list it stores, while refreshDevicePackages
         * keeps them.
         */
        const val PACKAGE_TYPE_41 = 41   //15天
        const val PACKAGE_TYPE_42 = 42   //60天
        const val PACKAGE_TYPE_43 = 43   //90天
        const val PACKAGE_TYPE_44 = 44   //180天
        const val PACKAGE_TYPE_45 = 45   //365天

        //特殊套餐(保存30天)
        const val PACKAGE_TYPE_20 = 20

        /**
         * Returned when a device has non-expired package data but none in effect, or has no data
         * and no valid PaidCloud record; getCurrentChargePackageId returns -1 instead for an empty
         * device id.
         */
        const val NO_PACKAGE = -99

        /**
         * Comma-separated poIds gathered from every successful device query; the code here only
         * appends to it, so each getGoodsName request carries the poIds of all devices queried so
         * far.
         */
        private val poidBuffer = StringBuffer()

        /**
         * Created lazily by getInstance and then shared by every caller.
         */
        private var instance: ChargeManager? = null

        /**
         * Maps a poid to its name bean; filled by CloudServiceNameObserver.onNext, overwritten per
         * poid and never removed here.
         */
        private val cloudServiceNames = HashMap<String, CloudServiceNameBean>()

        /**
         * Reads only the in-memory map, not the LitePal table, so it returns an empty string until
         * a name response for that poid has arrived, and also when the lookup throws.
         */
        fun getCloudServiceName2(poid: String): String {
            try {
                return if (cloudServiceNames[poid] != null)
                    cloudServiceNames[poid]!!.cloudServiceName
                else
                    ""
            }catch (e: Exception){
                e.printStackTrace()
            }
            return ""
        }

        @JvmStatic
        fun getInstance(): ChargeManager {
            // The outer null check skips locking once the instance exists; the inner one, under
            // the class lock, stops two threads that both saw null from creating two instances.
            if (instance == null) {
                synchronized(ChargeManager::class.java) {
                    if (instance == null) {
                        instance = ChargeManager()
                    }
                }
            }
            return instance!!
        }

        /**
         * Reset to 0 at the start of queryAllDeviceChargePackages and incremented on each
         * successful device query; it is read only by the log lines.
         */
        private var requestCount = 0

    }

    /**
     * Replaced wholesale by loadOwnerChargePackages with the owner's package list from the SDK.
     */
    private var chargePackages: List<ChargePackageBean> = ArrayList()
    /**
     * Processed package list per device id; lookups use it whenever the key exists and read the
     * "package_info" preferences only otherwise, so an entry here takes precedence over newer
     * persisted data until it is replaced or removed.
     */
    private val packagesByDevice: MutableMap<String, List<ChargePackageBean>> = HashMap()

    /**
     * Set by setDeviceCount and only printed in the query logs.
     */
    private var deviceCount = 0

    /** 获取套餐提示文本 */
    fun getRecordingTips(type: Int): String {
        // Only the six legacy types 1, 2, 3, 5, 6 and 7 have a tip string; any other type,
        // including 4, the face ids and the day-based ids, gives an empty string.
        return when (type) {
            PACKAGE_TYPE_1 -> BaseApplication.getInstance()
                .getString(R.string.cloud_recording_tips6)
            PACKAGE_TYPE_2 -> BaseApplication.getInstance()
                .getString(R.string.cloud_recording_tips5)
            PACKAGE_TYPE_3 -> BaseApplication.getInstance()
                .getString(R.string.cloud_recording_tips4)
            PACKAGE_TYPE_5 -> BaseApplication.getInstance()
                .getString(R.string.cloud_recording_tips3)
            PACKAGE_TYPE_6 -> BaseApplication.getInstance()
                .getString(R.string.cloud_recording_tips2)
            PACKAGE_TYPE_7 -> BaseApplication.getInstance()
                .getString(R.string.cloud_recording_tips1)
            else -> ""
        }
    }

    /**
     * 通过设备ID获取关联套餐ID
     * @param deviceID 设备ID
     * @return 套餐ID
     */
    fun getCurrentChargePackageId(context: Context?, deviceID: String?): Int {
        // A null or empty id returns -1, which callers can tell apart from NO_PACKAGE (-99).
        if (TextUtils.isEmpty(deviceID)) {
            return -1
        }
        // Expired entries are already filtered out here; if nothing is left, the else branch falls
        // back to the PaidCloud record and reports it as type 2, the 7-day event package.
        val packages = getPackagesOfDevice(deviceID)
        return if (packages != null && packages.isNotEmpty()) {
            for (bean in packages) {
                // Picks the first in-effect non-face package in stored order, and status is
                // compared by reference to the enum constant; after queryDeviceChargePackages
                // legacy ids are stored before special, face and range ids, so a legacy id wins
                // when several are in effect.
                if (bean.status === ChargeStatusEnum.IN_EFFECT && !isFacePackage(bean.packageId)) {
                    return bean.packageId
                }
            }
            // Packages exist but none is in effect; the PaidCloud fallback is not consulted in
            // this case.
            NO_PACKAGE
        } else {
            //没有套餐数据时，判断PaidCloud记录是否有效
            if (isPaidCloudValid(context, deviceID)) PACKAGE_TYPE_2 else NO_PACKAGE
        }
    }

    /**
     * Same selection as getCurrentChargePackageId but over a caller-supplied list and without
     * skipping face packages, so an in-effect face package listed first is returned as the id;
     * with no list, a null deviceID makes the PaidCloud check return false.
     */
    fun getChargePackageIdFromList(context: Context?, deviceID: String?, packages: List<ChargePackageBean>?): Int {
        return if (packages != null && packages.isNotEmpty()) {
            for (bean in packages) {
                if (bean.status === ChargeStatusEnum.IN_EFFECT) {
                    return bean.packageId
                }
            }
            NO_PACKAGE
        } else {
            //没有套餐数据时，判断PaidCloud记录是否有效
            if (isPaidCloudValid(context, deviceID)) PACKAGE_TYPE_2 else NO_PACKAGE
        }
    }

    fun getEffectiveBasicPackages(deviceId: String?): List<ChargePackageBean> {
        val result: MutableList<ChargePackageBean> = ArrayList()
        // Cached list when the device has a key, else the persisted list from "package_info"; the
        // same lookup is repeated in getFirstInEffectPackage, getValidPackages and
        // getDevicePackageList.
        val packages: List<ChargePackageBean> = if (packagesByDevice.containsKey(deviceId)) {
            val tempPackages = packagesByDevice[deviceId]
            tempPackages!!
        } else {
            EasySP.init(
                BaseApplication.getInstance().context, "package_info"
            ).getListData(deviceId, ChargePackageBean::class.java)
        }
        for (temp in packages) {
            if (temp.status.intValue() != ChargeStatusEnum.IN_EFFECT.intValue()) {
                continue
            }
            val packageId = temp.packageId
            // 1 until 8 covers ids 1 to 7, and the break leaves at most one package in the result:
            // the first in-effect entry in that range.
            if (packageId in PACKAGE_TYPE_1 until PACKAGE_TYPE_8) {
                result.add(temp)
                break
            }
        }
        return result
    }

    fun getFirstInEffectPackage(deviceId: String?): List<ChargePackageBean> {
        val result: MutableList<ChargePackageBean> = ArrayList()
        val packages: List<ChargePackageBean> = if (packagesByDevice.containsKey(deviceId)) {
            val tempPackages = packagesByDevice[deviceId]
            tempPackages!!
        } else {
            EasySP.init(
                BaseApplication.getInstance().context, "package_info"
            ).getListData(deviceId, ChargePackageBean::class.java)
        }
        for (temp in packages) {
            // Takes the first in-effect entry of any id, face and special included, so the result
            // has zero or one element.
            if (temp.status.intValue() == ChargeStatusEnum.IN_EFFECT.intValue()) {
                result.add(temp)
                break
            }
        }
        return result
    }

    /**
     * 获取套餐列表
     * @param isContainExpire 是否包含过期套餐
     * @return 套餐列表
     */
    fun getDevicePackages(
        deviceId: String,
        isContainExpire: Boolean
    ): List<ChargePackageBean> {
        return getDevicePackageList(deviceId, isContainExpire)
    }

    /**
     * 获取生效中的人脸套餐
     */
    fun getFaceChargePackage(deviceID: String?): ChargePackageBean? {
        ZJLog.i(TAG, "isFaceCharge deviceId:$deviceID")
        if (TextUtils.isEmpty(deviceID)) {
            return null
        }
        val packages = getPackagesOfDevice(deviceID)
        // Returns the first in-effect face package (type 8 or 9); no match gives null, as does an
        // empty id.
        for (p in packages) {
            val packageId = p.packageId
            if (p.status === ChargeStatusEnum.IN_EFFECT && isFacePackage(packageId)) {
                return p
            }
        }
        return null
    }

    /**
     * Collects every in-effect face package; null is returned only for an empty id, and an empty
     * list when nothing matches.
     */
    fun getFaceChargePackages(deviceID: String?): List<ChargePackageBean>? {
        val packagebeans = ArrayList<ChargePackageBean>()
        ZJLog.i(TAG, "isFaceCharge deviceId:$deviceID")
        if (TextUtils.isEmpty(deviceID)) {
            return null
        }
        val packages = getPackagesOfDevice(deviceID)
        for (p in packages) {
            val packageId = p.packageId
            if (p.status === ChargeStatusEnum.IN_EFFECT && isFacePackage(packageId)) {
                packagebeans.add(p)
            }
        }
        return packagebeans
    }

    /**
     * 获取到期日期字串
     * @return 到期日期字串
     */
    fun getExpireDateLabel(type: Int): String {
        // Same six legacy types as getRecordingTips; every other type gives an empty string.
        return when (type) {
            PACKAGE_TYPE_1 -> BaseApplication.getInstance()
                .getString(R.string.cloud_event_3_expiredate_label)
            PACKAGE_TYPE_2 -> BaseApplication.getInstance()
                .getString(R.string.cloud_event_7_expiredate_label)
            PACKAGE_TYPE_3 -> BaseApplication.getInstance()
                .getString(R.string.cloud_event_30_expiredate_label)
            PACKAGE_TYPE_5 -> BaseApplication.getInstance()
                .getString(R.string.cloud_24h_3_expiredate_label)
            PACKAGE_TYPE_6 -> BaseApplication.getInstance()
                .getString(R.string.cloud_24h_7_expiredate_label)
            PACKAGE_TYPE_7 -> BaseApplication.getInstance()
                .getString(R.string.cloud_24h_30_expiredate_label)
            else -> ""
        }
    }

    fun hasPendingPackage(deviceID: String): Boolean {
        val packages = getPackagesOfDevice(deviceID)
        if (packages != null && packages.isNotEmpty()) {
            for (p in packages) {
            }
        }
        return false
    }

    /**
     * 是否存在生效的特殊套餐
     */
    fun hasSpecialPackageActive(deviceID: String?): Boolean {
        if (TextUtils.isEmpty(deviceID)) {
            return false
        }
        val packages = getPackagesOfDevice(
            deviceID
        )
        if (packages.isEmpty()) {
            return false
        }
        for (p in packages) {
            val packageId = p.packageId
            // Accepts ids 20 and 21 only, and counts a status whose intValue is 1, 2 or 3 as
            // active, where the face checks require IN_EFFECT exactly.
            if (packageId in 20..21) {
                if (p.status.intValue() > 0 && p.status.intValue() < 4) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否有人脸识别套餐
     */
    fun hasFacePackageActive(deviceID: String?): Boolean {
        ZJLog.i(TAG, "isFaceCharge deviceId:$deviceID")
        if (TextUtils.isEmpty(deviceID)) {
            return false
        }
        // Gives the same answer as checking getFaceChargePackage(deviceID) for non-null.
        val packages = getPackagesOfDevice(deviceID)
        for (p in packages) {
            val packageId = p.packageId
            if (p.status === ChargeStatusEnum.IN_EFFECT && isFacePackage(packageId)) {
                return true
            }
        }
        return false
    }

    /**
     * 是否存在生效的基础套餐
     */
    fun hasBasicPackageActive(deviceID: String?): Boolean {
        if (TextUtils.isEmpty(deviceID)) {
            return false
        }
        val packages = getPackagesOfDevice(
            deviceID
        )
        if (packages == null || packages.isEmpty()) {
            return false
        }
        for (p in packages) {
            val packageId = p.packageId
            // 1..<8 is ids 1 to 7, with the same status window of 1 to 3 as
            // hasSpecialPackageActive.
            if (packageId in 1..< 8) {
                if (p.status.intValue() > 0 && p.status.intValue() < 4) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 判断设备的PaidCloud记录是否仍在有效期内，过期则清除该记录
     */
    fun isPaidCloudValid(context: Context?, deviceID: String?): Boolean {
        if (TextUtils.isEmpty(deviceID)) {
            return false
        }
        // The "PaidCloud" preferences map a device id to a start time string; a missing value
        // reads as empty and means there is no record.
        val startTime = EasySP.init(context ?: BaseApplication.getInstance(), "PaidCloud").getString(deviceID, "")
        if (TextUtils.isEmpty(startTime)) {
            return false
        }
        // The end of the window is the start shifted by 2 through TimeUtils.offsetTime in the same
        // pattern; an empty result is treated as invalid.
        val endTime = TimeUtils.offsetTime(startTime, "yyyy-MM-dd HH:mm:ss", 2)
        if (TextUtils.isEmpty(endTime)) {
            return false
        }
        val currentTime = TimeUtils.getCurrentTime()
        // These comparisons use plain String order, which follows time order only while both
        // strings have the same fixed-width yyyy-MM-dd HH:mm:ss form, where for example month 09
        // sorts before 10 only because of its leading zero.
        if (currentTime < startTime) {
            return false
        }
        // A record whose window has passed is deleted, so later calls stop at the empty check; a
        // start still in the future returns false but keeps the record.
        if (currentTime >= endTime) {
            EasySP.init(context ?: BaseApplication.getInstance(), "PaidCloud").remove(deviceID)
            return false
        }
        return true
    }

    /**
     * 查询所有设备绑定的套餐
     *
     * @param deviceList 设备列表
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun queryAllDeviceChargePackages(deviceList: List<Device?>?) {
        if (deviceList == null || deviceList.isEmpty()) {
            return
        }
        // runBlocking waits only for its own children, and a job launched in GlobalScope is not
        // one, so this call returns without waiting while the device queries continue on
        // Dispatchers.IO.
        runBlocking {
            GlobalScope.launch(Dispatchers.IO) {

                // The loop works on a copy, so later changes to the caller's list do not affect
                // it.
                val ids = ArrayList<Device?>()
                ids.addAll(deviceList.toTypedArray())
                // The shared counter starts again from zero for each full pass over the devices.
                requestCount = 0
                val iterator = ids.iterator()
                while (iterator.hasNext()) {
                    // Null entries are skipped.
                    val device = iterator.next() ?: continue
                    try {
                        // Suspends until this device's query reports back, so devices are queried
                        // one at a time in list order; an error resumes with an exception, which
                        // the catch swallows so the loop moves on.
                        awaitPoids(device.deviceId, null)
                    } catch (e: Exception) {
                        // 单个设备查询失败不影响其余设备
                    }
                }
            }
        }
    }

    /**
     * Turns the callback API into a suspending call: ResumeCallback resumes the continuation with
     * the device id on success, or with an Exception carrying it on error.
     */
    suspend private fun awaitPoids(deviceID: String, callback: IResultCallback?): String {
        return suspendCancellableCoroutine { continuation ->
            queryDeviceChargePackages(
                deviceID,
                null,
                ResumeCallback(
                    continuation,
                    deviceID
                )
            )
        }
    }

    /**
     * 刷新设备套餐
     * @param deviceId 设备ID
     */
    fun refreshDevicePackages(deviceId: String?) {
        if (TextUtils.isEmpty(deviceId)) {
            return
        }
        ZJViewerSdk.getInstance().getChargeInstance()
            .getDeviceChargePackage(deviceId, object : IChargePackageCallback {
                override fun onSuccess(list: MutableList<ChargePackageBean>, code: Int) {
                    ZJLog.i(
                        "queryDeviceChargePackages",
                        "deviceId = $deviceId    ChargePackageBeanList = " + list.size
                    )
                    val expiredList: MutableList<ChargePackageBean> = ArrayList()
                    // Besides expired entries, only two groups are kept here, face ids and
                    // everything else, so day-based and range ids stay in the stored list, unlike
                    // in queryDeviceChargePackages.
                    val basicPackageList: MutableList<ChargePackageBean> = ArrayList()
                    val basicPackageList2: MutableList<ChargePackageBean> = ArrayList()
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val packageBean = iterator.next()
                        packageBean.activeTime = packageBean.activeTime
                        packageBean.expireTime = packageBean.expireTime
                        packageBean.buyTime = packageBean.buyTime
                        //过期套餐单独收集，并从原列表移除
                        if (packageBean.status === ChargeStatusEnum.EXPIRED) {
                            // Expired entries are collected, then removed from the SDK's list
                            // through the iterator, which keeps the iteration valid.
                            expiredList.add(packageBean)
                            iterator.remove()
                            continue
                        }
                        // Non-expired entries are split into face and non-face groups, and each
                        // group is merged separately below.
                        if (isFacePackage(packageBean.packageId)) {
                            basicPackageList2.add(packageBean)
                        } else {
                            basicPackageList.add(packageBean)
                        }
                    }
                    // Stored order: merged non-face packages, then merged face packages, then the
                    // expired ones unmerged.
                    val cloudServicePackages: MutableList<ChargePackageBean> = mergeContinuousPackages(basicPackageList)
                    cloudServicePackages.addAll(mergeContinuousPackages(basicPackageList2))
                    //最后添加过期套餐（可能有多个，套餐ID不一样）
                    cloudServicePackages.addAll(expiredList)
                    // The cache is overwritten whenever the result is non-empty and its key
                    // removed when empty; deviceId cannot be empty here because of the early
                    // return.
                    if (cloudServicePackages.isNotEmpty()) {
                        packagesByDevice[deviceId!!] = cloudServicePackages
                    } else {
                        if (!TextUtils.isEmpty(deviceId)) {
                            packagesByDevice.remove(deviceId)
                        }
                    }
                    // The preferences get the new list even when it is empty, and BuyEvent 1069 is
                    // posted afterwards.
                    EasySP.init(
                        BaseApplication.getInstance().context, "package_info"
                    )
                        .putListData(deviceId, cloudServicePackages)
                    // 通知刷新
                    EventBus.getDefault().post(
                        BuyEvent<Any>(1069)
                    )
                }

                // Errors are only logged; the cache and the preferences stay as they were.
                override fun onError(errorCode: Int) {
                    ZJLog.i("queryDeviceChargePackages", "errorCode = $errorCode")
                }
            })
    }

    /**
     * adapter and callback may each be null; an error is passed to both without touching the
     * cached or persisted data.
     */
    private fun queryDeviceChargePackages(
        deviceId: String, adapter: SuccessAdapter?,
        callback: IResultCallback?
    ) {
        ZJViewerSdk.getInstance().getChargeInstance()
            .getDeviceChargePackage(deviceId, object : IChargePackageCallback {
                override fun onError(errorCode: Int) {
                    callback?.onError(errorCode)
                    adapter?.onError(errorCode)
                    ZJLog.i(
                        "queryDeviceChargePackages",
                        "deviceID = $deviceId poids = $poidBuffer  requestCount = $requestCount  deviceCount = $deviceCount  errorCode = $errorCode"
                    )
                }

                override fun onSuccess(packageInfoList: MutableList<ChargePackageBean>?, code: Int) {
                    // Counted before any other work, so every success, including an empty
                    // response, increments it.
                    requestCount++
                    val basicPackageList: MutableList<ChargePackageBean> = ArrayList()
                    // basicPackageList is still empty here, so the device's persisted list is
                    // cleared before the new result is written further down.
                    EasySP.init(
                        BaseApplication.getInstance().context, "package_info"
                    )
                        .putListData(deviceId, basicPackageList)
                    ZJLog.i(
                        "queryDeviceChargePackages",
                        "deviceID = $deviceId poids = $poidBuffer  requestCount = $requestCount  deviceCount = $deviceCount"
                    )
                    // A non-null empty response means the device has no packages: the persisted
                    // entry is set to null, the adapter runs, a cached entry is removed after
                    // posting BuyEvent 1031, and the callback succeeds with no name lookup. A null
                    // response skips this branch and goes on with nothing to sort.
                    if (packageInfoList != null && packageInfoList.isEmpty()) {
                        EasySP.init(
                            BaseApplication.getInstance().context, "package_info"
                        )
                            .putListData(deviceId, null)
                        adapter?.execute()
                        if (packagesByDevice.containsKey(deviceId)) {
                            /** 通知刷新套餐列表  */
                            EventBus.getDefault().post(
                                BuyEvent<Any>(1031)
                            )
                            packagesByDevice.remove(deviceId)
                        }
                        callback?.onSuccess()
                        return
                    }
                    val expiredList: MutableList<ChargePackageBean> = ArrayList()
                    val basicPackageList2: MutableList<ChargePackageBean> = ArrayList()
                    val specialPackageList: MutableList<ChargePackageBean> = ArrayList()
                    val categoryPackageList: MutableList<ChargePackageBean> = ArrayList()
                    // A null response gives a null iterator, so the loop is skipped and only empty
                    // lists are merged and stored.
                    val iterator: MutableIterator<ChargePackageBean>? = packageInfoList?.iterator()
                    while (iterator != null && iterator.hasNext()){
                        val packageBean = iterator.next()
                        packageBean.activeTime = packageBean.activeTime
                        packageBean.expireTime = packageBean.expireTime
                        packageBean.buyTime = packageBean.buyTime
                        //过期套餐单独收集，并从原列表移除
                        if (packageBean.status === ChargeStatusEnum.EXPIRED) {
                            expiredList.add(packageBean)
                            iterator.remove()
                            continue
                        }
                        // Four buckets: face (8, 9), legacy (any id up to 7, including 0 and
                        // negatives), special (20) and range (130 to 150); non-expired ids
                        // matching none of them, such as 21 or 30 to 45, are not stored.
                        if (isFacePackage(packageBean.packageId)) {
                            basicPackageList2.add(packageBean)
                        } else if (isLegacyPackage(packageBean.packageId)) {
                            basicPackageList.add(packageBean)
                        } else if (isSpecialPackage(packageBean.packageId)) {
                            specialPackageList.add(packageBean)
                        } else if (isRangePackage(packageBean.packageId)) {
                            categoryPackageList.add(packageBean)
                        }
                    }

                    // Each bucket is merged on its own, then they are joined as legacy, special,
                    // face and range, with the expired entries unmerged at the end;
                    // getCurrentChargePackageId and getChargeStartTime rely on this order when
                    // they take the first in-effect entry.
                    val cloudServicePackages: MutableList<ChargePackageBean> = mergeContinuousPackages(basicPackageList)
                    val facePackages: MutableList<ChargePackageBean> = mergeContinuousPackages(basicPackageList2)
                    val specialPackages: MutableList<ChargePackageBean> = mergeContinuousPackages(specialPackageList)
                    val categoryPackages: MutableList<ChargePackageBean> = mergeContinuousPackages(categoryPackageList)

                    //套餐合并排序顺序
                    cloudServicePackages.addAll(specialPackages)
                    cloudServicePackages.addAll(facePackages)
                    cloudServicePackages.addAll(categoryPackages)
                    //最后添加过期套餐（可能有多个，套餐ID不一样）
                    cloudServicePackages.addAll(expiredList)
                    if (cloudServicePackages.isNotEmpty()) {
                        val tempPackages = packagesByDevice[deviceId]
                        // The cache is replaced only when there is no entry or the sizes differ,
                        // so a new result with the same number of entries keeps the earlier cached
                        // list while the preferences get the new one; an empty result leaves the
                        // cache untouched.
                        if (tempPackages == null || tempPackages.size != cloudServicePackages.size) {
                            packagesByDevice[deviceId] = cloudServicePackages
                        }
                    }
                    EasySP.init(
                        BaseApplication.getInstance().context, "package_info"
                    )
                        .putListData(deviceId, cloudServicePackages)
                    // Expired entries were removed from packageInfoList above, so only non-expired
                    // poIds are added, and a poId is skipped when its text already occurs anywhere
                    // in the buffer.
                    if (packageInfoList != null && packageInfoList.isNotEmpty()) {
                        for (bean in packageInfoList) {
                            if (TextUtils.isEmpty(poidBuffer)) {
                                poidBuffer.append(bean.poId)
                            } else {
                                if (!poidBuffer.toString().contains(bean.poId.toString())) {
                                    poidBuffer.append("," + bean.poId)
                                }
                            }
                        }
                    }
                    ZJLog.i(
                        "queryDeviceChargePackages",
                        "deviceID = $deviceId poids = $poidBuffer  requestCount = $requestCount  deviceCount = $deviceCount"
                    )
                    // The name lookup is retried up to 3 more times when its callback reports an
                    // error, each time with the buffer as it is then; its success is what reaches
                    // this query's callback, so awaitPoids also waits for the names.
                    var retryCount = 3
                    val poid1 = poidBuffer.toString()
                    fetchCloudServiceNames(poid1, adapter, object : IResultCallback {

                        override fun onSuccess() {
                            callback?.onSuccess()
                        }
                        override fun onError(errorCode: Int) {
                            if (--retryCount >= 0) {
                                fetchCloudServiceNames(poidBuffer.toString(), adapter, this)
                            }
                        }
                    })
                }
            })
    }

    /**
     * retryCount counts down through 2, 1 and 0 on successive errors, giving at most 3 retries (4
     * attempts), each passing the same callback object again through this; success needs no action
     * here because the adapter already runs inside the query.
     */
    fun queryDevicePackagesWithRetry(deviceId: String, adapter: SuccessAdapter?) {
        var retryCount = 3
        queryDeviceChargePackages(
            deviceId,
            adapter,
            object : IResultCallback {

                override fun onSuccess() {

                }
                override fun onError(errorCode: Int) {
                    if (--retryCount >= 0) {
                        queryDeviceChargePackages(deviceId, adapter, this)
                    }
                }
            }
        )
    }

    /**
     * Stores the list as given, with no merging or expired filtering; readers drop expired entries
     * when they read.
     */
    fun cachePackages(deviceID: String, packages: List<ChargePackageBean>) {
        packagesByDevice[deviceID] = packages
    }

    /**
     * Non-expired entries only; most per-device checks in this class read through here.
     */
    fun getPackagesOfDevice(deviceId: String?): List<ChargePackageBean> {
        return getDevicePackageList(deviceId, false)
    }

    /**
     * 是否是人脸套餐
     */
    private fun isFacePackage(type: Int): Boolean {
        return type == PACKAGE_TYPE_8 || type == PACKAGE_TYPE_9
    }

    private fun isSpecialPackage(type: Int): Boolean {
        return type == PACKAGE_TYPE_20
    }

    private fun isLegacyPackage(type: Int): Boolean {
        // Any id up to 7 counts, so 4, 0 and negative ids are legacy too.
        return type <= PACKAGE_TYPE_7
    }

    private fun isRangePackage(type: Int): Boolean {
        // Ids 130 to 150 inclusive.
        return 130 <= type && type < 151
    }

    private fun isNotBasicPackage(type: Int): Boolean {
        // True for every id outside 1 to 7.
        return type !in PACKAGE_TYPE_1 until PACKAGE_TYPE_8
    }

    /**
     * 查看设备的云存时长（天数减一，最小为0）
     */
    fun getRemainingStorageDays(deviceID: String?): Int {
        // If the highest counted package is type 2, 7 days become 6; 0 days, or no package at all,
        // gives 0.
        var cloudStorageDay = getInstance().getChargeStorageDay(
            deviceID
        )
        if (cloudStorageDay > 0) {
            --cloudStorageDay
        } else {
            cloudStorageDay = 0
        }
        return cloudStorageDay
    }

    /**
     * 判断文件创建时间在保存天数以内
     */
    fun isWithinExpireDays(deviceId: String?, creatTime: String?): Boolean {
        try {
            val betweenDay: Long
            // Only the date pattern is parsed, and a ParseException gives false. The accepted
            // window is 0 up to the remaining days, so with a 7-day package the day counts 0 to 6
            // pass, and a negative count fails.
            val timeValueDate = SimpleDateFormat("yyyy-MM-dd").parse(creatTime)
            val cloudServiceTime: Int = getRemainingStorageDays(deviceId)
            betweenDay = TimeUtils.getDaysBetween(timeValueDate, Date())
            if (betweenDay in 0..cloudServiceTime) {
                return true
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 将相邻且packageId相同的套餐合并为一个
     */
    private fun mergeContinuousPackages(list: List<ChargePackageBean>?): MutableList<ChargePackageBean> {
        // Mutates the beans it is given. Example: A(id 2, expires E1, duration 7), B(id 2, expires
        // E2, duration 7), C(id 6) gives A with expiry E2 and duration 14, then C with activeTime
        // E2. Only neighbours merge, so ids 2, 6, 2 stay three entries.
        val result: MutableList<ChargePackageBean> = ArrayList()
        if (list == null || list.isEmpty()) {
            return result
        }
        var javaCommPackageBeanBean = list[0]
        for (i in 1 until list.size) {
            val beanId = javaCommPackageBeanBean.packageId
            var beanExpire = javaCommPackageBeanBean.expireTime
            if (!beanExpire.contains("00:00:00")) {
                beanExpire = javaCommPackageBeanBean.expireTime
                javaCommPackageBeanBean.expireTime = beanExpire
            }
            val nextBean = list[i]
            val nextBeanId = nextBean.packageId
            val nextBeanExpire = nextBean.expireTime
            // Every later entry's activeTime is overwritten with the current run's expireTime
            // whether or not it merges, so each kept entry starts where the previous one ends.
            nextBean.activeTime = beanExpire
            nextBean.expireTime = nextBeanExpire
            //以packageId为准合并
            if (beanId == nextBeanId) {
                // The kept entry takes the later expiry and the summed duration; nextBean itself
                // is then dropped.
                javaCommPackageBeanBean.expireTime = nextBeanExpire
                javaCommPackageBeanBean.duration =
                    javaCommPackageBeanBean.duration + nextBean.duration
            } else {
                // A different id closes the current run, and the last open run is added after the
                // loop.
                result.add(javaCommPackageBeanBean)
                javaCommPackageBeanBean = nextBean
            }
        }
        result.add(javaCommPackageBeanBean)
        return result
    }

    /**
     * Drops only the in-memory entry; lookups then read the persisted list from "package_info".
     */
    fun removeCachedPackages(deviceID: String?) {
        if (TextUtils.isEmpty(deviceID)) {
            return
        }
        packagesByDevice.remove(deviceID)
    }

    /**
     * Works on a copy; the result keeps the non-expired entries with ids 1 to 7, because
     * isNotBasicPackage already removes the face and special ids.
     */
    fun getValidPackages(deviceID: String?): List<ChargePackageBean> {
        val packages: List<ChargePackageBean> = if (packagesByDevice.containsKey(deviceID)) {
            val tempPackages = packagesByDevice[deviceID]
            tempPackages!!
        } else {
            EasySP.init(
                BaseApplication.getInstance().context, "package_info"
            ).getListData(deviceID, ChargePackageBean::class.java)
        }
        val result = ArrayList(packages)
        val iterator = result.iterator()
        while (iterator.hasNext()) {
            val packageBean = iterator.next()
            if (packageBean.status.intValue() == ChargeStatusEnum.EXPIRED.intValue() || isFacePackage(packageBean.packageId) ||
                isSpecialPackage(packageBean.packageId) || isNotBasicPackage(packageBean.packageId)
            ) {
                iterator.remove()
            }
        }
        return result
    }

    /**
     * 查看设备已购买的所有套餐ID
     * @param deviceID 设备ID
     */
    fun getPurchasedPackageIds(deviceID: String): List<Int> {
        // One id per non-expired entry in stored order: a merged run appears once, but the same id
        // separated by another id appears twice.
        ZJLog.i(TAG, "getAllPurchasedPackage deviceId:$deviceID")
        val purchasedPackages: MutableList<Int> = ArrayList()
        if (TextUtils.isEmpty(deviceID)) {
            return purchasedPackages
        }
        val packages = getPackagesOfDevice(deviceID)
        if (packages != null && packages.isNotEmpty()) {
            for (bean in packages) {
                purchasedPackages.add(bean.packageId)
            }
        }
        return purchasedPackages
    }

    fun getDevicePackageList(
        deviceId: String?,
        isContainExpire: Boolean
    ): List<ChargePackageBean> {
        // Always returns a new list, so callers' changes do not reach the cache; expired entries
        // are removed unless isContainExpire is true.
        val packages: List<ChargePackageBean> = if (packagesByDevice.containsKey(deviceId)) {
            val tempPackages = packagesByDevice[deviceId]
            tempPackages!!
        } else {
            EasySP.init(
                BaseApplication.getInstance().context, "package_info"
            ).getListData(deviceId, ChargePackageBean::class.java)
        }
        val result = ArrayList(packages)
        val iterator = result.iterator()
        if (!isContainExpire) {
            while (iterator.hasNext()) {
                val packageBean = iterator.next()
                if (packageBean.status.intValue() == ChargeStatusEnum.EXPIRED.intValue()) {
                    iterator.remove()
                }
            }
        }
        return result
    }

    /**
     * 查看套餐生效时间
     * @param deviceID 设备ID
     */
    fun getChargeStartTime(deviceID: String): String {
        ZJLog.i(TAG, "getChargeStartTime deviceId:$deviceID")
        if (TextUtils.isEmpty(deviceID)) {
            return ""
        }
        val packages = getPackagesOfDevice(deviceID)
        if (packages != null && packages.isNotEmpty()) {
            for (p in packages) {
                // Returns the activeTime of the first in-effect entry; for entries after the first
                // in a merged bucket this value was rewritten by mergeContinuousPackages.
                if (p.status === ChargeStatusEnum.IN_EFFECT) {
                    return p.activeTime
                }
            }
        }
        return ""
    }

    /**
     * 查看设备的云存时长
     */
    fun getChargeStorageDay(deviceID: String?): Int {
        var days = 0
        val packages = getPackagesOfDevice(deviceID)
        if (packages != null && packages.isNotEmpty()) {
            val packageSet: MutableList<Int> = ArrayList()
            for (p in packages) {
                val status = p.status
                // Counts UNUSED, IN_EFFECT and PAUSE entries, not only in-effect ones, and ignores
                // face ids and ids of 100 or more, which covers the 130 to 150 range ids.
                if ((status === ChargeStatusEnum.UNUSED || status === ChargeStatusEnum.IN_EFFECT
                            || status === ChargeStatusEnum.PAUSE)
                    && !isFacePackage(p.packageId) && p.packageId < 100
                ) {
                    packageSet.add(p.packageId)
                }
            }
            if (packageSet.size == 0) {
                return 0
            }
            // Days come from the highest id, not the longest period: ids 2 and 31 give 15 days
            // (from 31), and ids 35 and 40 give 10 days (from 40). An id with no branch, such as 4
            // or 21, gives 0.
            Collections.sort(packageSet)
            when (packageSet[packageSet.size - 1]) {
                PACKAGE_TYPE_1 -> days =
                    3

                PACKAGE_TYPE_2, PACKAGE_TYPE_6 -> days =
                    7

                PACKAGE_TYPE_3 -> days = 30

                PACKAGE_TYPE_5 -> days =
                    3

                PACKAGE_TYPE_7, PACKAGE_TYPE_20 ->
                    days = 30

                PACKAGE_TYPE_30 -> days = 10

                PACKAGE_TYPE_31 -> days = 15

                PACKAGE_TYPE_32 -> days = 60

                PACKAGE_TYPE_33 -> days = 90

                PACKAGE_TYPE_34 -> days = 180

                PACKAGE_TYPE_35 -> days = 365

                PACKAGE_TYPE_40 -> days = 10

                PACKAGE_TYPE_41 -> days = 15

                PACKAGE_TYPE_42 -> days = 60

                PACKAGE_TYPE_43 -> days = 90

                PACKAGE_TYPE_44 -> days = 180

                PACKAGE_TYPE_45 ->
                    days = 365
            }
        }
        return days
    }

    fun setDeviceCount(count: Int) {
        deviceCount = count
    }

    /**
     * Counts devices that have an in-memory entry, not the devices known to the app.
     */
    fun getCachedDeviceCount(): Int {
        return packagesByDevice.size
    }

    /**
     * Errors are ignored and leave chargePackages unchanged.
     */
    fun loadOwnerChargePackages() {
        ZJViewerSdk.getInstance().getChargeInstance()
            .getOwnerChargePackages(object : IChargePackageCallback {
                override fun onSuccess(list: MutableList<ChargePackageBean>, code: Int) {
                    chargePackages = list
                }

                override fun onError(errorCode: Int) {}
            })
    }

    fun fetchCloudServiceNames(
        poid: String,
        adapter: SuccessAdapter?,
        callback: IResultCallback?
    ) {
        // poid is the comma-separated buffer string; it is sent together with the current language
        // code.
        val req = HashMap<String, String>()
        req["poids"] = poid
        req["lang"] = ZJUtil.getCurLanguage().toString()
        // No observeOn is applied, so the observer's database writes and EventBus posts are not
        // moved to another scheduler.
        RetrofitManager.getInstance().setBaseUrl("BaseUrl").create(
            AdvertisingApi::class.java
        ).getGoodsName(req)
            .subscribeOn(Schedulers.io()).subscribe(CloudServiceNameObserver(adapter,callback))
    }

    /**
     * Wraps a continuation so that SDK callbacks can finish a suspended awaitPoids call with the
     * id it was built with.
     */
    private class ResumeCallback(private val continuation: CancellableContinuation<String>, private val poid: String) : IResultCallback {

        override fun onSuccess() {
            // A continuation that was cancelled or already resumed is left alone, so a late or
            // second callback does not throw.
            if (continuation.isActive) {
                continuation.resumeWith(Result.success(poid))
            }
        }

        override fun onError(errorCode: Int) {
            if (continuation.isActive) {
                continuation.resumeWith(Result.failure(Exception(poid)))
            }
        }
    }

    /**
     * Handles the getGoodsName response: stores each name in memory and in LitePal, then signals
     * completion.
     */
    private class CloudServiceNameObserver(private val adapter: SuccessAdapter?, private val callback: IResultCallback?)
        : Observer<GetGoodsNameResp>{

        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(getGoodsNameResp: GetGoodsNameResp) {

            // From each datum, the third and fourth components are used as the name and the poid.
            for (datum in getGoodsNameResp.data) {
                val (_, _, cloudServiceName, cloudServicePoid) = datum
                val dbCloudServiceNameBean = CloudServiceNameBean()
                dbCloudServiceNameBean.cloudServiceName = cloudServiceName
                dbCloudServiceNameBean.poid = cloudServicePoid
                // The in-memory map is updated before the database write for the same name.
                cloudServiceNames[cloudServicePoid] = dbCloudServiceNameBean
                //一个语言下的一个云服务名数据只需要一份就可以
                if (LitePal.isExist(
                        CloudServiceNameBean::class.java,
                        "language = ? and poid = ?",
                        ZJUtil.getCurLanguage().toString(),
                        cloudServicePoid
                    )
                ) {
                    // Any row already stored for this language and poid is deleted before a fresh
                    // one is saved, which keeps one row per pair.
                    LitePal.deleteAll(
                        CloudServiceNameBean::class.java,
                        "language = ? and poid = ?",
                        ZJUtil.getCurLanguage().toString(),
                        cloudServicePoid
                    )
                }
                val cloudServiceNameBean = CloudServiceNameBean()
                cloudServiceNameBean.language = ZJUtil.getCurLanguage().toString()
                cloudServiceNameBean.cloudServiceName = cloudServiceName
                cloudServiceNameBean.poid = cloudServicePoid
                // BuyEvent 1031 is posted once per datum, so a response with n names posts n
                // events.
                cloudServiceNameBean.save()

                /** 通知刷新云服务名列表  */
                EventBus.getDefault().post(
                    BuyEvent<Any>(1031)
                )
            }
            // adapter and callback run once after all data, even when the data list is empty.
            adapter?.execute()
            callback?.onSuccess()
        }

        /**
         * Only posts BuyEvent 1031; neither the adapter nor the callback is called here.
         */
        override fun onError(e: Throwable) {
            /** 通知刷新云服务名列表  */
            EventBus.getDefault().post(
                BuyEvent<Any>(1031)
            )
        }

        override fun onComplete() {

        }
    }
}
