/*
 * Typed handle on the detection alarm layout. It holds six RelativeLayout, six AppCompatTextView
 * and six SwitchCompat fields, a divider View and the ConstraintLayout root, all public final and
 * set once in the constructor. The one bindable variable holds a CameraAlertSettingActivity. Every
 * static inflate and bind overload ends in the ViewDataBinding helpers with
 * R.layout.detection_alarm_layout, using DataBindingUtil's default component when the caller
 * passes none. The subclass implements setActivity.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity;

public abstract class DetectionAlarmLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout areaIntoLayout;

  @NonNull
  public final SwitchCompat areaIntoSwitch;

  @NonNull
  public final AppCompatTextView areaIntoTv;

  /**
   * Label names do not always share a prefix with their neighbours. In the subclass's slot order,
   * faceDetectTv sits between the faceSetIdentify layout and switch, and humanDetectionTv between
   * the intelligentHumanoidFilter layout and switch.
   */
  @NonNull
  public final AppCompatTextView faceDetectTv;

  @NonNull
  public final RelativeLayout faceSetIdentifyLayout;

  @NonNull
  public final SwitchCompat faceSetIdentifySwitch;

  @NonNull
  public final AppCompatTextView humanDetectionTv;

  @NonNull
  public final RelativeLayout humanTraceLabelLayout1;

  @NonNull
  public final SwitchCompat humanTraceLabelSwitch1;

  @NonNull
  public final AppCompatTextView humanTraceLabelTv;

  @NonNull
  public final RelativeLayout intelligentHumanoidFilterLayout;

  @NonNull
  public final SwitchCompat intelligentHumanoidFilterSwitch;

  @NonNull
  public final View line2;

  @NonNull
  public final RelativeLayout motionDetectLayout;

  @NonNull
  public final SwitchCompat motionDetectSwitch;

  @NonNull
  public final AppCompatTextView motionDetectTv;

  @NonNull
  public final RelativeLayout motionTraceLabelLayout;

  @NonNull
  public final SwitchCompat motionTraceLabelSwitch;

  @NonNull
  public final AppCompatTextView motionTraceLabelTv;

  /**
   * Public handle on the root view. The subclass fills it from slot 0 and clears its tag.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Null until setActivity stores a value; getActivity returns it unchanged.
   */
  @Bindable
  protected CameraAlertSettingActivity mActivity;

  /**
   * Parameters run in alphabetical order of field name, and many share a type (six SwitchCompat,
   * six RelativeLayout). A misplaced argument therefore compiles silently, so the subclass must
   * keep exactly this order.
   */
  protected DetectionAlarmLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout areaIntoLayout, SwitchCompat areaIntoSwitch, AppCompatTextView areaIntoTv,
      AppCompatTextView faceDetectTv, RelativeLayout faceSetIdentifyLayout,
      SwitchCompat faceSetIdentifySwitch, AppCompatTextView humanDetectionTv,
      RelativeLayout humanTraceLabelLayout1, SwitchCompat humanTraceLabelSwitch1,
      AppCompatTextView humanTraceLabelTv, RelativeLayout intelligentHumanoidFilterLayout,
      SwitchCompat intelligentHumanoidFilterSwitch, View line2,
      RelativeLayout motionDetectLayout, SwitchCompat motionDetectSwitch,
      AppCompatTextView motionDetectTv, RelativeLayout motionTraceLabelLayout,
      SwitchCompat motionTraceLabelSwitch, AppCompatTextView motionTraceLabelTv,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaIntoLayout = areaIntoLayout;
    this.areaIntoSwitch = areaIntoSwitch;
    this.areaIntoTv = areaIntoTv;
    this.faceDetectTv = faceDetectTv;
    this.faceSetIdentifyLayout = faceSetIdentifyLayout;
    this.faceSetIdentifySwitch = faceSetIdentifySwitch;
    this.humanDetectionTv = humanDetectionTv;
    this.humanTraceLabelLayout1 = humanTraceLabelLayout1;
    this.humanTraceLabelSwitch1 = humanTraceLabelSwitch1;
    this.humanTraceLabelTv = humanTraceLabelTv;
    this.intelligentHumanoidFilterLayout = intelligentHumanoidFilterLayout;
    this.intelligentHumanoidFilterSwitch = intelligentHumanoidFilterSwitch;
    this.line2 = line2;
    this.motionDetectLayout = motionDetectLayout;
    this.motionDetectSwitch = motionDetectSwitch;
    this.motionDetectTv = motionDetectTv;
    this.motionTraceLabelLayout = motionTraceLabelLayout;
    this.motionTraceLabelSwitch = motionTraceLabelSwitch;
    this.motionTraceLabelTv = motionTraceLabelTv;
    this.rootLayout = rootLayout;
  }

  public abstract void setActivity(@Nullable CameraAlertSettingActivity activity);

  @Nullable
  public CameraAlertSettingActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static DetectionAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload, which inflates with no
    // parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetectionAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetectionAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate overload reaches inflateInternal with this same layout id.
    return inflateInternal(inflater, R.layout.detection_alarm_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static DetectionAlarmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.detection_alarm_layout, null, false, bindingComponent);
  }

  public static DetectionAlarmLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetectionAlarmLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind resolves the binding for this layout id, and the cast narrows it to
    // this type.
    return (DetectionAlarmLayoutBinding)bind(bindingComponent, view, R.layout.detection_alarm_layout);

  }
}
