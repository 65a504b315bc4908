/*
 * Concrete binding for the event type settings layout: it finds the layout's 45 views in one pass,
 * hands them to the parent constructor, and routes clicks on eleven rows to
 * EventTypeSettingActivity.onClick. A long mDirtyFlags field, guarded by synchronizing on this,
 * records pending work: bit 0x1 when setActivity changes the activity and bit 0x2 for a full
 * invalidation. executeBindings takes and clears the flags, and only the full invalidation
 * attaches the listeners. Because the listeners read the activity field at click time, replacing
 * the activity needs no new listeners.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.EventTypeSettingActivity;
import com.torrelia.hubiotmodule.generated.callback.ClickCallback;

/**
 * Serves as the listener for all eleven ClickCallback objects it creates, so each row click ends
 * in onClick2.
 */
public class ActivityEventTypeSettingBindingImpl extends ActivityEventTypeSettingBinding implements ClickCallback.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout ids to slots 12 to 44 of the bindings array; slots 0 to 11 have no entry, and they
   * are the ScrollView root and the clickable rows whose tags the constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.event_type_layout, 12);
    sViewsWithIds.put(R.id.event_type_name, 13);
    sViewsWithIds.put(R.id.event_tips, 14);
    sViewsWithIds.put(R.id.event_type_switch, 15);
    sViewsWithIds.put(R.id.time_period_tv, 16);
    sViewsWithIds.put(R.id.time_period_arrow, 17);
    sViewsWithIds.put(R.id.regional_division_tv, 18);
    sViewsWithIds.put(R.id.regional_division_arrow, 19);
    sViewsWithIds.put(R.id.sensitivity_tv, 20);
    sViewsWithIds.put(R.id.sensitivity_arrow, 21);
    sViewsWithIds.put(R.id.buzzer_alarm_layout, 22);
    sViewsWithIds.put(R.id.buzzer_alarm_tv, 23);
    sViewsWithIds.put(R.id.buzzer_alarm_switch, 24);
    sViewsWithIds.put(R.id.alarm_prompt_value, 25);
    sViewsWithIds.put(R.id.alarm_prompt_arrow, 26);
    sViewsWithIds.put(R.id.cycle_number_value, 27);
    sViewsWithIds.put(R.id.cycle_number_arrow, 28);
    sViewsWithIds.put(R.id.buzzer_group, 29);
    sViewsWithIds.put(R.id.detection_alarm_light, 30);
    sViewsWithIds.put(R.id.detection_alarm_light_switch, 31);
    sViewsWithIds.put(R.id.face_manage_arrow, 32);
    sViewsWithIds.put(R.id.stay_reminder_title, 33);
    sViewsWithIds.put(R.id.stay_reminder_time, 34);
    sViewsWithIds.put(R.id.stay_reminder_arrow, 35);
    sViewsWithIds.put(R.id.detection_type, 36);
    sViewsWithIds.put(R.id.detection_type_arrow, 37);
    sViewsWithIds.put(R.id.broadcast_task_arrow, 38);
    sViewsWithIds.put(R.id.gesture_call_type, 39);
    sViewsWithIds.put(R.id.gesture_call_arrow, 40);
    sViewsWithIds.put(R.id.recognition_gesture_example_img, 41);
    // This id fills slot 42, which becomes the statisticalLayout field.
    sViewsWithIds.put(R.id.statistical_number, 42);
    sViewsWithIds.put(R.id.total_number_of_people_today, 43);
    sViewsWithIds.put(R.id.total_flow_of_people, 44);
  }
  // views
  @NonNull
  private final ScrollView mboundView0;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback8;
  /**
   * Each callback field is created once in the constructor with the source id in its name; for
   * example mCallback4 carries id 4 and is set on alarmPromptLayout.
   */
  @Nullable
  private final View.OnClickListener mCallback4;
  @Nullable
  private final View.OnClickListener mCallback11;
  @Nullable
  private final View.OnClickListener mCallback9;
  @Nullable
  private final View.OnClickListener mCallback5;
  @Nullable
  private final View.OnClickListener mCallback6;
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback10;
  @Nullable
  private final View.OnClickListener mCallback1;
  @Nullable
  private final View.OnClickListener mCallback7;
  @Nullable
  private final View.OnClickListener mCallback3;

  /**
   * mapBindings walks the root once and fills a 45-slot array, indices 0 to 44, that the private
   * constructor below unpacks.
   */
  public ActivityEventTypeSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
  }
  /**
   * Casts each slot to its view type and passes it positionally; for example slot 26 becomes
   * alarmPromptArrow and slot 4 becomes alarmPromptLayout. The 0 is the number of observable local
   * fields, which matches onFieldChange returning false.
   */
  private ActivityEventTypeSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[26]
            , (RelativeLayout) bindings[4]
            , (AppCompatTextView) bindings[25]
            , (RelativeLayout) bindings[9]
            , (AppCompatImageView) bindings[38]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[22]
            , (SwitchCompat) bindings[24]
            , (AppCompatTextView) bindings[23]
            , (Group) bindings[29]
            , (AppCompatImageView) bindings[28]
            , (RelativeLayout) bindings[5]
            , (AppCompatTextView) bindings[27]
            , (AppCompatTextView) bindings[30]
            , (RelativeLayout) bindings[6]
            , (SwitchCompat) bindings[31]
            , (AppCompatTextView) bindings[36]
            , (AppCompatImageView) bindings[37]
            , (AppCompatTextView) bindings[14]
            , (RelativeLayout) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (SwitchCompat) bindings[15]
            , (AppCompatImageView) bindings[32]
            , (RelativeLayout) bindings[7]
            , (AppCompatImageView) bindings[40]
            , (RelativeLayout) bindings[11]
            , (AppCompatTextView) bindings[39]
            , (AppCompatImageView) bindings[41]
            , (AppCompatImageView) bindings[19]
            , (RelativeLayout) bindings[2]
            , (AppCompatTextView) bindings[18]
            , (AppCompatImageView) bindings[21]
            , (RelativeLayout) bindings[3]
            , (AppCompatTextView) bindings[20]
            , (RelativeLayout) bindings[42]
            , (AppCompatImageView) bindings[35]
            , (RelativeLayout) bindings[8]
            , (AppCompatTextView) bindings[34]
            , (AppCompatTextView) bindings[33]
            , (AppCompatImageView) bindings[17]
            , (RelativeLayout) bindings[1]
            , (AppCompatTextView) bindings[16]
            , (AppCompatTextView) bindings[44]
            , (AppCompatTextView) bindings[43]
            );
    // After mapping, the tags on the root and the eleven rows are cleared, leaving them free for
    // other code.
    this.alarmPromptLayout.setTag(null);
    this.detectionRowLayout.setTag(null);
    this.broadcastTaskLayout.setTag(null);
    this.cycleNumberLayout.setTag(null);
    this.detectionAlarmLightLayout.setTag(null);
    this.faceManageLayout.setTag(null);
    this.gestureCallLayout.setTag(null);
    this.mboundView0 = (ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.regionalDivisionLayout.setTag(null);
    this.sensitivityLayout.setTag(null);
    this.staySettingLayout.setTag(null);
    this.timePeriodLayout.setTag(null);
    // Stores this binding in the root's tag, where DataBindingUtil lookups on the same root find
    // it.
    setRootTag(root);
      // listeners
      mCallback8 = new ClickCallback(this, 8);
      // The number passed to each ClickCallback is the source id that onClick2 switches on.
      mCallback4 = new ClickCallback(this, 4);
      mCallback11 = new ClickCallback(this, 11);
      mCallback9 = new ClickCallback(this, 9);
      mCallback5 = new ClickCallback(this, 5);
      mCallback6 = new ClickCallback(this, 6);
      mCallback2 = new ClickCallback(this, 2);
      mCallback10 = new ClickCallback(this, 10);
      mCallback1 = new ClickCallback(this, 1);
      mCallback7 = new ClickCallback(this, 7);
      mCallback3 = new ClickCallback(this, 3);
    // The field initializer has already set mDirtyFlags to all ones; this replaces it with 0x2, so
    // the first executeBindings attaches all eleven listeners.
    invalidateAll();
  }

  /**
   * True from construction, or from setActivity, until executeBindings clears the flags.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }
  /**
   * Overwrites the flags instead of OR-ing them, so a pending 0x1 is dropped; nothing is lost
   * because 0x2 reattaches everything and the activity is read at click time.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // every click source id forwards the clicked view to the activity
  @Override
  public final void onClick2(int sourceId, View callbackArg) {
    // All eleven cases do the same thing, so the activity must identify the row from callbackArg,
    // the clicked view; an id outside 1 to 11 reaches default and is ignored.
    switch (sourceId) {
      case 1: {
        // localize variables for thread safety
        EventTypeSettingActivity activity = this.activity;
        // A null activity, whether before setActivity or after setActivity(null), means the click
        // is dropped without any error.
        if (activity != null) {
          activity.onClick(callbackArg);
        }
        break;
      }
      case 2: {
        EventTypeSettingActivity activity = this.activity;
        if (activity != null) {
          activity.onClick(callbackArg);
        }
        break;
      }
      case 3: {
        EventTypeSettingActivity activity = this.activity;
        if (activity != null) {
          activity.onClick(callbackArg);
        }
        break;
      }
      case 4: {
        EventTypeSettingActivity activity = this.activity;
        if (activity != null) {
          activity.onClick(callbackArg);
        }
        break;
      }
      case 5: {
        EventTypeSettingActivity activity = this.activity;
        if (activity != null) {
          activity.onClick(callbackArg);
        }
        break;
      }
      case 6: {
        EventTypeSettingActivity activity = this.activity;
        if (activity != null) {
          activity.onClick(callbackArg);
        }
        break;
      }
      case 7: {
        EventTypeSettingActivity activity = this.activity;
        if (activity != null) {
          activity.onClick(callbackArg);
        }
        break;
      }
      case 8: {
        EventTypeSettingActivity activity = this.activity;
        if (activity != null) {
          activity.onClick(callbackArg);
        }
        break;
      }
      case 9: {
        EventTypeSettingActivity activity = this.activity;
        if (activity != null) {
          activity.onClick(callbackArg);
        }
        break;
      }
      case 10: {
        EventTypeSettingActivity activity = this.activity;
        if (activity != null) {
          activity.onClick(callbackArg);
        }
        break;
      }
      case 11: {
        EventTypeSettingActivity activity = this.activity;
        if (activity != null) {
          activity.onClick(callbackArg);
        }
        break;
      }
      // Ids with no matching case fall through here and do nothing.
      default:
        break;
    }
  }
  // dirty flags: 0x1L = activity, 0x2L = invalidate all
  private  long mDirtyFlags = 0xffffffffffffffffL;

/**
 * Accepts only BR.activity and casts the value to EventTypeSettingActivity, so a value of another
 * type throws ClassCastException; any other id returns false and changes nothing.
 */
