/*
 * Downloads the advertising configuration from the server, mirrors it into the LitePal tables for
 * ListBean and Imglist, and turns the stored rows into ImageTitleBean lists for display.
 * loadAdvertising builds the request from the screen size and app version, and requestAdvertising
 * runs it on the RxJava io scheduler and reconciles the database in onNext. loadAdImages later
 * reads those rows back and filters them by hour and weekday. Images sit in their own table keyed
 * by adcode rather than inside the ListBean row, so every write and read of a zzy ad touches both
 * tables. One instance is shared, created lazily under a class lock.
 */
package com.torrelia.framwork.manager

import android.content.ContentValues
import android.content.Context
import android.text.TextUtils
import api.AdvertisingApi
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.carepro.tools.AdStorage
import com.torrelia.carepro.tools.DisplayUtil
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.AdvertisingDataBase
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.network.model.AdvertisingRequst
import com.torrelia.framwork.network.model.AdvertisingResp
import com.torrelia.framwork.network.model.Imglist
import com.torrelia.framwork.network.model.ListBean
import com.torrelia.framwork.tools.AppUtils
import com.torrelia.framwork.utiles.TimeUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.litepal.LitePal
import retrofit2.Retrofit
import java.util.UUID

open class AdvertisingManager private constructor() {
    /**
     * Set once in init from RetrofitManager under the key "AdVertice"; requestAdvertising
     * dereferences it with !!.
     */
    private var retrofit: Retrofit? = null

    init {
        retrofit = RetrofitManager.getInstance().getRetrofit("AdVertice")
    }

    companion object {
        private var instance: AdvertisingManager? = null
        fun getInstance(): AdvertisingManager {
            if (instance == null) {
                synchronized(AdvertisingManager::class.java) {
                    if (instance == null) {
                        instance = AdvertisingManager()
                    }
                }
            }
            return instance!!
        }
    }

    fun loadAdvertising(
        context: Context,
        url: String,
        adCode: String,
        appid: String,
        companyid: String
    ) {
        // Screen dimensions and the version name go into the request as strings, which is the form
        // AdvertisingRequst takes them in.
        val screenHeight = DisplayUtil.getScreenHeight(context).toString()
        val screenWidth = DisplayUtil.getScreenWidth(context).toString()
        val verName = AppUtils.getVerName(context)
        val advertisingRequst =
            AdvertisingRequst(url, adCode, screenHeight, screenWidth, verName, appid, companyid)
        ZJLog.i("AdList", advertisingRequst.toString())
        requestAdvertising(advertisingRequst)
    }

