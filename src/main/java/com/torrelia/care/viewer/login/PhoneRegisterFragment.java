/*
 * Collects a mobile number, area code, verification code and password on the same layout as e-mail
 * registration, and hands them to VerifyCodeFragment. It calls sendVerifyCode for the registration
 * code and registerAndLogin once every field passes. The area code starts from the device's
 * country through StringUtils.getCountryCode and can be replaced through
 * CareCountryPickerActivity, whose result arrives in onActivityResult. Unlike e-mail registration,
 * a code is always required here.
 */
package com.torrelia.care.viewer.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.login.tools.CareCountryPickerActivity;

/**
 * Registers with a mobile number: the area code, the number, the code sent to it and a password.
 */
public class PhoneRegisterFragment extends VerifyCodeFragment implements View.OnClickListener {

    /**
     * Request code of the country picker; onActivityResult only takes a result that carries this
     * code.
     */
    private static final int REQUEST_AREA_CODE = 1000;

    private EditText phoneNumberEdit;
    private EditText verifyCodeEdit;
    private EditText passwordEdit;
    private TextView sendVerifyCode;
    private TextView areaCodeText;
    /**
     * Bare digits; the plus sign is added only in areaCodeText.
     */
    private String areaCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.register_fragment, container, false);
        phoneNumberEdit = root.findViewById(R.id.account_edit);
        phoneNumberEdit.setHint(R.string.register_phone_hint);
        verifyCodeEdit = root.findViewById(R.id.verify_code_edit);
        passwordEdit = root.findViewById(R.id.password_edit);
        sendVerifyCode = root.findViewById(R.id.send_verify_code);
        areaCodeText = root.findViewById(R.id.area_cede_tv);
        areaCode = StringUtils.getCountryCode(requireContext());
        areaCodeText.setText("+" + areaCode);
        // The area row stays visible here and opens the picker.
        root.findViewById(R.id.area_cede_layout).setOnClickListener(this);
        sendVerifyCode.setOnClickListener(this);
        ((Button) root.findViewById(R.id.register_btn)).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        String phone = phoneNumberEdit.getText().toString().trim();
        if (id == R.id.area_cede_layout) {
            startActivityForResult(new Intent(getActivity(), CareCountryPickerActivity.class), REQUEST_AREA_CODE);
        } else if (id == R.id.send_verify_code) {
            // The number only has to pass StringUtils.isNumeric; its length is not checked.
            if (!StringUtils.isNumeric(phone)) {
                KdToast.showToast(R.string.send_verify_code_incorrect_phonenumber);
                return;
            }
            // false selects the mobile path, with whatever area code is current at the moment of
            // sending.
            sendVerifyCode(sendVerifyCode, false, phone, areaCode, VerifyCodeTypeEnum.REGISTER);
        } else if (id == R.id.register_btn) {
            String code = verifyCodeEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString();
            // Checked again because the number may have been edited after the code was sent.
            if (!StringUtils.isNumeric(phone)) {
                KdToast.showToast(R.string.send_verify_code_incorrect_phonenumber);
            } else if (TextUtils.isEmpty(code)) {
                KdToast.showToast(R.string.verify_code_empty_tips);
            } else if (TextUtils.isEmpty(password)) {
                KdToast.showToast(R.string.login_password_empty_tips);
            } else {
                // The area code read here is the current one, so picking another country after
                // sending changes what is registered.
                registerAndLogin(false, phone, areaCode, password, code);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no zone_code, keeps the current area code.
        if (requestCode == REQUEST_AREA_CODE && resultCode == Activity.RESULT_OK && data != null
                && data.getStringExtra("zone_code") != null) {
            areaCode = data.getStringExtra("zone_code").trim();
            areaCodeText.setText("+" + areaCode);
        }
    }
}
