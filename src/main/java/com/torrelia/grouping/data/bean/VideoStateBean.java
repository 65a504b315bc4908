package com.torrelia.grouping.data.bean;

import androidx.databinding.ObservableField;

import com.torrelia.grouping.data.entity.DeviceVideoStatus;

/**
 * The state of the four tiles of a group view, slot 1 to 4; a slot with no device holds null.
 */
public class VideoStateBean {
    public final ObservableField<DeviceVideoStatus> video1 = new ObservableField<>();
    public final ObservableField<DeviceVideoStatus> video2 = new ObservableField<>();
    public final ObservableField<DeviceVideoStatus> video3 = new ObservableField<>();
    public final ObservableField<DeviceVideoStatus> video4 = new ObservableField<>();
    /** The group these tiles show; the group screen's talk panel is bound to it. */
    private String groupId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /** Puts every slot back to the reset state: an empty tile, its slot number shown. */
    public void initData() {
        video1.set(new DeviceVideoStatus());
        video2.set(new DeviceVideoStatus());
        video3.set(new DeviceVideoStatus());
        video4.set(new DeviceVideoStatus());
    }
}
