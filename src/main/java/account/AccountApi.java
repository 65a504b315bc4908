/*
 * Declares the account contract of the viewer SDK: signing in by mobile, email or a third-party
 * account, fetching verification codes, registering, resetting passwords, binding a mobile or
 * email, looking up user ids and deleting the account. Each of these operations returns a non-null
 * ITask and reports its outcome through a nullable callback rather than a return value. The
 * session is read synchronously through isLogin, getUserId and getUserToken, and is ended with
 * logout. vCard data has a refresh call that takes a callback, plus plain getters and a setter.
 */
package account;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.bean.config.UserBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AccountApi {

  /**
   * The returned ITask is the caller's handle on the request; RecordImageFetcher stops such a
   * handle through cancelRequest.
   */
  @NotNull
  ITask loginByMobile(@Nullable String countryCode, @Nullable String mobile, @Nullable String password, @Nullable IResultCallback callback);

  @NotNull
  ITask loginByThirdParty(@Nullable AccountTypeEnum accountType, @Nullable String accountId, @Nullable String accessToken, @Nullable IResultCallback callback);

  @NotNull
  ITask loginByEmail(@Nullable String email, @Nullable String password, @Nullable IResultCallback callback);

  @NotNull
  ITask getVerifyCodeByEmail(@Nullable String email, @Nullable VerifyCodeTypeEnum verifyCodeType, @Nullable IResultCallback callback);

  /**
   * This overload also takes a verification code and an int type; the other registerByEmail takes
   * only an email and a password.
   */
  @NotNull
  ITask registerByEmail(@Nullable String email, @Nullable String password, @Nullable String verifyCode, int type, @Nullable IResultCallback callback);

  @NotNull
  ITask registerByMobile(@Nullable String countryCode, @Nullable String mobile, @Nullable String password, @Nullable String verifyCode, @Nullable VerifyCodePlatEnum verifyCodePlat, @Nullable IResultCallback callback);

  @NotNull
  ITask registerByEmail(@Nullable String email, @Nullable String password, @Nullable IResultCallback callback);

  @NotNull
  ITask getVerifyCodeByMobile(@Nullable String countryCode, @Nullable String mobile, @Nullable VerifyCodeTypeEnum verifyCodeType, @Nullable VerifyCodePlatEnum verifyCodePlat, @Nullable IResultCallback callback);

  @NotNull
  ITask resetPasswordByMobile(@Nullable String countryCode, @Nullable String mobile, @Nullable String password, @Nullable String verifyCode, @Nullable VerifyCodePlatEnum verifyCodePlat, @Nullable IResultCallback callback);

  @NotNull
  ITask resetPasswordByEmail(@Nullable String email, @Nullable String password, @Nullable String verifyCode, @Nullable IResultCallback callback);

  @NotNull
  ITask bindMobile(@Nullable String countryCode, @Nullable String mobile, @Nullable String verifyCode, @Nullable VerifyCodePlatEnum verifyCodePlat, @Nullable IResultCallback callback);

  @NotNull
  ITask bindEmail(@Nullable String email, @Nullable String verifyCode, @Nullable IResultCallback callback);

  @NotNull
  ITask getUserIdByMobile(@Nullable String countryCode, @Nullable String mobile, @Nullable IGetUserIdCallback callback);

  @NotNull
  ITask getUserIdByEmail(@Nullable String email, @Nullable IGetUserIdCallback callback);

  @NotNull
  ITask deleteAccount(@Nullable IResultCallback callback);

  void logout();

  boolean isLogin();

  /**
   * The result is nullable, so callers must handle the case where no user id is available.
   */
  @Nullable
  String getUserId();

  @Nullable
  String getUserToken();

  @NotNull
  ITask refreshUserVCardInfo(@Nullable String userId, @Nullable IRefreshVcardCallback callback);

  @Nullable
  UserBean getOwnerAccountInfo();

  @Nullable
  UserVCardBean getOwnerVCardInfo();

  /**
   * userId is the one non-null parameter among these lookups, but the vCard result may still be
   * null.
   */
  @Nullable
  UserVCardBean getShareUserVCardInfo(@NotNull String userId);

  void setOwnerVCardInfo(@NotNull UserVCardBean vCardInfo);
}
