/*
 * Shared manager that turns the account screens' actions into viewer SDK calls: login,
 * registration, password reset, user-ID lookup and verification codes, choosing the email or
 * mobile form of each call by the isEmail flag. Mobile verification codes go through the SDK
 * first, and SMSSDK takes over when the server cannot send SMS. The platform that sent the code is
 * kept in verifyCodePlat and passed on to later mobile registration and reset calls. The
 * requestAllowed flag blocks a second code request until the current one answers, and results
 * reach the screen through the VerifyListener. Social login buttons are built from the page
 * function model, and their clicks go to the ClickListener.
 */
package com.torrelia.login.manage

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum
import com.lorbemex.HmSdk
import com.torrelia.custommodule.model.PageFunctionModel
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.utiles.EasySharedPrefs
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.login.R
import app.helper.PageFunctionHelper

/**
 * Implements View.OnClickListener so every social login button inflated below shares one handler
 * that forwards to clickListener.
 */
class LoginManager : View.OnClickListener {
    private var clickListener: ClickListener? = null
    private var verifyListener: VerifyListener? = null
    /**
     * Verification platform passed to mobile registration and reset. It becomes MOBSDK when the
     * SMSSDK fallback is taken and goes back to ZJSDK when the SDK sends a code itself.
     */
    private var verifyCodePlat = VerifyCodePlatEnum.ZJSDK
    /**
     * sendVerifyCode clears this before each request and every callback path sets it back, so a
     * second tap while a request is pending sends nothing.
     */
    var requestAllowed = true//请求按钮可以点击

