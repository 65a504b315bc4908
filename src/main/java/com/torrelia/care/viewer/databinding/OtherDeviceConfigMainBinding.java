/*
 * Holds typed references to the 46 views of the other_device_config_main layout, among them five
 * switches, a brightness SeekBar and a WhiteLightTimeView. It declares no @Bindable fields and no
 * setters, so everything a caller reads from it is a view fixed at construction. Instances come
 * from bindView over an existing root or from inflateLayout. The short overloads fill in the
 * default binding component and forward, so each path ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with the other_device_config_main layout id.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.WhiteLightTimeView;

public abstract class OtherDeviceConfigMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView previewIcon;
    @NonNull
    public final SwitchCompat enableSwitch;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView valueText;
    /**
     * brightnessSeekBar and brightnessText are separate views, and nothing in this class ties the
     * text to the seek bar's progress.
     */
    @NonNull
    public final SeekBar brightnessSeekBar;
    @NonNull
    public final AppCompatTextView brightnessText;
    @NonNull
    public final RelativeLayout modeBar;
    @NonNull
    public final ImageView modeIcon;
    @NonNull
    public final View modeDivider;
    @NonNull
    public final TextView modeText;
    @NonNull
    public final SwitchCompat cameraOpenSwitch;
    @NonNull
    public final RelativeLayout timeBar;
    @NonNull
    public final ImageView timeIcon;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final RelativeLayout alarmBar;
    @NonNull
    public final SwitchCompat alarmSwitch;
    @NonNull
    public final TextView alarmText;
    @NonNull
    public final View alarmDivider;
    @NonNull
    public final SwitchCompat motionSwitch;
    @NonNull
    public final AppCompatTextView motionText;
    @NonNull
    public final AppCompatImageView motionIcon;
    @NonNull
    public final AppCompatImageView helpIcon;
    @NonNull
    public final RelativeLayout helpLayout;
    @NonNull
    public final AppCompatTextView soundText;
    @NonNull
    public final View soundDivider;
    @NonNull
    public final View lightDivider;
    @NonNull
    public final ImageView lightIcon;
    @NonNull
    public final RelativeLayout lightBar;
    @NonNull
    public final TextView lightTitleText;
    @NonNull
    public final TextView lightValueText;
    @NonNull
    public final AppCompatImageView lightArrowIcon;
    @NonNull
    public final RelativeLayout scheduleBar;
    @NonNull
    public final RelativeLayout statusLampLayout;
    @NonNull
    public final SwitchCompat statusLampSwitch;
    /**
     * whiteLightTimeView is the only field whose type is not an Android or androidx widget.
     */
    @NonNull
    public final WhiteLightTimeView whiteLightTimeView;
    @NonNull
    public final TextView whiteLightText;
    @NonNull
    public final ImageView whiteLightIcon;
    /**
     * startTimeText and endTimeText, like startTimeBar and endTimeBar, are matched pairs of one
     * type, so swapping either pair in the constructor call compiles yet crosses start and end.
     */
    @NonNull
    public final TextView startTimeText;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final RelativeLayout startTimeBar;
    @NonNull
    public final RelativeLayout endTimeBar;
    @NonNull
    public final RelativeLayout repeatBar;
    @NonNull
    public final RelativeLayout weekBar;
    @NonNull
    public final AppCompatTextView saveText;

    /**
     * Views arrive in exactly this parameter order. Five parameters are SwitchCompat
     * (enableSwitch, cameraOpenSwitch, alarmSwitch, motionSwitch, statusLampSwitch), and many others are
     * TextView or RelativeLayout. Reordering any of them still compiles, but code using one field
     * would then act on another control. Keep this order in step with every caller.
     */
    protected OtherDeviceConfigMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView previewIcon, SwitchCompat enableSwitch, ImageView backIcon,
                                           RelativeLayout titleBar, AppCompatTextView titleText,
                                           AppCompatTextView valueText, SeekBar brightnessSeekBar,
                                           AppCompatTextView brightnessText, RelativeLayout modeBar,
                                           ImageView modeIcon, View modeDivider, TextView modeText,
                                           SwitchCompat cameraOpenSwitch, RelativeLayout timeBar, ImageView timeIcon,
                                           TextView timeText, RelativeLayout alarmBar, SwitchCompat alarmSwitch,
                                           TextView alarmText, View alarmDivider, SwitchCompat motionSwitch,
                                           AppCompatTextView motionText, AppCompatImageView motionIcon,
                                           AppCompatImageView helpIcon, RelativeLayout helpLayout,
                                           AppCompatTextView soundText, View soundDivider, View lightDivider,
                                           ImageView lightIcon, RelativeLayout lightBar, TextView lightTitleText,
                                           TextView lightValueText, AppCompatImageView lightArrowIcon,
                                           RelativeLayout scheduleBar, RelativeLayout statusLampLayout, SwitchCompat statusLampSwitch,
                                           WhiteLightTimeView whiteLightTimeView, TextView whiteLightText,
                                           ImageView whiteLightIcon, TextView startTimeText, TextView endTimeText,
                                           RelativeLayout startTimeBar, RelativeLayout endTimeBar,
                                           RelativeLayout repeatBar, RelativeLayout weekBar, AppCompatTextView saveText) {
        // _localFieldCount goes to the base class, which sizes its table of observed fields from
        // it, before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.previewIcon = previewIcon;
        this.enableSwitch = enableSwitch;
        this.backIcon = backIcon;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.valueText = valueText;

        this.brightnessSeekBar = brightnessSeekBar;
        this.brightnessText = brightnessText;
        this.modeBar = modeBar;
        this.modeIcon = modeIcon;
        this.modeDivider = modeDivider;
        this.modeText = modeText;
        this.cameraOpenSwitch = cameraOpenSwitch;
        this.timeBar = timeBar;
        this.timeIcon = timeIcon;
        this.timeText = timeText;
        this.alarmBar = alarmBar;
        this.alarmSwitch = alarmSwitch;
        this.alarmText = alarmText;
        this.alarmDivider = alarmDivider;
        this.motionSwitch = motionSwitch;
        this.motionText = motionText;
        this.motionIcon = motionIcon;
        this.helpIcon = helpIcon;
        this.helpLayout = helpLayout;
        this.soundText = soundText;
        this.soundDivider = soundDivider;
        this.lightDivider = lightDivider;
        this.lightIcon = lightIcon;
        this.lightBar = lightBar;
        this.lightTitleText = lightTitleText;
        this.lightValueText = lightValueText;
        this.lightArrowIcon = lightArrowIcon;
        this.scheduleBar = scheduleBar;
        this.statusLampLayout = statusLampLayout;
        this.statusLampSwitch = statusLampSwitch;
        this.whiteLightTimeView = whiteLightTimeView;
        this.whiteLightText = whiteLightText;
        this.whiteLightIcon = whiteLightIcon;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.startTimeBar = startTimeBar;
        this.endTimeBar = endTimeBar;
        this.repeatBar = repeatBar;
        this.weekBar = weekBar;
        this.saveText = saveText;
    }

    /**
     * Trace: bindView(root) calls bindView(root, DataBindingUtil.getDefaultComponent()), which
     * calls ViewDataBinding.bind(component, root, R.layout.other_device_config_main) and casts the
     * result to this type.
     */
    public static OtherDeviceConfigMainBinding bindView(@NonNull View rootView) {
        return bindView(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OtherDeviceConfigMainBinding bindView(@NonNull View rootView,
                                                        @Nullable Object bindingComponent) {
        // The layout id tells the binder which binding class to build for rootView, and the cast
        // assumes that class extends this one.
        return (OtherDeviceConfigMainBinding)
                ViewDataBinding.bind(bindingComponent, rootView, R.layout.other_device_config_main);
    }

    /**
     * Trace: inflateLayout(inflater) forwards with the default component to the two-argument
     * overload, which inflates with a null parent and attachToParent false.
     */
    @NonNull
    public static OtherDeviceConfigMainBinding inflateLayout(@NonNull final LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards to the four-argument overload with the default component, keeping the caller's
     * parent and attach choice.
     */
    @NonNull
    public static OtherDeviceConfigMainBinding inflateLayout(@NonNull final LayoutInflater inflater,
                                                             @Nullable final ViewGroup parent, final boolean attachToParent) {
        return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true, the new root is added to parent during inflation; with false,
     * parent only supplies LayoutParams, so the root keeps its XML layout_ attributes without
     * being attached.
     */
    @NonNull
    @Deprecated
    public static OtherDeviceConfigMainBinding inflateLayout(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent, @Nullable final Object bindingComponent) {
        return (OtherDeviceConfigMainBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.other_device_config_main, parent, attachToParent, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static OtherDeviceConfigMainBinding inflateLayout(@NonNull final LayoutInflater inflater,
                                                             @Nullable final Object bindingComponent) {
        // With no parent, LayoutInflater has nothing to build the root's LayoutParams from, so the
        // returned detached root drops its XML layout_ attributes.
        return (OtherDeviceConfigMainBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.other_device_config_main, null, false, bindingComponent);
    }

}
