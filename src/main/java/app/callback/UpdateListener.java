package app.callback;

/**
 * 更新操作的回调接口
 * 用于处理更新操作的通知
 */
public interface UpdateListener {
    /**
     * 更新操作完成时调用
     */
    void onUpdate();
}
