/*
 * createThemedContext reads materialThemeOverlay from the view's attributes and default style.
 * When one is set and not already applied, it wraps the context with that overlay, then reapplies
 * the view's own theme attribute over it; otherwise the original context comes back.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Reads the theme overlay attributes of a view and wraps the context with them when set.
 */
public class ThemeWrapperHelper {
    /**
     * Index 0 is android:theme and index 1 the library's theme attribute, the order readThemeId's
     * getResourceId calls rely on.
     */
    private static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    private static final int[] MATERIAL_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    @StyleRes
    private static int readThemeId(@NonNull Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int androidThemeResId = a.getResourceId(0, 0);
        int appThemeResId = a.getResourceId(1, 0);
        a.recycle();
        // The platform attribute wins: with only the library one set, index 0 gives 0 and index
        // 1's id is returned; with neither set, 0.
        return androidThemeResId != 0 ? androidThemeResId : appThemeResId;
    }

    @StyleRes
    private static int readMaterialOverlayId(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        // Unlike readThemeId, this also searches defStyleAttr and defStyleRes, so an overlay set
        // only in a default style is found.
        TypedArray a =
                context.obtainStyledAttributes(attrs, MATERIAL_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeId = a.getResourceId(0, 0);
        a.recycle();
        return themeId;
    }

    @NonNull
    public static Context createThemedContext(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes) {
        int themeId = readMaterialOverlayId(context, attrs, defStyleAttr, defStyleRes);

        // Only the appcompat ContextThemeWrapper class passes this check, and only its own theme
        // id is compared.
        if (context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeId) {
            // Context is already themed with this ID.
            themeId = 0;
        }

        if (themeId != 0) {
            // Wrap the context if there is an overlay specified to apply.
            ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, themeId);

            // Re-apply any theme settings from the view to the ContextThemeWrapper.
            int androidThemeResId = readThemeId(context, attrs);
            if (androidThemeResId != 0) {
                // Applied with force true after the overlay, so the view's theme values win where
                // both set the same attribute.
                wrappedContext.getTheme().applyStyle(androidThemeResId, true);
            }
            return wrappedContext;
        } else {
            return context;
        }
    }

    private ThemeWrapperHelper() {}
}
