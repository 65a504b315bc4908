package app.callback;

import com.torrelia.carepro.model.ImageTitleBean;

import org.jetbrains.annotations.Nullable;

/**
 * 图片选择的回调接口
 */
public interface ImageSelectListener {
    /**
     * 图片被选中时调用
     * @param position 选中图片的位置
     * @param data 图片相关的数据
     */
    void onImageSelected(int position, @Nullable ImageTitleBean data);

    /**
     * 操作失败时调用
     * @param exceptionId 异常ID
     */
    void onError(int exceptionId);

    /**
     * 跳过操作时调用
     */
    void onSkip();

    /**
     * 确认操作时调用
     */
    void onConfirm();

}
