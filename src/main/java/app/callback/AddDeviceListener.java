package app.callback;

import org.jetbrains.annotations.NotNull;

/**
 * 设备添加操作的回调接口
 * 用于处理设备添加过程中的各种状态反馈
 */
public interface AddDeviceListener {
    /**
     * 当设备被当前用户添加时调用
     * @param deviceId 设备唯一标识符
     * @param message 相关消息
     */
    void onAddedBySelf(@NotNull String deviceId, @NotNull String message);

    /**
     * 当设备被其他用户添加时调用
     * @param deviceId 设备唯一标识符
     * @param message 相关消息
     */
    void onAddedByOther(@NotNull String deviceId, @NotNull String message);

    /**
     * 设备添加成功时调用
     * @param deviceId 设备唯一标识符
     */
    void addDeviceSuccess(@NotNull String deviceId);

    /**
     * 发生错误时调用
     * @param errorCode 错误代码
     */
    void onError(int errorCode);
}
