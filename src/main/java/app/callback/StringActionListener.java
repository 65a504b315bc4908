package app.callback;

/**
 * 字符串动作监听器接口
 * 用于通过字符串执行提交和重置操作
 */
public interface StringActionListener {
    /**
     * 当提交字符串时调用
     * @param str 提交的字符串
     */
    void onSubmit(String str);

    /**
     * 当重置操作时调用
     */
    void onReset();
}
