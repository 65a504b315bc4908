/*
 * Binds the time-selection screen. It maps nine views by id, keeps the root layout, and routes
 * clicks on three layouts to the activity variable held by the superclass. Each of those layouts
 * gets a ClickCallback carrying a fixed source id (1, 2 or 3), and a click comes back through
 * onClick2, which reads the current activity and calls its onClick. setActivity stores the
 * activity and sets flag 0x1, but listeners are attached only when flag 0x2 is set by
 * invalidateAll, so replacing the activity never reattaches them.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class SettingTimeSelectActivityBinding extends ActivityNoticeTimeLayoutBinding implements com.torrelia.hubiotmodule.generated.callback.ClickCallback.Listener {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sObservables = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 4 to 12. Slots 1 to 3 have no entry in this map, and slot 0 is the root,
        // for 13 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_daily, 4);
        sViewsWithIds.put(R.id.lin_picker, 5);
        sViewsWithIds.put(R.id.picker_time, 6);
        sViewsWithIds.put(R.id.tv_start_time, 7);
        sViewsWithIds.put(R.id.next_grey1, 8);
        sViewsWithIds.put(R.id.end_lin_picker, 9);
        sViewsWithIds.put(R.id.picker_time_end, 10);
        sViewsWithIds.put(R.id.end_tv_start_time, 11);
        sViewsWithIds.put(R.id.end_next_grey1, 12);
    }
    @androidx.annotation.NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    @androidx.annotation.Nullable
    private final View.OnClickListener mPickerOkCallback;
    @androidx.annotation.Nullable
    private final View.OnClickListener mPickerStartCallback;
    @androidx.annotation.Nullable
    private final View.OnClickListener mPickerEndCallback;

    public SettingTimeSelectActivityBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sObservables, sViewsWithIds));
    }
    private SettingTimeSelectActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: slot 9 (end_lin_picker) comes first
        // and slot 7 (tv_start_time) last. Slots 6 and 10 must hold TimeWheelLayout views, or the
        // cast throws.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout) bindings[6]
            , (com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        // Clears the tags on the three layouts that later receive click listeners, so none keeps a
        // tag from inflation.
        this.layoutEndTime.setTag(null);
        this.layoutRepeat.setTag(null);
        this.layoutSummary.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mPickerOkCallback = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 3);
        // The second argument is the source id passed back to onClick2: 3 for the callback above,
        // 1 here and 2 next. These final fields are assigned before invalidateAll, so they are set
        // before any rebind attaches them.
        mPickerStartCallback = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 1);
        mPickerEndCallback = new com.torrelia.hubiotmodule.generated.callback.ClickCallback(this, 2);
        // Sets flag 0x2, so the first executeBindings attaches all three listeners.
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
                // Assigns 0x2 instead of OR-ing it, which drops a pending 0x1; executeBindings
                // takes no action for 0x1 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // callback impls
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.torrelia.hubiotmodule.camera_device.setting.time_select.SettingTimeSelectActivity activity = this.activity;



        // The activity was read into a local once above, so every case uses the same reference,
        // and a null activity silently drops the click. All three source ids lead to the same
        // call, so activity.onClick must tell the layouts apart by callbackArg_0.
        switch(sourceId) {
            case 1: {
                // if activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.onClick(callbackArg_0)
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // if activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.onClick(callbackArg_0)
                    activity.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // if activity != null
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // activity.onClick(callbackArg_0)
                    activity.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.activity is accepted; any other id leaves the state untouched and returns false.
        if (com.torrelia.hubiotmodule.BR.activity == variableId) {
            setActivity((com.torrelia.hubiotmodule.camera_device.setting.time_select.SettingTimeSelectActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@androidx.annotation.Nullable com.torrelia.hubiotmodule.camera_device.setting.time_select.SettingTimeSelectActivity Activity) {
        // The field is written before the flag is set and the change is announced, so observers
        // and any later click see the new activity.
        this.activity = Activity;
        synchronized(this) {
            // Sets flag 0x1 (activity). executeBindings ignores it, because the callbacks read the
            // field at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.torrelia.hubiotmodule.BR.activity);
        // Schedules a rebind. With only 0x1 set, that rebind just clears the flags and changes no
        // view.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made during the update sets
            // fresh flags for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x2, so the listeners are attached. After a later
        // setActivity the flags are 0x1, 0x1 & 0x2 is 0, and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {
                this.layoutEndTime.setOnClickListener(mPickerOkCallback);
                this.layoutRepeat.setOnClickListener(mPickerStartCallback);
                this.layoutSummary.setOnClickListener(mPickerEndCallback);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