@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((EventTypeSettingActivity) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
}

    /**
     * The field is assigned before the lock is taken, so onClick2 sees the new activity at once,
     * even before any rebind runs. notifyPropertyChanged informs registered property callbacks,
     * and requestRebind schedules executeBindings.
     */
    @Override
    public void setActivity(@Nullable EventTypeSettingActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    /**
     * No observable fields are registered, so there is no field change to react to.
     */
    @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }
    /**
     * Copies and clears the flags under the lock, then works from the copy, so a setActivity that
     * arrives during this pass sets a new flag for the next pass.
     */
    @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // Only a full invalidation attaches listeners: after construction the flags are 0x2 and
        // all eleven are set; a later setActivity leaves only 0x1, and 0x1 & 0x2 is 0, so no views
        // change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.alarmPromptLayout.setOnClickListener(mCallback4);
            this.detectionRowLayout.setOnClickListener(mCallback9);
            this.broadcastTaskLayout.setOnClickListener(mCallback10);
            this.cycleNumberLayout.setOnClickListener(mCallback5);
            this.detectionAlarmLightLayout.setOnClickListener(mCallback6);
            this.faceManageLayout.setOnClickListener(mCallback7);
            this.gestureCallLayout.setOnClickListener(mCallback11);
            this.regionalDivisionLayout.setOnClickListener(mCallback2);
            this.sensitivityLayout.setOnClickListener(mCallback3);
            this.staySettingLayout.setOnClickListener(mCallback8);
            this.timePeriodLayout.setOnClickListener(mCallback1);
        }
        }

}
