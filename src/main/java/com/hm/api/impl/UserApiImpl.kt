/*
 * Adapts the AccountApi interface to the viewer SDK's user layer and shares one instance through
 * the companion. Almost every method passes its arguments unchanged to
 * ZJViewerSdk.getInstance().getUserInstance() and returns that call's ITask or value. Request
 * handling, validation and callback timing therefore all happen below this class. Three members
 * use NativeUser directly instead: setOwnerVCardInfo, getUserId and isLogin. Callers keep the
 * returned ITask and learn outcomes through the callback they passed in.
 */
package com.hm.api.impl

import android.text.TextUtils
import account.AccountApi
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.UserBean
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean
import com.evlevio.smarthome.viewer.business.impl.NativeUser
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum

class UserApiImpl :    AccountApi {
    companion object {
        /**
         * SYNCHRONIZED mode guards creation with a lock, so threads that race on the first read of
         * instance all receive the same UserApiImpl.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserApiImpl() }
        val instance: UserApiImpl
            get() {
                return lazyInstance.value
            }
    }

    /**
     * Returns whatever the SDK user layer holds for this id, synchronously and with no callback,
     * in contrast with refreshUserVCardInfo.
     */
    override fun getShareUserVCardInfo(userId: String): UserVCardBean? {
        return ZJViewerSdk.getInstance().getUserInstance().getShareUserVCardInfo(userId)
    }

    override fun registerByEmail(
        email: String?, password: String?, callback: IResultCallback?
    ): ITask {
        return ZJViewerSdk.getInstance().getUserInstance().registerByEmail(email, password, callback)
    }

    /**
     * Goes straight to NativeUser, while the getter getOwnerVCardInfo reads through ZJViewerSdk,
     * so moving the card's backing store means changing both methods.
     */
    override fun setOwnerVCardInfo(vCardInfo: UserVCardBean) {
        NativeUser.getInstance().setOwnerVCardInfo(vCardInfo)
    }

    /**
     * This overload adds a verify code, and its platform is a raw Int. The mobile calls in this
     * class take VerifyCodePlatEnum instead.
     */
    override fun registerByEmail(
        email: String?,
        password: String?,
        verifyCode: String?,
        verifyCodePlat: Int,
        callback: IResultCallback?
    ): ITask {
        return ZJViewerSdk.getInstance().getUserInstance()
            .registerByEmail(email, password, verifyCode, verifyCodePlat, callback)
    }

    override fun bindEmail(email: String?, verifyCode: String?, callback: IResultCallback?): ITask {
        return ZJViewerSdk.getInstance().getUserInstance().bindEmail(email, verifyCode, callback)
    }

    /**
     * Country code and number travel as separate strings, as they do in every mobile call in this
     * class.
     */
    override fun bindMobile(
        countryCode: String?,
        mobile: String?,
        verifyCode: String?,
        verifyCodePlat: VerifyCodePlatEnum?,
        callback: IResultCallback?
    ): ITask {
        return ZJViewerSdk.getInstance().getUserInstance()
            .bindMobile(countryCode, mobile, verifyCode, verifyCodePlat, callback)
    }

    override fun deleteAccount(callback: IResultCallback?): ITask {
        return ZJViewerSdk.getInstance().getUserInstance().deleteAccount(callback)
    }

    override fun getOwnerAccountInfo(): UserBean? {
        return ZJViewerSdk.getInstance().getUserInstance().ownerAccountInfo
    }

    override fun getOwnerVCardInfo(): UserVCardBean? {
        return ZJViewerSdk.getInstance().getUserInstance().ownerVCardInfo
    }

    /**
     * Reads from NativeUser, the same object isLogin checks, rather than from the SDK user layer.
     */
    override fun getUserId(): String? {
        return NativeUser.getInstance().usrId
    }

    override fun getUserIdByEmail(email: String?, callback: IGetUserIdCallback?): ITask {
        return ZJViewerSdk.getInstance().getUserInstance().getUserIdByEmail(email, callback)
    }

    override fun getUserIdByMobile(
        countryCode: String?, mobile: String?, callback: IGetUserIdCallback?
    ): ITask {
        return ZJViewerSdk.getInstance().getUserInstance().getUserIdByMobile(countryCode, mobile, callback)
    }

    /**
     * Comes from the SDK user layer, whereas isLogin tests NativeUser's usrToken, so these are two
     * separate reads.
     */
    override fun getUserToken(): String? {
        return ZJViewerSdk.getInstance().getUserInstance().userToken
    }

    override fun getVerifyCodeByEmail(
        email: String?,
        verifyCodeTypeEnum: VerifyCodeTypeEnum?,
        callback: IResultCallback?
    ): ITask {
        return ZJViewerSdk.getInstance().getUserInstance()
            .getVerifyCodeByEmail(email, verifyCodeTypeEnum, callback)
    }

    override fun getVerifyCodeByMobile(
        countryCode: String?,
        mobile: String?,
        verifyCodeTypeEnum: VerifyCodeTypeEnum?,
        verifyCodePlat: VerifyCodePlatEnum?,
        callback: IResultCallback?
    ): ITask {
        return ZJViewerSdk.getInstance().getUserInstance()
            .getVerifyCodeByMobile(countryCode, mobile, verifyCodeTypeEnum, verifyCodePlat, callback)
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either one reports logged out. Any
     * nonempty token reports logged in, and nothing here checks that token with a server.
     */
    override fun isLogin(): Boolean {
        return !TextUtils.isEmpty(NativeUser.getInstance().usrToken)
    }

    override fun loginByEmail(email: String?, password: String?, callback: IResultCallback?): ITask {
        return ZJViewerSdk.getInstance().getUserInstance().loginByEmail(email, password, callback)
    }

    override fun loginByMobile(
        countryCode: String?,
        mobile: String?,
        password: String?,
        callback: IResultCallback?
    ): ITask {
        return ZJViewerSdk.getInstance().getUserInstance().loginByMobile(countryCode, mobile, password, callback)
    }

    /**
     * Passes the provider's open id and token together with the account type enum, and does no
     * checks on them here.
     */
    override fun loginByThirdParty(
        accountTypeEnum: AccountTypeEnum?,
        openId: String?,
        thirdPartyToken: String?,
        callback: IResultCallback?
    ): ITask {
        return ZJViewerSdk.getInstance().getUserInstance()
            .loginByThirdParty(accountTypeEnum, openId, thirdPartyToken, callback)
    }

    /**
     * Returns nothing, so callers get no task to cancel and no callback for the outcome.
     */
    override fun logout() {
        ZJViewerSdk.getInstance().getUserInstance().logout()
    }

    /**
     * Unlike the two card getters, which return a card directly, this runs as a task and reports
     * through IRefreshVcardCallback.
     */
    override fun refreshUserVCardInfo(usrId: String?, callback: IRefreshVcardCallback?): ITask {
        return ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(usrId, callback)
    }

    override fun registerByMobile(
        countryCode: String?,
        mobile: String?,
        password: String?,
        verifyCode: String?,
        verifyCodePlat: VerifyCodePlatEnum?,
        callback: IResultCallback?
    ): ITask {
        return ZJViewerSdk.getInstance().getUserInstance()
            .registerByMobile(countryCode, mobile, password, verifyCode, verifyCodePlat, callback)
    }

    override fun resetPasswordByEmail(
        email: String?,
        newPassword: String?,
        verifyCode: String?,
        callback: IResultCallback?
    ): ITask {
        return ZJViewerSdk.getInstance().getUserInstance()
            .resetPasswordByEmail(email, newPassword, verifyCode, callback)
    }

    override fun resetPasswordByMobile(
        countryCode: String?,
        mobile: String?,
        newPassword: String?,
        verifyCode: String?,
        verifyCodePlat: VerifyCodePlatEnum?,
        callback: IResultCallback?
    ): ITask {
        return ZJViewerSdk.getInstance().getUserInstance()
            .resetPasswordByMobile(countryCode, mobile, newPassword, verifyCode, verifyCodePlat, callback)
    }

}
