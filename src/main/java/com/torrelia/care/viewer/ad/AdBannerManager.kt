/*
 * Shows ads by looking up stored ad records (LitePal tables of ListBean and Imglist) and handing
 * each request to an ad-source provider module resolved through ARouter. A request's position name
 * becomes an ad code through getAdCode, whose variant depends on whether the build is the Google
 * Play version. The record's adsource becomes a router path through getProviderPath, and an empty
 * path or missing source code ends the request silently. updateAd reloads the stored records when
 * the saved date is not today or when a clean is forced, and clearAdCache empties both tables and
 * posts an event. initAdSdk registers providers only for sources found in the stored rows, so with
 * empty tables it registers none.
 */
package com.torrelia.care.viewer.ad

import app.ads.callback.AdShowCallback
import app.ads.callback.SimpleAdCallback
import app.ads.callback.SuccessAdCallback
import app.provider.CarePhotoProvider
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evlevio.smarthome.viewer.api.ZJLog
import com.hm.hrouter.launcher.ARouter
import com.torrelia.carepro.model.ImageTitleBean
import com.torrelia.carepro.tools.AdStatusStore
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.manager.AdvertisingManager
import com.torrelia.framwork.network.model.Imglist
import com.torrelia.framwork.network.model.ListBean
import com.torrelia.framwork.utiles.EasySharedPrefs
import com.torrelia.framwork.utiles.TimeUtils
import event.BuyEvent
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal
import app.helper.PageFunctionHelper

/**
 * Process-wide singleton, so adShownMap is shared by every caller for the life of the process.
 */
object AdBannerManager {
    /**
     * Read by loadHomeBannerAd to skip ad codes already shown. Nothing in this object adds
     * entries, so callers must set a code to true for it to be skipped.
     */
    var adShownMap = mutableMapOf<String, Boolean>()
    private var tag = AdBannerManager::class.simpleName

    /**
     * Only the exact value "all" walks every stored row. Any other value registers just the
     * provider for the launch position's stored source.
     */
    fun initAdSdk(adChannel: String) {
        val adAll = LitePal.findAll(ListBean::class.java)
        if (adChannel == "all") {
            var isTencentInit = false
            var isCSJInit = false
            var isToponInit = false
            for (bean in adAll) {
                // This check runs once per stored row. On the Google Play version the service is
                // started on each pass, so three rows start it three times, and no source flags
                // are set.
                if (BaseApplication.isGooglePlayVersion()) {
                    (ARouter.getInstance().build("/adforegin/admob").navigation() as CarePhotoProvider).startService(
                        BaseApplication.getInstance()
                    )
                } else {
                    (ARouter.getInstance().build("/ad/topon").navigation() as CarePhotoProvider).registerCallback(
                        BaseApplication.getInstance(), null
                    )

                    //检查Topon/CSJ/tencent哪个在数据库，先配置进去
                    if ("tencent".equals(bean.adsource) && !isTencentInit) {
                        (ARouter.getInstance().build("/ad/tencent").navigation() as CarePhotoProvider).registerCallback(
                            BaseApplication.getInstance(), null
                        )
                        // Each flag keeps a source from being registered again when several rows
                        // share it. The registration just above this runs on every pass, whatever
                        // the row's source.
                        isTencentInit = true
                    }
                    if ("csj".equals(bean.adsource) && !isCSJInit) {
                        (ARouter.getInstance().build("/ad/csj").navigation() as CarePhotoProvider).registerCallback(
                            BaseApplication.getInstance(), null
                        )
                        isCSJInit = true
                    }
                    if ("Topon".equals(bean.adsource) && !isToponInit) {
                        (ARouter.getInstance().build("/ad/topon").navigation() as CarePhotoProvider).registerCallback(
                            BaseApplication.getInstance(), null
                        )
                        isToponInit = true
                    }
                }

            }
        } else {

            // Only the row for the launch code is used. If the query returns nothing (a fresh
            // install or a cleared ad cache), no provider is registered.
            val bean =
                LitePal.where("adcode = ?", getAdCode("launch")).find(ListBean::class.java)
                    .firstOrNull() ?: return
            (ARouter.getInstance().build(getProviderPath(bean.adsource))
                .navigation() as CarePhotoProvider).registerCallback(
                BaseApplication.getInstance(), null
            )
        }
    }

