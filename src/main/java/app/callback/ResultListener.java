package app.callback;

/**
 * 结果通知接口
 */
public interface ResultListener {
    /**
     * 成功回调方法
     * <p>
     * 当某个操作成功完成时调用。
     */
    void onSuccess();

    /**
     * 失败回调方法
     * <p>
     * 当某个操作失败时调用。
     */
    void onFail();
}
