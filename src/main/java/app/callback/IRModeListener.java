package app.callback;

import com.evlevio.smarthome.viewer.constant.IRModeEnum;

import org.jetbrains.annotations.NotNull;

/**
 * 红外线模式选择的回调接口
 */
public interface IRModeListener {
    /**
     * 当红外线模式发生变化时调用
     * @param data 选择的红外线模式数据
     */
    void onIRModeChanged(@NotNull IRModeEnum data);
}
