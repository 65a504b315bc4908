package com.torrelia.care.viewer.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Second step of the password reset for a mobile account ResetPwdMainActivity has found: the code
 * sent to the number and the new password.
 */
public class ResetPwdByPhoneFragment extends ResetPwdFragment {

    private String zoneCode;

    public void setAccount(String account, String zoneCode) {
        this.zoneCode = zoneCode;
        setAccount(false, account);
    }

    @Override
    protected String areaCode() {
        return zoneCode;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createView(inflater, container);
    }
}
