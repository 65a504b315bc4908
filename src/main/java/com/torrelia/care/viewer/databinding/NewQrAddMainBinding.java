/*
 * Holds the views of new_qr_add_main (a round check box, a button, two image views, two dividers
 * and two text views), with no bindable variables and therefore no setters or getters. Instances
 * come only from the static inflate and bind overloads, which all resolve to
 * R.layout.new_qr_add_main.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.RoundCheckBox;

/**
 * Because no bindable field exists, any data shown in these views must be set directly on them by
 * the caller after inflating.
 */
public abstract class NewQrAddMainBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final RoundCheckBox checkBox;

    @androidx.annotation.NonNull
    public final Button button;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconLeft;

    @androidx.annotation.NonNull
    public final View divider1;

    @androidx.annotation.NonNull
    public final AppCompatImageView iconRight;

    @androidx.annotation.NonNull
    public final View divider2;

    @androidx.annotation.NonNull
    public final AppCompatTextView titleText;

    @androidx.annotation.NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Fields are assigned by position. iconLeft and iconRight share a type, as do divider1 and
     * divider2 and the two text views, so reordering those parameters would silently swap views.
     */
    protected NewQrAddMainBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundCheckBox checkBox, Button button, AppCompatImageView iconLeft, View divider1, AppCompatImageView iconRight, View divider2, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.button = button;
        this.iconLeft = iconLeft;
        this.divider1 = divider1;
        this.iconRight = iconRight;
        this.divider2 = divider2;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @androidx.annotation.NonNull
    public static NewQrAddMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component, so the root view
        // comes back unattached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static NewQrAddMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is not null, LayoutInflater adds the view to root;
        // otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static NewQrAddMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // inflateInternal returns the binding for new_qr_add_main, and the cast to this class
        // depends on that id staying paired with this class.
        return (NewQrAddMainBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.new_qr_add_main, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static NewQrAddMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (NewQrAddMainBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.new_qr_add_main, null, false, component);
    }

    public static NewQrAddMainBinding bind(@androidx.annotation.NonNull View view) {
        // Wraps an already inflated new_qr_add_main view instead of creating one, passing the
        // default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewQrAddMainBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (NewQrAddMainBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.new_qr_add_main);
    }
}
