package app.callback;

/**
 * 控制操作的回调接口
 * 用于处理控制过程中的启动和停止状态
 */
public interface ControlListener {

    /**
     * 控制操作停止时的回调方法
     */
    void onStop();

    /**
     * 控制操作启动时的回调方法
     */
    void onStart2();
}
