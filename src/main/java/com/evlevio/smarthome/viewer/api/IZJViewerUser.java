/*
 * Declares the account calls. They cover registration, login by email, mobile or third party,
 * verify codes, binding, user cards, push tokens, WeChat, device sharing and ownership change by
 * QR, cloud file upload and the local cache. The state getters isLogin, getUserToken, getUserId
 * and the VCard getters return values directly. logout, startLanSearch, the setters and the four
 * QR methods return void. The other calls take a callback and return an ITask.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.EventIdBean;
import com.evlevio.smarthome.viewer.bean.config.PushInfoBean;
import com.evlevio.smarthome.viewer.bean.config.UserBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.ICacheSizeCallback;
import com.evlevio.smarthome.viewer.callback.IDeviceShareQRCallback;
import com.evlevio.smarthome.viewer.callback.IGetAccountTypeListCallback;
import com.evlevio.smarthome.viewer.callback.IGetBindCodeCallback;
import com.evlevio.smarthome.viewer.callback.IGetDidByLicenseCallback;
import com.evlevio.smarthome.viewer.callback.IGetResourceCallback;
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback;
import com.evlevio.smarthome.viewer.callback.ILoginCallback;
import com.evlevio.smarthome.viewer.callback.IOwnerChangeQRCallback;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatCurStatusCallback;
import com.evlevio.smarthome.viewer.callback.IWeChatQRCodeCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;

import java.util.List;

/**
 * The account: registration, login, user cards, sharing, WeChat and the local cache.
 */
public interface IZJViewerUser {

    /**
     * The longer overload adds a userId and an int language. The shorter one below takes only
     * email and password.
     */
    ITask registerByEmail(String email, String password, String userId, int language,
                          IResultCallback callback);

    ITask registerByEmail(String email, String password, IResultCallback callback);

    /**
     * Mobile registration also takes an area code and a VerifyCodePlatEnum.
     */
    ITask registerByMobile(String areaCode, String mobile, String password, String userId,
                           VerifyCodePlatEnum platform, IResultCallback callback);

    /**
     * Each login kind has two overloads, one with ILoginCallback and one with IResultCallback.
     */
    ITask loginByEmail(String email, String password, ILoginCallback callback);

    ITask loginByEmail(String email, String password, IResultCallback callback);

    ITask loginByMobile(String areaCode, String mobile, String password, ILoginCallback callback);

    ITask loginByMobile(String areaCode, String mobile, String password, IResultCallback callback);

    ITask loginByThirdParty(AccountTypeEnum type, String openId, String openToken,
                            ILoginCallback callback);

    ITask loginByThirdParty(AccountTypeEnum type, String openId, String openToken,
                            IResultCallback callback);

    void logout();

    void startLanSearch();

    /**
     * Reset and bind take a code string. getVerifyCodeByEmail asks for a code of a given
     * VerifyCodeTypeEnum.
     */
    ITask resetPasswordByEmail(String email, String code, String password,
                               IResultCallback callback);

    ITask getVerifyCodeByEmail(String email, VerifyCodeTypeEnum type, IResultCallback callback);

    ITask bindEmail(String email, String code, IResultCallback callback);

    /**
     * The mobile variants add an area code and a VerifyCodePlatEnum.
     */
    ITask getVerifyCodeByMobile(String areaCode, String mobile, VerifyCodeTypeEnum type,
                                VerifyCodePlatEnum platform, IResultCallback callback);

    ITask resetPasswordByMobile(String areaCode, String mobile, String code, String password,
                                VerifyCodePlatEnum platform, IResultCallback callback);

    ITask bindMobile(String areaCode, String mobile, String code, VerifyCodePlatEnum platform,
                     IResultCallback callback);

    ITask getUserIdByMobile(String areaCode, String mobile, IGetUserIdCallback callback);

    ITask getSupportRegisterAccountTypeList(String groupId, IGetAccountTypeListCallback callback);

    ITask getUserIdByEmail(String email, IGetUserIdCallback callback);

    /**
     * Language is an int, as in registerByEmail.
     */
    void setLocalLanguage(int lang);

    ITask refreshDeviceStatus(IResultCallback callback);

    /**
     * isLogin, getUserToken and getUserId return at once, with no callback.
     */
    boolean isLogin();

    String getUserToken();

    String getUserId();

    ITask setPushToken(PushInfoBean pushInfoBean, IResultCallback callback);

    UserBean getOwnerAccountInfo();

    /**
     * Refreshes the card of any userId through a callback. The card getters below return beans
     * directly.
     */
    ITask refreshUserVCardInfo(String userId, IRefreshVcardCallback callback);

    void setCountryCode(String countryCode);

    UserVCardBean getOwnerVCardInfo();

    void setOwnerVCardInfo(UserVCardBean vcard);

    /**
     * Keyed by a user id string.
     */
    UserVCardBean getShareUserVCardInfo(String usrId);

    /**
     * Takes a callerId and reports through IWeChatQRCodeCallback.
     */
    ITask getWeChatQRCode(String callerId, IWeChatQRCodeCallback callback);

    ITask getWeChatCurStatus(IWeChatCurStatusCallback callback);

    ITask setWeChatPushFlag(boolean on, IResultCallback callback);

    /**
     * Returns void and reports through IDeviceShareQRCallback. shareDeviceByQR takes the QR as a
     * string.
     */
    void createDeviceShareQR(String groupId, String groupToken, IDeviceShareQRCallback callback);

    void shareDeviceByQR(String deviceShareQR, IResultCallback callback);

    /**
     * Needs the source group and the device. changeDeviceOwner takes the QR string and a
     * destination group.
     */
    void createOwnerChangeQR(String srcGroupId, String deviceId, IOwnerChangeQRCallback callback);

    void changeDeviceOwner(String ownerChangeQR, String dstGroupId, IResultCallback callback);

    /**
     * The PTZ and face uploads share this signature: a local file path, a uri and
     * IUploadFileCallback.
     */
    ITask uploadPTZImageToCloud(String filePath, String uri, IUploadFileCallback callback);

    ITask uploadFaceImageToCloud(String filePath, String uri, IUploadFileCallback callback);

    /**
     * Deletes by an id plus a uri.
     */
    ITask deleteCloudFile(String id, String uri, IResultCallback callback);

    /**
     * Takes a list of EventIdBean.
     */
    ITask getResourceByEventID(List<EventIdBean> eidlist, IGetResourceCallback callback);

    ITask getDeviceIdByLicense(String license, IGetDidByLicenseCallback callback);

    ITask getLocalCacheSize(ICacheSizeCallback callback);

    /**
     * The type int chooses what is cleaned. getLocalCacheSize reads the size.
     */
    ITask cleanLocalCache(int type, IResultCallback callback);

    ITask getBindCode(String tel, IGetBindCodeCallback callback);

    /**
     * Takes only a callback.
     */
    ITask deleteAccount(IResultCallback callback);
}
