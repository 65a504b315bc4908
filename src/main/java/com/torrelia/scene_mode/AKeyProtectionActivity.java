/*
 * Shows and changes one device's protection. The open flag and current mode come from the SDK's
 * protection service, or from a default parameter built by ProtectionHandler when the service has
 * none. Each pick of the switch, of a mode row, or edits handed back from ProtectionActivity goes
 * through send to ProtectionHandler.setProtectionMode. On success the picked mode and the flag
 * become the confirmed state; on error the flag falls back to the last confirmed value. After each
 * step showMode redraws the switch, the not-open group and the three radios from mParam and mMode.
 */
package com.torrelia.scene_mode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.scene_mode.databinding.AKeyProtectionActivityBinding;
import com.torrelia.scene_mode.manager.ProtectionHandler;

/**
 * One-key protection of the device named by the "deviceId" extra: protection on or off, and the
 * mode in force (home, away, disarmed), each sent to the device as it is picked; what home and
 * away switch on is edited on ProtectionActivity.
 */
public class AKeyProtectionActivity extends BasicActivity {

    /**
     * Request code that onActivityResult matches to know the result came from the edit screen.
     */
    private static final int REQUEST_EDIT = 1100;

    private AKeyProtectionActivityBinding mBinding;
    private ProtectionHandler mHandler;
    private ProtectionModeParam mParam;
    private ProtectionModeEnum mMode;
    private String mDeviceId;
    // Open flag last confirmed by the device.
    private int mDeviceOpenFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this runs before the
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        String deviceId = getIntent().getStringExtra("deviceId");
        mDeviceId = deviceId;
        mBinding = DataBindingUtil.setContentView(this, R.layout.a_key_protection_activity);
        mHandler = new ProtectionHandler(this, deviceId);
        ProtectionManager manager = (ProtectionManager) ZJViewerSdk.getInstance().getSystemService(ZJViewerSdk.PROTECTION_SERVICE);
        mParam = manager.getProtectionModeParam(deviceId);
        // When the service holds no parameters for this device, a default from ProtectionHandler
        // is used, so mParam is not null in the code below.
        if (mParam == null) {
            mParam = mHandler.createDefaultParam();
        }
        // Seeds the value that send restores when the device refuses a change.
        mDeviceOpenFlag = mParam.getOpenFlag();
        mMode = manager.getCurProtectionMode(deviceId);
        ((TextView) mBinding.titleLayout.findViewById(R.id.title_content)).setText(R.string.scene_protection_title);
        mBinding.titleLayout.findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        mBinding.defaultSwitch.setChecked(mParam.getOpenFlag() == 1);
        mBinding.defaultSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            // showMode calls setChecked, which fires this listener too; only a change made by
            // touch, while the button is pressed, is sent, so a redraw never sends again.
            // Switching on sends home; switching off sends CLOSE with flag 0.
            if (button.isPressed()) {
                mParam.setOpenFlag(isChecked ? 1 : 0);
                send(isChecked ? ProtectionModeEnum.HOME : ProtectionModeEnum.CLOSE);
            }
        });
        mBinding.homeProtectionItem.setOnClickListener(v -> send(ProtectionModeEnum.HOME));
        mBinding.awayProtectionItem.setOnClickListener(v -> send(ProtectionModeEnum.AWAY));
        mBinding.removalProtectionItem.setOnClickListener(v -> send(ProtectionModeEnum.REMOVAL));
        mBinding.homeEditLayout.setOnClickListener(v -> edit(ProtectionModeEnum.HOME));
        mBinding.awayEditLayout.setOnClickListener(v -> edit(ProtectionModeEnum.AWAY));
        showMode();
    }

    /** What a mode switches on is edited on ProtectionActivity, which hands the settings back. */
    private void edit(ProtectionModeEnum mode) {
        Intent intent = new Intent(this, ProtectionActivity.class);
        intent.putExtra("deviceId", mDeviceId);
        intent.putExtra(ProtectionActivity.INTENT_PROTECTION_MODE, mode.intValue());
        intent.putExtra(ProtectionActivity.INTENT_PROTECTION_PARAM, mParam);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Changed settings go to the device with the mode in force.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra(ProtectionActivity.INTENT_PROTECTION_PARAM_CHANGED, false)) {
            // The returned parameters replace mParam as a whole and the current mode is sent
            // again; if that fails, only the open flag is rolled back and the edited settings stay
            // in mParam.
            mParam = data.getParcelableExtra(ProtectionActivity.INTENT_PROTECTION_PARAM);
            send(mMode);
        }
    }

    private void send(ProtectionModeEnum mode) {
        // Picking a mode switches protection on; only the switch turns it off.
        if (mode != ProtectionModeEnum.CLOSE) {
            mParam.setOpenFlag(1);
        }
        // Example: with flag 0, tapping away sets flag 1 and sends; if the device fails, onError
        // restores 0, mMode keeps its old value and showMode unchecks the switch.
        mHandler.setProtectionMode(mode, mParam, true, new IResultCallback() {
            @Override
            public void onSuccess() {
                mMode = mode;
                mDeviceOpenFlag = mParam.getOpenFlag();
                showMode();
            }

            @Override
            public void onError(int errorCode) {
                mParam.setOpenFlag(mDeviceOpenFlag);
                showMode();
            }
        });
    }

    private void showMode() {
        // A radio is selected only while protection is open, so a closed device shows none
        // whatever mMode holds, and the not-open group is shown instead.
        boolean open = mParam.getOpenFlag() == 1;
        mBinding.defaultSwitch.setChecked(open);
        mBinding.notOpenProtectionGroup.setVisibility(open ? View.GONE : View.VISIBLE);
        mBinding.homeProtectionRadio.setSelected(open && mMode == ProtectionModeEnum.HOME);
        mBinding.awayProtectionRadio.setSelected(open && mMode == ProtectionModeEnum.AWAY);
        mBinding.removalProtectionRadio.setSelected(open && mMode == ProtectionModeEnum.REMOVAL);
    }
}
