/*
 * Declares the typed view handles and the bindable activity variable for the event type settings
 * layout, plus static helpers that inflate or bind that layout and return this type. Every view
 * field is final and is set once by the constructor from views found in the layout;
 * ActivityEventTypeSettingBindingImpl supplies those views and adds the click wiring. Callers get
 * an instance through inflateView or bindView, then call setActivity so row clicks can reach the
 * activity; until then the activity field is null and clicks do nothing.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity;

/**
 * Abstract because setActivity has no body here; the static helpers below cast whatever binding
 * the layout produces to this type.
 */
public abstract class ActivityEventTypeSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView alarmPromptArrow;

  /**
   * One of eleven clickable rows; ActivityEventTypeSettingBindingImpl gives it click source 4,
   * which ends in the activity's onClick with this view.
   */
  @NonNull
  public final RelativeLayout alarmPromptLayout;

  @NonNull
  public final AppCompatTextView alarmPromptValue;

  /**
   * Clickable row wired to source 9; every source calls the same onClick, so the activity tells
   * rows apart only by the View it receives.
   */
  @NonNull
  public final RelativeLayout detectionRowLayout;

  @NonNull
  public final AppCompatImageView broadcastTaskArrow;

  /**
   * Clickable row wired to source 10.
   */
  @NonNull
  public final RelativeLayout broadcastTaskLayout;

  @NonNull
  public final RelativeLayout buzzerAlarmLayout;

  @NonNull
  public final SwitchCompat buzzerAlarmSwitch;

  @NonNull
  public final AppCompatTextView buzzerAlarmTv;

  /**
   * A ConstraintLayout Group, which shows or hides the views it references together; no listener
   * is attached to it.
   */
  @NonNull
  public final Group buzzerGroup;

  @NonNull
  public final AppCompatImageView cycleNumberArrow;

  /**
   * Clickable row wired to source 5.
   */
  @NonNull
  public final RelativeLayout cycleNumberLayout;

  @NonNull
  public final AppCompatTextView cycleNumberValue;

  @NonNull
  public final AppCompatTextView detectionAlarmLight;

  /**
   * Clickable row wired to source 6.
   */
  @NonNull
  public final RelativeLayout detectionAlarmLightLayout;

  @NonNull
  public final SwitchCompat detectionAlarmLightSwitch;

  @NonNull
  public final AppCompatTextView detectionType;

  @NonNull
  public final AppCompatImageView detectionTypeArrow;

  @NonNull
  public final AppCompatTextView eventTips;

  @NonNull
  public final RelativeLayout eventTypeLayout;

  @NonNull
  public final AppCompatTextView eventTypeName;

  @NonNull
  public final SwitchCompat eventTypeSwitch;

  @NonNull
  public final AppCompatImageView faceManageArrow;

  /**
   * Clickable row wired to source 7.
   */
  @NonNull
  public final RelativeLayout faceManageLayout;

  @NonNull
  public final AppCompatImageView gestureCallArrow;

  /**
   * Clickable row wired to source 11.
   */
  @NonNull
  public final RelativeLayout gestureCallLayout;

  @NonNull
  public final AppCompatTextView gestureCallType;

  @NonNull
  public final AppCompatImageView recognitionGestureExampleImg;

  @NonNull
  public final AppCompatImageView regionalDivisionArrow;

  /**
   * Clickable row wired to source 2.
   */
  @NonNull
  public final RelativeLayout regionalDivisionLayout;

  @NonNull
  public final AppCompatTextView regionalDivisionTv;

  @NonNull
  public final AppCompatImageView sensitivityArrow;

  /**
   * Clickable row wired to source 3.
   */
  @NonNull
  public final RelativeLayout sensitivityLayout;

  @NonNull
  public final AppCompatTextView sensitivityTv;

  /**
   * Filled from the view whose id is statistical_number, and it gets no listener.
   */
  @NonNull
  public final RelativeLayout statisticalLayout;

  @NonNull
  public final AppCompatImageView stayReminderArrow;

  /**
   * Clickable row wired to source 8.
   */
  @NonNull
  public final RelativeLayout staySettingLayout;

  @NonNull
  public final AppCompatTextView stayReminderTime;

  @NonNull
  public final AppCompatTextView stayReminderTitle;

  @NonNull
  public final AppCompatImageView timePeriodArrow;

  /**
   * Clickable row wired to source 1.
   */
  @NonNull
  public final RelativeLayout timePeriodLayout;

  @NonNull
  public final AppCompatTextView timePeriodTv;

  @NonNull
  public final AppCompatTextView totalFlowOfPeople;

  @NonNull
  public final AppCompatTextView totalNumberOfPeopleToday;

  /**
   * Read by every click callback when the click happens, and null until setActivity runs, in which
   * case clicks are dropped. Marked Bindable so setActivity can announce changes through
   * notifyPropertyChanged.
   */
  @Bindable
  protected EventTypeSettingActivity activity;

  /**
   * The subclass passes views by array index in exactly this parameter order, so changing the
   * order here means changing its argument list too, or views of the same type land in the wrong
   * fields. The subclass passes 0 for _localFieldCount, meaning no observable fields are tracked.
   */
  protected ActivityEventTypeSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView alarmPromptArrow,
      RelativeLayout alarmPromptLayout, AppCompatTextView alarmPromptValue,
      RelativeLayout detectionRowLayout,
      AppCompatImageView broadcastTaskArrow, RelativeLayout broadcastTaskLayout,
      RelativeLayout buzzerAlarmLayout, SwitchCompat buzzerAlarmSwitch,
      AppCompatTextView buzzerAlarmTv, Group buzzerGroup, AppCompatImageView cycleNumberArrow,
      RelativeLayout cycleNumberLayout, AppCompatTextView cycleNumberValue,
      AppCompatTextView detectionAlarmLight, RelativeLayout detectionAlarmLightLayout,
      SwitchCompat detectionAlarmLightSwitch, AppCompatTextView detectionType,
      AppCompatImageView detectionTypeArrow, AppCompatTextView eventTips,
      RelativeLayout eventTypeLayout, AppCompatTextView eventTypeName,
      SwitchCompat eventTypeSwitch, AppCompatImageView faceManageArrow,
      RelativeLayout faceManageLayout, AppCompatImageView gestureCallArrow,
      RelativeLayout gestureCallLayout, AppCompatTextView gestureCallType,
      AppCompatImageView recognitionGestureExampleImg, AppCompatImageView regionalDivisionArrow,
      RelativeLayout regionalDivisionLayout, AppCompatTextView regionalDivisionTv,
      AppCompatImageView sensitivityArrow, RelativeLayout sensitivityLayout,
      AppCompatTextView sensitivityTv, RelativeLayout statisticalLayout,
      AppCompatImageView stayReminderArrow, RelativeLayout staySettingLayout,
      AppCompatTextView stayReminderTime, AppCompatTextView stayReminderTitle,
      AppCompatImageView timePeriodArrow, RelativeLayout timePeriodLayout,
      AppCompatTextView timePeriodTv, AppCompatTextView totalFlowOfPeople,
      AppCompatTextView totalNumberOfPeopleToday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmPromptArrow = alarmPromptArrow;
    this.alarmPromptLayout = alarmPromptLayout;
    this.alarmPromptValue = alarmPromptValue;
    this.detectionRowLayout = detectionRowLayout;
    this.broadcastTaskArrow = broadcastTaskArrow;
    this.broadcastTaskLayout = broadcastTaskLayout;
    this.buzzerAlarmLayout = buzzerAlarmLayout;
    this.buzzerAlarmSwitch = buzzerAlarmSwitch;
    this.buzzerAlarmTv = buzzerAlarmTv;
    this.buzzerGroup = buzzerGroup;
    this.cycleNumberArrow = cycleNumberArrow;
    this.cycleNumberLayout = cycleNumberLayout;
    this.cycleNumberValue = cycleNumberValue;
    this.detectionAlarmLight = detectionAlarmLight;
    this.detectionAlarmLightLayout = detectionAlarmLightLayout;
    this.detectionAlarmLightSwitch = detectionAlarmLightSwitch;
    this.detectionType = detectionType;
    this.detectionTypeArrow = detectionTypeArrow;
    this.eventTips = eventTips;
    this.eventTypeLayout = eventTypeLayout;
    this.eventTypeName = eventTypeName;
    this.eventTypeSwitch = eventTypeSwitch;
    this.faceManageArrow = faceManageArrow;
    this.faceManageLayout = faceManageLayout;
    this.gestureCallArrow = gestureCallArrow;
    this.gestureCallLayout = gestureCallLayout;
    this.gestureCallType = gestureCallType;
    this.recognitionGestureExampleImg = recognitionGestureExampleImg;
    this.regionalDivisionArrow = regionalDivisionArrow;
    this.regionalDivisionLayout = regionalDivisionLayout;
    this.regionalDivisionTv = regionalDivisionTv;
    this.sensitivityArrow = sensitivityArrow;
    this.sensitivityLayout = sensitivityLayout;
    this.sensitivityTv = sensitivityTv;
    this.statisticalLayout = statisticalLayout;
    this.stayReminderArrow = stayReminderArrow;
    this.staySettingLayout = staySettingLayout;
    this.stayReminderTime = stayReminderTime;
    this.stayReminderTitle = stayReminderTitle;
    this.timePeriodArrow = timePeriodArrow;
    this.timePeriodLayout = timePeriodLayout;
    this.timePeriodTv = timePeriodTv;
    this.totalFlowOfPeople = totalFlowOfPeople;
    this.totalNumberOfPeopleToday = totalNumberOfPeopleToday;
  }

  /**
   * The implementation stores the activity, marks it dirty and requests a rebind; passing null
   * makes later clicks do nothing.
   */
  public abstract void setActivity(@Nullable EventTypeSettingActivity activity);

  /**
   * Returns whatever setActivity last stored, or null before the first call.
   */
  @Nullable
  public EventTypeSettingActivity getActivity() {
    return activity;
  }

  /**
   * Binds a view hierarchy already inflated from activity_event_type_setting, using the default
   * binding component.
   */
  public static ActivityEventTypeSettingBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above but with an explicit component; the result of bind is cast to this
   * type, so the view must come from this layout.
   */
  @Deprecated
  public static ActivityEventTypeSettingBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityEventTypeSettingBinding)bind(bindingComponent, view, R.layout.activity_event_type_setting);
  }

  /**
   * Delegates with the default component to the two-argument overload, which inflates with no
   * parent and attachToRoot false.
   */
  @NonNull
  public static ActivityEventTypeSettingBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * As with LayoutInflater, root receives the inflated view only when attachToRoot is true; with
   * false it only supplies layout parameters.
   */
  @NonNull
  public static ActivityEventTypeSettingBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation path that the non-deprecated overloads with a root reach by adding the default
   * component.
   */
  @Deprecated
  @NonNull
  public static ActivityEventTypeSettingBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityEventTypeSettingBinding)inflateInternal(inflater, R.layout.activity_event_type_setting, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates detached, passing a null parent and false, so no parent supplies layout parameters
   * for the returned root.
   */
  @Deprecated
  @NonNull
  public static ActivityEventTypeSettingBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityEventTypeSettingBinding)inflateInternal(inflater, R.layout.activity_event_type_setting, null, false, bindingComponent);
  }
}
