package app.callback;

import org.jetbrains.annotations.NotNull;

/**
 * 分发及加载进度回调接口
 */
public interface DistributeListener {
    /**
     * 分发时调用
     * @param url 地址
     * @param path 路径
     * @param title 标题
     */
    void distribute(@NotNull String url,@NotNull String path,@NotNull String title);

    /**
     * 加载进度更新时调用
     * @param progress 当前进度
     */
    void onLoadingProgress(int progress);

}
