/*
 * Wires the camera alert setting layout to its binding fields and routes seven row clicks to the
 * activity. The inflated tree is mapped into a 39-slot array. Slots 0 to 8 are tagged views, slot
 * 9 is the included detection_alarm_layout, and slots 10 to 38 are views found by id. The
 * constructor casts these slots into the superclass fields, registers the nested binding, creates
 * the click callbacks and requests a full pass. executeBindings uses a dirty-flag word. Flag 0x4
 * attaches the listeners once. Flag 0x2 (activity) or 0x4 pushes the activity into the nested
 * binding. Every pass then runs the nested binding's pending work.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity;

/**
 * Implementing ClickCallback.Listener lets each callback object call onClick2 on this instance
 * with its own source id.
 */
public class ActivityCameraAlertSettingBindingImpl extends ActivityCameraAlertSettingBinding implements com.torrelia.hubiotmodule.generated.callback.ClickCallback.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to the 39 binding slots, the same count later passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(39);
    // In slot 1 (the ConstraintLayout), the include named detection_alarm_layout fills slot 9 with
    // a nested binding inflated from R.layout.detection_alarm_layout.
    sIncludes.setIncludes(1, 
      new String[] {"detection_alarm_layout"},
      new int[] {9},
      new int[] {R.layout.detection_alarm_layout});
    // Views with ids but no binding expressions, mapped to slots 10 to 38.
    sViewsWithIds = new SparseIntArray();
    // This id resolves to slot 10, which the constructor passes as detectionAlarmLayoutContainer,
    // a RelativeLayout, not the nested binding in slot 9.
    sViewsWithIds.put(R.id.detection_alarm_layout, 10);
    sViewsWithIds.put(R.id.vibration_switch, 11);
    sViewsWithIds.put(R.id.line1, 12);
    sViewsWithIds.put(R.id.alarm_time_tv, 13);
    sViewsWithIds.put(R.id.alarm_time, 14);
    sViewsWithIds.put(R.id.alarm_time_value, 15);
    sViewsWithIds.put(R.id.alarm_week_value, 16);
    sViewsWithIds.put(R.id.alarm_time_arrow, 17);
    sViewsWithIds.put(R.id.detection_area_title_tv, 18);
    sViewsWithIds.put(R.id.detection_area_value_tv, 19);
    sViewsWithIds.put(R.id.detection_area_value_arrow, 20);
    sViewsWithIds.put(R.id.alarm_sensitivity_tv, 21);
    sViewsWithIds.put(R.id.alarm_sensitivity_value_tv, 22);
    sViewsWithIds.put(R.id.sensitivity_value_arrow, 23);
    sViewsWithIds.put(R.id.line3, 24);
    sViewsWithIds.put(R.id.buzzer_alarm_layout, 25);
    sViewsWithIds.put(R.id.buzzer_alarm_tv, 26);
    sViewsWithIds.put(R.id.buzzer_alarm_switch, 27);
    sViewsWithIds.put(R.id.alarm_prompt_value, 28);
    sViewsWithIds.put(R.id.alarm_prompt_arrow, 29);
    sViewsWithIds.put(R.id.cycle_number_value, 30);
    sViewsWithIds.put(R.id.cycle_number_arrow, 31);
    sViewsWithIds.put(R.id.buzzer_alarm_switch_group, 32);
    sViewsWithIds.put(R.id.alarm_lamp_switch, 33);
    sViewsWithIds.put(R.id.line4, 34);
    sViewsWithIds.put(R.id.alarm_notice_tv, 35);
    sViewsWithIds.put(R.id.alarm_notice_status_tv, 36);
    sViewsWithIds.put(R.id.alarm_notice_arrow, 37);
    sViewsWithIds.put(R.id.layout_all, 38);
  }
  // views
  @NonNull
  private final ScrollView scrollView;
  /**
   * Slot 1; it also hosts the include, so the nested binding's views live inside it.
   */
  @NonNull
  private final ConstraintLayout constraintLayout;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback6;
  @Nullable
  private final android.view.View.OnClickListener mCallback5;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback7;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  public ActivityCameraAlertSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and fills the 39-slot array that the private constructor
    // consumes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }
  private ActivityCameraAlertSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, which covers the nested binding watched in onFieldChange;
    // each bindings[n] cast must match the view type at that slot, or construction fails with
    // ClassCastException.
    super(bindingComponent, root, 1
      , (android.widget.RelativeLayout) bindings[7]
      , (androidx.appcompat.widget.SwitchCompat) bindings[33]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
      , (android.widget.RelativeLayout) bindings[8]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
      , (android.widget.RelativeLayout) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
      , (android.widget.LinearLayout) bindings[14]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
      , (android.widget.RelativeLayout) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
      , (android.widget.RelativeLayout) bindings[25]
      , (androidx.appcompat.widget.SwitchCompat) bindings[27]
      , (androidx.constraintlayout.widget.Group) bindings[32]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
      , (android.widget.RelativeLayout) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
      , (android.widget.RelativeLayout) bindings[10]
      , (android.widget.RelativeLayout) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
      , (androidx.constraintlayout.widget.Group) bindings[38]
      , (com.torrelia.hubiotmodule.databinding.DetectionAlarmLayoutBinding) bindings[9]
      , (android.view.View) bindings[12]
      , (android.view.View) bindings[24]
      , (android.view.View) bindings[34]
      , (android.widget.RelativeLayout) bindings[4]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
      , (androidx.appcompat.widget.SwitchCompat) bindings[11]
      );
    // The tags used to locate these tagged views are cleared, which frees setTag for the app's own
    // use.
    this.alarmLayout.setTag(null);
    this.alarmNoticeLayout.setTag(null);
    this.alarmPromptLayout.setTag(null);
    this.alarmWeekLayout.setTag(null);
    this.cycleNumberLayout.setTag(null);
    this.alarmLampLayout.setTag(null);
    // Makes this binding the container of the nested binding, so rebind requests from it are
    // handled through this one.
    setContainedBinding(this.detectionAlarmLayout);
    // Slot 0 is the layout root.
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.constraintLayout.setTag(null);
    this.alarmWeekLayoutOuter.setTag(null);
    // Stores this binding on the root view so later lookups from that view find it.
    setRootTag(root);
    // listeners
    mCallback6 = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 7);
    mCallback5 = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 5);
    mCallback2 = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 2);
    mCallback7 = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 6);
    mCallback4 = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 4);
    mCallback3 = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 3);
    mCallback1 = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 1);
    // Sets the initial dirty state so the first pass attaches the listeners and binds the nested
    // layout.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x4 alone already forces every branch in
        // executeBindings.
        mDirtyFlags = 4L;
    }
    // The nested binding is invalidated too, since its own dirty state is separate from this one.
    detectionAlarmLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending work exists if this binding's flags are set or the nested binding has its own
    // pending work.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (detectionAlarmLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.activity is accepted; any other id returns false and leaves everything unchanged.
    if (BR.activity == variableId) {
      // A value that is not a CameraAlertSettingActivity throws ClassCastException here.
      setActivity((CameraAlertSettingActivity) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setActivity(@Nullable CameraAlertSettingActivity Activity) {
    // No null check, so null is stored as well and later clicks are ignored.
    this.mActivity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Tells property observers of BR.activity about the change before the rebind is queued.
    notifyPropertyChanged(BR.activity);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down so the nested binding follows the same lifecycle.
    detectionAlarmLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the nested detectionAlarmLayout binding, the only observed field.
    switch (localFieldId) {
      case 0 :
        return onChangeDetectionAlarmLayout((com.torrelia.hubiotmodule.databinding.DetectionAlarmLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDetectionAlarmLayout(com.torrelia.hubiotmodule.databinding.DetectionAlarmLayoutBinding detectionAlarmLayout, int fieldId) {
    // Only a change reported as BR._all marks flag 0x1; any other field id returns false and
    // schedules nothing. executeBindings does not branch on 0x1, so the flag only makes the
    // binding pending, and the nested binding is executed at the end of every pass anyway.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared together under the lock, so a change that arrives during this
    // pass sets a flag for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CameraAlertSettingActivity activity = mActivity;

    // Only true after invalidateAll, so the listeners are attached once per full invalidation, not
    // on each activity change.
    if ((dirtyFlags & 0x4L) != 0) {
      this.alarmLayout.setOnClickListener(mCallback7);
      this.alarmNoticeLayout.setOnClickListener(mCallback6);
      this.alarmPromptLayout.setOnClickListener(mCallback4);
      this.alarmWeekLayout.setOnClickListener(mCallback1);
      this.cycleNumberLayout.setOnClickListener(mCallback5);
      this.alarmLampLayout.setOnClickListener(mCallback2);
      this.alarmWeekLayoutOuter.setOnClickListener(mCallback3);
    }
    // Example: after setActivity only, dirtyFlags is 0x2; 0x2 & 0x4 is 0, so the listeners stay as
    // they are, while 0x2 & 0x6 is 0x2, so the new activity reaches the nested binding.
    if ((dirtyFlags & 0x6L) != 0) {
      this.detectionAlarmLayout.setActivity(activity);
    }
    // Runs after the activity has been pushed, so the nested pass sees the current value.
    executeBindingsOn(detectionAlarmLayout);
  }
  // callback impls
  @Override
  public final void onClick2(int sourceId , android.view.View callbackArg_0) {
    // All seven source ids take the same path, so which callback sits on which row does not change
    // the result; the activity tells the rows apart by the view it receives.
    switch (sourceId) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7: {
        // localize variables for thread safety
        // activity
        CameraAlertSettingActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // mActivity is copied to a local first so the check and the call use the same value; a
        // click before setActivity, or after it is set to null, does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

          activity.onClick(callbackArg_0);
        }
        break;
      }
      // Any id outside 1 to 7 is ignored.
      default:
        break;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): detectionAlarmLayout
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
      flag mapping end*/
}
