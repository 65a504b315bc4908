/*
 * Checks the typed e-mail address and asks VerifyCodeFragment to send a registration code to it.
 * It then hands the address, password and code to registerAndLogin with a null area code. Whether
 * the code row is shown and required depends on verifyEmail, which onCreateView reads once from
 * the page configuration.
 */
package com.torrelia.care.viewer.login;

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
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.utiles.KdToast;

import app.helper.PageFunctionHelper;

/**
 * Registers with an e-mail address and a password; the code sent by e-mail is asked for only when
 * the page configuration switches e-mail verification on (LoginManager.register reads the same
 * switch).
 */
public class EmailRegisterFragment extends VerifyCodeFragment implements View.OnClickListener {

    private EditText emailEdit;
    private EditText verifyCodeEdit;
    private EditText passwordEdit;
    private TextView sendVerifyCode;
    /**
     * True only when a page configuration exists, has a login section, and has e-mail verification
     * switched on for the build's region; fixed once the view is created.
     */
    private boolean verifyEmail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.register_fragment, container, false);
        emailEdit = root.findViewById(R.id.account_edit);
        emailEdit.setHint(R.string.register_email_hint);
        verifyCodeEdit = root.findViewById(R.id.verify_code_edit);
        passwordEdit = root.findViewById(R.id.password_edit);
        sendVerifyCode = root.findViewById(R.id.send_verify_code);
        // The layout is shared with phone registration, and an e-mail account needs no area code.
        root.findViewById(R.id.area_cede_layout).setVisibility(View.GONE);
        PageFunctionModel model = PageFunctionHelper.getPageFunctionModel(getContext());
        // Google Play builds read the foreign login settings and other builds the domestic ones; a
        // missing level at any point makes the result false.
        verifyEmail = model != null && model.getLogin() != null && (BaseApplication.isGooglePlayVersion()
                ? model.getLogin().getForeign() != null && model.getLogin().getForeign().isEmailVerifySignIn()
                : model.getLogin().getDomestic() != null && model.getLogin().getDomestic().isEmailVerifySignIn());
        root.findViewById(R.id.verify_code_layout).setVisibility(verifyEmail ? View.VISIBLE : View.GONE);
        sendVerifyCode.setOnClickListener(this);
        ((Button) root.findViewById(R.id.register_btn)).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Read before the branch because both the send button and the register button need it.
        String email = emailEdit.getText().toString().trim();
        if (id == R.id.send_verify_code) {
            // The only address check is that it contains an @, so a@b passes and ab.c does not.
            if (!email.contains("@")) {
                KdToast.showToast(R.string.register_email_invalid_tips);
                return;
            }
            sendVerifyCode(sendVerifyCode, true, email, null, VerifyCodeTypeEnum.REGISTER);
        } else if (id == R.id.register_btn) {
            String code = verifyCodeEdit.getText().toString().trim();
            String password = passwordEdit.getText().toString();
            if (!email.contains("@")) {
                KdToast.showToast(R.string.register_email_invalid_tips);
            } else if (verifyEmail && TextUtils.isEmpty(code)) {
                KdToast.showToast(R.string.verify_code_empty_tips);
            } else if (TextUtils.isEmpty(password)) {
                KdToast.showToast(R.string.login_password_empty_tips);
            } else {
                // With verification off, the code is still passed, as the text of the hidden
                // field.
                registerAndLogin(true, email, null, password, code);
            }
        }
    }
}
