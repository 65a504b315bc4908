package app.listener;

/**
 * 请求回调接口
 * 用于处理请求的成功和失败回调
 */
public interface RequestListener {
    /**
     * 当请求成功时调用
     * @param response 响应的字符串内容
     */
    void requestSuccess(String response);

    /**
     * 当请求失败时调用
     * @param errorMsg 错误信息字符串
     */
    void requestFail(String errorMsg);

}
