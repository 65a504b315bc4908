package app.callback;

import org.jetbrains.annotations.NotNull;

/**
 * 设备信息操作的回调接口
 * 用于处理设备信息获取过程中的各种状态反馈
 */
public interface DeviceInfoListener {
    /**
     * 设备信息加载完成
     * @param result 操作结果：成功/失败
     * @param code 操作状态码
     * @param ipaddr IP地址
     * @param bindWxUser 绑定的微信用户
     * @param sn 设备序列号
     * @param wifiName 设备当前连接的WiFi名称
     * @param hardwareVersion 设备硬件版本
     */
    void onInfoLoaded(boolean result, int code, @NotNull String ipaddr, @NotNull String bindWxUser, @NotNull String sn, @NotNull String wifiName, @NotNull String hardwareVersion);

    /**
     * 发生错误时的回调
     * @param errorCode 错误代码
     */
    void onError(int errorCode);
}
