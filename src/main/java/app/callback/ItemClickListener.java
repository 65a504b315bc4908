package app.callback;

/**
 * 列表项的点击事件监听器
 */
public interface ItemClickListener<T> {
    /**
     * 列表项被点击时触发
     *
     * @param item 被点击的列表项
     * @param position 被点击项的位置
     */
    void onItemClick(T item , int position);
}
