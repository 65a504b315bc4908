package app.callback;

import android.widget.CompoundButton;

/**
 * 列表项动作适配器基类，提供泛型列表项处理功能
 * 
 * @param <T> 列表项的数据类型
 */
public abstract class ItemActionAdapter<T> {
    /**
     * 当列表项被选中时触发
     * 
     * @param item 被选中的列表项
     */
    public void onItemSelected(T item) {
        // 默认空实现
    }

    /**
     * 当列表项发生操作时触发
     * 
     * @param item 操作的列表项
     * @param callback 操作回调
     */
    public void onItemAction(T item, ConfirmCallback callback) {
        // 默认空实现
    }

    /**
     * 当列表项的复选框状态发生变化时触发
     * 
     * @param buttonView 复选框视图
     * @param isChecked 是否被选中
     * @param item 相关的列表项
     */
    public void onItemCheckChanged(CompoundButton buttonView, Boolean isChecked, T item) {
        // 默认空实现
    }

    /**
     * 当列表项被切换时触发
     * 
     * @param isSelected 是否被选中
     * @param item 相关的列表项
     */
    public void onItemToggled(Boolean isSelected, T item) {
        // 默认空实现
    }
}
