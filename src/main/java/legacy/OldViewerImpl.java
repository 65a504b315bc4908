/*
 * Each call is passed unchanged to the native singletons. Version checking, download, cancelling
 * and updating go to NativeOld with the device id, while listeners are registered on
 * NativeInternal. A single eagerly created instance is shared.
 */
package legacy;

import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeOld;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;
import com.evlevio.smarthome.viewer.old.callback.IUpdateListener;

/**
 * Old-protocol devices through the native layer; the update steps answer through NativeInternal's
 * update listeners.
 */
public class OldViewerImpl implements IZJViewerOld {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final OldViewerImpl INSTANCE = new OldViewerImpl();

    private OldViewerImpl() {
    }

    public static OldViewerImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isOldDevice(String deviceId) {
        // The native check answers with an int; only 1 means an old device, and any other value
        // gives false.
        return NativeOld.getInstance().isOldDevice(deviceId) == 1;
    }

    @Override
    public void addUpdateListener(IUpdateListener listener) {
        NativeInternal.getInstance().addUpdateListener(listener);
    }

    @Override
    public void checkVersion(String deviceId) {
        NativeOld.getInstance().checkVersion(deviceId);
    }

    @Override
    public void downVersion(String deviceId) {
        NativeOld.getInstance().downVersion(deviceId);
    }

    @Override
    public void cancelDownVersion(String deviceId) {
        NativeOld.getInstance().cancelDownVersion(deviceId);
    }

    @Override
    public void updateVersion(String deviceId) {
        NativeOld.getInstance().updateVersion(deviceId);
    }
}
