/*
 * Declares the callbacks a listener implements to receive smart-home SDK events: server connection
 * and device P2P state, owner, user and device configuration changes, device online status, new
 * device event notices, group changes and system notices. Every reference parameter is marked
 * nullable, so implementations must handle null ids, names and enum values.
 */
package com.lorbemex;

import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.NatTypeEnum;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;
import com.evlevio.smarthome.viewer.constant.UserCfgItemEnum;

import org.jetbrains.annotations.Nullable;

/**
 * onGroupStatusChange passes no data, so the listener learns only that group state changed, not
 * what changed.
 */
public interface SmartHomeEventListener {

    /**
     * SDK 连接服务器的连接状态
     */
    public void onServerStatusChange(@Nullable ServerStatusEnum status, int reason);

    /**
     * 设备 P2P 连接状态
     */
    public void onP2PStatus(@Nullable String deviceId, boolean status, @Nullable NatTypeEnum localNat, @Nullable NatTypeEnum deviceNat);


    /**
     * 主人信息更新
     */
    public void onOwnerCfgUpdate(@Nullable UserCfgItemEnum item);

    /**
     * 设备信息更新
     */
    public void onDeviceConfigUpdate(@Nullable String deviceId, @Nullable DeviceCfgItemEnum item);

    /**
     * 设备在线状态更新
     */
    public void onDeviceStatusChange(@Nullable String deviceId, @Nullable String deviceName, @Nullable DeviceStatusEnum status);

    /**
     * 设备接收到新的事件通知
     */
    public void onNewEventNotify(@Nullable String deviceId, int eventType, @Nullable String indexId);

    /**
     * 群组状态发生变化
     */
    public void onGroupStatusChange();

    /**
     * 用户配置更新回调
     *
     * @param userId UserId
     * @param item   UserCfgItemEnum
     */
    void onUserCfgUpdate(@Nullable String userId, @Nullable UserCfgItemEnum item);


    /**
     * 系统消息通知
     */
    void onSystemNotice(@Nullable SystemNoticeBean t);
}
