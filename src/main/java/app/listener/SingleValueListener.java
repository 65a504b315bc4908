package app.listener;

/**
 * 单值监听器接口
 * 用于处理单个结果值的回调
 */
public interface SingleValueListener<T> {
    /**
     * 当结果值返回时调用
     * @param data 返回的结果值
     */
    void onValue(T data);
}