    /**
     * Uses only the first record that AdvertisingManager returns for the position. adWidth and
     * alertHeight are passed through to the provider unchanged.
     */
    fun loadBannerAd(
        activity: Activity,
        posCode: String,
        adContainer: ViewGroup,
        adWidth: Float,
        alertHeight: Float
    ) {
        ZJLog.d(tag, "posCode:$posCode")
        val imageTitleBeans =
            AdvertisingManager.getInstance().loadAdImages(activity, getAdCode(posCode))
        if (null != imageTitleBeans && imageTitleBeans.size > 0) {
            val adModel = imageTitleBeans[0]
            ZJLog.d(tag, "adModel:$adModel")
            val sourcePath: String = getProviderPath(adModel.adsource)
            // Both early returns come before removeAllViews, so a failed lookup leaves the
            // container's current content in place.
            if (sourcePath.isEmpty()) {
                return
            }
            val adsourcecode = adModel.adsourcecode
            if (adsourcecode.isNullOrEmpty()) {
                return
            }

            // Clears the previous ad so the provider's view is the only child of the container.
            adContainer.removeAllViews()
            (ARouter.getInstance().build(sourcePath)
                .navigation() as CarePhotoProvider).displayPreviewImages(
                activity,
                "",
                adModel,
                adWidth,
                alertHeight,
                adContainer,
                object :
                    SimpleAdCallback {
                    override fun onAdClosed() {
                    }

                    override fun onAdClicked() {
                        // The container is made visible only when the ad is clicked. This method
                        // does not change visibility anywhere else.
                        adContainer.visibility = View.VISIBLE
                    }

                    override fun onAdShown() {
                    }
                })
        }
    }

    fun loadHomeBannerAd(
        context: Activity,
        adContainer: ViewGroup,
        height: Float,
        adModel: ImageTitleBean,
        adShowCallbackView: AdShowCallback?
    ) {
        ZJLog.d(tag, "loadHomeBannerAD==adModel:$adModel")
        // skip_type 1 limits the ad to once per day. The key is adcode plus adsource, for example
        // "A1" and "S" give "A1S", and the ad is skipped when the stored value equals today's date
        // string. This method only reads that key. Any other skip_type skips the ad once
        // adShownMap marks its code.
        if (adModel.skip_type == 1) {
            if (TimeUtils.getCurrentDateString() == AdStatusStore.getInstance(context)
                    .getString(adModel.adcode + adModel.adsource)
            ) {
                return
            }
        } else {
            if (adShownMap[adModel.adcode] == true) {
                return
            }
        }
        // Visibility and clearing happen before the source lookup, so an unknown source leaves an
        // empty, visible container.
        adContainer.visibility = View.VISIBLE
        adContainer.removeAllViews()
        val sourcePath: String = getProviderPath(adModel.adsource)
        if (sourcePath.isEmpty()) {
            return
        }
        // adtype 1 renders through displayPreviewImages with a zero second size. adtype 3 uses
        // attachView, which truncates the height to Int (120.7f becomes 120). Any other type
        // renders nothing in the already cleared container.
        if (adModel.adtype == 1) {
            (ARouter.getInstance().build(sourcePath).navigation() as CarePhotoProvider)
                .displayPreviewImages(
                    context,
                    "",
                    adModel,
                    height,
                    0f,
                    adContainer,
                    object :
                        SimpleAdCallback {

                        // Show and close events go to the optional callback. With a null callback
                        // they are dropped.
                        override fun onAdShown() {
                            adShowCallbackView?.onAdShowStart()
                        }

                        override fun onAdClosed() {
                            adShowCallbackView?.onAdDismissed()
                        }

                        override fun onAdClicked() {

                        }
                    })
        } else if (adModel.adtype == 3) {
            val carePhotoProvider = ARouter.getInstance().build(sourcePath)
                .navigation() as CarePhotoProvider
            carePhotoProvider.attachView(
                context,
                adModel,
                adContainer,
                height.toInt(),
                object :
                    SimpleAdCallback {
                    override fun onAdShown() {
                        adShowCallbackView?.onAdShowStart()
                    }

                    override fun onAdClosed() {
                        adShowCallbackView?.onAdDismissed()
                    }

                    override fun onAdClicked() {
                    }

                })
        }
    }

