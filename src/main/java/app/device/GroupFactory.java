/*
 * Returns a new GroupImpl for each group id on every call, while the group manager is one shared
 * instance.
 */
package app.device;

import app.sdk.api.GroupProvider;

import com.evlevio.smarthome.viewer.api.IZJViewerGroup;
import com.evlevio.smarthome.viewer.api.IZJViewerGroupManager;

public class GroupFactory implements GroupProvider {


    @Override
    public IZJViewerGroup getGroup(String groupId) {
        return new GroupImpl(groupId);
    }

    @Override
    public IZJViewerGroupManager getGroupManager() {
        return GroupManagerImpl.getInstance();
    }
}
