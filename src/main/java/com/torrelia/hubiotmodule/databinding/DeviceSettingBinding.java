/*
 * Concrete binding for the device settings screen. It maps 47 view slots from the inflated tree,
 * hands most of them to the parent class, keeps the ScrollView and root ConstraintLayout itself,
 * and nests the included base_device_setting_info_layout binding as headerLayout. The only
 * variable, the Context held in mContext, is pushed down to headerLayout through its setContext
 * during executeBindings. The dirtyFlags word records what changed: bit 0x1 a header change, 0x2 a
 * new context, 0x4 a full invalidation. Setters and invalidateAll raise bits and request a rebind,
 * and executeBindings consumes them in one batch.
 */
package com.torrelia.hubiotmodule.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;

public class DeviceSettingBinding extends BaseDeviceSettingActivityBinding {
  /**
   * Describes the include: slot 1 holds the included layout and its binding lands in slot 2. It is
   * filled in the static block before any instance exists.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps layout view ids to slot indexes 3 to 46; slots 0 to 2 are located without this map.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  @NonNull
  private final ScrollView scrollView;
  @NonNull
  private final ConstraintLayout rootLayout;
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before any
   * binding pass runs.
   */
  private long dirtyFlags = -1L;

  public DeviceSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns an array of 47 entries, one per slot, which the
    // private constructor then unpacks by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
  }
    private DeviceSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observable slots. Each array index below must match the slot given for
    // that view in sViewsWithIds or sIncludes, otherwise a cast fails or the wrong view is stored
    // in the parent's field.
    super(bindingComponent, root, 1
        , (View) bindings[23]
        , (AppCompatTextView) bindings[21]
        , (AppCompatImageView) bindings[7]
        , (BaseDeviceSettingInfoBinding) bindings[2]
        , (RelativeLayout) bindings[14]
        , (AppCompatTextView) bindings[11]
        , (View) bindings[13]
        , (AppCompatTextView) bindings[6]
        , (AppCompatImageView) bindings[15]
        , (AppCompatTextView) bindings[16]
        , (View) bindings[3]
        , (View) bindings[30]
        , (View) bindings[38]
        , (View) bindings[17]
        , (View) bindings[44]
        , (RelativeLayout) bindings[31]
        , (AppCompatTextView) bindings[35]
        , (AppCompatTextView) bindings[27]
        , (AppCompatTextView) bindings[46]
        , (Group) bindings[45]
        , (AppCompatTextView) bindings[43]
        , (AppCompatImageView) bindings[37]
        , (AppCompatTextView) bindings[36]
        , (AppCompatImageView) bindings[5]
        , (View) bindings[29]
        , (AppCompatImageView) bindings[22]
        , (AppCompatImageView) bindings[19]
        , (RelativeLayout) bindings[18]
        , (AppCompatTextView) bindings[20]
        , (RelativeLayout) bindings[8]
        , (AppCompatImageView) bindings[12]
        , (AppCompatImageView) bindings[9]
        , (AppCompatTextView) bindings[10]
        , (RelativeLayout) bindings[4]
        , (AppCompatTextView) bindings[32]
        , (AppCompatImageView) bindings[28]
        , (AppCompatImageView) bindings[25]
        , (RelativeLayout) bindings[24]
        , (AppCompatTextView) bindings[26]
        , (AppCompatImageView) bindings[42]
        , (AppCompatImageView) bindings[40]
        , (RelativeLayout) bindings[39]
        , (AppCompatTextView) bindings[41]
        , (CheckBox) bindings[34]
        , (RelativeLayout) bindings[33]
        );
    // Registers the included binding as a child so it is rebound together with this one.
    this.setContainedBinding(headerLayout);
    this.scrollView = (ScrollView) bindings[0] ;
    this.scrollView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[1] ;
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    // Marks everything dirty and schedules the first pass, so the header receives the context even
    // if setMContext is never called.
    this.invalidateAll();
  }

  /**
   * Reacts only to BR._all from the included binding by setting bit 0x1. Any other field id
   * returns false, marks nothing and triggers no rebind.
   */
  private boolean onChangeViewModel(BaseDeviceSettingInfoBinding ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
            this.dirtyFlags |= 1;

        } return true;
    }
    return false;
    }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same lifecycle owner, so both bindings follow one lifecycle.
    this.headerLayout.setLifecycleOwner(lifecycleOwner);
    }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // The header is checked as well: a dirty child counts as pending even when this binding's own
    // flags are zero.
    if (this.headerLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Assignment rather than OR, so stale bits are discarded and 0x4 alone forces every
            // branch in executeBindings.
            this.dirtyFlags = 0x4L;
        }
    this.headerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is handled, matching the local field count of 1 passed to the parent; other ids
    // return false.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((BaseDeviceSettingInfoBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared under the lock, so a setter running meanwhile leaves its bit for
    // the next pass instead of losing it.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    } // batch finished
    Context context = this.mContext;
    // 0x6 covers a new context (0x2) and a full invalidation (0x4). After invalidateAll, 0x4 & 0x6
    // = 0x4, so the context is pushed; after only a header change, 0x1 & 0x6 = 0, so it is not.
    if ((dirtyFlags & 0x6L) != 0) {
      this.headerLayout.setContext(context);
    }
    // Runs the header's pending bindings in the same pass, whichever bits were set.
    executeBindingsOn(this.headerLayout);
  }
  @Override
  public void setMContext(@Nullable Context Context) {
    // The field is written before the bit is raised, so the pass started by requestRebind reads
    // the new context.
    this.mContext = Context;
    synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
    this.notifyPropertyChanged(BR.context);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.context == variableId) {
      // A null variable passes the cast and clears the context; a value that is not a Context
      // throws ClassCastException here.
      setMContext((Context) variable);
    }
    else {
      // Returning false tells the caller that this variable id does not belong to this layout.
      variableSet = false;
    }
        return variableSet;
  }
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(47);
    // The include sits inside slot 1, rootLayout, and its binding is stored in slot 2, which the
    // constructor casts to BaseDeviceSettingInfoBinding.
    sIncludes.setIncludes(1, new String[] {"base_device_setting_info_layout"}, new int[] {2}, new int[] {R.layout.base_device_setting_info_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.line11, 3);
    sViewsWithIds.put(R.id.setting_device_share_layout, 4);
    sViewsWithIds.put(R.id.setting_4g_icon_iv, 5);
    sViewsWithIds.put(R.id.four_g_network_tv, 6);
    sViewsWithIds.put(R.id.arrow1, 7);
    sViewsWithIds.put(R.id.setting_device_setting, 8);
    sViewsWithIds.put(R.id.setting_device_setting_iv, 9);
    sViewsWithIds.put(R.id.setting_device_setting_tv, 10);
    sViewsWithIds.put(R.id.device_setting_content, 11);
    sViewsWithIds.put(R.id.setting_device_setting_arrow, 12);
    sViewsWithIds.put(R.id.device_setting_line, 13);
    sViewsWithIds.put(R.id.channel_configuration, 14);
    sViewsWithIds.put(R.id.ic_channel_icon, 15);
    sViewsWithIds.put(R.id.ic_channel_tv, 16);
    sViewsWithIds.put(R.id.line4, 17);
    sViewsWithIds.put(R.id.setting_alarm_setting_layout, 18);
    sViewsWithIds.put(R.id.setting_alarm_setting_iv, 19);
    sViewsWithIds.put(R.id.setting_alarm_setting_tv, 20);
    sViewsWithIds.put(R.id.alarm_setting_status, 21);
    sViewsWithIds.put(R.id.setting_alarm_setting_arrow, 22);
    sViewsWithIds.put(R.id.alarm_setting_endLine, 23);
    sViewsWithIds.put(R.id.setting_notice_setting_layout, 24);
    sViewsWithIds.put(R.id.setting_notice_setting_iv, 25);
    sViewsWithIds.put(R.id.setting_notice_setting_tv, 26);
    sViewsWithIds.put(R.id.notice_setting_status, 27);
    sViewsWithIds.put(R.id.setting_notice_setting_arrow, 28);
    sViewsWithIds.put(R.id.setting_alarm_notice_endLine, 29);
    sViewsWithIds.put(R.id.line2, 30);
    sViewsWithIds.put(R.id.local_storage_layout, 31);
    sViewsWithIds.put(R.id.setting_ic_storage_tv, 32);
    sViewsWithIds.put(R.id.setting_timing_recording_layout, 33);
    sViewsWithIds.put(R.id.setting_timing_recording_iv, 34);
    sViewsWithIds.put(R.id.menu_scheduled_recording_tv, 35);
    sViewsWithIds.put(R.id.scheduled_recording_status, 36);
    sViewsWithIds.put(R.id.scheduled_recording_arrow, 37);
    sViewsWithIds.put(R.id.line3, 38);
    sViewsWithIds.put(R.id.setting_other_layout, 39);
    sViewsWithIds.put(R.id.setting_other_iv, 40);
    sViewsWithIds.put(R.id.setting_other_tv, 41);
    sViewsWithIds.put(R.id.setting_other_arrow, 42);
    sViewsWithIds.put(R.id.restart_device_tv, 43);
    sViewsWithIds.put(R.id.line5, 44);
    sViewsWithIds.put(R.id.restart_device_group, 45);
    sViewsWithIds.put(R.id.remove_device, 46);
  }
}
