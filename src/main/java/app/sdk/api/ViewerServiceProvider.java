/*
 * Supplies viewer SDK services: the IZJViewerOld handle, an AI handle from a string argument, the
 * user and charge handles, and the activator factory.
 */
package app.sdk.api;

import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.IZJViewerCharge;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.activator.IZJActivatorFactory;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;

public interface ViewerServiceProvider {
    IZJViewerOld getOld();

    IZJViewerAI getAI(String s);

    IZJViewerUser getUser();

    IZJViewerCharge getCharge();

    IZJActivatorFactory getActivatorFactory();
}
