/*
 * Holds typed references to the six views of the device_direct_exception_layout layout: a GIF
 * view, title, message, detail and action texts, and a divider, so callers reach them without
 * lookups. The bind and inflate overloads that take no binding component pass the data binding
 * default component to the overloads that do. Those hand this layout id to ViewDataBinding and
 * cast the result to this type, so the cast holds only when the layout is bound to a subclass of
 * this class.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class DeviceDirectExceptionBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final GifImageView gifView;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView titleText;

    /**
     * The views arrive in a different order from the field declarations, and each is stored under
     * its own name, so a subclass must pass them in the parameter order shown.
     */
    protected DeviceDirectExceptionBinding(Object _bindingComponent, View _root, int _localFieldCount, GifImageView gifView, TextView titleText, TextView messageText, View divider, TextView actionText, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.divider = divider;
        this.detailText = detailText;
        this.gifView = gifView;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public static DeviceDirectExceptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceDirectExceptionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated; the view must come from this layout, since the
        // result is cast to this type.
        return (DeviceDirectExceptionBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.device_direct_exception_layout);
    }

    @NonNull
    public static DeviceDirectExceptionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceDirectExceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DeviceDirectExceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DeviceDirectExceptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_direct_exception_layout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static DeviceDirectExceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (DeviceDirectExceptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_direct_exception_layout, null, false, bindingComponent);
    }
}
