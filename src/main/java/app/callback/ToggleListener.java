package app.callback;

/**
 * 状态切换回调类
 * 用于处理开关状态的切换操作
 */
public abstract class ToggleListener {
    /**
     * 切换状态变化时调用
     * @param checked 切换后的状态（true表示开启，false表示关闭）
     * @param position 操作对应的位置
     * @param button 切换按钮的标识
     */
    public abstract void onToggle(boolean checked, int position, boolean button);

    /**
     * 位置变化时调用（默认实现为空）
     * @param position 变化后的位置
     */
    public void onPositionChanged(int position) {}
}
