/*
 * Manages PTZ presets through ZJViewerSdk and keeps their pictures on the phone until they reach
 * the cloud. addOnePreset saves the picture as a JPEG file, then either uploads it and gives the
 * device the cloud file id, or, in AP mode or when the upload fails, gives the device the local
 * path and writes a row to the Preset table. chanckIsSyncImage later uploads those files, updates
 * the device and removes the rows; deletePreset and failed adds remove rows too. connectMode, set
 * by setConnectMode, picks the first branch and is shared by all calls on the singleton.
 */
package com.evlevio.smarthome.viewer.api.preset.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.preset.PresetManager;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.evlevio.smarthome.viewer.internal.database.DBHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presets live on the device, with the id of their picture on the cloud. The picture is saved on
 * the phone first; while it is not yet on the cloud (on the device's hotspot, or when the upload
 * failed) the device gets the local path, and the Preset table keeps the row until
 * chanckIsSyncImage has uploaded it and told the device the cloud id.
 */
public class PresetManagerImpl implements PresetManager {

    private static final String TAG = "PresetManagerImpl";
    private static final String TABLE = "Preset";
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile PresetManagerImpl instance;

    private final Context context;
    private final DBHelper dbHelper;
    /**
     * UNKNOWN and every mode other than AP take the upload path in addOnePreset.
     */
    private NetWorkTypeEnum connectMode = NetWorkTypeEnum.UNKNOWN;

    private PresetManagerImpl(Context context) {
        this.context = context;
        this.dbHelper = new DBHelper(context);
    }

