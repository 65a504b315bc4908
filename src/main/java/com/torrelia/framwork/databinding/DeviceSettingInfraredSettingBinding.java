/*
 * Gives typed access to thirteen views of the device_setting_infrared_setting layout: five text
 * views, two images, one button and five plain View fields. The static bindView and inflateView
 * overloads either wrap an existing view tree or inflate the layout. They pass this layout's id to
 * ViewDataBinding.bind or inflateInternal, using the default binding component when none is given,
 * and cast the result to this type. A subclass locates the views and hands them to the constructor
 * in its parameter order.
 */
package com.torrelia.framwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.R;

public abstract class DeviceSettingInfraredSettingBinding extends ViewDataBinding {
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final View separatorOne;
    @NonNull
    public final View separatorTwo;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * The parameter order differs from the field order. Callers must pass each view in this exact
     * position, because the Views, the ImageViews and the TextViews share types, so a swap among
     * them still compiles.
     */
    protected DeviceSettingInfraredSettingBinding(Object obj, View view, int localFieldCount, View topDivider, ImageView iconImage, Button button, View divider, ImageView statusImage, TextView titleText, TextView subtitleText, TextView descriptionText, TextView valueText, TextView footerText, View bottomDivider, View separatorOne, View separatorTwo) {
        super(obj, view, localFieldCount);
        this.topDivider = topDivider;
        this.iconImage = iconImage;
        this.button = button;
        this.divider = divider;
        this.statusImage = statusImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.bottomDivider = bottomDivider;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
    }

    /**
     * The view should be the root of an inflated device_setting_infrared_setting layout, because
     * the result is cast to this type.
     */
    public static DeviceSettingInfraredSettingBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceSettingInfraredSettingBinding bindView(@NonNull View view, @Nullable Object obj) {
        return (DeviceSettingInfraredSettingBinding) ViewDataBinding.bind(obj, view, R.layout.device_setting_infrared_setting);
    }

    @NonNull
    public static DeviceSettingInfraredSettingBinding inflateView(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, going through the deprecated overload that takes a component.
        return inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceSettingInfraredSettingBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent true the root is added to viewGroup. With false, the caller adds the
        // returned root itself.
        return inflateView(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DeviceSettingInfraredSettingBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (DeviceSettingInfraredSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.device_setting_infrared_setting, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static DeviceSettingInfraredSettingBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (DeviceSettingInfraredSettingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.device_setting_infrared_setting, null, false, obj);
    }
}
