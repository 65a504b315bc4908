/*
 * Builds the web addresses the app opens, mostly by joining a base URL (https, a domain chosen by
 * test or production environment and by the Google Play build flag, and a trailing slash) with a
 * path template read from a URLModel. Most getters fill the template with String.format under
 * Locale.US, with the current language code from ZJUtil as the first argument. Some format the
 * template alone and then prefix the base; others put the base inside the format string. All
 * shared state is the companion's urlModel and three precomputed order and points URLs, fixed when
 * the companion is first used, while the getters re-read the environment on each call.
 */
package app.constant

import android.text.TextUtils
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.lorbemex.HmSdk
import com.torrelia.custommodule.model.URLModel
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.manager.AppConfig
import app.helper.PageFunctionHelper
import java.util.Locale

class ApiUrls {
    companion object {
        /**
         * Loaded once, on first use of the companion, from the running BaseApplication instance;
         * every template and domain below is read from this object, so the application must exist
         * before any member here is touched.
         */
        @JvmField
        val urlModel: URLModel = PageFunctionHelper.getURLModel(BaseApplication.getInstance())

        /**
         * These fields are built when the companion starts, so they keep the base URL of that
         * moment; changing the test-environment flag later does not change them, unlike the getter
         * functions.
         */
        @JvmField
        val pointsQueryUrl: String = getWebBaseUrl() + "userpointsmall/UsePoints/PointsQuery"
        @JvmField
        val paidOrderUrl: String = getWebBaseUrl() + "order/paidorder"
        @JvmField
        val orderSuborderUrl: String = getWebBaseUrl() + "order/suborder"
        @JvmField
        val payForCardUrl: String = getWebBaseUrl() + "order/payforcard"


        @JvmStatic
        fun getTempLinksUrl(): String {
            // Locale.US keeps the number in ASCII digits whatever the device locale; with language
            // code 2 this gives "temp/links?language=2", which is then put after the base URL.
            val format = String.format(Locale.US, "temp/links?language=%d", ZJUtil.getCurLanguage())
            return getWebBaseUrl() + format
        }

        @JvmStatic
        fun getTempGroupUrl(): String {
            val format = String.format(Locale.US, "temp/group?language=%d", ZJUtil.getCurLanguage())
            return getWebBaseUrl() + format
        }

        @JvmStatic
        fun getSmsPurchaseUrl(): String {
            // Only the template is formatted, with the language as its single argument, and the
            // base URL is added after.
            val format = String.format(Locale.US, urlModel.webAddress.smsPurchaseUrl, ZJUtil.getCurLanguage())
            return getWebBaseUrl() + format
        }

        @JvmStatic
        fun getSettingIntelligentUrl(deviceId: String?, thirdAuthCode1: String?): String {
            // The base URL becomes part of the format string here; the arguments fill the
            // template's placeholders in this order: language, device id, auth code.
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.settingIntelligentService, ZJUtil.getCurLanguage(), deviceId, thirdAuthCode1)
        }

        @JvmStatic
        fun getAttentionWechatUrl(): String {
            return urlModel.attentionWechatUrl
        }

