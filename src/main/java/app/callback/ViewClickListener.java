package app.callback;

import android.view.View;

/**
 * 视图点击事件监听器
 * 用于处理视图的点击操作回调
 */
public interface ViewClickListener {
    /**
     * 当视图被点击时调用
     * @param view 被点击的视图对象
     */
    void onClickView(View view);
}
