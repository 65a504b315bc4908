/*
 * Binds the views of a device-info layout and hands them to DeviceBindingBase. A static table maps
 * 22 view ids to slots 1–22 of the bindings array, and slot 0 holds the root ConstraintLayout. The
 * public constructor fills all 23 slots through mapBindings, and the private one casts each slot
 * and forwards it. It then clears the root's tag, attaches itself to the root and schedules a
 * first pass. The only variable is the activity, which is stored without marking anything dirty.
 * executeBindings just clears the dirty flags and writes to no view.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;

public class DeviceInfoBinding extends DeviceBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps view id to bindings-array index. Each index must match the slot the private constructor
   * reads and casts for that view.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Indices start at 1 because slot 0 is reserved for the root view.
    viewsWithIds.put(R.id.visual_doorbell_status, 1);
    viewsWithIds.put(R.id.device_state_ll, 2);
    viewsWithIds.put(R.id.device_status_icon, 3);
    viewsWithIds.put(R.id.device_name_layout_llc, 4);
    viewsWithIds.put(R.id.device_name, 5);
    viewsWithIds.put(R.id.share_device_prompt, 6);
    viewsWithIds.put(R.id.device_ai_cloud_service_icon, 7);
    viewsWithIds.put(R.id.open_cloud_icon, 8);
    viewsWithIds.put(R.id.device_screenshot, 9);
    viewsWithIds.put(R.id.power_mode, 10);
    viewsWithIds.put(R.id.wifi_force_du_signal, 11);
    viewsWithIds.put(R.id.screenshot_Update_Time, 12);
    viewsWithIds.put(R.id.back_see_layout, 13);
    viewsWithIds.put(R.id.alarm_message_layout, 14);
    viewsWithIds.put(R.id.device_message_icon, 15);
    viewsWithIds.put(R.id.red_icon, 16);
    viewsWithIds.put(R.id.share_device_layout, 17);
    viewsWithIds.put(R.id.lamplight_layout, 18);
    viewsWithIds.put(R.id.lamplight_status_view, 19);
    viewsWithIds.put(R.id.device_move_settign, 20);
    viewsWithIds.put(R.id.setting_layout, 21);
    viewsWithIds.put(R.id.below_line, 22);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 (every bit set), so hasPendingBindings reports true before the first binding pass
   * runs.
   */
  private long mDirtyFlags = -1L;

  public DeviceInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 slots: the root at index 0 plus the 22 id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
  }

  private DeviceInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0 because nothing here is observed. Arguments follow
    // DeviceBindingBase's parameter order rather than index order; for example, bindings[14]
    // (alarm_message_layout) comes first. A wrong index or cast here surfaces as a
    // ClassCastException at construction.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[14]
        , (LinearLayoutCompat) bindings[13]
        , (View) bindings[22]
        , (AppCompatImageView) bindings[7]
        , (AppCompatImageView) bindings[15]
        , (LinearLayoutCompat) bindings[20]
        , (AppCompatTextView) bindings[5]
        , (LinearLayoutCompat) bindings[4]
        , (AppCompatImageView) bindings[9]
        , (View) bindings[2]
        , (AppCompatRadioButton) bindings[3]
        , (LinearLayoutCompat) bindings[18]
        , (CheckBox) bindings[19]
        , (AppCompatImageView) bindings[8]
        , (AppCompatTextView) bindings[10]
        , (TextView) bindings[16]
        , (TextView) bindings[12]
        , (LinearLayoutCompat) bindings[21]
        , (LinearLayoutCompat) bindings[17]
        , (AppCompatTextView) bindings[6]
        , (View) bindings[1]
        , (ImageView) bindings[11]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the marker tag that mapBindings used to locate the root, so the view's tag is free
    // for other use.
    this.rootLayout.setTag(null);
    // Associates this binding with the root view, so later binding lookups on that view find this
    // instance.
    setRootTag(root);
    // Schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock matters because the flags are written by invalidateAll and read and cleared by
    // executeBindings, which may run on different threads.
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the only bit this class sets; any nonzero value keeps hasPendingBindings true until
      // executeBindings clears it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // BR.activity is the only variable id accepted. Any other id returns false, signalling that
    // the variable does not belong to this layout.
    if (BR.activity == variableId) {
      setActivity((android.app.Activity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered (count 0), so no observable change can mark this binding
        // dirty.
        return false;
    }

  @Override
  public void setActivity(@Nullable android.app.Activity Activity) {
    // mActivity is declared in DeviceBindingBase. Assigning it neither sets a dirty bit nor
    // requests a rebind.
    this.mActivity = Activity;
  }

    @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags. No view is written, so the stored activity has no effect on the
      // views here.
      mDirtyFlags = 0x0L;
    }
  }
}
