/*
 * Concrete binding for the detection alarm layout. The constructor finds the root and 19
 * identified views with mapBindings, passes them to the base class and registers this binding on
 * the root. setActivity stores the CameraAlertSettingActivity variable, but no view reads it, so
 * executeBindings only clears the dirty flags set by invalidateAll. setVariable accepts only
 * BR.activity.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity;

public class DetectionAlarmLayoutBindingImpl extends DetectionAlarmLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots come in threes of RelativeLayout, text view and switch, as the casts below show; for
    // example area_into_layout is 1, area_into_tv 2 and area_into_switch 3. line2 takes the last
    // slot, 19.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.area_into_layout, 1);
    sViewsWithIds.put(R.id.area_into_tv, 2);
    sViewsWithIds.put(R.id.area_into_switch, 3);
    sViewsWithIds.put(R.id.motion_detect_layout, 4);
    sViewsWithIds.put(R.id.motion_detect_tv, 5);
    sViewsWithIds.put(R.id.motion_detect_switch, 6);
    sViewsWithIds.put(R.id.motion_trace_label_layout, 7);
    sViewsWithIds.put(R.id.motion_trace_label_tv, 8);
    sViewsWithIds.put(R.id.motion_trace_label_switch, 9);
    sViewsWithIds.put(R.id.faceset_identify_layout, 10);
    sViewsWithIds.put(R.id.face_detect_tv, 11);
    sViewsWithIds.put(R.id.faceset_identify_switch, 12);
    sViewsWithIds.put(R.id.intelligent_humanoid_filter_layout, 13);
    sViewsWithIds.put(R.id.human_detection_tv, 14);
    sViewsWithIds.put(R.id.intelligent_humanoid_filter_switch, 15);
    sViewsWithIds.put(R.id.human_trace_label_layout1, 16);
    sViewsWithIds.put(R.id.human_trace_label_tv, 17);
    sViewsWithIds.put(R.id.human_trace_label_switch1, 18);
    sViewsWithIds.put(R.id.line2, 19);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces it with 2 before any
   * rebind, and executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1;

  public DetectionAlarmLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 20 slots: slot 0 for the root plus the 19 ids in the static map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private DetectionAlarmLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes views alphabetically by field name, so slots are picked out of
    // order. For example, areaIntoSwitch takes slot 3 before areaIntoTv takes slot 2, and
    // rootLayout comes last from slot 0. Any change to the static map means updating these indices
    // with it.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (SwitchCompat) bindings[3]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[11]
        , (RelativeLayout) bindings[10]
        , (SwitchCompat) bindings[12]
        , (AppCompatTextView) bindings[14]
        , (RelativeLayout) bindings[16]
        , (SwitchCompat) bindings[18]
        , (AppCompatTextView) bindings[17]
        , (RelativeLayout) bindings[13]
        , (SwitchCompat) bindings[15]
        , (View) bindings[19]
        , (RelativeLayout) bindings[4]
        , (SwitchCompat) bindings[6]
        , (AppCompatTextView) bindings[5]
        , (RelativeLayout) bindings[7]
        , (SwitchCompat) bindings[9]
        , (AppCompatTextView) bindings[8]
        , (ConstraintLayout) bindings[0]
        );
    // rootLayout is the base class's field, already set from slot 0 by the super call, so it can
    // be used here. Its tag is cleared before setRootTag records this binding on root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty and requests a rebind, so the first pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.activity == variableId) {
      setActivity((CameraAlertSettingActivity) variable);
    }
    else {
      // Other ids return false, so a generic caller knows the variable was not taken.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setActivity(@Nullable CameraAlertSettingActivity Activity) {
    // Stores the reference only; it neither changes mDirtyFlags nor requests a rebind.
    this.mActivity = Activity;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
