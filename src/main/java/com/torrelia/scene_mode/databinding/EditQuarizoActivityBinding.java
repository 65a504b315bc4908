/*
 * Declares typed references to seven views of edit_quarizo_activity, plus static factories that
 * inflate the layout or attach to an inflated view. The protected constructor stores each view
 * once in a public final field. The viewModel setter has no body here, and the getter reads the
 * protected field directly. The plain factories forward to the component variants using
 * DataBindingUtil.getDefaultComponent().
 */
package com.torrelia.scene_mode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.viewModel.EditQuariZoViewModel;

/**
 * Base for layout edit_quarizo_activity, with one variable, viewModel, held here for the
 * implementation.
 */
public abstract class EditQuarizoActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final View divider;
    @NonNull
    public final Group firstGroup;
    @NonNull
    public final RecyclerView quariZoRecyclerView;
    @NonNull
    public final ImageView iconImage;
    /**
     * Starts as null, so getViewModel returns null until a subclass stores a value here.
     */
    @Bindable
    protected EditQuariZoViewModel viewModel;
    @NonNull
    public final Group secondGroup;
    @NonNull
    public final TextView titleText;

    /**
     * Positional: the first view argument is the RecyclerView, the two Groups come third and
     * fourth for firstGroup and then secondGroup, and the last View becomes divider.
     */
    protected EditQuarizoActivityBinding(Object obj, View view, int localFieldCount, RecyclerView recyclerView, TextView textView, Group group, Group group2, ImageView imageView, TextView textView2, View view2) {
        super(obj, view, localFieldCount);
        this.quariZoRecyclerView = recyclerView;
        this.titleText = textView;
        this.firstGroup = group;
        this.secondGroup = group2;
        this.iconImage = imageView;
        this.descriptionText = textView2;
        this.divider = view2;
    }

    /**
     * Takes a view already inflated from edit_quarizo_activity; the cast assumes ViewDataBinding
     * creates this type for that layout id.
     */
    public static EditQuarizoActivityBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EditQuarizoActivityBinding bindWithComponent(@NonNull View view, @Nullable Object obj) {
        return (EditQuarizoActivityBinding) ViewDataBinding.bind(obj, view, R.layout.edit_quarizo_activity);
    }

    @NonNull
    public static EditQuarizoActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditQuarizoActivityBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithParentAndComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EditQuarizoActivityBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent and no attaching, so the root gets no layout params from a parent view.
        return (EditQuarizoActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.edit_quarizo_activity, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static EditQuarizoActivityBinding inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (EditQuarizoActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.edit_quarizo_activity, viewGroup, attachToParent, obj);
    }

    @Nullable
    public EditQuariZoViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * No body here; getViewModel returns only what a subclass has stored in the protected
     * viewModel field.
     */
    public abstract void setViewModel(@Nullable EditQuariZoViewModel editQuariZoViewModel);
}