    init {

        // Registered in the constructor, so each instance adds one handler; getInstance hands out
        // a single shared instance. The handler receives the outcome of the SMSSDK fallback.
        SMSSDK.registerEventHandler(object : EventHandler() {
            override fun afterEvent(event: Int, result: Int, data: Any?) {
                "event = $event   result = $result    data = $data"
                // Any completed event re-enables requests, but only the get-code event reports
                // success. On failure, data is cast to Throwable and the listener gets
                // disableSendBtn true, unlike SDK errors, which pass false.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    //回调完成
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        //获取验证码成功
                        verifyListener?.onSuccess()
                    }
                    requestAllowed = true

                } else {
                    //回调失败
                    requestAllowed = true
                    (data as Throwable).printStackTrace()
                    verifyListener?.onFailed(true)

                }

            }
        })
    }

    companion object {
        /**
         * SYNCHRONIZED lazy creation means the first getInstance call from any thread builds the
         * one shared instance that all later calls return.
         */
        private val instanceLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            LoginManager()
        }

        @JvmStatic
        fun getInstance() = instanceLazy.value
    }

    /**
     * Drops both listeners so the shared instance keeps no reference to the screen that set them;
     * callbacks arriving afterwards reach no one through the safe calls.
     */
    fun reset() {
        clickListener = null
        verifyListener = null
    }

    /**
     * Forgets the login the login screens saved: the account and the third-party profile.
     */
    fun clearLoginInfo() {
        val prefs = EasySharedPrefs.getInstance(BaseApplication.getInstance())
        prefs.putString("account", "")
        prefs.putBoolean("isLoginByThird", false)
        prefs.putString("nickname", "")
        prefs.putString("userIcon", "")
    }

    /**
     * Ends the SDK session and forgets the saved login.
     */
    fun logout() {
        HmSdk.getViewerSdk().userInstance.logout()
        clearLoginInfo()
    }

    /**
     * Returns the display name for a social account type; a type not listed in the when leaves the
     * name as an empty string.
     */
    fun getAccountTypeName(accountType: AccountTypeEnum): String {
        var name = ""
        when (accountType) {
            AccountTypeEnum.WEIBO -> name = "微博"
            AccountTypeEnum.WEIXIN -> name = "微信"
            AccountTypeEnum.QQ -> name = "QQ"
            AccountTypeEnum.GOOGLE -> name = "Google"
            AccountTypeEnum.TWITER -> name = "Twiter"
        }
        return name
    }

    /**
     * 根据邮箱或手机号码获取用户ID
     *
     * @param isEmail  账号类型
     * @param email    邮箱，如果账号类型为email，需要输入email
     * @param mobile   手机号，账号类型不为email时，需要输入mobile
     */
    fun getUserId(isEmail: Boolean, email: String?, mobile: String?, callback: IGetUserIdCallback) {
        // Only the argument matching isEmail needs a value, though the mobile lookup still
        // forwards email as well.
        if (isEmail) {
            //邮箱
            HmSdk.getViewerSdk().userInstance.getUserIdByEmail(email, callback)
        } else {
            HmSdk.getViewerSdk().userInstance.getUserIdByMobile(mobile, email, callback)
        }
    }

    fun login(isEmail: Boolean, email: String?, password: String, mobile: String?, callback: IResultCallback) {
        if (isEmail) {
            HmSdk.getViewerSdk().userInstance.loginByEmail(email, password, callback)
        } else {
            HmSdk.getViewerSdk().userInstance.loginByMobile(mobile, email, password, callback)
        }
    }

    /**
     * 注册
     *
     * @param isEmail    是否是邮箱注册
     * @param mobile     手机号码
     * @param email      邮箱
     * @param password   密码
     * @param verifyCode 验证码
     * @param callback   回调
     */
    fun register(isEmail: Boolean, mobile: String?, email: String?, password: String?, verifyCode: String, callback: IResultCallback) {
        // The page function model decides whether email sign-up needs a code; a null model or
        // missing section counts as off.
        val model = PageFunctionHelper.getPageFunctionModel(BaseApplication.getInstance())
        if (isEmail) {
            // Google Play builds read the foreign settings, other builds the domestic ones.
            val isOpenVerify = if (BaseApplication.isGooglePlayVersion()) {
                model?.login?.foreign?.isEmailVerifySignIn ?: false
            } else {
                model?.login?.domestic?.isEmailVerifySignIn ?: false
            }

            // Example: with foreign isEmailVerifySignIn true on a Google Play build, the code is
            // sent with the EMAILSDK platform; when it is false, verifyCode is not passed at all.
            if (isOpenVerify) {
                HmSdk.getViewerSdk().userInstance.registerByEmail(email, password, verifyCode, VerifyCodePlatEnum.EMAILSDK.intValue(), callback);
            } else {
                HmSdk.getViewerSdk().userInstance.registerByEmail(email, password, callback)
            }
        } else {
            // Uses verifyCodePlat, so this should follow the sendVerifyCode round whose result set
            // it to ZJSDK or MOBSDK.
            HmSdk.getViewerSdk().userInstance.registerByMobile(mobile, email, password, verifyCode, verifyCodePlat, callback)
        }
    }

    fun resetPassword(isEmail: Boolean, mobile: String?, email: String?, password: String, verifyCode: String, callback: IResultCallback) {
        if (isEmail) {
            HmSdk.getViewerSdk().userInstance.resetPasswordByEmail(email, verifyCode, password, callback)
        } else {
            // Like mobile registration, the reset passes whichever platform the last code request
            // ended on.
            HmSdk.getViewerSdk().userInstance.resetPasswordByMobile(mobile, email, verifyCode, password, verifyCodePlat, callback)
        }
    }

    fun sendVerifyCode(isEmail: Boolean, email: String?, mobile: String?, codeType: VerifyCodeTypeEnum) {
        // Example: isEmail true while a request is still pending skips this branch and falls into
        // the else, where the requestAllowed check stops it, so nothing is sent.
        if (isEmail && requestAllowed) {
            requestAllowed = false
            HmSdk.getViewerSdk().userInstance.getVerifyCodeByEmail(email, codeType, object : IResultCallback {
                override fun onError(errorCode: Int) {
                    ZJLog.d("getVerifyCodeByEmail", "errorCode = $errorCode")
                    verifyListener?.onFailed(false)
                    // Frequency and unknown-account errors get their own messages; any other code
                    // shows the generic text with the number appended.
                    if (ErrorEnum.SMS_CODE_FREQUENT.intValue() == errorCode) {
                        KdToast.showToast(R.string.client_operation_is_too_frequent_tips)
                    } else if (ErrorEnum.ACCOUNT_NOT_EXIST.intValue() == errorCode) {
                        KdToast.showToast(R.string.login_failed_invalid_account)
                    } else {
                        KdToast.showToast(BaseApplication.getInstance().getString(R.string.send_email_verify_code_failed_tips) + "ErrCode:" + errorCode)
                    }
                    requestAllowed = true

                }

                override fun onSuccess() {
                    verifyListener?.onSuccess()
                    requestAllowed = true
                }
            })
        } else {
            if (requestAllowed) {
                requestAllowed = false
                // AUTO leaves the sending channel to the SDK; success means the SDK sent the code
                // itself, so the platform goes back to ZJSDK.
                HmSdk.getViewerSdk().userInstance.getVerifyCodeByMobile(mobile, email, codeType, VerifyCodePlatEnum.AUTO
                        , object : IResultCallback {
                    override fun onSuccess() {
                        verifyCodePlat = VerifyCodePlatEnum.ZJSDK
                        verifyListener?.onSuccess()
                        requestAllowed = true

                    }

                    override fun onError(errorCode: Int) {
                        ZJLog.d("getVerifyCodeByMobile", "errorCode = $errorCode")
                        // The cannot-send case is not reported as a failure, because the SMSSDK
                        // attempt that follows will report on its own.
                        if (errorCode != ErrorEnum.SVR_CANNOT_SEND_SMS_ERR.intValue()) {
                            verifyListener?.onFailed(false)
                        }
                        if (errorCode == ErrorEnum.SMS_SEND_FREQUENCY_LIMIT_ERR.intValue()) {
                            KdToast.showToast(R.string.verification_code_many_times)
                        } else if (errorCode == ErrorEnum.SVR_CANNOT_SEND_SMS_ERR.intValue()) {
                            // 服务端无法发送短信时改用 SMSSDK 发送，结果在 SMSSDK 回调中处理
                            verifyCodePlat = VerifyCodePlatEnum.MOBSDK
                            fetchVerificationCode(email, mobile)
                            // Returning here skips the reset below, so requests stay blocked until
                            // the SMSSDK handler in init sets requestAllowed back.
                            return
                        } else if (ErrorEnum.SMS_CODE_FREQUENT.intValue() == errorCode) {
                            KdToast.showToast(R.string.client_operation_is_too_frequent_tips)
                        } else if (ErrorEnum.ACCOUNT_NOT_EXIST.intValue() == errorCode) {
                            KdToast.showToast(R.string.login_failed_invalid_account)
                        } else if (ErrorEnum.ACCOUNT_IS_EXIST.intValue() == errorCode) {
                            KdToast.showToast(R.string.register_mobile_has_registed)
                        } else {
                            KdToast.showToast(BaseApplication.getInstance().getString(R.string.send_verify_code_failed_common) + "ErrCode:" + errorCode)
                        }
                        requestAllowed = true

                    }
                })
            }
        }
    }

    fun setClickListener(listener: ClickListener) {
        this.clickListener = listener
    }


    /**
     * Google Play builds use the shared layout, with the Google button made visible only when
     * isGoogle is set and the Sina, QQ and WeChat buttons hidden. If neither Google nor Twitter is
     * enabled, the divider goes invisible and parentView keeps its current content.
     */
    fun setupLoginButtons(activity: Activity?, parentView: FrameLayout, viewLine: View) {
        val model = PageFunctionHelper.getPageFunctionModel(activity)
        if (BaseApplication.isGooglePlayVersion()) {
            if (model.login.foreign.isGoogle || model.login.foreign.isTwitter) {
                val root = LayoutInflater.from(activity).inflate(R.layout.other_login_layout, null)
                val googleView = root.findViewById<View>(R.id.google_login)
                if (model.login.foreign.isGoogle) {
                    googleView.visibility = View.VISIBLE
                }
                // The click listener is attached even when the Google view keeps the visibility it
                // has in the layout.
                googleView.setOnClickListener(this)
                root.findViewById<View>(R.id.sina_login).visibility = View.GONE
                root.findViewById<View>(R.id.qq_login).visibility = View.GONE
                root.findViewById<View>(R.id.wechat_login).visibility = View.GONE
                parentView.removeAllViews()
                parentView.addView(root)
            } else {
                viewLine.visibility = View.INVISIBLE
            }
        } else {
            // A null activity skips the domestic buttons, leaving the container and divider as
            // they were.
            if (activity == null) return
            bindDomesticLogins(model, activity, viewLine, parentView)
        }
    }


    /**
     * With all three services enabled, a dedicated layout is used; any other mix uses the shared
     * layout and hides the disabled buttons. Example: QQ and WeChat on, Sina off gives the shared
     * layout with sina_login GONE and the divider visible.
     */
    private fun bindDomesticLogins(model: PageFunctionModel, activity: Activity, lineView: View, container: FrameLayout) {
        if (!model.login.domestic.isQQ && !model.login.domestic.isWechat && !model.login.domestic.isSina) {
            lineView.visibility = View.INVISIBLE
        } else {
            var root: View
            val isSinaShow = model.login.domestic.isSina
            val isQQShow = model.login.domestic.isQQ
            val isWechatShow = model.login.domestic.isWechat
            if (isSinaShow && isQQShow && isWechatShow) {
                root = LayoutInflater.from(activity).inflate(R.layout.cn_other_login_layout, null)
                root.findViewById<View>(R.id.sina_login).setOnClickListener(this)
                root.findViewById<View>(R.id.qq_login).setOnClickListener(this)
                root.findViewById<View>(R.id.wechat_login).setOnClickListener(this)
            } else {
                root = LayoutInflater.from(activity).inflate(R.layout.other_login_layout, null)
                val sinaView = root.findViewById<View>(R.id.sina_login)
                sinaView.setOnClickListener(this)
                val qqView = root.findViewById<View>(R.id.qq_login)
                qqView.setOnClickListener(this)
                val wechatView = root.findViewById<View>(R.id.wechat_login)
                wechatView.setOnClickListener(this)
                sinaView.visibility = if (isSinaShow) View.VISIBLE else View.GONE
                qqView.visibility = if (isQQShow) View.VISIBLE else View.GONE
                wechatView.visibility = if (isWechatShow) View.VISIBLE else View.GONE
            }
            if (!isSinaShow && !isQQShow && !isWechatShow) {
                lineView.visibility = View.INVISIBLE
            } else {
                lineView.visibility = View.VISIBLE
            }
            // Clearing the container first means calling setup again replaces the button row
            // instead of stacking a second one.
            container.removeAllViews()
            container.addView(root)
        }
    }


    /**
     * Starts the SMSSDK request; its result arrives only through the handler registered in init,
     * which resets requestAllowed and notifies the listener.
     */
    private fun fetchVerificationCode(countryCode: String?, phoneNumber: String?) {
        SMSSDK.getVerificationCode(phoneNumber, countryCode)
    }

    fun setVerifyListener(listener: VerifyListener) {
        this.verifyListener = listener
    }

    /**
     * Forwards clicks from every login button bound above; nothing happens if no ClickListener has
     * been set.
     */
    override fun onClick(v: View?) {
        clickListener?.onClicked(v)
    }

    interface ClickListener {
        fun onClicked(v: View?)
    }

    interface VerifyListener {
        fun onSuccess()
        /**
         * disableSendBtn is true only on the SMSSDK failure path; SDK errors pass false.
         */
        fun onFailed(disableSendBtn: Boolean)
    }
}
