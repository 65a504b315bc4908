package app.callback;

/**
 * 双重操作的回调接口
 * 用于处理两种不同的操作结果
 */
public interface DualActionListener {
    /**
     * 执行操作
     */
    void execute();

    /**
     * 取消操作
     */
    void cancel();
}
