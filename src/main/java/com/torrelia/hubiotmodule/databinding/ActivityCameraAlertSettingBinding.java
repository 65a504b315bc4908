/*
 * Holds typed references to every view of the camera alert setting layout, plus one bindable
 * variable, the CameraAlertSettingActivity. The static inflate and bind factories build an
 * instance for R.layout.activity_camera_alert_setting through ViewDataBinding. The concrete
 * subclass then resolves each view and implements setActivity. The overloads without a component
 * argument fetch DataBindingUtil.getDefaultComponent() and pass it to the overloads that take one.
 * All view fields are final and set once in the constructor. mActivity is the only mutable state
 * here, and it is read through getActivity.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity;

public abstract class ActivityCameraAlertSettingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout alarmLayout;

  @NonNull
  public final SwitchCompat alarmLampSwitch;

  @NonNull
  public final AppCompatImageView alarmNoticeArrow;

  @NonNull
  public final RelativeLayout alarmNoticeLayout;

  @NonNull
  public final AppCompatTextView alarmNoticeStatusText;

  @NonNull
  public final AppCompatTextView alarmNoticeText;

  @NonNull
  public final AppCompatImageView alarmPromptArrow;

  @NonNull
  public final RelativeLayout alarmPromptLayout;

  @NonNull
  public final AppCompatTextView alarmPromptValue;

  @NonNull
  public final AppCompatTextView alarmSensitivityText;

  @NonNull
  public final AppCompatTextView alarmSensitivityValueText;

  @NonNull
  public final LinearLayout alarmTimeLayout;

  @NonNull
  public final AppCompatImageView alarmTimeArrow;

  @NonNull
  public final RelativeLayout alarmWeekLayout;

  @NonNull
  public final AppCompatTextView alarmTimeText;

  @NonNull
  public final AppCompatTextView alarmTimeValue;

  @NonNull
  public final AppCompatTextView alarmWeekValue;

  @NonNull
  public final RelativeLayout buzzerAlarmLayout;

  @NonNull
  public final SwitchCompat buzzerAlarmSwitch;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so one
   * call shows or hides all of them together.
   */
  @NonNull
  public final Group buzzerAlarmSwitchGroup;

  @NonNull
  public final AppCompatTextView buzzerAlarmText;

  @NonNull
  public final AppCompatImageView cycleNumberArrow;

  @NonNull
  public final RelativeLayout cycleNumberLayout;

  @NonNull
  public final AppCompatTextView cycleNumberValue;

  /**
   * The RelativeLayout that the subclass finds by the id detection_alarm_layout; it is separate
   * from detectionAlarmLayout below, which is a binding object rather than a view.
   */
  @NonNull
  public final RelativeLayout detectionAlarmLayoutContainer;

  @NonNull
  public final RelativeLayout alarmLampLayout;

  @NonNull
  public final AppCompatTextView detectionAreaTitleText;

  @NonNull
  public final AppCompatImageView detectionAreaValueArrow;

  @NonNull
  public final AppCompatTextView detectionAreaValueText;

  /**
   * A second ConstraintLayout Group; like buzzerAlarmSwitchGroup, it sets visibility for all views
   * it references at once.
   */
  @NonNull
  public final Group layoutAllGroup;

  /**
   * Nested binding for the included detection_alarm_layout; its own views are reached through its
   * fields, and the subclass forwards the activity, the lifecycle owner and invalidation to it.
   */
  @NonNull
  public final DetectionAlarmLayoutBinding detectionAlarmLayout;

  @NonNull
  public final View line1;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  /**
   * A different row from alarmWeekLayout; the subclass gives each of the two its own click
   * listener.
   */
  @NonNull
  public final RelativeLayout alarmWeekLayoutOuter;

  @NonNull
  public final AppCompatImageView sensitivityValueArrow;

  @NonNull
  public final SwitchCompat vibrationSwitch;

  /**
   * Null until setActivity is called; the subclass reads it when a click arrives and ignores the
   * click while it is still null.
   */
  @Bindable
  protected CameraAlertSettingActivity mActivity;

  /**
   * Parameters follow the field order, and the subclass casts its mapped view array into exactly
   * this order, so adding or moving a view means changing both places; _localFieldCount sizes the
   * base class's table of observed fields, and the subclass passes 1 for the nested binding.
   */
  protected ActivityCameraAlertSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout alarmLayout, SwitchCompat alarmLampSwitch,
      AppCompatImageView alarmNoticeArrow, RelativeLayout alarmNoticeLayout,
      AppCompatTextView alarmNoticeStatusText, AppCompatTextView alarmNoticeText,
      AppCompatImageView alarmPromptArrow, RelativeLayout alarmPromptLayout,
      AppCompatTextView alarmPromptValue, AppCompatTextView alarmSensitivityText,
      AppCompatTextView alarmSensitivityValueText, LinearLayout alarmTimeLayout,
      AppCompatImageView alarmTimeArrow, RelativeLayout alarmWeekLayout,
      AppCompatTextView alarmTimeText, AppCompatTextView alarmTimeValue,
      AppCompatTextView alarmWeekValue, RelativeLayout buzzerAlarmLayout,
      SwitchCompat buzzerAlarmSwitch, Group buzzerAlarmSwitchGroup,
      AppCompatTextView buzzerAlarmText, AppCompatImageView cycleNumberArrow,
      RelativeLayout cycleNumberLayout, AppCompatTextView cycleNumberValue,
      RelativeLayout detectionAlarmLayoutContainer, RelativeLayout alarmLampLayout,
      AppCompatTextView detectionAreaTitleText, AppCompatImageView detectionAreaValueArrow,
      AppCompatTextView detectionAreaValueText, Group layoutAllGroup,
      DetectionAlarmLayoutBinding detectionAlarmLayout, View line1, View line3, View line4,
      RelativeLayout alarmWeekLayoutOuter, AppCompatImageView sensitivityValueArrow,
      SwitchCompat vibrationSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmLayout = alarmLayout;
    this.alarmLampSwitch = alarmLampSwitch;
    this.alarmNoticeArrow = alarmNoticeArrow;
    this.alarmNoticeLayout = alarmNoticeLayout;
    this.alarmNoticeStatusText = alarmNoticeStatusText;
    this.alarmNoticeText = alarmNoticeText;
    this.alarmPromptArrow = alarmPromptArrow;
    this.alarmPromptLayout = alarmPromptLayout;
    this.alarmPromptValue = alarmPromptValue;
    this.alarmSensitivityText = alarmSensitivityText;
    this.alarmSensitivityValueText = alarmSensitivityValueText;
    this.alarmTimeLayout = alarmTimeLayout;
    this.alarmTimeArrow = alarmTimeArrow;
    this.alarmWeekLayout = alarmWeekLayout;
    this.alarmTimeText = alarmTimeText;
    this.alarmTimeValue = alarmTimeValue;
    this.alarmWeekValue = alarmWeekValue;
    this.buzzerAlarmLayout = buzzerAlarmLayout;
    this.buzzerAlarmSwitch = buzzerAlarmSwitch;
    this.buzzerAlarmSwitchGroup = buzzerAlarmSwitchGroup;
    this.buzzerAlarmText = buzzerAlarmText;
    this.cycleNumberArrow = cycleNumberArrow;
    this.cycleNumberLayout = cycleNumberLayout;
    this.cycleNumberValue = cycleNumberValue;
    this.detectionAlarmLayoutContainer = detectionAlarmLayoutContainer;
    this.alarmLampLayout = alarmLampLayout;
    this.detectionAreaTitleText = detectionAreaTitleText;
    this.detectionAreaValueArrow = detectionAreaValueArrow;
    this.detectionAreaValueText = detectionAreaValueText;
    this.layoutAllGroup = layoutAllGroup;
    this.detectionAlarmLayout = detectionAlarmLayout;
    this.line1 = line1;
    this.line3 = line3;
    this.line4 = line4;
    this.alarmWeekLayoutOuter = alarmWeekLayoutOuter;
    this.sensitivityValueArrow = sensitivityValueArrow;
    this.vibrationSwitch = vibrationSwitch;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and requests a rebind;
   * passing null clears it.
   */
  public abstract void setActivity(@Nullable CameraAlertSettingActivity activity);

  /**
   * Returns the last value given to setActivity, or null if none was set.
   */
  @Nullable
  public CameraAlertSettingActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityCameraAlertSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument overload with the process-wide default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached root view, which the caller must
    // place itself, for example with setContentView.
    return ViewDataBinding.<ActivityCameraAlertSettingBinding>inflateInternal(inflater, R.layout.activity_camera_alert_setting, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityCameraAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCameraAlertSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, the root argument only supplies layout parameters for the
    // inflated view.
    return ViewDataBinding.<ActivityCameraAlertSettingBinding>inflateInternal(inflater, R.layout.activity_camera_alert_setting, root, attachToRoot, bindingComponent);
  }

  public static ActivityCameraAlertSettingBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated activity_camera_alert_setting layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraAlertSettingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds because the lookup is made for this layout id.
    return (ActivityCameraAlertSettingBinding)bind(bindingComponent, view, R.layout.activity_camera_alert_setting);
  }
}
