package app.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewUtils {
    private ViewUtils() {
    }

    /**
     * 逐个在布局容器的子 View 中查找指定 id 的 View
     *
     * @param view  布局容器
     * @param resId 资源id
     * @param <T>   View类型
     * @return View 或者 null
     */
    @Nullable
    public static <T extends View> T findChildViewById(View view, @IdRes int resId) {
        // A view that is not a ViewGroup gives null, even when the view itself has the id.
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup container = (ViewGroup) view;
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = container.getChildAt(i);
            // Each child's own subtree is searched, including the child itself, and the first
            // match in child order wins. The container's own id is never matched.
            T v = child.findViewById(resId);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
