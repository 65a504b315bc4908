package app.callback;

import org.jetbrains.annotations.Nullable;

/**
 * 通用的数据回调接口
 * 用于处理异步操作的成功和失败结果
 */
public interface DataCallback<T> {
    /**
     * 操作成功时调用
     * 
     * @param data 操作的结果数据（可能为空）
     */
    void onSuccess(@Nullable T data);

    /**
     * 操作失败时调用
     * 
     * @param errorCode 错误码
     */
    void onError(int errorCode);
}
