/*
 * Gives typed access to ten views of the transfer_device_activity layout, including a title, a
 * status icon, a confirm button and hint texts. It offers static inflate and bind overloads. The
 * overloads without a component fill in DataBindingUtil's default and pass on to the deprecated
 * ones, which call ViewDataBinding with the transfer_device_activity layout id and cast the
 * result. Unlike the other abstract bindings, it declares no variable, so it carries only views.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class TransferDeviceActivityBinding extends ViewDataBinding{

    /**
     * The view fields are final and set once in the constructor; there is no bindable variable
     * alongside them.
     */
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final View divider1;
    @androidx.annotation.NonNull
    public final View divider2;
    @androidx.annotation.NonNull
    public final View divider3;
    @androidx.annotation.NonNull
    public final LinearLayout contentLayout;
    @androidx.annotation.NonNull
    public final View divider4;
    @androidx.annotation.NonNull
    public final ImageView statusIcon;
    @androidx.annotation.NonNull
    public final android.widget.Button confirmButton;
    @androidx.annotation.NonNull
    public final TextView hintText;
    @androidx.annotation.NonNull
    public final TextView subHintText;

    protected TransferDeviceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , View divider1
        , View divider2
        , View divider3
        , LinearLayout contentLayout
        , View divider4
        , ImageView statusIcon
        , android.widget.Button confirmButton
        , TextView hintText
        , TextView subHintText
    ) {
        // The base class is initialised first, then each view is stored in the field named like
        // its parameter, in declaration order.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.contentLayout = contentLayout;
        this.divider4 = divider4;
        this.statusIcon = statusIcon;
        this.confirmButton = confirmButton;
        this.hintText = hintText;
        this.subHintText = subHintText;
    }

    @androidx.annotation.NonNull
    public static TransferDeviceActivityBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root,
            boolean attachToRoot) {
        // As with LayoutInflater, the inflated view is added to root only if root is non-null and
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static TransferDeviceActivityBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root,
            boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Inflates R.layout.transfer_device_activity. The cast throws ClassCastException if
        // inflateInternal returns a binding of another type.
        return (TransferDeviceActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.transfer_device_activity, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static TransferDeviceActivityBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates detached from any parent, so the caller places the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static TransferDeviceActivityBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Fixes a null root and attachToRoot false, so only the component differs from the
        // overload above.
        return (TransferDeviceActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.transfer_device_activity, null, false, component);
    }

    public static TransferDeviceActivityBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Attaches a binding to a view that was already inflated from this layout, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransferDeviceActivityBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // The cast requires that bind produces this type for transfer_device_activity, or it
        // throws ClassCastException.
        return (TransferDeviceActivityBinding)bind(component, view, R.layout.transfer_device_activity);
    }
}
