package app.callback;

/**
 * 结果回调接口
 * 通过泛型适配不同类型的结果数据
 */
public interface ResultCallback<T> {
    /**
     * 回调方法，返回泛型类型的结果值
     * @param value 结果值
     */
    void callback(T value);
}