    /**
     * Resolves the position the same way as loadBannerAd, then asks the provider to open a page
     * for the source code instead of rendering into a view.
     */
    fun showAdFromPosition(activity: Activity, posCode: String) {
        ZJLog.d(tag, "posCode:$posCode")
        val imageTitleBeans =
            AdvertisingManager.getInstance().loadAdImages(activity, getAdCode(posCode))
        if (null != imageTitleBeans && imageTitleBeans.size > 0) {
            val adModel = imageTitleBeans[0]
            ZJLog.d(tag, "adModel:$adModel")
            val sourcePath: String = getProviderPath(adModel.adsource)
            if (sourcePath.isEmpty()) {
                return
            }
            val adsourcecode = adModel.adsourcecode
            if (adsourcecode.isNullOrEmpty()) {
                return
            }
            (ARouter.getInstance().build(sourcePath)
                .navigation() as CarePhotoProvider).openPage(activity, adsourcecode)
        }
    }

    /**
     * The first list element is force-unwrapped, so a null first entry throws. A null or empty
     * list calls onStart at once so the caller can go on. An unknown source or empty source code
     * returns without calling the callback at all.
     */
    fun loadRewardedAd(
        context: Activity,
        imageTitleBeans: ArrayList<ImageTitleBean?>?, callback: SuccessAdCallback
    ) {
        if (null != imageTitleBeans && imageTitleBeans.size > 0) {
            val adModel = imageTitleBeans[0]!!
            ZJLog.d(tag, "loadRewardedAd==imageTitleBean:$adModel")
            val sourcePath: String = getProviderPath(adModel.adsource)
            ZJLog.d(tag, "adModel:$adModel")
            if (sourcePath.isEmpty()) {
                return
            }
            val adsourcecode = adModel.adsourcecode
            if (adsourcecode.isNullOrEmpty()) {
                return
            }
            (ARouter.getInstance().build(sourcePath)
                .navigation() as CarePhotoProvider).requestData(context, adsourcecode, callback)
        } else {
            callback.onStart()
        }
    }

    /**
     * Matches are exact and case-sensitive. Any other value, including a different capitalization,
     * gives an empty path, which every caller treats as "do nothing".
     */
    private fun getProviderPath(adSource: String): String {
        return when (adSource) {
            "tencent" ->
                "/ad/tencent"

            "Topon" ->
                "/ad/topon"

            "csj" ->
                "/ad/csj"

            "AdMob" ->
                "/adforegin/admob"

            else -> ""
        }
    }

    // 清理广告
    fun clearAdCache() {
        // Both tables are emptied before the event is posted, so subscribers to the default
        // EventBus see the cleared state.
        LitePal.deleteAll(ListBean::class.java)
        LitePal.deleteAll(Imglist::class.java)
        EventBus.getDefault().post(BuyEvent<Any>(2080))
    }

