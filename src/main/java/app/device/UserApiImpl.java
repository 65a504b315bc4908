/*
 * Implements the user-account side of the viewer SDK as one shared instance that turns each call
 * into a request to the NativeUser or NativeClient layer and hands back an ITask. Two request
 * patterns are used. In the first, a LinkReadyRetryTask runs a TimedRequest whose execute returns
 * a native request id, and onRequestSent then registers the task with NativeInternal under that id
 * so the later reply reaches the task and its callback. In the second, a plain BaseTask is given a
 * RequestAction and the callback. Login methods first check isLogin, which reads the stored user
 * token. Owner-change QR creation goes over Retrofit instead, and device sharing and owner changes
 * are handed to helper classes in app.share.
 */
package app.device;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.api.impl.LinkReadyRetryTask;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.OwnerChangeQRReq;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.OwnerChangeQRResp;
import com.evlevio.smarthome.viewer.bean.config.EventIdBean;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.bean.config.PushInfoBean;
import com.evlevio.smarthome.viewer.bean.config.UserBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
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
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import java.util.List;

import app.order.OrderUrls;
import app.purchase.ApiClientHolder;
import app.share.DeviceOwnerChanger;
import app.share.DeviceShareQRCreator;
import request.RequestAction;
import request.TimedRequest;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserApiImpl implements IZJViewerUser {

    /**
     * Builds the push version string and sends the push registration to the native layer,
     * returning its request id so the calling BaseTask can track it. The version is the SDK
     * version name, with "_" and the version code appended only when the code is non-empty: name
     * "3.2" and code "45" give "3.2_45", while an empty code leaves "3.2". The current language
     * from ZJUtil is sent first, then the platform type name, token, OS version, the built version
     * and the app version.
     */
    private static int sendPushInfo(PushInfoBean pushInfoBean) {
        // The bean is dereferenced here for logging, so a null pushInfoBean fails before anything
        // is sent.
        ZJLog.i("setPushInfo","pushInfoBean = " +pushInfoBean.toString());
        StringBuilder pushVersion = new StringBuilder(pushInfoBean.getPushSDKVersionName());
        if(!TextUtils.isEmpty(pushInfoBean.getPushSDKVersionCode())){
            pushVersion.append("_").append(pushInfoBean.getPushSDKVersionCode());
        }
        return NativeUser.getInstance()
                .setPushToken(ZJUtil.getCurLanguage(),
                        pushInfoBean.getPlatform().getTypeName(),
                        pushInfoBean.getPushToken(),
                        pushInfoBean.getOsVersion(),
                        pushVersion.toString(),
                        pushInfoBean.getAppVersion());
    }

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first touched, which is the first
     * getInstance call, and class initialization makes that happen once.
     */
    private static class InstanceHolder {
        private static final UserApiImpl INSTANCE = new UserApiImpl();
    }

    /**
     * Package-private accessor for the shared instance; the private constructor below keeps other
     * code from creating more.
     */
    static synchronized UserApiImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private UserApiImpl() {
    }

    @Override
    public ITask registerByEmail(final String email, final String password,
                                 final String userId, final int language,
                                 final IResultCallback callback) {
        // The task is created before runWithRetry so the anonymous TimedRequest can capture it and
        // register it in onRequestSent.
        final LinkReadyRetryTask task = new LinkReadyRetryTask();
        task.runWithRetry(new TimedRequest() {
            int requestId;

            @Override
            public int execute() {
                return requestId = NativeUser
                        .getInstance().registerByEmail(email, password, userId, language);
            }

            @Override
            public void onRequestSent() {
                // The callback is attached before the task is registered, so a reply routed to the
                // task already finds a callback set.
                task.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, task);
            }

            @Override
            public void onTimeout() {
                // The timeout path reports TIME_OUT to the callback directly rather than through
                // the task.
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return task;
    }

    @Override
    public ITask registerByEmail(final String email, final String password, final IResultCallback callback) {
        return registerByEmail(email,password,"",0,callback);
    }

    /**
     * Same flow as email registration, but the phone number is sent as areaCode, a hyphen and
     * mobile: area code "1" and mobile "5550100" become "1-5550100". The platform enum is passed
     * as its int value.
     */
    @Override
    public ITask registerByMobile(final String areaCode, final String mobile,
                                  final String password, final String userId,
                                  final VerifyCodePlatEnum platform,
                                  final IResultCallback callback) {
        final LinkReadyRetryTask task = new LinkReadyRetryTask();
        task.runWithRetry(new TimedRequest() {
            int requestId;

            @Override
            public int execute() {
                return requestId = NativeUser
                                .getInstance().registerByMobile(areaCode + "-" + mobile,
                                password, userId, platform.intValue());
            }

            @Override
            public void onRequestSent() {
                task.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, task);
            }

            @Override
            public void onTimeout() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return task;
    }

    /**
     * When a user token is already stored, reports ALREADY_LOGGED and returns null, so callers
     * must handle a null task. Otherwise it sends the email login through the retry pattern.
     */
    @Override
    public ITask loginByEmail(final String email, final String password, ILoginCallback callback) {
        if (isLogin()) {
            callback.onError(ErrorEnum.ALREADY_LOGGED.intValue());
            return null;
        }
        final LinkReadyRetryTask task = new LinkReadyRetryTask();
        task.runWithRetry(new TimedRequest() {
            int requestId;

            @Override
            public int execute() {
                return requestId = NativeUser.getInstance().loginByEmail(email, password);
            }

            @Override
            public void onRequestSent() {
                task.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, task);
            }

            @Override
            public void onTimeout() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return task;
    }

    /**
     * Same as the ILoginCallback variant; only the callback type handed to setBaseCallback
     * differs.
     */
    @Override
    public ITask loginByEmail(final String email, final String password, final IResultCallback callback) {
        if (isLogin()) {
            callback.onError(ErrorEnum.ALREADY_LOGGED.intValue());
            return null;
        }
        final LinkReadyRetryTask task = new LinkReadyRetryTask();
        task.runWithRetry(new TimedRequest() {
            int requestId;

            @Override
            public int execute() {
                return requestId = NativeUser.getInstance().loginByEmail(email, password);
            }

            @Override
            public void onRequestSent() {
                task.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, task);
            }

            @Override
            public void onTimeout() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return task;
    }

    /**
     * Mobile login joins areaCode and mobile with a hyphen, as registration does, after the same
     * already-logged-in check that returns null.
     */
    @Override
    public ITask loginByMobile(final String areaCode, final String mobile,
                               final String password, final ILoginCallback callback) {
        if (isLogin()) {
            callback.onError(ErrorEnum.ALREADY_LOGGED.intValue());
            return null;
        }
        final LinkReadyRetryTask task = new LinkReadyRetryTask();
        task.runWithRetry(new TimedRequest() {
            int requestId;

            @Override
            public int execute() {
                return requestId = NativeUser.getInstance().loginByMobile(areaCode + "-" + mobile, password);
            }

            @Override
            public void onRequestSent() {
                task.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, task);
            }

            @Override
            public void onTimeout() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return task;
    }

    /**
     * IResultCallback twin of the mobile login above, with the same null return when a token is
     * already stored.
     */
    @Override
    public ITask loginByMobile(final String areaCode, final String mobile,
                               final String password, final IResultCallback callback) {
        if (isLogin()) {
            callback.onError(ErrorEnum.ALREADY_LOGGED.intValue());
            return null;
        }
        final LinkReadyRetryTask task = new LinkReadyRetryTask();
        task.runWithRetry(new TimedRequest() {
            int requestId;

            @Override
            public int execute() {
                return requestId = NativeUser.getInstance().loginByMobile(areaCode + "-" + mobile, password);
            }

            @Override
            public void onRequestSent() {
                task.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, task);
            }

            @Override
            public void onTimeout() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return task;
    }

    /**
     * Third-party login sends the account type as its int value with openId and openToken. Like
     * the other logins, it returns null after reporting ALREADY_LOGGED when a token exists.
     */
    @Override
    public ITask loginByThirdParty(final AccountTypeEnum type, final String openId, final String openToken, ILoginCallback callback) {
        if (isLogin()) {
            callback.onError(ErrorEnum.ALREADY_LOGGED.intValue());
            return null;
        }
        final LinkReadyRetryTask task = new LinkReadyRetryTask();
        task.runWithRetry(new TimedRequest() {
            int requestId;

            @Override
            public int execute() {
                return requestId = NativeUser.getInstance()
                        .loginByThirdParty(type.intValue(), openId, openToken);
            }

            @Override
            public void onRequestSent() {
                task.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, task);
            }

            @Override
            public void onTimeout() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return task;
    }

    /**
     * IResultCallback twin of the third-party login above.
     */
    @Override
    public ITask loginByThirdParty(final AccountTypeEnum type, final String openId,
                                   final String openToken, IResultCallback callback) {
        if (isLogin()) {
            callback.onError(ErrorEnum.ALREADY_LOGGED.intValue());
            return null;
        }
        final LinkReadyRetryTask task = new LinkReadyRetryTask();
        task.runWithRetry(new TimedRequest() {
            int requestId;

            @Override
            public int execute() {
                return requestId = NativeUser.getInstance()
                        .loginByThirdParty(type.intValue(),openId, openToken);
            }

            @Override
            public void onRequestSent() {
                task.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, task);
            }

            @Override
            public void onTimeout() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return task;
    }

    /**
     * Delegates straight to NativeUser; no task or callback is involved, so completion is not
     * reported here.
     */
    @Override
    public void logout() {
        NativeUser.getInstance().logout();
    }

    /**
     * Starts the native LAN search; nothing is returned and no result is reported.
     */
    @Override
    public void startLanSearch() {
        NativeUser.getInstance().startLansearch();
    }

    /**
     * Uses the simpler BaseTask pattern shared by the password, verify-code, binding, upload and
     * cache methods. The RequestAction's execute calls the native method and returns its result,
     * and BaseTask.startRequest receives both the action and the callback. This class supplies no
     * retry wrapper or timeout handler for these requests.
     */
    @Override
    public ITask resetPasswordByEmail(final String email, final String code,
                                      final String password, final IResultCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().resetPasswordByEmail(email, code, password);
            }
        }, callback);
        return task;
    }

    /**
     * The verify-code type enum is sent as its int value alongside the email.
     */
    @Override
    public ITask getVerifyCodeByEmail(final String email, final VerifyCodeTypeEnum type,
                                      final IResultCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().getVerifyCodeByEmail(email, type.intValue());
            }
        }, callback);
        return task;
    }

    @Override
    public ITask bindEmail(final String email, final String code, final IResultCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().bindEmail(email, code);
            }
        }, callback);
        return task;
    }

    /**
     * Builds the same hyphen-joined number as the mobile login, then passes the code type and
     * platform as ints.
     */
    @Override
    public ITask getVerifyCodeByMobile(final String areaCode, final String mobile,
                                       final VerifyCodeTypeEnum type, final VerifyCodePlatEnum platform,
                                       final IResultCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().getVerifyCodeByMobile(areaCode + "-" + mobile, type.intValue(), platform.intValue());
            }
        }, callback);
        return task;
    }

    /**
     * platform is used inside the anonymous class without being declared final, which Java allows
     * because it is effectively final.
     */
    @Override
    public ITask resetPasswordByMobile(final String areaCode, final String mobile,
                                       final String code, final String password,
                                       VerifyCodePlatEnum platform, final IResultCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().resetPasswordByMobile(areaCode + "-" + mobile, code, password,
                        platform.intValue());
            }
        }, callback);
        return task;
    }

    /**
     * Binds the hyphen-joined number with the verification code and the platform int.
     */
    @Override
    public ITask bindMobile(final String areaCode, final String mobile, final String code,
                            final VerifyCodePlatEnum platform, final IResultCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().bindMobile(areaCode + "-" + mobile, code, platform.intValue());
            }
        }, callback);
        return task;
    }

    /**
     * Looks up a user id by hyphen-joined phone number through the retry pattern, so a timeout
     * reaches the callback as TIME_OUT.
     */
    @Override
    public ITask getUserIdByMobile(final String areaCode, final String mobile, final IGetUserIdCallback callback) {
        final LinkReadyRetryTask task = new LinkReadyRetryTask();
        task.runWithRetry(new TimedRequest() {
            int requestId;

            @Override
            public int execute() {
                return requestId = NativeUser.getInstance().getUserIdByMobile(areaCode + "-" + mobile);
            }

            @Override
            public void onRequestSent() {
                task.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, task);
            }

            @Override
            public void onTimeout() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return task;
    }

    /**
     * Sets the task timeout to 5 before startRequest, so the limit is in place when the request
     * begins. The lambda serves as the RequestAction and calls the private helper below.
     */
    @Override
    public ITask getSupportRegisterAccountTypeList(final String groupId, final IGetAccountTypeListCallback callback) {
        final BaseTask task = new BaseTask();
        task.setTimeout(5);
        task.startRequest(() -> getSupportRegistAccountTypes(groupId), callback);
        return task;
    }

    /**
     * Forwards groupId to the native call spelled getSupportRegistAccoutTyps and returns its
     * request result unchanged.
     */
    private static int getSupportRegistAccountTypes(String groupId) {
        return NativeUser.getInstance().getSupportRegistAccoutTyps(groupId);
    }

    /**
     * Email version of the user-id lookup, using the same retry and timeout handling.
     */
    @Override
    public ITask getUserIdByEmail(final String email, final IGetUserIdCallback callback) {
        final LinkReadyRetryTask task = new LinkReadyRetryTask();
        task.runWithRetry(new TimedRequest() {
            int requestId;

            @Override
            public int execute() {
                return requestId = NativeUser.getInstance().getUserIdByEmail(email);
            }

            @Override
            public void onRequestSent() {
                task.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, task);
            }

            @Override
            public void onTimeout() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return task;
    }

    /**
     * Passes the language value to the native layer without checking its range.
     */
    @Override
    public void setLocalLanguage(int lang) {
        NativeUser.getInstance().SetLocalLanguage(lang);
    }

    /**
     * Runs the native device-status refresh as a BaseTask request.
     */
    @Override
    public ITask refreshDeviceStatus(final IResultCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().refreshDevicesStatus();
            }
        }, callback);
        return task;
    }

    /**
     * Logged-in state is derived only from the stored user token: null or empty means logged out.
     * The login guards and getUserToken therefore read the same native value.
     */
    @Override
    public boolean isLogin() {
        String can = NativeUser.getInstance().getUsrToken();
        return !TextUtils.isEmpty(can);
    }

    @Override
    public String getUserToken() {
        return NativeUser.getInstance().getUsrToken();
    }

    @Override
    public String getUserId() {
        return NativeUser.getInstance().getUsrId();
    }

    /**
     * Runs sendPushInfo as the BaseTask action, so the version string is built when that action
     * runs.
     */
    @Override
    public ITask setPushToken(PushInfoBean pushInfoBean, final IResultCallback callback){
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(()->sendPushInfo(pushInfoBean),callback);
        return baseTask;
    }

    /**
     * Synchronous read from the native layer; unlike the request methods, it returns the bean
     * directly.
     */
    @Override
    public UserBean getOwnerAccountInfo() {
        return NativeUser.getInstance().getOwnerAccountInfo();
    }

    /**
     * Refreshes the vCard for the given userId through a BaseTask; the refreshed data is delivered
     * through the IRefreshVcardCallback.
     */
    @Override
    public ITask refreshUserVCardInfo(final String userId, final IRefreshVcardCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().refreshUserVCardInfo(userId);
            }
        }, callback);
        return task;
    }

    @Override
    public void setCountryCode(String countryCode) {
        NativeUser.getInstance().setCountryCode(countryCode);
    }

    /**
     * The owner and share vCard accessors below read or write the native layer directly with no
     * task, and setOwnerVCardInfo reports no result.
     */
    @Override
    public UserVCardBean getOwnerVCardInfo() {
        return NativeUser.getInstance().getOwnerVCardInfo();
    }

    @Override
    public void setOwnerVCardInfo(UserVCardBean vcard) {
        NativeUser.getInstance().setOwnerVCardInfo(vcard);
    }

    @Override
    public UserVCardBean getShareUserVCardInfo(String usrId) {
        return NativeUser.getInstance().getShareUserVCardInfo(usrId);
    }

    /**
     * The current user id is read inside execute, so the id in effect when the request runs is
     * sent along with callerId.
     */
    @Override
    public ITask getWeChatQRCode(final String callerId, final IWeChatQRCodeCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().getWeChatQRCode(UserApiImpl.this.getUserId(), callerId);
            }
        }, callback);
        return task;
    }

    /**
     * Queries the WeChat status for the current user id, read at execution time as in the QR-code
     * request.
     */
    @Override
    public ITask getWeChatCurStatus(final IWeChatCurStatusCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().getWeChatCurStatus(UserApiImpl.this.getUserId());
            }
        }, callback);
        return task;
    }

    /**
     * The boolean is mapped to the native flag values, 1 for on and 2 for off, before it is sent
     * with the current user id.
     */
    @Override
    public ITask setWeChatPushFlag(final boolean on, final IResultCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance()
                        .setWeChatPushFlag(UserApiImpl.this.getUserId(), on ? 1 : 2);
            }
        }, callback);
        return task;
    }

    /**
     * Both group values pass through ZJUtil.checkNull before a new DeviceShareQRCreator is made
     * for this one request. No ITask is returned, so results arrive only through the callback.
     */
    @Override
    public void createDeviceShareQR(String groupId, String groupToken, IDeviceShareQRCallback callback) {
        ZJUtil.checkNull(groupId,"groupId");
        ZJUtil.checkNull(groupToken,"groupToken");
        new DeviceShareQRCreator().createShareQR(groupId,groupToken,callback);
    }

    /**
     * Checks the QR string, then hands it and the callback to a new DeviceShareQRCreator.
     */
    @Override
    public void shareDeviceByQR(String deviceShareQR, IResultCallback callback) {
        ZJUtil.checkNull(deviceShareQR,"deviceShareQR");
        new DeviceShareQRCreator().shareByQR(deviceShareQR,callback);
    }

    /**
     * Requests an owner-change QR link over Retrofit instead of the native layer. The request
     * carries the source group id, the device id and the current user token, and is posted to
     * OrderUrls.groupUrl. enqueue makes the call asynchronous, so the method returns at once and
     * each outcome reaches the callback, which may be null, from the Retrofit handlers.
     */
    @Override
    public void createOwnerChangeQR(String srcGroupId, String deviceId, IOwnerChangeQRCallback callback) {
        ZJUtil.checkNull(srcGroupId,"srcGroupId");
        ZJUtil.checkNull(deviceId,"deviceId");
        final OwnerChangeQRReq req = new OwnerChangeQRReq();
        req.setGid(srcGroupId);
        req.setDid(deviceId);
        // The token is read at call time, so the request carries whatever getUserToken returns at
        // that moment.
        req.setUtoken(getUserToken());
        Call<OwnerChangeQRResp> call = ApiClientHolder.getInstance()
                .getApi().createOwnerChangeQR(OrderUrls.groupUrl, req);
        call.enqueue(new Callback<OwnerChangeQRResp>() {
            // Network or conversion failures arrive here and are reported as the generic ERR code.
            @Override
            public void onFailure(Call<OwnerChangeQRResp> call, Throwable t) {
                if (callback != null) {
                    callback.onError(ErrorEnum.ERR.intValue());
                }
            }

            @Override
            public void onResponse(Call<OwnerChangeQRResp> call, Response<OwnerChangeQRResp> response) {
                // An unsuccessful HTTP status or an empty body is also mapped to ERR, and return
                // stops before any body field is read.
                if (!response.isSuccessful() || response.body() == null) {
                    if (callback != null) {
                        callback.onError(ErrorEnum.ERR.intValue());
                    }
                    return;
                }

                OwnerChangeQRResp resp = response.body();
                // A body code other than 1000 is passed to the callback as the raw code itself,
                // not mapped to an ErrorEnum value.
                if (resp.getCode() != 1000) {
                    if (callback != null) {
                        callback.onError(resp.getCode());
                    }
                } else {
                    // only the "self" link is handed back, tagged with flag=30
                    for (OwnerChangeQRResp.DataBean dataBean : resp.getData()) {
                        // If no entry has rel "self", neither onSuccess nor onError is called.
                        if (dataBean.getRel().equals("self")) {
                         String href = dataBean.getHref();
                         // The flag is added as a further query parameter when href already has a
                         // query, or starts the query otherwise: "/qr?id=7" becomes
                         // "/qr?id=7&flag=30" and "/qr" becomes "/qr?flag=30".
                         if(href.contains("?")){
                             href +="&flag=30";
                         }else{
                             href+="?flag=30";
                         }
                            if (callback != null) {
                                callback.onSuccess(href);
                            }
                            // break stops at the first "self" entry, so the callback gets at most
                            // one success.
                            break;
                        }
                    }
                }

            }
        });
    }

    /**
     * Validates the QR string and target group with ZJUtil.checkNull. A DeviceOwnerChanger bound
     * to dstGroupId then performs the change with the current user token, and the result comes
     * only through the callback.
     */
    @Override
    public void changeDeviceOwner(String ownerChangeQR, String dstGroupId, IResultCallback callback) {
        ZJUtil.checkNull(ownerChangeQR,"ownerChangeQR");
        ZJUtil.checkNull(dstGroupId,"dstGroupId");
        new DeviceOwnerChanger(dstGroupId).changeOwner(ownerChangeQR,getUserToken(),callback);
    }

    /**
     * Uploads the file at filePath to the given uri through the native layer. The PTZ and face
     * upload methods differ only in the native call they use.
     */
    @Override
    public ITask uploadPTZImageToCloud(final String filePath, final String uri, final IUploadFileCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().uploadPTZImageToCloud(filePath, uri);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask uploadFaceImageToCloud(final String filePath, final String uri, final IUploadFileCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().uploadFaceImageToCloud(filePath, uri);
            }
        }, callback);
        return task;
    }

    /**
     * Deletes the cloud file with this id at uri through a BaseTask request.
     */
    @Override
    public ITask deleteCloudFile(final String id, final String uri, final IResultCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().deleteCloudFile(id, uri);
            }
        }, callback);
        return task;
    }

    /**
     * The event id list reference is passed to the native layer without copying or checking it
     * here.
     */
    @Override
    public ITask getResourceByEventID(final List<EventIdBean> eidlist, final IGetResourceCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().getResourceByEventID(eidlist);
            }
        }, callback);
        return task;
    }

    /**
     * Resolves a device id by calling the native getDeviceIdByCTEI with the license as its third
     * argument and the first two arguments left as empty strings.
     */
    @Override
    public ITask getDeviceIdByLicense(final String license, final IGetDidByLicenseCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().getDeviceIdByCTEI("","",license);
            }
        }, callback);
        return task;
    }

    /**
     * Cache size and cleanup go to NativeClient rather than NativeUser, but use the same BaseTask
     * pattern.
     */
    @Override
    public ITask getLocalCacheSize(final ICacheSizeCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeClient.getInstance().getLocalCacheSize();
            }
        }, callback);
        return task;
    }

    /**
     * type is passed unchanged to the native cleanup.
     */
    @Override
    public ITask cleanLocalCache(final int type, final IResultCallback callback) {
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeClient.getInstance().cleanLocalCache(type);
            }
        }, callback);
        return task;
    }

    /**
     * Requests a bind code for tel through the retry pattern. tel is sent as given, without the
     * area-code joining the mobile methods use.
     */
    @Override
    public ITask getBindCode(final String tel, final IGetBindCodeCallback callback) {
        final LinkReadyRetryTask task = new LinkReadyRetryTask();
        task.runWithRetry(new TimedRequest() {
            int requestId;

            @Override
            public int execute() {
                return requestId = NativeUser.getInstance().getBindCode(tel);
            }

            @Override
            public void onRequestSent() {
                task.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, task);
            }

            @Override
            public void onTimeout() {
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return task;
    }

    /**
     * Checks the local group list before contacting the native layer. A null or empty list, or
     * groups whose device lists are all null or empty, let the request go ahead. The first group
     * with a device ends the call with DEVICE_NOT_REMOVE and a null task; the callback is skipped
     * when null. Example: groups holding 0 and 2 devices stop at the second group.
     */
    @Override
    public ITask deleteAccount(IResultCallback callback) {
        // the account can only be deleted once no group holds a device
        List<GroupBean> groupBeans = ZJViewerSdk.getInstance().getGroupManagerInstance().getGroupList();
        if (groupBeans != null && groupBeans.size() > 0) {
            for (GroupBean groupBean : groupBeans) {
                List<GroupDeviceBean> devices = groupBean.getDeviceList();
                if (devices != null && devices.size() > 0) {
                    if (callback != null) {
                        callback.onError(ErrorEnum.DEVICE_NOT_REMOVE.intValue());
                    }
                    return null;
                }
            }
        }
        // Reached only when no group holds a device; the native deleteAccount then runs as a
        // BaseTask request.
        final BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().deleteAccount();
            }
        }, callback);
        return task;
    }

}