    public static PresetManagerImpl getInstance(Context context) {
        // The second check inside the lock stops two threads from both creating an instance; the
        // application context is kept so the singleton holds no activity, and the context of later
        // calls is ignored.
        if (instance == null) {
            synchronized (PresetManagerImpl.class) {
                if (instance == null) {
                    instance = new PresetManagerImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public List<PresetBean> getPresetList(String deviceId) {
        PresetInfo presetInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getPresetInfo();
        if (presetInfo == null || presetInfo.getPresetList() == null) {
            // The empty list from Collections.emptyList cannot be changed, so callers must not add
            // to the result.
            return Collections.emptyList();
        }
        return presetInfo.getPresetList();
    }

    @Override
    public boolean isSupportPreset(String deviceId) {
        CameraBean camInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo();
        return camInfo != null && camInfo.isSupportPtz();
    }

    /**
     * Intelligent cruise patrols the presets and needs the device's cruise IoT.
     */
    @Override
    public boolean isSupportIntelligentCruise(String deviceId) {
        InnerIoTInfo info = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo();
        if (info == null || info.getIoTList() == null) {
            return false;
        }
        for (InnerIoTBean bean : info.getIoTList()) {
            // Either cruise IoT type in the device's inner IoT list is enough; a missing info or
            // list means no support.
            if (bean.getIoTType() == AIIoTTypeEnum.PTZ_CRUISE_GARRISON
                    || bean.getIoTType() == AIIoTTypeEnum.PTZ_CRUISE_CAPTURE) {
                return true;
            }
        }
        return false;
    }

    /**
     * A device that reports its preset info can keep a watched position.
     */
    @Override
    public boolean isSupportWatchPresetPos(String deviceId) {
        // Needs both PTZ support and a non-null preset info.
        return isSupportPreset(deviceId)
                && ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getPresetInfo() != null;
    }

    @Override
    public void setConnectMode(NetWorkTypeEnum connectMode) {
        this.connectMode = connectMode;
    }

    @Override
    public void addOnePreset(String deviceId, int presetId, String name, Bitmap bitmap, double zValue,
                             boolean isWatched, int watchedPollTime, IAddPresetCallback callback) {
        // One file per device and preset, for example device "d1" and preset 3 give
        // preset/d1_3.jpg in the app's files folder; adding the same preset again overwrites it.
        File file = new File(context.getFilesDir(), "preset/" + deviceId + "_" + presetId + ".jpg");
        // If the picture cannot be saved, ERR is reported and the device is not asked to add
        // anything.
        if (!saveBitmap(bitmap, file)) {
            callback.onError(ErrorEnum.ERR.intValue());
            return;
        }
        String localPath = file.getAbsolutePath();
        // Runs once the device has answered the add; it is shared by the AP path and by both
        // upload outcomes.
        IResultCallback added = new IResultCallback() {
            @Override
            public void onSuccess() {
                if (!isWatched) {
                    // The preset is looked up in the device's preset list, so the callback gets
                    // null if it is not listed there.
                    callback.onSuccess(findPreset(deviceId, presetId));
                    return;
                }
                setWatchedPtz(context, deviceId, presetId, watchedPollTime, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess(findPreset(deviceId, presetId));
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The watch point failed, so the new preset is deleted again as
                        // non-watched; the caller gets the watch point's error whether or not that
                        // delete succeeds.
                        deletePreset(deviceId, presetId, false, new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                callback.onError(errorCode);
                            }

                            @Override
                            public void onError(int deleteErrorCode) {
                                ZJLog.e(TAG, "preset " + presetId + " not removed: " + deleteErrorCode);
                                callback.onError(errorCode);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                // Drops any pending row saved for this preset; on the upload-success path no row
                // was written and nothing is deleted.
                deleteRow(deviceId, presetId);
                callback.onError(errorCode);
            }
        };
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        if (connectMode == NetWorkTypeEnum.AP) {
            // The row is written before the device call so chanckIsSyncImage can upload the
            // picture later; the device gets the local path in place of a cloud id.
            saveRow(deviceId, presetId, name, localPath, zValue, false, isWatched, watchedPollTime);
            device.addPtzPresetPointWithZ(presetId, name, localPath, zValue, added);
            return;
        }
        ZJViewerSdk.getInstance().getUserInstance().uploadPTZImageToCloud(localPath, deviceId, new IUploadFileCallback() {
            @Override
            public void onSuccess(String fileId) {
                // An uploaded picture gets no row, since nothing is left to sync.
                device.addPtzPresetPointWithZ(presetId, name, fileId, zValue, added);
            }

            @Override
            public void onError(int errorCode) {
                ZJLog.e(TAG, "upload preset image failed: " + errorCode + ", kept for a later upload");
                // Falls back to the AP behaviour: a pending row plus the local path on the device.
                saveRow(deviceId, presetId, name, localPath, zValue, false, isWatched, watchedPollTime);
                device.addPtzPresetPointWithZ(presetId, name, localPath, zValue, added);
            }
        });
    }

    @Override
    public void deletePreset(String deviceId, int presetId, boolean isWatched, IResultCallback callback) {
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        IResultCallback deleted = new IResultCallback() {
            @Override
            public void onSuccess() {
                // The preset is looked up after the device accepted the delete. A picId that is
                // not an existing local file is treated as a cloud id and that file is deleted
                // with a null callback, so a failed cloud delete is not reported.
                PresetBean preset = findPreset(deviceId, presetId);
                deleteRow(deviceId, presetId);
                if (preset != null && !new File(String.valueOf(preset.getPicId())).exists()) {
                    ZJViewerSdk.getInstance().getUserInstance().deleteCloudFile(preset.getPicId(), deviceId, null);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode) {
                callback.onError(errorCode);
            }
        };
        // A watched preset loses its watch point first; if that fails, the preset itself is kept
        // and the error is passed on.
        if (!isWatched) {
            device.deletePtzPresetPoint(presetId, deleted);
            return;
        }
        device.deletePtzWatchPoint(new IResultCallback() {
            @Override
            public void onSuccess() {
                device.deletePtzPresetPoint(presetId, deleted);
            }

            @Override
            public void onError(int errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    @Override
    public void ctrlPtzToPresetPoint(String deviceId, int presetId, IResultCallback callback) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).ctrlPtzToPresetPoint(presetId, callback);
    }

    /**
     * The device returns to the preset after watchedPollTime seconds without use.
     */
    @Override
    public void setWatchedPtz(Context context, String deviceId, int presetId, int watchedPollTime,
                              IResultCallback callback) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setPtzWatchPoint(presetId, watchedPollTime, callback);
    }

    @Override
    public void deleteWatchedPtz(Context context, String deviceId, int presetId, IResultCallback callback) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deletePtzWatchPoint(callback);
    }

    /**
     * A picture not yet on the cloud is read from the phone; others are downloaded.
     */
    @Override
    public void downloadPresetImage(String deviceId, String fileId, IImageLocalCallback callback) {
        // A fileId that names a local file is a picture not yet on the cloud and is returned as
        // is, with no download.
        if (fileId != null && new File(fileId).isFile()) {
            callback.onSuccess(fileId);
            return;
        }
        ZJViewerSdk.getInstance().newImageInstance(deviceId).downloadImageByFileId(fileId, callback);
    }

    /**
     * Uploads the pictures saved while the cloud could not be reached and gives the devices their
     * cloud ids; rows are removed once the device has the cloud id.
     */
    public void chanckIsSyncImage() {
        // Rows are copied out first so the cursor is closed before any upload starts and before
        // callbacks delete rows.
        List<ContentValues> pending = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try (Cursor cursor = db.rawQuery("SELECT deviceID, presetID, name, fileID FROM " + TABLE
                + " WHERE isSyncCloud = 0", null)) {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                row.put("deviceID", cursor.getString(0));
                row.put("presetID", cursor.getInt(1));
                row.put("name", cursor.getString(2));
                row.put("fileID", cursor.getString(3));
                pending.add(row);
            }
        }
        for (ContentValues row : pending) {
            String deviceId = row.getAsString("deviceID");
            int presetId = row.getAsInteger("presetID");
            String localPath = row.getAsString("fileID");
            // A pending row whose file is gone cannot be uploaded and is dropped.
            if (!new File(localPath).isFile()) {
                deleteRow(deviceId, presetId);
                continue;
            }
            ZJViewerSdk.getInstance().getUserInstance().uploadPTZImageToCloud(localPath, deviceId, new IUploadFileCallback() {
                @Override
                public void onSuccess(String fileId) {
                    // The device's preset gets the stored name and the new cloud id. Only when the
                    // device accepts is the row deleted, so a failure here or in the upload leaves
                    // the row for the next run.
                    ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                            .updataPreset(presetId, row.getAsString("name"), fileId, new IResultCallback() {
                                @Override
                                public void onSuccess() {
                                    deleteRow(deviceId, presetId);
                                }

                                @Override
                                public void onError(int errorCode) {
                                    ZJLog.e(TAG, "preset " + presetId + " keeps its local picture: " + errorCode);
                                }
                            });
                }

                @Override
                public void onError(int errorCode) {
                    ZJLog.e(TAG, "preset " + presetId + " picture still not uploaded: " + errorCode);
                }
            });
        }
    }

    private PresetBean findPreset(String deviceId, int presetId) {
        for (PresetBean bean : getPresetList(deviceId)) {
            // Null entries are skipped; null is returned when the id is not in the list.
            if (bean != null && bean.getPresetId() == presetId) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Returns false for a null bitmap, a folder that cannot be made, an IOException, or when
     * compress reports failure; the file is written as JPEG at quality 90.
     */
    private boolean saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Synchronized with deleteRow on the singleton, so calls to the two run one at a time.
     * isSyncCloud and isSyncDeviceFileIDFlag both follow synced, and every caller here passes
     * false, which gives rows that chanckIsSyncImage picks up. zValue is stored as text, for
     * example 2.5 becomes "2.5".
     */
    private synchronized void saveRow(String deviceId, int presetId, String name, String localPath, double zValue,
                                      boolean synced, boolean isWatched, int watchedPollTime) {
        ContentValues values = new ContentValues();
        values.put("fileID", localPath);
        values.put("deviceID", deviceId);
        values.put("name", name);
        values.put("presetID", presetId);
        values.put("focalLength", String.valueOf(zValue));
        values.put("isSyncCloud", synced ? 1 : 0);
        values.put("isSyncDeviceFileIDFlag", synced ? 1 : 0);
        values.put("isDeleteCloudImagFlag", 0);
        values.put("isWatched", isWatched ? 1 : 0);
        values.put("watchPointPollTime", watchedPollTime);
        dbHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    private synchronized void deleteRow(String deviceId, int presetId) {
        // Removes every row for this device and preset id, so repeated saves of one preset are all
        // cleared.
        dbHelper.getWritableDatabase().delete(TABLE, "deviceID = ? AND presetID = ?",
                new String[]{deviceId, String.valueOf(presetId)});
    }
}
