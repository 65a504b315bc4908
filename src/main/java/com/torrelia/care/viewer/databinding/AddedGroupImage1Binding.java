/*
 * Gives typed access to the two views of the added_group_image1_layout layout and holds one
 * bindable DeviceVideoStatus. The static bind and inflate methods build an instance either from a
 * view that is already inflated or by inflating the layout. The shorter overloads pass
 * DataBindingUtil's default component on to the deprecated overloads, which cast what
 * ViewDataBinding returns to this type.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

public abstract class AddedGroupImage1Binding extends ViewDataBinding {

    @NonNull
    public final AddedImagView thumbnail;

    /**
     * Read back by getVideoStatus. It stays null until a setter stores a value.
     */
    @Bindable
    protected DeviceVideoStatus videoStatus;

    @NonNull
    public final LinearLayout selectedIcon;

    /**
     * The int goes straight to ViewDataBinding. The views arrive as linearLayout and then
     * addedImagView, the reverse of the field order, so a subclass must pass selectedIcon first
     * and the thumbnail second.
     */
    protected AddedGroupImage1Binding(Object obj, View view, int i, LinearLayout linearLayout, AddedImagView addedImagView) {
        super(obj, view, i);
        this.selectedIcon = linearLayout;
        this.thumbnail = addedImagView;
    }

    public static AddedGroupImage1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddedGroupImage1Binding bind(@NonNull View view, @Nullable Object obj) {
        return (AddedGroupImage1Binding) ViewDataBinding.bind(obj, view, R.layout.added_group_image1_layout);
    }

    @NonNull
    public static AddedGroupImage1Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When z is true, the inflated root is added to viewGroup. When z is false, viewGroup, if not
     * null, only supplies layout parameters for the root.
     */
    @NonNull
    public static AddedGroupImage1Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddedGroupImage1Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (AddedGroupImage1Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.added_group_image1_layout, viewGroup, z, obj);
    }

    /**
     * Inflates with a null parent and without attaching, so the root gets no layout parameters
     * from a parent.
     */
    @Deprecated
    @NonNull
    public static AddedGroupImage1Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (AddedGroupImage1Binding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.added_group_image1_layout, null, false, obj);
    }

    @Nullable
    public DeviceVideoStatus getVideoStatus() {
        return this.videoStatus;
    }

    /**
     * The subclass setter must store the value in videoStatus, because this getter reads
     * only that field.
     */
    public abstract void setVideoStatus(@Nullable DeviceVideoStatus videoStatus);
}
