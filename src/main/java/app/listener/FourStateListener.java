package app.listener;

/**
 * 对象操作的回调接口
 * 用于处理创建、变化、删除和加载操作的回调
 */
public interface FourStateListener<T> {
    /**
     * 当对象创建时调用
     * @param data 创建的对象数据
     */
    void onCreated(T data);

    /**
     * 当对象发生变化时调用
     * @param data 变化的对象数据
     */
    void onChanged(T data);

    /**
     * 当对象被删除时调用
     * @param data 被删除的对象数据
     */
    void onRemoved(T data);

    /**
     * 当对象被加载时调用
     * @param data 加载的对象数据
     */
    void onLoaded(T data);
}
