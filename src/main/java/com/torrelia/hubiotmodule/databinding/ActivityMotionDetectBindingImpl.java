/*
 * Maps the motion detection layout into 27 slots and passes them to the
 * AlertSettingActivityBinding fields. Slot 0 is the ScrollView root and slots 1 to 26 are views
 * found by id. The layout has no includes and no variables, and no fields are observed. A binding
 * pass therefore only clears the dirty flag, and after construction the views are reached solely
 * through the superclass fields.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrelia.hubiotmodule.R;

public class ActivityMotionDetectBindingImpl extends AlertSettingActivityBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Null because this layout contains no includes.
    sIncludes = null;
    // Every bound view other than the root is found by id, in slots 1 to 26.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.motion_layout, 1);
    sViewsWithIds.put(R.id.motion_item_text, 2);
    sViewsWithIds.put(R.id.motion_switch, 3);
    sViewsWithIds.put(R.id.filter_humanoid_layout, 4);
    sViewsWithIds.put(R.id.filter_humanoid_switch, 5);
    sViewsWithIds.put(R.id.infrared_detection_fun_layout, 6);
    sViewsWithIds.put(R.id.infrared_detection_fun_prompt, 7);
    sViewsWithIds.put(R.id.detailed_instructions, 8);
    sViewsWithIds.put(R.id.detect_trigger_duration_layout, 9);
    sViewsWithIds.put(R.id.detect_trigger_duration_layout1, 10);
    sViewsWithIds.put(R.id.detect_trigger_duration_status, 11);
    sViewsWithIds.put(R.id.etect_trigger_duration_arrow, 12);
    sViewsWithIds.put(R.id.alarm_video_duration_layout, 13);
    sViewsWithIds.put(R.id.alarm_video_duration, 14);
    sViewsWithIds.put(R.id.alarm_video_duration_status, 15);
    sViewsWithIds.put(R.id.alarm_video_duration_arrow, 16);
    sViewsWithIds.put(R.id.line4, 17);
    sViewsWithIds.put(R.id.forced_demolition_alarm_layout, 18);
    sViewsWithIds.put(R.id.setting_anti_theft_alarm_tv, 19);
    sViewsWithIds.put(R.id.damage_alert_button, 20);
    sViewsWithIds.put(R.id.stay_alert_layout, 21);
    sViewsWithIds.put(R.id.stay_alert_title, 22);
    sViewsWithIds.put(R.id.stay_alert_button, 23);
    sViewsWithIds.put(R.id.stay_alert_prompt, 24);
    sViewsWithIds.put(R.id.line5, 25);
    sViewsWithIds.put(R.id.close_motion_detect_group, 26);
  }
  // views
  @NonNull
  private final android.widget.ScrollView scrollView;

  public ActivityMotionDetectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 is the slot count: the root plus the 26 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private ActivityMotionDetectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means there are no observed local fields; the casts must follow the superclass
    // constructor's parameter order, for example slot 14 goes first as an AppCompatTextView.
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
      , (android.widget.RelativeLayout) bindings[13]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
      , (androidx.constraintlayout.widget.Group) bindings[26]
      , (androidx.appcompat.widget.SwitchCompat) bindings[20]
      , (android.widget.TextView) bindings[8]
      , (android.widget.RelativeLayout) bindings[9]
      , (android.widget.RelativeLayout) bindings[10]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
      , (android.widget.RelativeLayout) bindings[4]
      , (androidx.appcompat.widget.SwitchCompat) bindings[5]
      , (android.widget.RelativeLayout) bindings[18]
      , (android.view.View) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.view.View) bindings[17]
      , (android.view.View) bindings[25]
      , (android.widget.TextView) bindings[2]
      , (android.view.View) bindings[1]
      , (androidx.appcompat.widget.SwitchCompat) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
      , (androidx.appcompat.widget.SwitchCompat) bindings[23]
      , (android.widget.RelativeLayout) bindings[21]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
      );
    // Slot 0 is the layout root.
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    // Stores this binding on the root view so later lookups from it find this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single flag 0x1 marks a pending pass, which makes hasPendingBindings true until
        // executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable id is checked and nothing is stored; the method returns variableSet unchanged
    // from its initial value.
    boolean variableSet = true;
        return variableSet;
  }



  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so any change report returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to apply; clearing the flag is the whole pass, after which
    // hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}
