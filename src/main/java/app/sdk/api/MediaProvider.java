/*
 * Supplies media handles from the viewer SDK. The stream handle takes no arguments; the image,
 * message, record and sound handles each take a device id.
 */
package app.sdk.api;

import com.evlevio.smarthome.viewer.api.IZJViewerImage;
import com.evlevio.smarthome.viewer.api.IZJViewerMessage;
import com.evlevio.smarthome.viewer.api.IZJViewerRecord;
import com.evlevio.smarthome.viewer.api.IZJViewerSound;
import com.evlevio.smarthome.viewer.api.IZJViewerStream;

public interface MediaProvider {
    IZJViewerStream getStream();

    IZJViewerImage getImage(String deviceId);

    IZJViewerMessage getMessage(String deviceId);

    IZJViewerRecord getRecord(String deviceId);

    IZJViewerSound getSound(String deviceId);
}
