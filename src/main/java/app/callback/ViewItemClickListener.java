package app.callback;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * 列表项视图点击事件监听器
 * 用于处理列表项中视图的点击操作回调
 */
public interface ViewItemClickListener<T> {
    /**
     * 当列表项视图被点击时调用
     * @param view 被点击的视图
     * @param item 相关的数据项
     */
    void onViewClick(@NotNull View view, T item);
}
