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
}
