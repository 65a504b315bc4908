/*
 * Hands out the SDK's shared ProtectionManagerImpl instance; the private constructor leaves only
 * this static accessor.
 */
package protection;

import com.evlevio.smarthome.viewer.api.protection.ProtectionManager;
import com.evlevio.smarthome.viewer.api.protection.ProtectionManagerImpl;

/**
 * Source of the "protection_service" of ZJViewerSdk.
 */
public final class ProtectionFactory {

    private ProtectionFactory() {
    }

    public static ProtectionManager get() {
        return ProtectionManagerImpl.getInstance();
    }
}
