/*
 * Provides top-level viewer services. User, OldViewerImpl and charge objects come from shared
 * instances, while AI objects are built per device id and a new activator factory is built on each
 * call.
 */
package app.device;

import app.sdk.api.ViewerServiceProvider;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.IZJViewerCharge;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;

public class ViewerFactory implements ViewerServiceProvider {
    @Override
    public IZJViewerUser getUser() {
        return UserApiImpl.getInstance();
    }

    @Override
    public IZJViewerAI getAI(String deviceId) {
        // A new FaceAiImpl on each call, bound to this device id.
        return new FaceAiImpl(deviceId);
    }

    @Override
    public IZJViewerOld getOld() {
        return legacy.OldViewerImpl.getInstance();
    }

    @Override
    public IZJViewerCharge getCharge() {
        return ChargePackageImpl.getInstance();
    }

    @Override
    public IZJActivatorFactory getActivatorFactory() {
        return new activator.ActivatorFactoryImpl();
    }
}
