package app.callback;

import org.jetbrains.annotations.NotNull;

/**
 * 输入操作的回调接口
 * 用于处理用户输入取消和确认的行为
 */
public interface InputCancelListener {
    /**
     * 当用户取消输入操作时调用
     */
    void onCancel();

    /**
     * 当用户确认输入文本时调用
     * @param text 用户输入的文本
     */
    void onTextConfirmed(@NotNull String text);
}