    open fun requestAdvertising(advertisingRequst: AdvertisingRequst) {
        // Only subscribeOn is applied, so the observer callbacks, including every database write
        // in onNext, are not switched to the main thread.
        retrofit!!.create(AdvertisingApi::class.java)
            .getAdvertising(advertisingRequst).subscribeOn(Schedulers.io())
            .subscribe(object : Observer<AdvertisingResp> {
                // Request failures are only logged, and the stored ads are left unchanged.
                override fun onError(e: Throwable) {
                    ZJLog.i("AdList", "$e")
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: AdvertisingResp) {
                    try {
                        ZJLog.i("AdList", "$t")
                        // Any other code or desc leaves the database untouched.
                        if (t.code == 1000 && t.desc == "Success") {
                            var list: List<ListBean>? = t.data.list
                            // Starts from a fresh list of the codes this build knows and removes
                            // every code the server returns, so whatever remains was dropped by
                            // the server and is deleted below. Example: with known codes A, B and
                            // C and a server list of A and D, A is updated or inserted, D is
                            // inserted even though it is unknown, and B and C are deleted from
                            // both tables.
                            var adTypes = getAdCodes()
                            // An empty or missing list clears both tables entirely, not just the
                            // known codes.
                            if (list == null || list.isEmpty()) {
                                LitePal.deleteAll(ListBean::class.java)
                                LitePal.deleteAll(Imglist::class.java)
                            } else {
                                for (bean in list) {
                                    ZJLog.d("AdList", "AdvertisingResp bean:$bean")
                                    ZJLog.d(
                                        "AdList",
                                        "adTypes is contains adcode:" + bean.adcode + ",iscontain:" + adTypes.contains(
                                            bean.adcode
                                        )
                                    )
                                    if (adTypes.contains(bean.adcode))
                                        adTypes.remove(bean.adcode)
                                    var listBeans: MutableList<ListBean>? = LitePal.where(
                                        "adcode = ?", bean.adcode
                                    ).find(ListBean::class.java)
                                    // With no stored row for this code, the bean is inserted,
                                    // along with its images for zzy ads. A code repeated in the
                                    // same response finds the row saved by its first occurrence
                                    // and takes the update path.
                                    if (listBeans.isNullOrEmpty()) {
                                        if ("zzy" == bean.adsource) {
                                            for (img in bean.imglist) {
                                                img.setAdcode(bean.adcode)
                                                img.save()
                                            }
                                        }
                                        bean.save()
                                    } else {
                                        // Images for an existing zzy ad are replaced rather than
                                        // merged: old rows for the code are deleted before the new
                                        // ones are saved.
                                        if ("zzy" == bean.adsource) {
                                            if (LitePal.isExist(
                                                    Imglist::class.java,
                                                    "adcode = ?",
                                                    bean.adcode
                                                )
                                            ) {
                                                LitePal.deleteAll(
                                                    Imglist::class.java,
                                                    "adcode = ?",
                                                    bean.adcode
                                                )

                                            }
                                            for (img in bean.imglist) {
                                                img.setAdcode(bean.adcode)
                                                img.save()
                                            }

                                        }
                                        // Updates only the columns from toContentValues; images
                                        // are handled separately above.
                                        LitePal.updateAll(
                                            ListBean::class.java,
                                            toContentValues(bean),
                                            "adcode = ?",
                                            bean.adcode
                                        )

                                    }
                                }
                                for (s in adTypes) {
                                    LitePal.deleteAll(
                                        ListBean::class.java, "adcode = ?", s
                                    )
                                    LitePal.deleteAll(
                                        Imglist::class.java, "adcode = ?", s
                                    )
                                }
                                adTypes.clear()
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // Exceptions from parsing or LitePal are logged here, so a failure partway
                        // through can leave some codes updated and others not.
                        ZJLog.i("AdList", e.message)
                    }


                }

            })
    }

    /**
     * Returns the entries for one ad code if it is scheduled for the current hour and weekday, and
     * an empty list otherwise; only the first stored row for the code is read. rate_times must be
     * "start-end" in whole hours with both ends inclusive, so "8-22" lets hours 8 through 22 pass.
     * rate_week is a comma list of day numbers checked against getDayOfWeek() minus one, with 0
     * mapped to "7": a return of 1 needs "7" in the list, and a return of 2 needs "1".
     */
    fun loadAdImages(context: Context, adCode: String): ArrayList<ImageTitleBean> {
        var imageList: ArrayList<ImageTitleBean> = ArrayList<ImageTitleBean>()
        var listBeans: MutableList<ListBean> = LitePal.where(
            "adcode = ?", adCode
        ).find(ListBean::class.java)
        if (listBeans != null && listBeans.isNotEmpty()) {
            var listBean = listBeans.get(0)
            if (!listBean.rate_times.isNullOrEmpty()) {
                val times = listBean.rate_times.split("-")
                val currentTimeZone: Int = TimeUtils.getCurrentHour()
                //如当前时间还在有效时间段内，则添加广告图片信息
                if (currentTimeZone >= times[0].toInt() && currentTimeZone <= times[1].toInt() && !listBean.rate_week.isNullOrEmpty()) {
                    // 去除为0的情况 当前为该周的第几天
                    val currentWeekDay: Int = TimeUtils.getDayOfWeek() - 1
                    val weekdays = listBean.rate_week.split(",")
                    if (weekdays.contains(if (currentWeekDay == 0) "7" else currentWeekDay.toString())) {  //如果当前星期包含在周显示列表中
                        if ("zzy" == listBean.adsource) {
                            // zzy images are kept in the Imglist table, so they are reattached to
                            // the bean before entries are built.
                            val imqlist: MutableList<Imglist> =
                                LitePal.where("adcode = ?", adCode).find(Imglist::class.java)
                            listBean.imglist = imqlist
                        }
                        addImageTitles(listBean, imageList)
                    }
                }
            }

        }
        return imageList
    }

    /**
     * Builds a new mutable list on each call, because requestAdvertising removes codes from it;
     * which set is returned depends on BaseApplication.isGooglePlayVersion().
     */
    private fun getAdCodes(): ArrayList<String> {
        var adTypes = ArrayList<String>()
        if (BaseApplication.isGooglePlayVersion()) {
            adTypes.add("pro_Android_en_list_banner")
            adTypes.add("pro_Android_en_Me_banner4")
            adTypes.add("pro_Android_en_list_bottom_banner")
            adTypes.add("pro_Android_en_qiandao")
            adTypes.add("pro_Android_en_Native1")
            adTypes.add("pro_Android_en_Native2")
            adTypes.add("pro_Android_en_launch_screen3")
            adTypes.add("pro_Android_en_jili")
            adTypes.add("pro_Android_cn_Me")
        } else {
            adTypes.add("pro_Android_cn_list_banner")
            adTypes.add("pro_Android_cn_list_bottom_banner")
            adTypes.add("pro_Android_cn_Native1")
            adTypes.add("pro_Android_cn_Native2")
            adTypes.add("pro_Android_cn_launch_screen3")
            adTypes.add("pro_Android_cn_Me")
            adTypes.add("pro_Android_cn_jili")
            adTypes.add("pro_Android_cn_qiandao")
            adTypes.add("pro_Android_cn_Me_banner4")

        }
        return adTypes
    }

    /**
     * Copies the sixteen scalar columns by name for LitePal.updateAll; imglist is left out because
     * images live in their own table.
     */
    private fun toContentValues(listBean: ListBean): ContentValues {
        var contentValues = ContentValues()
        contentValues.put("adcode", listBean.adcode)
        contentValues.put("adsource", listBean.adsource)
        contentValues.put("adsourcecode", listBean.adsourcecode)
        contentValues.put("adtype", listBean.adtype)
        contentValues.put("click", listBean.click)
        contentValues.put("click_url", listBean.click_url)
        contentValues.put("name", listBean.name)
        contentValues.put("rate_times", listBean.rate_times)
        contentValues.put("rate_week", listBean.rate_week)
        contentValues.put("show_time_end", listBean.show_time_end)
        contentValues.put("show_time_length", listBean.show_time_length)
        contentValues.put("show_time_start", listBean.show_time_start)
        contentValues.put("show_time_type", listBean.show_time_type)
        contentValues.put("skip", listBean.skip)
        contentValues.put("skip_type", listBean.skip_type)
        contentValues.put("req_ad_timeout", listBean.req_ad_timeout)
        return contentValues
    }

    /**
     * A non-zzy ad, or a zzy ad with no images attached, yields one entry with source, skip and
     * timeout data and no image URL. Otherwise each image yields an entry with imageId 1. Codes
     * containing "screen" take the ad's click_url with jumpType "2", and other codes take each
     * image's own jump_url and jump_type.
     */
    private fun addImageTitles(listBean: ListBean, imageLists: ArrayList<ImageTitleBean>) {
        if (!"zzy".equals(listBean.adsource) || listBean.imglist == null) {  //不是自定义广告时只保存广告来源、渠道、跳过等基本信息
            val listImageTitleBeam = ImageTitleBean()
            listImageTitleBeam.adsource = listBean.adsource
            listImageTitleBeam.adsourcecode = listBean.adsourcecode
            listImageTitleBeam.skip = listBean.skip
            listImageTitleBeam.adcode = listBean.adcode
            listImageTitleBeam.adtype = listBean.adtype
            listImageTitleBeam.skip_type = listBean.skip_type
            listImageTitleBeam.req_ad_timeout = listBean.req_ad_timeout
            imageLists.add(listImageTitleBeam)


        } else {
            for (ilist in listBean.imglist) {
                val listImageTitleBeam = ImageTitleBean()
                listImageTitleBeam.imageId = 1
                listImageTitleBeam.imageUrl = ilist.img_url
                listImageTitleBeam.adsource = listBean.adsource
                listImageTitleBeam.click = listBean.click
                listImageTitleBeam.adsourcecode = listBean.adsourcecode
                listImageTitleBeam.adcode = listBean.adcode
                if (listBean.adcode.contains("screen")) {
                    listImageTitleBeam.clickUrl = listBean.click_url
                    listImageTitleBeam.jumpType = "2"                //欢迎页 点击都是2
                } else {
                    listImageTitleBeam.clickUrl = ilist.jump_url
                    listImageTitleBeam.jumpType = ilist.jump_type
                }
                listImageTitleBeam.skip = listBean.skip
                listImageTitleBeam.adtype = listBean.adtype
                listImageTitleBeam.skip_type = listBean.skip_type
                listImageTitleBeam.show_time_length = listBean.show_time_length
                listImageTitleBeam.dowload = ilist.isDownload
                listImageTitleBeam.req_ad_timeout = listBean.req_ad_timeout
                imageLists.add(listImageTitleBeam)

            }
        }

    }

    /**
     * Returns a random version 4 UUID as a 36-character hyphenated string.
     */
    fun generateUuid(): String {
        val uuid = UUID.randomUUID()
        return uuid.toString()
    }

    /**
     * Applies the same hour and weekday test as loadAdImages and expects both rate_times and
     * rate_week to be set. On a match it appends the entries and returns true. It first pauses the
     * calling thread for 3 ms.
     */
    private fun isInRate(listBean: ListBean, imageLists: ArrayList<ImageTitleBean>): Boolean {
        Thread.sleep(3)
        val times: List<String> = listBean.rate_times.split("-")
        val currentTimeZone: Int = TimeUtils.getCurrentHour()
        if (currentTimeZone >= times[0].toInt() && currentTimeZone <= times[1].toInt()) {
            val weekdays: List<String> = listBean.rate_week.split(",")
            // 去除为0的情况 当前为该周的第几天
            val currentWeekDay: Int = TimeUtils.getDayOfWeek() - 1
            if (weekdays.contains(if (currentWeekDay == 0) "7" else currentWeekDay.toString())) {
                addImageTitles(listBean, imageLists)
                return true
            }
        }
        return false
    }


    /**
     * Caches the bean as JSON in AdStorage under adTypeName and records the key and ad type as an
     * AdvertisingDataBase row. With no show_time_end, the entry is stored without expiry and
     * timeEnd is 0. Otherwise putWithTime receives the end time parsed to milliseconds and divided
     * by 1000, so 1,700,000,000,000 ms becomes 1,700,000,000 s.
     */
    private fun saveAdvertising(listBean: ListBean, adStorage: AdStorage, adTypeName: String) {
        // 排期广告数据入cache
        val jsonData = JsonSerializer.serialize(listBean)
        var db = AdvertisingDataBase()
        //保存广告当前内容
        if (TextUtils.isEmpty(listBean.show_time_end)) {
            db.timeEnd = 0
            adStorage.put(adTypeName, jsonData)
        } else { //以秒为单位
            adStorage.putWithTime(
                adTypeName,
                jsonData,
                (TimeUtils.parseTimeMillis(
                    listBean.show_time_end
                ) / (1 * 1000)).toInt()
            )
        }
        db.advertisingKey = adTypeName
        db.adType = listBean.adtype
        db.save()
    }


}
