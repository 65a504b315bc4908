package app.viewholder;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 基于 RecyclerView.ViewHolder 的 DataBinding ViewHolder 基类
 * 用于将 DataBinding 工具与 RecyclerView 集成
 */
public class DataBindingViewHolder extends RecyclerView.ViewHolder {

    /**
     * ViewDataBinding 实例
     * 用于绑定视图和数据
     */
    private ViewDataBinding binding;

    /**
     * 构造函数，接收一个 ViewDataBinding 对象并将其保存
     *
     * @param binding ViewDataBinding 实例，通过它可以直接绑定数据到视图
     */
    public DataBindingViewHolder(@NonNull ViewDataBinding binding) {
        // The field is typed as the base ViewDataBinding, so callers must cast getBinding() to the
        // concrete generated binding to reach its views.
        super(binding.getRoot()); // 调用父类构造函数，传入绑定的根视图
        this.binding = binding; // 保存 binding 实例以供后续使用
    }

    /**
     * 提供访问已绑定的 ViewDataBinding 实例的方法
     *
     * @return ViewDataBinding 实例，用于数据绑定操作
     */
    public ViewDataBinding getBinding() {
        return binding;
    }
}
