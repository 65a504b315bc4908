package app.callback;

/**
 * 泛型点击事件监听器
 * 用于处理不同类型数据的点击操作回调
 */
public interface ClickListener<T> {
    /**
     * 当点击事件发生时调用
     * @param data 被点击的数据对象
     */
    void onClick(T data);
}
