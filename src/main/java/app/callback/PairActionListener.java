package app.callback;

/**
 * 配对操作的回调接口
 * 用于处理配对请求的接受和拒绝
 */
public interface PairActionListener {
    /**
     * 当配对请求被接受时调用
     */
    void onAccept();

    /**
     * 当配对请求被拒绝时调用
     */
    void onReject();
}
