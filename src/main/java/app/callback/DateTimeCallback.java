package app.callback;

import com.torrelia.framwork.bean.MultiLightDeviceDateTime;

/**
 * Hears of updates: new data to show, the device's date and time, or the height of a loaded
 * image. Each listener overrides the updates it cares about.
 */
public interface DateTimeCallback {

    default void onUpdate() {
    }

    default void onDeviceDateTime(MultiLightDeviceDateTime dateTime) {
    }

    default void onHeightChanged(int height) {
    }
}
