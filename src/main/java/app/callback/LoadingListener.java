package app.callback;

/**
 * 加载操作的回调接口
 * 用于处理加载过程中的状态变化
 */
public interface LoadingListener {
    /**
     * 开始加载时调用
     */
    void onStartLoading();

    /**
     * 加载成功时调用
     */
    void onLoadingSuccess();

    /**
     * 加载失败时调用
     */
    void onLoadingFailed();
}
