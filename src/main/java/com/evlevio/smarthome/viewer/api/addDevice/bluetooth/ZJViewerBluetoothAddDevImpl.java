/*
 * Searches Bluetooth LE for cameras that can be added and reports them to one
 * ISearchBluetoothDeviceCallback. Scan results are posted to a main-looper Handler, which also
 * runs a repeating report task and a one-shot end-of-search task, so devices, changed and callback
 * are only touched on the main thread. addResult turns each new advertisement into a
 * BluetoothDeviceModel and marks the list changed, while reportTask and the end task hand out
 * copies of the list. stopSearchDevice cancels every posted task and the scan, and each new search
 * calls it first.
 */
package com.evlevio.smarthome.viewer.api.addDevice.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothAddDev;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.bean.BluetoothDeviceModel;
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.util.ScanRecordUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Finds cameras waiting to be added: they advertise over Bluetooth LE a service data block that
 * holds their license as text. Each device is listed once, by its address.
 */
public class ZJViewerBluetoothAddDevImpl implements IZJViewerBluetoothAddDev {

    private static final String TAG = "ZJViewerBluetoothAddDev";

    private final AppCompatActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by MAC address in first-seen order; once a device is here, later advertisements from
     * it never update its model.
     */
    private final Map<String, BluetoothDeviceModel> devices = new LinkedHashMap<>();
    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;
    private ISearchBluetoothDeviceCallback callback;
    /**
     * Set by addResult and cleared whenever a report goes out, so a report is sent only when a
     * device was added since the last one.
     */
    private boolean changed;
    private int reportInterval;

    public ZJViewerBluetoothAddDevImpl(AppCompatActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void searchBluetoothDevice(int reportInterval, int searchTime,
                                      ISearchBluetoothDeviceCallback callback) {
        // Ends any earlier search first so its timers and scan cannot report into this one.
        stopSearchDevice();
        this.callback = callback;
        // Values below 1 become 1, so a reportInterval of 0 reports every second instead of
        // rescheduling with no delay.
        this.reportInterval = Math.max(1, reportInterval);
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // No manager, no adapter or Bluetooth switched off all leave scanner null; the search then
        // ends at once with ERR and an empty list, and the old device list is left as it was.
        scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onSearchResult(ErrorEnum.ERR, new ArrayList<>());
            return;
        }
        devices.clear();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                handler.post(() -> addResult(result));
            }

            @Override
            public void onScanFailed(int errorCode) {
                ZJLog.e(TAG, "scan failed: " + errorCode);
                handler.post(() -> {
                    // Read before stopSearchDevice, which sets callback to null.
                    ISearchBluetoothDeviceCallback current = ZJViewerBluetoothAddDevImpl.this.callback;
                    stopSearchDevice();
                    if (current != null) {
                        current.onSearchResult(ErrorEnum.ERR, new ArrayList<>());
                    }
                });
            }
        };
        scanner.startScan(scanCallback);
        handler.postDelayed(reportTask, this.reportInterval * 1000L);
        handler.postDelayed(() -> {
            ISearchBluetoothDeviceCallback current = this.callback;
            // The final report is sent only if devices were added since the last periodic report;
            // otherwise the search ends with no further callback. For example, searchTime 10 and
            // reportInterval 3 gives possible reports at 3, 6 and 9 seconds and this one at 10.
            boolean pending = changed;
            changed = false;
            stopSearchDevice();
            if (pending && current != null) {
                current.onSearchResult(ErrorEnum.SUCCESS, new ArrayList<>(devices.values()));
            }
        }, searchTime * 1000L);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void stopSearchDevice() {
        // Removes every runnable posted on this handler, including reportTask, the end-of-search
        // task and scan results not yet added.
        handler.removeCallbacksAndMessages(null);
        if (scanner != null && scanCallback != null) {
            // An IllegalStateException from stopScan is only logged, so the fields below are still
            // reset.
            try {
                scanner.stopScan(scanCallback);
            } catch (IllegalStateException e) {
                ZJLog.e(TAG, "stopScan: " + e.getMessage());
            }
        }
        scanner = null;
        scanCallback = null;
        callback = null;
    }

    private final Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            if (changed && callback != null) {
                changed = false;
                callback.onSearchResult(ErrorEnum.SUCCESS, new ArrayList<>(devices.values()));
            }
            // Reschedules itself each time; only stopSearchDevice ends the loop.
            handler.postDelayed(this, reportInterval * 1000L);
        }
    };

    @SuppressLint("MissingPermission")
    private void addResult(ScanResult result) {
        // Skips results with no scan record and addresses already listed.
        if (result.getScanRecord() == null || devices.containsKey(result.getDevice().getAddress())) {
            return;
        }
        ScanRecordUtil record = ScanRecordUtil.Companion.parseFromBytes(result.getScanRecord().getBytes());
        if (record == null || record.getServiceData().isEmpty()) {
            return;
        }
        // Only the first entry the service data map yields is used; its bytes are read as US-ASCII
        // text and trimmed to give the license.
        Map.Entry<Integer, byte[]> service = record.getServiceData().entrySet().iterator().next();
        BluetoothDeviceModel model = new BluetoothDeviceModel();
        String name = record.getDeviceName() != null ? record.getDeviceName() : result.getDevice().getName();
        model.setBluetoothDeviceName(name);
        model.setLisence(new String(service.getValue(), StandardCharsets.US_ASCII).trim());
        model.setMacAddress(result.getDevice().getAddress());
        // The service key is put into the Bluetooth base UUID, for example key 0x1234 gives
        // 00001234-0000-1000-8000-00805f9b34fb.
        model.setUuid(String.format(Locale.US, "0000%04x-0000-1000-8000-00805f9b34fb", service.getKey()));
        devices.put(result.getDevice().getAddress(), model);
        changed = true;
    }
}
