/*
 * Gives typed access to the views of the detail list item layout and carries one bindable
 * DetailModel for it. The static inflate methods build a new tree from
 * R.layout.dird_details_item_layout, and bind wraps an existing one. Every one of them returns the
 * concrete subclass that ViewDataBinding picks for that layout. Views are final fields set once by
 * the constructor, while data is the single variable that can change later through setData.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

import model.DetailModel;

public abstract class DirdDetailsItemBinding extends ViewDataBinding {
    /**
     * Bindable value returned by getData; it is null until setData stores one.
     */
    @androidx.databinding.Bindable
    protected DetailModel data;
    @androidx.annotation.NonNull
    public final AppCompatTextView detailsTv;
    @androidx.annotation.NonNull
    public final AppCompatTextView dirdNameTv;
    @androidx.annotation.NonNull
    public final AppCompatTextView errorCorrectionTv;
    /**
     * itemGroup and warningGroup are ConstraintLayout groups, so changing the visibility of either
     * one changes every view it references at once.
     */
    @androidx.annotation.NonNull
    public final Group itemGroup;
    @androidx.annotation.NonNull
    public final AppCompatTextView similarityTv;
    @androidx.annotation.NonNull
    public final Group warningGroup;
    @androidx.annotation.NonNull
    public final AppCompatImageView warningIm;

    /**
     * Arguments must match the fields exactly. The first three are all AppCompatTextView views, so
     * swapping them would bind the wrong text view without any error.
     */
    protected DirdDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView detailsTv, AppCompatTextView dirdNameTv, AppCompatTextView errorCorrectionTv
            , Group itemGroup, AppCompatTextView similarityTv, Group warningGroup, AppCompatImageView warningIm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailsTv = detailsTv;
        this.dirdNameTv = dirdNameTv;
        this.errorCorrectionTv = errorCorrectionTv;
        this.itemGroup = itemGroup;
        this.similarityTv = similarityTv;
        this.warningGroup = warningGroup;
        this.warningIm = warningIm;
    }


    @androidx.annotation.Nullable
    public DetailModel getData() {
        return data;
    }

    /**
     * Subclasses decide whether storing a new value also refreshes the views.
     */
    public abstract void setData(@androidx.annotation.Nullable DetailModel data);

    @androidx.annotation.NonNull
    public static DirdDetailsItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static DirdDetailsItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DirdDetailsItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Passes null and false, so nothing is attached and no parent layout params are applied.
        return ((DirdDetailsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dird_details_item_layout, null, false, component));
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DirdDetailsItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable
    Object component) {
        return ((DirdDetailsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dird_details_item_layout, root, attachToRoot, component));
    }

    /**
     * Wraps an already inflated item view with the default binding component instead of creating a
     * new one.
     */
    public static DirdDetailsItemBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DirdDetailsItemBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (DirdDetailsItemBinding) ViewDataBinding.bind(component, view, R.layout.dird_details_item_layout);
    }
}
