package app.callback;

/**
 * 取消操作的回调接口
 * 用于处理用户取消操作的行为
 */
public interface CancelListener {
    /**
     * 当用户取消操作时调用
     */
    void onCancel();
}
