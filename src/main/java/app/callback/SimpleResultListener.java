package app.callback;

/**
 * 简单的结果监听器接口
 * 用于通知操作结果，成功或失败
 */
public interface SimpleResultListener {
    /**
     * 当操作成功时调用
     */
    void onSuccess();

    /**
     * 当操作失败时调用
     */
    void onFail();
}
