package app.callback;

import android.text.SpannableString;

import com.torrelia.framwork.bean.TimeSelectBean;

import org.jetbrains.annotations.NotNull;

/**
 * 时间选择的回调接口
 */
public interface TimeSelectListener {
    /**
     * 时间被选中时调用
     * @param item 选中的时间数据对象
     * @param data 与选中时间相关的文本内容
     */
    void onTimeSelected(@NotNull TimeSelectBean item, @NotNull SpannableString data);
}
