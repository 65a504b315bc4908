/*
 * Declares the binding for the no_cruise_support_layout layout. It holds a root ConstraintLayout,
 * two images, two divider views and two text views, plus two bindable variables: a
 * PresetClickListener and a PresetPositionViewModel. Each inflate overload without a component
 * fills in DataBindingUtil.getDefaultComponent() and ends in ViewDataBinding.inflateInternal with
 * this layout id, and bind does the same through ViewDataBinding.bind. Both setters are abstract
 * and are supplied by the concrete binding class those calls create.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModel;

public abstract class NoCruiseSupportLayoutBinding extends ViewDataBinding {
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    /**
     * Holds the listener passed to setPresetItem; it is null until setPresetItem is called.
     */
    @Bindable
    protected PresetClickListener mPresetItem;
    /**
     * Holds the view model passed to setPresetViewModel; it is null until setPresetViewModel is
     * called.
     */
    @Bindable
    protected PresetPositionViewModel mPresetViewModel;


    /**
     * The parameter order differs from the field declaration order. A subclass must pass the root,
     * first image, first divider, second image, second divider, title and then subtitle.
     */
    protected NoCruiseSupportLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , ImageView imageView1
            , View divider1
            , ImageView imageView2
            , View divider2
            , TextView titleText
            , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView1 = imageView1;
        this.divider1 = divider1;
        this.imageView2 = imageView2;
        this.divider2 = divider2;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Nullable
    public PresetClickListener getPresetItem() {
        return mPresetItem;
    }

    public abstract void setPresetItem(@Nullable PresetClickListener presetItem);

    @Nullable
    public PresetPositionViewModel getPresetViewModel() {
        return mPresetViewModel;
    }

    public abstract void setPresetViewModel(@Nullable PresetPositionViewModel presetViewModel);

    @NonNull
    public static NoCruiseSupportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload, which inflates with no parent and attachToRoot
        // false, so the caller must add the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoCruiseSupportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NoCruiseSupportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding class registered for this
        // layout id.
        return (NoCruiseSupportLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.no_cruise_support_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NoCruiseSupportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NoCruiseSupportLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.no_cruise_support_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static NoCruiseSupportLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoCruiseSupportLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (NoCruiseSupportLayoutBinding) ViewDataBinding.bind(component, view, R.layout.no_cruise_support_layout);
    }
}
