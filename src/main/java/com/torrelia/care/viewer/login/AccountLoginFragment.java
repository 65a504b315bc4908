/*
 * Collects the account and password, decides whether the account is an e-mail address or a mobile
 * number, and passes both to LoginManager.login behind a loading dialog. The area code starts from
 * StringUtils.getCountryCode for the device. It is replaced by whatever CareCountryPickerActivity
 * returns under "zone_code", and it is sent only for a mobile account. The register and
 * forgot-password links open their own activities; the latter carries the typed account as
 * "account". On success the account is saved to EasySharedPrefs before the host activity is told.
 */
package com.torrelia.care.viewer.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.login.manage.LoginManager;
import com.torrelia.login.tools.CareCountryPickerActivity;

/**
 * Account login of LoginMainActivity: an e-mail address, or a mobile number with its area code,
 * and the password. A login ends in LoginMainActivity.loginSuccess.
 */
public class AccountLoginFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code of the country picker; onActivityResult only takes a result that carries this
     * code.
     */
    private static final int REQUEST_AREA_CODE = 1000;

    private EditText accountEdit;
    private EditText passwordEdit;
    private TextView areaCodeText;
    private View areaCodeLayout;
    /**
     * Digits of the area code without the plus sign, which is added only for display.
     */
    private String areaCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.main_login_fragment, container, false);
        accountEdit = root.findViewById(R.id.account_edit);
        passwordEdit = root.findViewById(R.id.password_edit);
        areaCodeLayout = root.findViewById(R.id.area_cede_layout);
        areaCodeText = root.findViewById(R.id.area_cede_tv);
        areaCode = StringUtils.getCountryCode(requireContext());
        areaCodeText.setText("+" + areaCode);
        areaCodeLayout.setOnClickListener(this);
        root.findViewById(R.id.login_btn).setOnClickListener(this);
        root.findViewById(R.id.register_tv).setOnClickListener(this);
        root.findViewById(R.id.forget_pwd_tv).setOnClickListener(this);
        // The layout's agreement and privacy links are hidden on this screen.
        root.findViewById(R.id.user_agreement_tv).setVisibility(View.GONE);
        root.findViewById(R.id.privacy_policy_tv).setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_btn) {
            login();
        } else if (id == R.id.register_tv) {
            startActivity(new Intent(getActivity(), RegisterMainActivity.class));
        } else if (id == R.id.forget_pwd_tv) {
            Intent intent = new Intent(getActivity(), ResetPwdMainActivity.class);
            intent.putExtra("account", accountEdit.getText().toString().trim());
            startActivity(intent);
        } else if (id == R.id.area_cede_layout) {
            startActivityForResult(new Intent(getActivity(), CareCountryPickerActivity.class), REQUEST_AREA_CODE);
        }
    }

    private void login() {
        final String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(account)) {
            KdToast.showToast(R.string.login_account_empty_tips);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            KdToast.showToast(R.string.login_password_empty_tips);
            return;
        }
        boolean isEmail = !(StringUtils.isNumeric(account) && !account.contains("@"));
        final DialogManager loading = DialogManager.getInstance().showLoading(requireActivity());
        // For a mobile account LoginManager takes the area code in its mobile slot.
        LoginManager.getInstance().login(isEmail, account, password, isEmail ? null : areaCode, new IResultCallback() {
            @Override
            public void onSuccess() {
                loading.dismiss();
                // Marks a non-third-party login; registration in VerifyCodeFragment writes the
                // same two keys.
                EasySharedPrefs prefs = EasySharedPrefs.getInstance(getContext());
                prefs.putString("account", account);
                prefs.putBoolean("isLoginByThird", false);
                // The callback may arrive after the fragment has left its activity; then
                // getActivity is null, the check fails and nothing is opened.
                if (getActivity() instanceof LoginMainActivity) {
                    ((LoginMainActivity) getActivity()).loginSuccess();
                }
            }

            @Override
            public void onError(int errorCode) {
                loading.dismiss();
                // Only an unknown account gets its own message; every other error code is reported
                // as a wrong password.
                if (errorCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                    KdToast.showFaildToast(R.string.login_failed_invalid_account);
                } else {
                    KdToast.showFaildToast(R.string.login_failed_password_error);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no zone_code, leaves the current area code in
        // place.
        if (requestCode == REQUEST_AREA_CODE && resultCode == Activity.RESULT_OK && data != null
                && data.getStringExtra("zone_code") != null) {
            areaCode = data.getStringExtra("zone_code").trim();
            areaCodeText.setText("+" + areaCode);
        }
    }
}
