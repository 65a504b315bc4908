package com.torrelia.care.viewer.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Second step of the password reset for an e-mail account ResetPwdMainActivity has found: the code
 * sent by e-mail and the new password.
 */
public class ResetPwdByEmailFragment extends ResetPwdFragment {

    public void setAccount(String account) {
        setAccount(true, account);
    }

    @Override
    protected String areaCode() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createView(inflater, container);
    }
}
