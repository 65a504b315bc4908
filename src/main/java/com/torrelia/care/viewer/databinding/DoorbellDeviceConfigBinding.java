package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

/**
 * View holder for the doorbell_device_config_main layout. Each final field is one view from that
 * layout. It is set once at construction and never reassigned.
 */
public abstract class DoorbellDeviceConfigBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrowIv;

    @NonNull
    public final ImageView devicePositionSelectBg;

    @NonNull
    public final View devicePositionSelectLayout;

    @NonNull
    public final TextView devicePositionTv;

    @NonNull
    public final RelativeLayout doorbellDevicePositionRl;

    @NonNull
    public final RelativeLayout doorbellInfraredLightModeLayout;

    @NonNull
    public final SwitchCompat headerStatusLampSwitch;

    @NonNull
    public final AppCompatImageView infraredLightModeArrow;

    @NonNull
    public final AppCompatTextView infraredLightStatus;

    @NonNull
    public final AppCompatTextView infraredSettingTitle;

    @NonNull
    public final ImageView multiLightIv;

    @NonNull
    public final RelativeLayout multiLightRl;

    @NonNull
    public final TextView multiLightTv;

    @NonNull
    public final RelativeLayout headerStatusLampLayout;

    /**
     * Parameters must come in the order the subclass passes them from its mapped view array. The
     * three ImageViews and the four RelativeLayouts can be swapped with each other and still
     * compile, but the wrong view would then be wired.
     */
    protected DoorbellDeviceConfigBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, View view2, TextView textView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, SwitchCompat switchCompat, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, ImageView imageView3, RelativeLayout relativeLayout3, TextView textView2, RelativeLayout relativeLayout4) {
        super(obj, view, i);
        this.arrowIv = imageView;
        this.devicePositionSelectBg = imageView2;
        this.devicePositionSelectLayout = view2;
        this.devicePositionTv = textView;
        this.doorbellDevicePositionRl = relativeLayout;
        this.doorbellInfraredLightModeLayout = relativeLayout2;
        this.headerStatusLampSwitch = switchCompat;
        this.infraredLightModeArrow = appCompatImageView;
        this.infraredLightStatus = appCompatTextView;
        this.infraredSettingTitle = appCompatTextView2;
        this.multiLightIv = imageView3;
        this.multiLightRl = relativeLayout3;
        this.multiLightTv = textView2;
        this.headerStatusLampLayout = relativeLayout4;
    }

    /**
     * Binds a view already inflated from doorbell_device_config_main, using the default binding
     * component.
     */
    public static DoorbellDeviceConfigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DoorbellDeviceConfigBinding bind(@NonNull View view, @Nullable Object obj) {
        return (DoorbellDeviceConfigBinding) ViewDataBinding.bind(obj, view, R.layout.doorbell_device_config_main);
    }

    /**
     * Inflates a new copy with no parent. The root is attached nowhere and gets no layout params
     * from a container.
     */
    @NonNull
    public static DoorbellDeviceConfigBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout params. When the flag is true, the inflated root is also added to
     * the parent.
     */
    @NonNull
    public static DoorbellDeviceConfigBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DoorbellDeviceConfigBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (DoorbellDeviceConfigBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.doorbell_device_config_main, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static DoorbellDeviceConfigBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (DoorbellDeviceConfigBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.doorbell_device_config_main, null, false, obj);
    }
}
