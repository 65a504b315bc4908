/*
 * Supplies the SDK handle for one group by its id, and the group manager.
 */
package app.sdk.api;

import com.evlevio.smarthome.viewer.api.IZJViewerGroup;
import com.evlevio.smarthome.viewer.api.IZJViewerGroupManager;

public interface GroupProvider {
    IZJViewerGroup getGroup(String groupId);

    IZJViewerGroupManager getGroupManager();
}
