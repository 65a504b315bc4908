/*
 * Provides media services. The stream object is the shared RetrofitManager instance, while sound,
 * image, record and message objects are created anew for the given device id on every call.
 */
package app.device;

import app.sdk.api.MediaProvider;

import com.evlevio.smarthome.viewer.api.IZJViewerImage;
import com.evlevio.smarthome.viewer.api.IZJViewerMessage;
import com.evlevio.smarthome.viewer.api.IZJViewerRecord;
import com.evlevio.smarthome.viewer.api.IZJViewerSound;
import com.evlevio.smarthome.viewer.api.IZJViewerStream;
import com.evlevio.smarthome.viewer.api.sound.ZJViewerSoundImpl;

public class MediaFactory implements MediaProvider {

    @Override
    public IZJViewerStream getStream() {
        // Takes no device id, so every caller gets the same stream object.
        return RetrofitManager.getInstance();
    }

    @Override
    public IZJViewerSound getSound(String deviceId) {
        return new ZJViewerSoundImpl(deviceId);
    }

    @Override
    public IZJViewerImage getImage(String deviceId) {
        return new DeviceImageService(deviceId);
    }

    @Override
    public IZJViewerRecord getRecord(String deviceId) {
        return new DeviceRecordManager(deviceId);
    }

    @Override
    public IZJViewerMessage getMessage(String deviceId) {
        return new DeviceMessageService(deviceId);
    }
}
