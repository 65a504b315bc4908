package app.callback;

/**
 * 基于索引的项处理监听器接口
 * 用于处理带有索引的列表项操作
 */
public interface IndexedListener<T> {
    /**
     * 当处理带索引的项时调用
     * @param index 项的索引位置
     * @param item 项的数据对象
     */
    void onIndexedItem(int index, T item);
}
