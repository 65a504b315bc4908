/*
 * Abstract binding for protection_item_layout. It exposes the layout's five views as public final
 * fields, holds the bindable model and view model, and leaves setModel and setViewModel to a
 * subclass. Every static inflate and bind method ends in ViewDataBinding with that layout id.
 * Overloads without a component pass DataBindingUtil's default component.
 */
package com.torrelia.scene_mode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.viewModel.ProtectionViewModel;
import protection.ProtectionItem;

public abstract class ProtectionItemBinding extends ViewDataBinding {

    /**
     * Written by the subclass setters and read back by the getters below.
     */
    @androidx.databinding.Bindable
    protected ProtectionItem mModel;
    @androidx.databinding.Bindable
    protected com.torrelia.scene_mode.viewModel.ProtectionViewModel mViewModel;
    @NonNull
    public final android.widget.ImageView arrowIcon;
    @NonNull
    public final android.widget.TextView iotName;
    @NonNull
    public final android.widget.TextView iotTypeName;
    @NonNull
    public final android.widget.TextView openType;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * _localFieldCount is the number of observable slots a subclass may register; the subclass
     * passes 1.
     */
    protected ProtectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView arrowIcon
            , android.widget.TextView iotName
            , android.widget.TextView iotTypeName
            , android.widget.TextView openType
            , androidx.constraintlayout.widget.ConstraintLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIcon = arrowIcon;
        this.iotName = iotName;
        this.iotTypeName = iotTypeName;
        this.openType = openType;
        this.root = root;
    }

    /**
     * The subclass also marks the binding dirty and schedules a rebind when this is called.
     */
    public abstract void setModel(@Nullable ProtectionItem Item);

    @Nullable
    public ProtectionItem getModel() {
        return mModel;
    }

    public abstract void setViewModel(@Nullable ProtectionViewModel ViewModel);

    @Nullable
    public ProtectionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ProtectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root; otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProtectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProtectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on the layout being bound by a ProtectionItemBinding subclass; any other
        // binding type throws ClassCastException.
        return ((ProtectionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.protection_item_layout, root, attachToRoot, bindingComponent));
    }

    @Deprecated
    @NonNull
    public static ProtectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ((ProtectionItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.protection_item_layout, null, false, bindingComponent));
    }

    /**
     * Binds a view that is already inflated from this layout rather than inflating a new one.
     */
    public static ProtectionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProtectionItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return ((ProtectionItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.protection_item_layout));
    }

}
