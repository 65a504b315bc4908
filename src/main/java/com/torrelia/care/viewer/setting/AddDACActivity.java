/*
 * Screen for naming an IoT item in a device's hub. The device id, item id and item type come from
 * the launching intent. The type selects the title, icon and a grid of preset names, and tapping a
 * preset copies it into the name field. Confirming saves the name through ZJViewerSdk, records the
 * item-to-device pairing in shared preferences and closes the screen whatever the hub replies; the
 * next button also opens AssociatedCameraActivity. onCreate runs initData before initView because
 * the view setup switches on the type and uses the input method manager that initData fetches.
 */
package com.torrelia.care.viewer.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.adapter.SceneNameAdapter;
import com.torrelia.care.viewer.base.BaseRecyclerAdapter;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.bean.PairInfo;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.utiles.EasySharedPrefs;

import event.BuyEvent;

import listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import app.doorbell.entity.SceneNameItem;

import java.util.ArrayList;
import java.util.List;

public class AddDACActivity extends BaseActivity {
    private EditText iot_name_et;
    /**
     * Item id from the iot_id extra, -1 when the extra is absent; it is the ring id matched
     * against the stored pairing list.
     */
    private long IoTId;
    private String IoTName;
    private AIIoTTypeEnum IoTType;
    private ImageView dac_type_iv;
    private String mDeviceId;
    /**
     * Device id written into a matching pairing entry and passed on as DEVICE_ID; it is set equal
     * to mDeviceId and not changed later in this class.
     */
    private String mPairDeviceId;
    /**
     * Preset names for the current type; it stays null for a type the switch does not cover, and
     * then no grid is built.
     */
    private String[] mDefaultNameArray;
    private RecyclerView mRecyclerView;
    private TextView title_tv;
    private InputMethodManager inputMethodManager;
    /**
     * Icon resource forwarded as the ICON extra; it stays 0 when the type matches no case.
     */
    private int imgResID;
    private Button mNextStep;

    /**
     * Wraps each preset name in a SceneNameItem in array order, so a list index equals its grid
     * position.
     */
    private List<SceneNameItem> getData() {
        List<SceneNameItem> sceneNameList = new ArrayList<SceneNameItem>();
        for (int i = 0; i < mDefaultNameArray.length; i++) {
            SceneNameItem item = new SceneNameItem();
            item.setName(mDefaultNameArray[i]);
            sceneNameList.add(item);
        }
        return sceneNameList;
    }

