/*
 * Two checks run before anything is sent: a short password is refused first, then one that differs
 * from its confirmation. Only then is setApPassWd called on the device named by the intent's
 * deviceId, under a progress dialog. Success closes the screen, and failure leaves it open with
 * the fields as typed.
 */
package com.torrelia.care.viewer.add.ap.direct;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;

/**
 * Sets the password of a device's own hotspot ("intent_apssid"); at least eight characters, as
 * WPA2 asks. The phone reconnects to the hotspot with the new password afterwards.
 */
public class ApDirectPasswordActivity extends BaseActivity {

    private EditText passwordEdit;
    private EditText confirmEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.ap_direct_password_activity);
        setTitleContent(R.string.ap_direct_password_title);
        ((TextView) findViewById(R.id.ap_ssid_tv)).setText(getIntent().getStringExtra("intent_apssid"));
        passwordEdit = findViewById(R.id.password_edit);
        confirmEdit = findViewById(R.id.confirm_password_edit);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.confirm_btn) {
            String password = passwordEdit.getText().toString();
            // Length counts UTF-16 chars: "abc12345" (8) passes, while "abc1234" (7) is refused.
            if (password.length() < 8) {
                showToast(R.string.ap_direct_password_short_tips);
            } else if (!password.equals(confirmEdit.getText().toString())) {
                showToast(R.string.ap_direct_password_differ_tips);
            } else {
                progressDialogs();
                // deviceId is read from the intent when the request is sent.
                ZJViewerSdk.getInstance().newDeviceInstance(getIntent().getStringExtra("deviceId"))
                        .setApPassWd(password, new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                dismissDialog();
                                showToast(R.string.ap_direct_password_set_tips);
                                finish();
                            }

                            @Override
                            public void onError(int errorCode) {
                                dismissDialog();
                                showToast(R.string.ap_direct_password_failed_tips);
                            }
                        });
            }
        }
    }
}
