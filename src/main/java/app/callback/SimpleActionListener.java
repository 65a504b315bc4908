package app.callback;

/**
 * 仅执行操作的简单回调接口
 * 用于无需传递数据的操作通知
 */
public interface SimpleActionListener {
    /**
     * 执行操作的回调方法
     */
    void onAction();
}