    private void initData() {
        mDeviceId = getIntent().getStringExtra("deviceId");
        mPairDeviceId = mDeviceId;
        IoTId = getIntent().getLongExtra("iot_id", -1L);
        IoTType = AIIoTTypeEnum.valueOfInt(getIntent().getIntExtra("iot_type", -1));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        final List<SceneNameItem> items = getData();
        // The adapter gets its own list from a second getData call, while the click handler reads
        // items; both are built from the same array, so positions line up.
        final BaseRecyclerAdapter<SceneNameItem> baseRecyclerAdapter = new SceneNameAdapter(this, getData(), R.layout.scene_name_item_layout);
        mRecyclerView.setAdapter(baseRecyclerAdapter);
        baseRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int adapterPosition) {
                SceneNameItem rec = items.get(adapterPosition);
                iot_name_et.setText(rec.getName());
                try {
                    // Moves the cursor to the end of the copied name; an empty name is skipped,
                    // and any exception from setSelection is only logged.
                    if (!TextUtils.isEmpty(rec.getName())) {
                        iot_name_et.setSelection(rec.getName().length());
                    }
                } catch (Exception e) {
                    Log.e("addDacActivity", "setSelection" + e);
                }
            }
        });
    }

    private void initView() {
        setBackBtnVisible(false);
        setRightBtnVisible(false);
        title_tv = getTitleContentView();
        iot_name_et = (EditText) findViewById(R.id.dac_name_et);
        dac_type_iv = (ImageView) findViewById(R.id.dac_type_iv);
        mNextStep = (Button) findViewById(R.id.reset_next_btn);
        mNextStep.setOnClickListener(this);
        iot_name_et.setFocusable(true);
        iot_name_et.setFocusableInTouchMode(true);
        iot_name_et.requestFocus();
        mRecyclerView = (RecyclerView) findViewById(com.sfiord.kianam.ertebat.R.id.recycler_view);
        // The flag value 2 is InputMethodManager.SHOW_FORCED, asking for the keyboard to be shown
        // for the focused name field.
        inputMethodManager.showSoftInput(iot_name_et, 2);
        // Each case loads the preset names, sets the title and icon, remembers the icon for the
        // next screen and sends an analytics event.
        switch (IoTType) {
            case PIR:
                getResourcesArray(R.array.infraredName);
                title_tv.setText(R.string.setting_body_sensor_label);
                dac_type_iv.setImageResource(R.drawable.edit_body_sensor_name);
                imgResID = R.drawable.edit_body_sensor_name;
                AnalyticsHelper.onEvent(this, "人体感应器");
                break;
            case DOOR_SWITCH:
                getResourcesArray(R.array.magnetismName);
                title_tv.setText(R.string.setting_gate_sensor_label);
                dac_type_iv.setImageResource(R.drawable.edit_gate_sensor_name);
                imgResID = R.drawable.edit_gate_sensor_name;
                AnalyticsHelper.onEvent(this, "门磁");
                break;
            case SMOKE_TRANSDUCER:
                getResourcesArray(R.array.smokeName);
                title_tv.setText(R.string.setting_smoke_sensor_label);
                dac_type_iv.setImageResource(R.drawable.edit_smoke_sensor_name);
                imgResID = R.drawable.edit_smoke_sensor_name;
                AnalyticsHelper.onEvent(this, "烟感");
                break;
            case JACK:
                getResourcesArray(R.array.socketName);
                title_tv.setText(R.string.outlet_base_type_label);
                dac_type_iv.setImageResource(R.drawable.edit_outlet_type_1);
                imgResID = R.drawable.edit_outlet_type_1;
                AnalyticsHelper.onEvent(this, "插座");
                break;
            case GAS_SENSOR:
                getResourcesArray(R.array.gasName);
                title_tv.setText(R.string.setting_gas_sensor_label);
                dac_type_iv.setImageResource(R.drawable.edit_gas_sensor_name);
                imgResID = R.drawable.edit_gas_sensor_name;
                AnalyticsHelper.onEvent(this, "燃气报警器");
                break;
            case DOORBELL:
                imgResID = R.drawable.doorbell;
                getResourcesArray(R.array.doorbellName);
                title_tv.setText(R.string.doorbell_label);
                dac_type_iv.setImageResource(R.drawable.doorbell);
                AnalyticsHelper.onEvent(this, "门铃");
                break;
            default:
                break;
        }
        if (mDefaultNameArray != null) {
            initRecyclerView();
        }
    }

    private void newPairInfo(List<PairInfo> pairInfoList) {
        PairInfo info = new PairInfo();
        info.setRingId(IoTId);
        info.setDeviceId(mDeviceId);
        pairInfoList.add(info);
        EasySharedPrefs.getInstance(this, "sp_pair_info").putList(mDeviceId, pairInfoList);
    }

    /**
     * Loads the pairing list stored under the device id in the sp_pair_info preferences. The first
     * entry whose ring id equals IoTId gets mPairDeviceId and the list is written back; otherwise
     * a new entry is appended and saved, e.g. stored ring ids [5] with IoTId 7 become [5, 7]. If
     * there are duplicates, only the first match is updated.
     */
    private void savePairInfo() {
        List<PairInfo> pairInfoList = EasySharedPrefs.getInstance(this, "sp_pair_info").getList(mDeviceId, PairInfo.class);
        if (pairInfoList.size() == 0) {
            newPairInfo(pairInfoList);
        } else {
            for (PairInfo pairInfo : pairInfoList) {
                if (pairInfo.getRingId() == IoTId) {
                    pairInfo.setDeviceId(mPairDeviceId);
                    EasySharedPrefs.getInstance(this, "sp_pair_info").putList(mDeviceId, pairInfoList);
                    return;
                }
            }
            newPairInfo(pairInfoList);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.reset_next_btn) {
            // The name is trimmed first, so input made only of spaces counts as empty and shows
            // the hint toast.
            IoTName = iot_name_et.getText().toString().trim();
            if (TextUtils.isEmpty(IoTName)) {
                showToast(R.string.periphera_add_sensor_name_tips);
                return;
            }
            // saveIoTName returns before the hub replies, so the next screen starts right away and
            // this screen finishes later from the callback.
            saveIoTName();
            Intent intent = new Intent(this, AssociatedCameraActivity.class);
            intent.putExtra("ICON", imgResID);
            intent.putExtra("DEVICE_ID", mPairDeviceId);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.add_dac_layout);
        initData();
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and does nothing, so this screen is left only through the save paths
        // that call finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page opened in onResume under the same page name.
        AnalyticsHelper.onPageEnd("添加外设");
        AnalyticsHelper.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("添加外设");
        AnalyticsHelper.onResume(this);
    }

    /**
     * Saves the name like the next button does, but without opening AssociatedCameraActivity.
     */
    @Override
    public void rightClick(@NotNull View v) {
        IoTName = iot_name_et.getText().toString().trim();
        if (TextUtils.isEmpty(IoTName)) {
            showToast(R.string.periphera_add_sensor_name_tips);
            return;
        }
        saveIoTName();
    }

    private void getResourcesArray(int resourcesID) {
        mDefaultNameArray = getResources().getStringArray(resourcesID);
    }

    private void saveIoTName() {
        // Both callbacks do the same work: post a BuyEvent with code 1008, save the pairing
        // locally and finish. The pairing is therefore stored even when the hub call fails.
        ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).setAIIoTNameInHub(IoTType, IoTId, IoTName, new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                EventBus.getDefault().post(new BuyEvent<>(1008));
                savePairInfo();
                finish();
            }

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new BuyEvent<>(1008));
                savePairInfo();
                finish();
            }
        });
    }
}
