package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.NvrStorageNodeBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import java.util.List;

/**
 * One NVR: the sub-devices on its channels, channel binding and its storage.
 */
public interface IZJViewerNVRDevice {

    List<NvrSubDevInfoBean> getSubDeviceInfos();

    NvrChannelConfig getNvrChannelConfig();

    NvrStorage getNvrStorage();

    ITask bindNVRChannels(List<NvrChannelPairBean> channelPairs, INVRBindSubDevCallback callback);

    ITask unbindNVRChannels(int channelId, IResultCallback callback);

    ITask setPeerStorage(NvrStorage storage, IResultCallback callback);

    /**
     * The channels of an NVR and whether a sub-device is bound to each.
     */
    class NvrChannelConfig {
        private List<ChannelInfo> channelInfos;

        public List<ChannelInfo> getChannelInfos() {
            return channelInfos;
        }

        public void setChannelInfos(List<ChannelInfo> channelInfos) {
            this.channelInfos = channelInfos;
        }
    }

    /**
     * One channel; isBind is 1 while a sub-device is bound to it, else 0.
     */
    class ChannelInfo {
        private int channelID;
        private int isBind;

        public int getChannelID() {
            return channelID;
        }

        public void setChannelID(int channelID) {
            this.channelID = channelID;
        }

        public int getIsBind() {
            return isBind;
        }

        public void setIsBind(int isBind) {
            this.isBind = isBind;
        }
    }

    /**
     * Storage of an NVR: the mode (1 records in a loop, 0 stops when the disks are full) and its
     * disks.
     */
    class NvrStorage {
        private int mode;
        private List<NvrStorageNodeBean> storageNodes;

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public List<NvrStorageNodeBean> getStorageNodes() {
            return storageNodes;
        }

        public void setStorageNodes(List<NvrStorageNodeBean> storageNodes) {
            this.storageNodes = storageNodes;
        }
    }
}
