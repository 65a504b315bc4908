package app.viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.prompttone.databinding.SelectCycleNumItemBinding;

/**
 * RecyclerView 的 ViewHolder 类
 * 用于持有提示音模块的列表项视图
 */
public class PromptToneViewHolder extends RecyclerView.ViewHolder {
    /**
     * 通过 DataBinding 绑定的项视图
     */
    private SelectCycleNumItemBinding binding;

    /**
     * 构造函数初始化 ViewHolder
     *
     * @param binding 绑定的项视图
     */
    public PromptToneViewHolder(@NonNull SelectCycleNumItemBinding binding) {
        // The root view must go to super so RecyclerView lays out and recycles the bound layout;
        // child views stay reachable through getBinding().
        super(binding.getRoot()); // 调用父类构造方法，将 binding 的根视图传递给父类
        this.binding = binding; // 保存 binding 对象
    }

    /**
     * 获取绑定的视图对象
     *
     * @return SelectCycleNumItemBinding 对象
     */
    public SelectCycleNumItemBinding getBinding() {
        return binding;
    }
}
