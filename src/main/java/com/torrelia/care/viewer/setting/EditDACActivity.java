/*
 * Shows one hub sensor of a device and lets the user rename it in the hub or remove it from the
 * hub. onCreate reads the device id and the sensor's id and type from the intent. It fills the
 * name field from the matching entry of the hub's sensor list and picks the title and icon by
 * type. saveName and confirmDelete each send one request with a DoneCallback. On success
 * DoneCallback returns RESULT_OK with the incoming intent and closes the page; on error it keeps
 * the page open and shows a toast.
 */
package com.torrelia.care.viewer.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;

import java.util.List;

/**
 * One hub sensor of a device (DeviceSettingActivity's sensor list): its type, its name, which can be
 * changed in the hub, and removal from the hub. Either change returns RESULT_OK, on which the
 * settings page reloads its sensor list.
 */
public class EditDACActivity extends BaseActivity {
    private String mDeviceId;
    private long IoTId;
    private AIIoTTypeEnum IoTType;
    private EditText iot_name_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.edit_dac_activity);
        mDeviceId = getIntent().getStringExtra("deviceId");
        // -1L is the value used when the "iot_id" extra is missing.
        IoTId = getIntent().getLongExtra("iot_id", -1L);
        // The type and the id together identify the sensor. Both must match in the lookup below,
        // and both are sent with the rename and the removal.
        IoTType = AIIoTTypeEnum.valueOfInt(getIntent().getIntExtra("iot_type", -1));
        iot_name_et = findViewById(R.id.dac_name_et);
        ImageView dac_type_iv = findViewById(R.id.dac_type_iv);
        TextView dac_type_tv = findViewById(R.id.dac_type_tv);
        // The hub's sensor list is read at once from the SDK, with no callback. A null list leaves
        // the name field as the layout gives it.
        List<QuariZoBean> list = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getIoTHubInfo().getIoTList();
        if (list != null) {
            for (QuariZoBean bean : list) {
                // Every entry whose id and type both match writes the field, so if several match,
                // the last one's name stays.
                if (bean.getIoTId() == IoTId && bean.getIoTType() == IoTType) {
                    iot_name_et.setText(bean.getIoTName());
                }
            }
        }
        // A type outside this chain keeps the layout's title and icon, and the type text below
        // copies that title.
        if (IoTType == AIIoTTypeEnum.PIR) {
            setTitleContent(R.string.setting_body_sensor_label);
            dac_type_iv.setImageResource(R.drawable.edit_body_sensor_name);
        } else if (IoTType == AIIoTTypeEnum.DOOR_SWITCH) {
            setTitleContent(R.string.setting_gate_sensor_label);
            dac_type_iv.setImageResource(R.drawable.edit_gate_sensor_name);
        } else if (IoTType == AIIoTTypeEnum.SMOKE_TRANSDUCER) {
            setTitleContent(R.string.setting_smoke_sensor_label);
            dac_type_iv.setImageResource(R.drawable.edit_smoke_sensor_name);
        } else if (IoTType == AIIoTTypeEnum.GAS_SENSOR) {
            setTitleContent(R.string.setting_gas_sensor_label);
            dac_type_iv.setImageResource(R.drawable.edit_gas_sensor_name);
        } else if (IoTType == AIIoTTypeEnum.JACK) {
            setTitleContent(R.string.outlet_base_type_label);
            dac_type_iv.setImageResource(R.drawable.edit_outlet_type_1);
        } else if (IoTType == AIIoTTypeEnum.DOORBELL) {
            setTitleContent(R.string.doorbell_label);
            dac_type_iv.setImageResource(R.drawable.doorbell);
        }
        // The type label copies the title just chosen, so the title and the type text always show
        // the same words.
        dac_type_tv.setText(getTitleContentView().getText());
        findViewById(R.id.save_btn).setOnClickListener(v -> saveName());
        findViewById(R.id.delete_dac_btn).setOnClickListener(v -> confirmDelete());
    }

    private void saveName() {
        // The name is trimmed first, so a name made only of spaces is refused with a toast and no
        // request is sent.
        String name = iot_name_et.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.periphera_add_sensor_name_tips);
            return;
        }
        progressDialogs();
        // The progress dialog opened here is closed by DoneCallback in both outcomes.
        ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).setAIIoTNameInHub(IoTType, IoTId, name, new DoneCallback());
    }

    private void confirmDelete() {
        // The cancel button has no listener, so it only closes the dialog. Removal starts only
        // from the confirm button.
        new AlertDialog.Builder(this)
                .setMessage(R.string.delete_sensor_tips)
                .setNegativeButton(R.string.cancel_btn, null)
                .setPositiveButton(R.string.ok_btn, (dialog, which) -> {
                    progressDialogs();
                    ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).removeAIIoTFromHub(IoTType, IoTId, new DoneCallback());
                })
                .show();
    }

    /**
     * Rename and removal share this callback, so both end the same way: the page closes on success
     * and stays open on error.
     */
    private class DoneCallback implements IResultCallback {
        @Override
        public void onSuccess() {
            dismissDialog();
            // The incoming intent is returned as the result data, so the caller gets back the
            // extras it sent.
            setResult(RESULT_OK, getIntent());
            finish();
        }

        @Override
        public void onError(int errorCode) {
            dismissDialog();
            showToast(R.string.warnning_request_failed);
        }
    }
}
