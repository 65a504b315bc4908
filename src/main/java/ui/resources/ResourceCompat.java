/*
 * Static helpers that load colour state lists and drawables for a Context. The color lookup goes
 * through ContextCompat and the drawable lookup goes through appcompat's restricted
 * ResourceManagerInternal.
 */
package ui.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;

@SuppressLint("RestrictedAPI")
public final class ResourceCompat {

    /**
     * The constructor is private so that no one can create an instance; every member is static.
     */
    private ResourceCompat() {
    }


    public static ColorStateList getColorStateList(@NonNull Context context,
                                                   @ColorRes int id) {
        return ContextCompat.getColorStateList(context, id);
    }


    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resourceId) {
        // Uses the shared appcompat resource manager instead of Context.getDrawable. The result is
        // annotated as nullable.
        return ResourceManagerInternal.get().getDrawable(context, resourceId);
    }
}
