/*
 * Declares the shared base for bindings of new_light_setting_layout, a screen whose views include
 * a time picker, checkboxes, switches made of LinearLayouts and a number of divider views. It
 * keeps one final reference per view plus a single bindable variable, a GroupLiveVideoActivity1
 * named activity. The constructor stores the views passed in by the concrete subclass, and the
 * abstract setActivity lets that subclass decide how a new activity reaches the views. The static
 * inflate and bind overloads all go through ViewDataBinding with the new_light_setting_layout id.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public abstract class NewLightSettingLayoutBinding extends ViewDataBinding {

@NonNull
public final TextView autoText;

/**
 * A ConstraintLayout Group holds no views of its own; setting its visibility applies that
 * visibility to every view it references, so this one field shows or hides several views together.
 */
@NonNull
public final Group autoCheckLayout;

@NonNull
public final ImageView lightSettingIcon;

/**
 * The divider fields are typed as plain View, so only View methods such as setVisibility are
 * available on them without a cast.
 */
@NonNull
public final View lineOne;

@NonNull
public final TextView lightSettingText;

@NonNull
public final TextView lightSettingHintText;

@NonNull
public final ImageView lightSettingImage;

@NonNull
public final View lineTwo;

@NonNull
public final View lineThree;

@NonNull
public final View lineFour;

@NonNull
public final View lineFive;

@NonNull
public final View lineSix;

@NonNull
public final View lineSeven;

@NonNull
public final View lineHeight;

@NonNull
public final View lineNumber;

@NonNull
public final ImageView lightOpenImage;

/**
 * lightSettingRight and lightSettingLeft are Buttons, while lightSettingClose is an ImageView; all
 * three are plain views here, and the binding sets no listener on them.
 */
@NonNull
public final Button lightSettingRight;

@NonNull
public final ImageView lightSettingClose;

@NonNull
public final Button lightSettingLeft;

@NonNull
public final RelativeLayout timePickerLayout;

@NonNull
public final TextView hourText;

@NonNull
public final TextView minuteText;

@NonNull
public final TextView secondText;

@NonNull
public final TextView amPmText;

@NonNull
public final TextView cameraDesc;

/**
 * Like autoCheckLayout, dayCheckLayout, hintBottomLayout and lightSettingGroup are Groups, so
 * their visibility changes carry over to every view each one references.
 */
@NonNull
public final Group dayCheckLayout;

@NonNull
public final Group hintBottomLayout;

@NonNull
public final View viewThree;

/**
 * dayCheck and weekDayCheck are CheckBoxes, so callers can read and set the checked state directly
 * through isChecked and setChecked.
 */
@NonNull
public final CheckBox dayCheck;

/**
 * daySwitch, weekDaySwitch, lowBrightnessSwitch and intelligentSwitch are LinearLayouts rather
 * than switch widgets, so they keep no checked state of their own.
 */
@NonNull
public final LinearLayout daySwitch;

@NonNull
public final LinearLayout weekDaySwitch;

@NonNull
public final TextView sunDayText;

@NonNull
public final TextView weekDayText;

@NonNull
public final View dayNightLine;

@NonNull
public final CheckBox weekDayCheck;

@NonNull
public final LinearLayout lowBrightnessSwitch;

@NonNull
public final LinearLayout intelligentSwitch;

@NonNull
public final TextView dayLightMaxText;

@NonNull
public final TextView lightAutoText;

@NonNull
public final View nightLightMinLine;

@NonNull
public final View staticLine;

@NonNull
public final Group lightSettingGroup;

/**
 * The only bindable variable in this binding; layout expressions can reach the activity's members
 * through it once it is set.
 */
@Bindable
protected GroupLiveVideoActivity1 activity;

/**
 * Takes 41 views in a fixed order, and a concrete subclass has to match this order exactly; each
 * argument is copied into its field and nothing else is done.
 */
