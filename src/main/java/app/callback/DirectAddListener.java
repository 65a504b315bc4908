package app.callback;

import org.jetbrains.annotations.NotNull;

/**
 * 设备直接添加操作的回调接口
 */
public interface DirectAddListener {
    /**
     * 直接添加成功的回调方法
     * @param deviceId 设备的唯一标识符
     */
    void onDirectSuccess(@NotNull String deviceId);

    /**
     * 直接添加失败的回调方法
     * @param errorCode 错误代码
     */
    void onError(int errorCode);
}
