/*
 * Holds the account and its kind, which a subclass sets through setAccount; the subclass also
 * supplies areaCode(), and createView builds the shared layout. The send button goes through
 * VerifyCodeFragment.sendVerifyCode with the RESET_PASSWORD type. The confirm button calls
 * LoginManager.resetPassword with the typed code and new password behind a loading dialog. A reset
 * shows a success toast and finishes the host activity.
 */
package com.torrelia.care.viewer.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.login.manage.LoginManager;

/**
 * The reset step both account kinds share: the account is shown, the code is sent to it, and the
 * new password is set with the code; a reset ends the screen.
 */
public abstract class ResetPwdFragment extends VerifyCodeFragment implements View.OnClickListener {

    /**
     * Chooses the e-mail or mobile path both for sending the code and for the reset call; false
     * until setAccount runs.
     */
    private boolean isEmail;
    private String account;
    private TextView accountText;
    private TextView sendVerifyCode;
    private EditText verifyCodeEdit;
    private EditText passwordEdit;

    /** The area code of a mobile account, null for an e-mail account. */
    protected abstract String areaCode();

    /**
     * ResetPwdMainActivity sets the account before the view exists and again on each new lookup.
     */
    protected void setAccount(boolean isEmail, String account) {
        this.isEmail = isEmail;
        this.account = account;
        // Before createView the view is null; createView then shows the stored account, so either
        // call order shows the latest account.
        if (accountText != null) {
            accountText.setText(account);
        }
    }

    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.reset_pwd_fragment, container, false);
        accountText = root.findViewById(R.id.account_tv);
        // setAccount may already have run, so the stored account is shown at once.
        accountText.setText(account);
        sendVerifyCode = root.findViewById(R.id.send_verify_code);
        verifyCodeEdit = root.findViewById(R.id.verify_code_edit);
        passwordEdit = root.findViewById(R.id.password_edit);
        sendVerifyCode.setOnClickListener(this);
        root.findViewById(R.id.confirm_btn).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.send_verify_code) {
            // The account is not checked here, since it comes from the lookup step.
            sendVerifyCode(sendVerifyCode, isEmail, account, areaCode(), VerifyCodeTypeEnum.RESET_PASSWORD);
        } else if (id == R.id.confirm_btn) {
            String code = verifyCodeEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString();
            // The code is trimmed but the password is not, so spaces count as typed.
            if (TextUtils.isEmpty(code)) {
                KdToast.showToast(R.string.verify_code_empty_tips);
            } else if (TextUtils.isEmpty(password)) {
                KdToast.showToast(R.string.login_password_empty_tips);
            } else {
                resetPassword(code, password);
            }
        }
    }

    private void resetPassword(String code, String password) {
        // Taken now so the error toast can still load its string after the fragment is detached.
        final Activity activity = requireActivity();
        final DialogManager loading = DialogManager.getInstance().showLoading(activity);
        LoginManager.getInstance().resetPassword(isEmail, areaCode(), account, password, code, new IResultCallback() {
            @Override
            public void onSuccess() {
                loading.dismiss();
                KdToast.showToast(R.string.reset_successful, R.mipmap.success_icon);
                // Null when the fragment has already left its activity; then only the toast is
                // shown.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onError(int errorCode) {
                loading.dismiss();
                if (errorCode == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()) {
                    KdToast.showFaildToast(R.string.send_verify_code_failed_invaild);
                } else {
                    // An invalid code has its own message; any other failure shows the generic
                    // text with the raw number appended, so error 5 gives the tip followed by
                    // ErrCode:5.
                    KdToast.showFaildToast(activity.getString(R.string.reset_password_failed_tips) + "ErrCode:" + errorCode);
                }
            }
        });
    }
}
