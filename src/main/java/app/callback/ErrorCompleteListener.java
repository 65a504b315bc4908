package app.callback;

import com.evlevio.smarthome.viewer.constant.ErrorEnum;

/**
 * 错误完成的回调接口
 * 用于处理操作完成和错误的通知
 */
public interface ErrorCompleteListener {
    /**
     * 当操作完成时调用
     */
    void onComplete();

    /**
     * 当发生错误时调用
     * @param errorEnum 错误的枚举类型
     */
    void onErrorType(ErrorEnum errorEnum);
}