protected NewLightSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
, TextView autoText
, Group autoCheckLayout
, ImageView lightSettingIcon
, View lineOne
, TextView lightSettingText
, TextView lightSettingHintText
, ImageView lightSettingImage
, View lineTwo
, View lineThree
, View lineFour
, View lineFive
, View lineSix
, View lineSeven
, View lineHeight
, View lineNumber
, ImageView lightOpenImage
, Button lightSettingRight
, ImageView lightSettingClose
, Button lightSettingLeft
, RelativeLayout timePickerLayout
, TextView hourText
, TextView minuteText
, TextView secondText
, TextView amPmText
, TextView cameraDesc
, Group dayCheckLayout
, Group hintBottomLayout
, View viewThree
, CheckBox dayCheck
, LinearLayout daySwitch
, LinearLayout weekDaySwitch
, TextView sunDayText
, TextView weekDayText
, View dayNightLine
, CheckBox weekDayCheck
, LinearLayout lowBrightnessSwitch
, LinearLayout intelligentSwitch
, TextView dayLightMaxText
, TextView lightAutoText
, View nightLightMinLine
, View staticLine
, Group lightSettingGroup
) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoText = autoText;
    this.autoCheckLayout = autoCheckLayout;
    this.lightSettingIcon = lightSettingIcon;
    this.lineOne = lineOne;
    this.lightSettingText = lightSettingText;
    this.lightSettingHintText = lightSettingHintText;
    this.lightSettingImage = lightSettingImage;
    this.lineTwo = lineTwo;
    this.lineThree = lineThree;
    this.lineFour = lineFour;
    this.lineFive = lineFive;
    this.lineSix = lineSix;
    this.lineSeven = lineSeven;
    this.lineHeight = lineHeight;
    this.lineNumber = lineNumber;
    this.lightOpenImage = lightOpenImage;
    this.lightSettingRight = lightSettingRight;
    this.lightSettingClose = lightSettingClose;
    this.lightSettingLeft = lightSettingLeft;
    this.timePickerLayout = timePickerLayout;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.secondText = secondText;
    this.amPmText = amPmText;
    this.cameraDesc = cameraDesc;
    this.dayCheckLayout = dayCheckLayout;
    this.hintBottomLayout = hintBottomLayout;
    this.viewThree = viewThree;
    this.dayCheck = dayCheck;
    this.daySwitch = daySwitch;
    this.weekDaySwitch = weekDaySwitch;
    this.sunDayText = sunDayText;
    this.weekDayText = weekDayText;
    this.dayNightLine = dayNightLine;
    this.weekDayCheck = weekDayCheck;
    this.lowBrightnessSwitch = lowBrightnessSwitch;
    this.intelligentSwitch = intelligentSwitch;
    this.dayLightMaxText = dayLightMaxText;
    this.lightAutoText = lightAutoText;
    this.nightLightMinLine = nightLightMinLine;
    this.staticLine = staticLine;
    this.lightSettingGroup = lightSettingGroup;
}

/**
 * Abstract, so the concrete binding decides how storing the activity marks the layout for
 * rebinding; null is allowed.
 */
public abstract void setActivity(@Nullable GroupLiveVideoActivity1 ActivityPara);

@Nullable
public GroupLiveVideoActivity1 getActivity() {
    return activity;
}

@NonNull
public static NewLightSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; with attachToRoot false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
}

@NonNull
public static NewLightSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
}

@Deprecated
@NonNull
public static NewLightSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast to this type holds only when the binding created for new_light_setting_layout
    // extends this class.
    return (NewLightSettingLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_light_setting_layout, root, attachToRoot, component);
}

@Deprecated
@NonNull
public static NewLightSettingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the caller must attach the returned root view itself.
    return (NewLightSettingLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_light_setting_layout, null, false, component);
}

public static NewLightSettingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
}

@Deprecated
public static NewLightSettingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from new_light_setting_layout without inflating a new one.
    return (NewLightSettingLayoutBinding) ViewDataBinding.bind(component, view, R.layout.new_light_setting_layout);
}
}
