package app.callback;

/**
 * 泛型动作监听器接口
 * 用于处理添加、删除和点击事件的操作
 */
public interface ActionListener<T> {
    /**
     * 添加操作的回调方法
     *
     * @param item 被添加的对象
     */
    void onAdd(T item);

    /**
     * 删除操作的回调方法
     *
     * @param item 被删除的对象
     */
    void onRemove(T item);

    /**
     * 点击操作的回调方法
     *
     * @param item 被点击的对象
     */
    void onClick(T item);
}
