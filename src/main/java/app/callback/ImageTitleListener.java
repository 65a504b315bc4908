package app.callback;

import com.torrelia.carepro.model.ImageTitleBean;

import org.jetbrains.annotations.NotNull;

/**
 * 图片标题选择的回调接口
 */
public interface ImageTitleListener {
    /**
     * 当图片标题被选中时调用
     * @param data 图片标题相关的数据对象
     */
    void onImageTitleSelected(@NotNull ImageTitleBean data);
}