    /**
     * 外部入口：检查并更新广告
     * @param isClean 强制清理标识：true 则先清库再拉取
     */
    fun updateAd(context: Context, url: String, isClean: Boolean) {
        // 1. 核心逻辑：如果需要清理，直接先从 LitePal 删掉 ListBean 表中的内容
        if (isClean) {
            // Clearing happens before the module switch is checked. With ads turned off, a clean
            // still empties the tables and nothing reloads them.
            clearAdCache()
        }

        // 2. 检查模块开关
        val pageFunctionModel: PageFunctionModel = PageFunctionHelper.getPageFunctionModel(context)

        ZJLog.d(tag, "updateAd==isClean:$isClean，isShowAd：${pageFunctionModel.ad.isShowAd}")

        if (pageFunctionModel.ad.isShowAd) {
            // This object never writes the "advertisTest" key. A missing value, or one from an
            // earlier day, fails the comparison below and triggers a reload.
            val advertisTest = EasySharedPrefs.getInstance(BaseApplication.getInstance())
                .getString("advertisTest")
            val today = TimeUtils.getCurrentDateString()

            // 核心判定：如果不是今天，或者强制清理了，就拉取新数据
            if (today != advertisTest || isClean) {
                // Requests every position in a single call, using the comma-separated list from
                // getAdPositions.
                AdvertisingManager.getInstance().loadAdvertising(
                    context, url, getAdPositions(),
                    "YOUR_AD_APP_KEY",
                    "YOUR_AD_APP_SECRET"
                )
            }
        }
    }

    /**
     * Maps an in-app position name to its store-specific ad code, checking the build type on each
     * call. For example, "alert" on a non-Google Play build gives "pro_Android_cn_alert_banner".
     * Unknown names give an empty string.
     */
    private fun getAdCode(adStr: String): String {
        return when (adStr) {
            "launch" -> if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_launch_screen3" else "pro_Android_cn_launch_screen3"// 启动屏广告
            "device_list" -> if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_Native1" else "pro_Android_cn_Native1" //主页摄像头列表广告
            "fuli_interstitial" -> if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_Fuli_Interstitial" else "pro_Android_cn_Fuli_Interstitial"
            "live_interstitial" -> if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_Live_Interstitial" else "pro_Android_cn_Live_Interstitial"
            "home_interstitial" -> if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_List_Interstitial" else "pro_Android_cn_List_Interstitial"
            "fuli_reward" -> if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_jili" else "pro_Android_cn_jili"
            "alert" -> if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_alert_banner" else "pro_Android_cn_alert_banner"
            else -> ""
        }
    }

    /**
     * The list has no spaces between entries. It also holds codes that getAdCode cannot produce,
     * such as the list and "Me" banners.
     */
    fun getAdPositions(): String {
        val posStr = if (!BaseApplication.isGooglePlayVersion()) {
            "pro_Android_cn_list_banner,pro_Android_cn_list_bottom_banner,pro_Android_cn_qiandao,pro_Android_cn_Me" +
                    ",pro_Android_cn_jili,pro_Android_cn_Native1,pro_Android_cn_Native2,pro_Android_cn_launch_screen3" +
                    ",pro_Android_cn_alert_banner,pro_Android_cn_Live_Interstitial,pro_Android_cn_Fuli_Interstitial," +
                    "pro_Android_cn_List_Interstitial,pro_Android_cn_Me_banner4"
        } else {
            "pro_Android_en_list_banner,pro_Android_en_list_bottom_banner,pro_Android_en_qiandao,pro_Android_cn_Me," +
                    "pro_Android_en_jili,pro_Android_en_Native1,pro_Android_en_Native2,pro_Android_en_launch_screen3" +
                    ",pro_Android_en_alert_banner,pro_Android_en_Live_Interstitial,pro_Android_en_Fuli_Interstitial," +
                    "pro_Android_en_List_Interstitial,pro_Android_en_Me_banner4"
        }
        return posStr
    }

    /**
     * Category 2 picks the native code. Category 1 and every other value fall back to the list
     * banner code.
     */
    fun getListBannerCode(category: Int): String {
        return when (category) {
            1 -> if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_list_banner" else "pro_Android_cn_list_banner"
            2 -> if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_Native1" else "pro_Android_cn_Native1"
            else -> if (BaseApplication.isGooglePlayVersion()) "pro_Android_en_list_banner" else "pro_Android_cn_list_banner"
        }
    }
}
