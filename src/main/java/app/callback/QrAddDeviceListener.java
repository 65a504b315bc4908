package app.callback;

import org.jetbrains.annotations.NotNull;

/**
 * 设备添加操作的回调接口
 * 带有二维码相关回调
 */
public interface QrAddDeviceListener {
    /**
     * 设备被当前用户添加成功时的回调
     * @param deviceId 设备唯一标识符
     * @param message 相关消息
     */
    void onAddedBySelf(@NotNull String deviceId, @NotNull String message);

    /**
     * 设备被其他用户添加时的回调
     * @param deviceId 设备唯一标识符
     * @param message 相关消息
     */
    void onAddedByOther(@NotNull String deviceId, @NotNull String message);

    /**
     * 设备添加成功时的回调
     * @param deviceId 设备唯一标识符
     */
    void addDeviceSuccess(@NotNull String deviceId);

    /**
     * 发生错误时的回调
     * @param errorCode 错误代码
     */
    void onError(int errorCode);

    /**
     * 获取二维码成功时的回调
     * @param qrCode 二维码内容
     */
    void onQRCodeSuccess(@NotNull String qrCode);
}
