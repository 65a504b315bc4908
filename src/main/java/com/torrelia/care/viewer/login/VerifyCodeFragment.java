/*
 * sendVerifyCode makes the fragment LoginManager's verify listener and starts the request, and the
 * result returns through onSuccess or onFailed. onSuccess starts tick on the main-thread handler,
 * which rewrites the button each second and reposts itself until the count reaches zero.
 * onDestroyView stops the ticks and drops the button, so a tick that still runs returns at once.
 * registerAndLogin chains register and login and hands success to RegisterMainActivity.
 */
package com.torrelia.care.viewer.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.login.manage.LoginManager;

/**
 * What the register and reset-password fragments share: sending the verification code through
 * LoginManager and the 59-second resend countdown on the send button. For a mobile account
 * LoginManager takes the area code in its mobile slot and the number in its email slot.
 */
public abstract class VerifyCodeFragment extends Fragment implements LoginManager.VerifyListener {

    /**
     * Bound to the main looper, so tick updates the button on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Button of the most recent send; null once the view is destroyed.
     */
    private TextView sendCodeView;
    /**
     * Seconds still to show; tick counts it down to zero.
     */
    private int countdown;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (sendCodeView == null) {
                return;
            }
            // Trace: onSuccess sets 59, so the button shows 59, 58 and so on down to 1, one second
            // apart. The 60th run, at zero, restores the resend text and clickability and does not
            // repost.
            if (countdown <= 0) {
                sendCodeView.setText(R.string.send_verify_code_resend);
                sendCodeView.setClickable(true);
            } else {
                sendCodeView.setClickable(false);
                sendCodeView.setText(String.format(getString(R.string.send_verify_code_countdown), countdown));
                countdown--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    protected void sendVerifyCode(TextView sendCodeView, boolean isEmail, String account, String areaCode,
                                  VerifyCodeTypeEnum type) {
        // Kept so that the countdown started in onSuccess drives the button that triggered this
        // send.
        this.sendCodeView = sendCodeView;
        LoginManager loginManager = LoginManager.getInstance();
        // Set before the request so that this fragment receives its result.
        loginManager.setVerifyListener(this);
        loginManager.sendVerifyCode(isEmail, account, areaCode, type);
    }

    @Override
    public void onSuccess() {
        KdToast.showToast(R.string.send_verify_code_success, R.mipmap.success_icon);
        countdown = 59;
        // Removes any running countdown first, so a repeated success restarts at 59 instead of
        // running two chains that each decrement.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /**
     * LoginManager has shown why; the button stays usable for another try.
     */
    @Override
    public void onFailed(boolean disableSendBtn) {
        // Only a failure flagged with disableSendBtn adds this generic toast; otherwise nothing
        // more is shown.
        if (disableSendBtn) {
            KdToast.showToast(R.string.send_verify_code_failed_common, R.mipmap.worry);
        }
    }

    @Override
    public void onDestroyView() {
        // Without this the chain would keep reposting and calling getString after the view is
        // gone.
        handler.removeCallbacks(tick);
        sendCodeView = null;
        super.onDestroyView();
    }

    /**
     * Registers the account, then logs in with it and lets RegisterMainActivity open the main
     * screen. areaCode is null for an e-mail account.
     */
    protected void registerAndLogin(final boolean isEmail, final String account, final String areaCode,
                                    final String password, String code) {
        // Captured before the calls so both callbacks can still use it if the fragment has been
        // detached.
        final Activity activity = requireActivity();
        final DialogManager loading = DialogManager.getInstance().showLoading(activity);
        final LoginManager loginManager = LoginManager.getInstance();
        loginManager.register(isEmail, areaCode, account, password, code, new IResultCallback() {
            @Override
            public void onSuccess() {
                // Logs in with the credentials just registered; a null areaCode selects the e-mail
                // path, as on the login screen.
                loginManager.login(isEmail, account, password, areaCode, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        loading.dismiss();
                        EasySharedPrefs prefs = EasySharedPrefs.getInstance(activity);
                        prefs.putString("account", account);
                        prefs.putBoolean("isLoginByThird", false);
                        if (activity instanceof RegisterMainActivity) {
                            ((RegisterMainActivity) activity).registerAndLoginSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        loading.dismiss();
                        // Any login failure after a successful registration shows the
                        // invalid-account message, whatever the code.
                        KdToast.showFaildToast(R.string.login_failed_invalid_account);
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                ZJLog.d("register", "errorCode = " + errorCode);
                loading.dismiss();
                // A duplicate account and an invalid code have their own messages; anything else
                // shows the generic text with ErrCode and the number.
                if (errorCode == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
                    KdToast.showFaildToast(R.string.register_mobile_has_registed);
                } else if (errorCode == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()) {
                    KdToast.showFaildToast(R.string.send_verify_code_failed_invaild);
                } else {
                    KdToast.showFaildToast(activity.getString(R.string.register_failed_tips) + "ErrCode:" + errorCode);
                }
            }
        });
    }
}
