package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.login.QRLoginActivity;
import com.torrelia.care.viewer.setting.AddDACActivity;
import com.torrelia.framwork.utiles.KdToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.constant.IntentExtras;

/**
 * Reads a code. From the "+" menu (no "deviceId"): a sign-in address goes to QRLoginActivity, a
 * camera's code to adding a camera. From a device's settings, the code of a hub sensor
 * ("qrcode_type" 2) for the device "deviceId": the code carries the sensor's IoT type and id (the first two numbers in it). The sensor is added to the device's hub
 * and then named on AddDACActivity. The code is the text of the sensor's label, typed in; no
 * barcode decoder is among the app's libraries.
 */
public class CaptureOneActivity extends BaseActivity implements View.OnClickListener {
    private static final Pattern NUMBER = Pattern.compile("\\d{1,18}");
    private String deviceId;
    private EditText codeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_one_layout);
        deviceId = getIntent().getStringExtra("deviceId");
        codeEt = findViewById(R.id.capture_code_et);
        findViewById(R.id.capture_confirm_btn).setOnClickListener(this);
        findViewById(R.id.capture_back_iv).setOnClickListener(this);
        if (deviceId == null) {
            ((TextView) findViewById(R.id.capture_title_tv)).setText(R.string.capture_scan_title);
            codeEt.setHint(R.string.capture_scan_hint);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.capture_confirm_btn) {
            onCodeRead(codeEt.getText().toString());
        } else if (v.getId() == R.id.capture_back_iv) {
            finish();
        } else {
            super.onClick(v);
        }
    }

    /** A code without a known sensor type and an id is refused; otherwise the hub pairs it. */
    void onCodeRead(String code) {
        if (deviceId == null) {
            // the "+" menu's "Scan a code": a sign-in address signs a screen in, another code adds its camera
            startActivity(code.trim().startsWith("https://")
                    ? new Intent(this, QRLoginActivity.class).putExtra(IntentExtras.QR_LOGIN_URL, code.trim())
                    : new Intent(this, QRAddMainActivity.class).putExtra("device_type", "wifi_device"));
            finish();
            return;
        }
        Matcher m = NUMBER.matcher(TextUtils.isEmpty(code) ? "" : code);
        if (!m.find()) {
            KdToast.showToast(R.string.capture_code_invalid);
            return;
        }
        long typeCode = Long.parseLong(m.group());
        AIIoTTypeEnum type = typeCode > Integer.MAX_VALUE ? AIIoTTypeEnum.UNKNOWN : AIIoTTypeEnum.valueOfInt((int) typeCode);
        if (type == AIIoTTypeEnum.UNKNOWN || !m.find()) {
            KdToast.showToast(R.string.capture_code_invalid);
            return;
        }
        long iotId = Long.parseLong(m.group());
        progressDialogs();
        ZJViewerSdk.getInstance().newIoTInstance(deviceId).addAIIoTToHub(type, iotId, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
                Intent intent = new Intent(CaptureOneActivity.this, AddDACActivity.class);
                intent.putExtra("deviceId", deviceId);
                intent.putExtra("iot_id", iotId);
                intent.putExtra("iot_type", type.intValue());
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                KdToast.showToast(R.string.add_failed_tips);
            }
        });
    }
}
