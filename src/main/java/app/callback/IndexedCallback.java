package app.callback;

import org.jetbrains.annotations.Nullable;

/**
 * 带索引的结果处理回调接口
 * 用于处理带索引的异步操作结果
 */
public interface IndexedCallback<T> {
    /**
     * 处理带索引的结果回调
     * 
     * @param index 操作的索引
     * @param data 操作的结果数据（可能为null）
     */
    void onIndexedResult(int index, @Nullable T data);
}
