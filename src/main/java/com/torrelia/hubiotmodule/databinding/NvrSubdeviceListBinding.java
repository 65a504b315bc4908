/*
 * Holds typed references to the views of the activity_nvr_subdevice_list layout: a refreshable
 * RecyclerView of sub-devices, an empty-state group, back, refresh and more icons, and search,
 * filter and edit areas. The static inflate overloads build the view tree from that layout, and
 * the bind overloads wrap a tree that already exists. Each one ends in the library's
 * inflateInternal or bind with the same layout id and casts the result to this type. The class
 * declares no bindable variables, so callers only read the view fields.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class NvrSubdeviceListBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final AppCompatButton addButton;
    @androidx.annotation.NonNull
    public final AppCompatImageView backIcon;
    @androidx.annotation.NonNull
    public final AppCompatImageView refreshIcon;
    @androidx.annotation.NonNull
    public final LinearLayoutCompat emptyLayout;
    @androidx.annotation.NonNull
    public final LinearLayoutCompat filterLayout;
    @androidx.annotation.NonNull
    public final LinearLayoutCompat searchLayout;
    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;
    @androidx.annotation.NonNull
    public final LinearLayoutCompat editLayout;
    @androidx.annotation.NonNull
    public final AppCompatImageView moreIcon;
    /**
     * A ConstraintLayout Group, so one visibility change on it applies to every view it
     * references.
     */
    @androidx.annotation.NonNull
    public final Group emptyGroup;
    @androidx.annotation.NonNull
    public final RecyclerView subDeviceList;
    /**
     * A SmartRefreshLayout that wraps the list for pull-to-refresh; no refresh listener is set in
     * this class, so the caller has to attach one.
     */
    @androidx.annotation.NonNull
    public final SmartRefreshLayout refreshLayout;
    @androidx.annotation.NonNull
    public final RelativeLayout contentLayout;

    /**
     * Stores the views handed over by the subclass that mapped the layout. Several parameters
     * share a type, so the argument order must match the subclass call, or the wrong view ends up
     * in a field without any error.
     */
    protected NvrSubdeviceListBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatButton addButton,
            AppCompatImageView backIcon,
            AppCompatImageView refreshIcon,
            LinearLayoutCompat emptyLayout,
            LinearLayoutCompat filterLayout,
            LinearLayoutCompat searchLayout,
            AppCompatTextView titleText,
            LinearLayoutCompat editLayout,
            AppCompatImageView moreIcon,
            Group emptyGroup,
            RecyclerView subDeviceList,
            SmartRefreshLayout refreshLayout,
            RelativeLayout contentLayout) {
        // The field count sizes the base class's table of observed fields for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.backIcon = backIcon;
        this.refreshIcon = refreshIcon;
        this.emptyLayout = emptyLayout;
        this.filterLayout = filterLayout;
        this.searchLayout = searchLayout;
        this.titleText = titleText;
        this.editLayout = editLayout;
        this.moreIcon = moreIcon;
        this.emptyGroup = emptyGroup;
        this.subDeviceList = subDeviceList;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
    }

    @androidx.annotation.NonNull
    public static NvrSubdeviceListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @androidx.annotation.NonNull
    @Deprecated
    public static NvrSubdeviceListBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup root,
            boolean attachToRoot,
            @androidx.annotation.Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; a non-null component replaces
        // the default binding component for this binding.
        return (NvrSubdeviceListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nvr_subdevice_list, root, attachToRoot, component);
    }


    @androidx.annotation.NonNull
    public static NvrSubdeviceListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static NvrSubdeviceListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (NvrSubdeviceListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nvr_subdevice_list, null, false, component);
    }

    
    /**
     * The view must be the root of an inflated activity_nvr_subdevice_list layout for the cast to
     * hold.
     */
    public static NvrSubdeviceListBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NvrSubdeviceListBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (NvrSubdeviceListBinding)ViewDataBinding.bind(component, view, R.layout.activity_nvr_subdevice_list);
    }


   
}
