package app.listener;

/**
 * Single-method generic callback, so callers can pass a lambda.
 */
public interface ValueListener<T> {
    /**
     * 当操作结果返回时的回调方法
     *
     * @param bean 操作返回的泛型结果对象
     */
    void onResult(T bean);
}