        @JvmStatic
        fun getUserCharge4GUrl(): String {
            // Only the language code is supplied, so the template is expected to hold a single
            // placeholder.
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.userCharge4GUrl, ZJUtil.getCurLanguage())
        }

        @JvmStatic
        fun getUserAgreementUrl(): String {
            val format = String.format(Locale.US, urlModel.webAddress.userAgreementUrl, ZJUtil.getCurLanguage())
            return getWebBaseUrl() + format
        }

        @JvmStatic
        fun getPrivacyPolicyUrl(): String {
            val format = String.format(Locale.US, urlModel.webAddress.privacyPolicyUrl, ZJUtil.getCurLanguage())
            return getWebBaseUrl() + format
        }

        @JvmStatic
        fun getCharge4GUrl(thirdAuthCode1: String?, thirdAuthCode2: String?): String {
            // The auth codes go in reverse order of the parameters: the template gets language,
            // thirdAuthCode2, then thirdAuthCode1.
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.charge4GUrl, ZJUtil.getCurLanguage(), thirdAuthCode2, thirdAuthCode1)
        }

        @JvmStatic
        fun getFirstCharge4GUrl(deviceId: String?, timeZone: String?, thirdAuthCode2: String?): String {
            // Placeholders are filled as language, device id, time zone, then thirdAuthCode2;
            // thirdAuthCode1 plays no part here.
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.firstCharge4GUrl, ZJUtil.getCurLanguage(), deviceId, timeZone, thirdAuthCode2)
        }

        @JvmStatic
        fun getQuery4GUrl(): String {
            val format = String.format(Locale.US, urlModel.webAddress.query4GUrl, ZJUtil.getCurLanguage())
            return getWebBaseUrl() + format
        }

        @JvmStatic
        fun getChargeHistory4GUrl(thirdAuthCode1: String?): String {
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.chargeHistory4GUrl, ZJUtil.getCurLanguage(), thirdAuthCode1)
        }

        @JvmStatic
        fun getCloudPurchaseTypeUrl(thirdAuthCode1: String?): String {
            // TextUtils.isEmpty is true for both null and "", so a missing code sends 1 and any
            // non-empty code sends 2; for example null gives language, 1.
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.cloudPurchaseUrl, ZJUtil.getCurLanguage(), if (TextUtils.isEmpty(thirdAuthCode1)) 1 else 2)
        }

        @JvmStatic
        fun getCloudPurchaseUrl(userId: String, appVersionName: String, thirdAuthCode: String?, thirdAuthCode1: String?): String {
            // Uses the same cloudPurchaseUrl template as getCloudPurchaseTypeUrl, but supplies
            // user id, version name and both auth codes after the language.
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.cloudPurchaseUrl, ZJUtil.getCurLanguage(), userId, appVersionName, thirdAuthCode, thirdAuthCode1)
        }

        @JvmStatic
        fun getDistributionNetworkTutorialUrl(): String {
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.distributionNetworkTutorial, ZJUtil.getCurLanguage())
        }

        @JvmStatic
        fun getFaqUrl(): String {
            val format = String.format(Locale.US, urlModel.webAddress.faqUrl, ZJUtil.getCurLanguage())
            return getWebBaseUrl() + format
        }

        @JvmStatic
        fun getOnlineStoreUrl(): String {
            val format = String.format(Locale.US, urlModel.webAddress.onlineStoreUrl, ZJUtil.getCurLanguage())
            return getWebBaseUrl() + format
        }

        @JvmStatic
        fun getAiPurchaseUrl(thirdAuthCode1: String?): String {
            // Same rule as the cloud purchase type: 1 when thirdAuthCode1 is null or empty,
            // otherwise 2.
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.aiPurchaseUrl, ZJUtil.getCurLanguage(), if (TextUtils.isEmpty(thirdAuthCode1)) 1 else 2)
        }

        @JvmStatic
        fun getContactUsUrl(): String {
            // The two branches differ only in the second argument: 0 for the Google Play build and
            // 1 otherwise, with 0, 0, 1 after it in both.
            return if (BaseApplication.isGooglePlayVersion()) {
                getWebBaseUrl() + String.format(Locale.US, urlModel.webAddress.contactUsUrl, ZJUtil.getCurLanguage(), 0, 0, 0, 1)
            } else {
                getWebBaseUrl() + String.format(Locale.US, urlModel.webAddress.contactUsUrl, ZJUtil.getCurLanguage(), 1, 0, 0, 1)
                getWebBaseUrl() + String.format(Locale.US, urlModel.webAddress.contactUsUrl, ZJUtil.getCurLanguage(), 1, 0, 0, 1)
            }
        }

        @JvmStatic
        fun getAboutUrl(appVersion: String): String {
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.aboutUrl, ZJUtil.getCurLanguage(), appVersion)
        }

        @JvmStatic
        fun getDeviceCloudUrl(): String {
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.deviceCloudUrl, ZJUtil.getCurLanguage())
        }

        @JvmStatic
        fun getConsoleUrl(): String {
            // Picks the console domain by the test flag alone, ignoring the Google Play flag, and
            // returns it with no base URL or formatting.
            return if (AppConfig.getInstance(BaseApplication.getInstance()).isTestEnv) {
                urlModel.consoleDomainTest
            } else {
                urlModel.consoleDomain
            }
        }

        @JvmStatic
        fun getNo4GDeviceUrl(): String {
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.no4GDeviceUrl, ZJUtil.getCurLanguage())
        }

        @JvmStatic
        fun getOrderListUrl(): String {
            val format = String.format(Locale.US, urlModel.webAddress.orderListUrl, ZJUtil.getCurLanguage())
            return getWebBaseUrl() + format
        }

        @JvmStatic
        fun getIoTSuitUrl(): String {
            // Returned exactly as stored, with no language code and no base URL.
            return urlModel.webAddress.ioTSuitUrl
        }

        @JvmStatic
        fun getBirdDetailUrl(birdName: String): String {
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.birdDetailInfoUrl, ZJUtil.getCurLanguage(), birdName)
        }

        @JvmStatic
        fun getChargeBlockAdUrl(): String {
            // The language is read once into a local before it is formatted into the template.
            val curLanguage = ZJUtil.getCurLanguage()
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.chargeBlockAdUrl, curLanguage)
        }

        @JvmStatic
        fun getIndividualCenterUrl(): String {
            // The user id is read from the SDK's current user at call time, so it reflects whoever
            // is signed in when the URL is built.
            val userId = HmSdk.getViewerSdk().userInstance.userId
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.individualCenterBirdSetMeal, ZJUtil.getCurLanguage(), userId)
        }

        @JvmStatic
        fun getMainIntelligentUrl(thirdAuthCode: String?, thirdAuthCode1: String?): String {
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.mainIntelligentService, ZJUtil.getCurLanguage(), thirdAuthCode, thirdAuthCode1)
        }

        @JvmStatic
        fun getVoiceAssistantUrl(did: String): String {
            // Fills the template with language, the current user's token from the SDK, then the
            // device id.
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.voiceAssistantService, ZJUtil.getCurLanguage(), HmSdk.getViewerSdk().userInstance.userToken, did)
        }

        @JvmStatic
        fun getSettingBirdSetMealUrl(uid: String, appVersion: String, thirdAuthCode: String?, deviceVersion: String): String {
            // The order is language, uid, app version, auth code, device version, matching this
            // method's parameters.
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.settingBirdSetMeal, ZJUtil.getCurLanguage(), uid, appVersion, thirdAuthCode, deviceVersion)
        }

        @JvmStatic
        fun getUserCloudPurchaseUrl(userId: String, appVersionName: String): String {
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.userCloudPurchaseUrl, ZJUtil.getCurLanguage(), userId, appVersionName)
        }

        @JvmStatic
        fun getUserAiPurchaseUrl(): String {
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.userAIPurchaseUrl, ZJUtil.getCurLanguage())
        }

        @JvmStatic
        fun getEventStatisticsUrl(uid: String): String {
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.eventStatisticsUrl, ZJUtil.getCurLanguage(), uid)
        }

        @JvmStatic
        fun getNvrEventStatisticsUrl(uid: String, thirdAuthCode1: String?): String {
            // The NVR variant adds thirdAuthCode1 after the uid that the plain event statistics
            // URL also takes.
            return String.format(Locale.US, getWebBaseUrl() + urlModel.webAddress.nvrEventStatisticsUrl, ZJUtil.getCurLanguage(), uid, thirdAuthCode1)
        }

        @JvmStatic
        fun getWebBaseUrl(): String {
            return try {
                "https://" + getWebDomain() + "/"
            } catch (e: Exception) {
                if (BaseApplication.isGooglePlayVersion()) "https://intl-web.example/" else "https://web.example/"
            }
        }

        @JvmStatic
        fun getWebDomain(): String {
            return try {
                // Four outcomes: test with Google Play gives foreignDomainTest, test otherwise
                // gives domesticDomainTest, production with Google Play gives foreignDomain,
                // production otherwise gives domesticDomain.
                if (AppConfig.getInstance(BaseApplication.getInstance()).isTestEnv) {
                    if (BaseApplication.isGooglePlayVersion()) urlModel.foreignDomainTest else urlModel.domesticDomainTest
                } else {
                    if (BaseApplication.isGooglePlayVersion()) urlModel.foreignDomain else urlModel.domesticDomain
                }
            } catch (e: Exception) {
                // Fall back to built-in domains when no domain is configured
                if (TextUtils.isEmpty(urlModel.domesticDomain)) {
                    // An empty domesticDomain means the model holds no usable domain, so the
                    // built-in host for the current build is used.
                    if (BaseApplication.isGooglePlayVersion()) "intl-web.example" else "web.example"
                } else {
                    // This fallback never checks the test flag, so after an exception it returns
                    // the production domains even in a test environment.
                    if (BaseApplication.isGooglePlayVersion()) urlModel.foreignDomain else urlModel.domesticDomain
                }
            }
        }
    }
}
