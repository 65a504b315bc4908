/*
 * Maps 26 view slots onto its superclass's fields and adds one included layout whose binding
 * becomes a child of this one. The IncludedLayouts table tells mapBindings that the view in slot 1
 * contains doorbell_alarm_video_play_status_layout and that its binding goes in slot 2. titleBar
 * is registered with setContainedBinding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to titleBar, so parent and child rebind and share a lifecycle as
 * one unit. There are two dirty bits: 0x1 for a change reported by the included binding and 0x2
 * for a full invalidation.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;

public class DoorbellAlarmBinding extends AlarmStrongActivityBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 26 slots as mapBindings. setIncludes(1, ...) names the layout included
        // under slot 1's view and reserves slot 2 for its binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"doorbell_alarm_video_play_status_layout"},
            new int[] {2},
            new int[] {R.layout.doorbell_alarm_video_play_status_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_cl, 3);
        sViewsWithIds.put(R.id.video_layout, 4);
        sViewsWithIds.put(R.id.video_time_tv, 5);
        sViewsWithIds.put(R.id.video_group, 6);
        sViewsWithIds.put(R.id.event_gif_img, 7);
        sViewsWithIds.put(R.id.event_create_time_tv, 8);
        sViewsWithIds.put(R.id.electricity_remaining_layout, 9);
        sViewsWithIds.put(R.id.batteryView3, 10);
        sViewsWithIds.put(R.id.electricity_remaining, 11);
        sViewsWithIds.put(R.id.please_charge_soon_possible, 12);
        sViewsWithIds.put(R.id.gif_img_group, 13);
        sViewsWithIds.put(R.id.ad_rrl, 14);
        sViewsWithIds.put(R.id.bottom_cl, 15);
        sViewsWithIds.put(R.id.hang_up_bell, 16);
        sViewsWithIds.put(R.id.hang_up_bell_iv, 17);
        sViewsWithIds.put(R.id.hang_up_text, 18);
        sViewsWithIds.put(R.id.bell_alarm_reply_layout, 19);
        sViewsWithIds.put(R.id.bell_alarm_reply_iv, 20);
        sViewsWithIds.put(R.id.bell_alarm_reply_tv, 21);
        sViewsWithIds.put(R.id.bell_reply_group, 22);
        sViewsWithIds.put(R.id.answer_doorbell_video_layout, 23);
        sViewsWithIds.put(R.id.answer_doorbell_video_iv, 24);
        sViewsWithIds.put(R.id.answer_doorbell_video_tv, 25);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;
    
    public DoorbellAlarmBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private DoorbellAlarmBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; its single observed field is the included binding, local
        // id 0 in onFieldChange. Views arrive by position, for example the RoundRectLayout from
        // slot 14 first and the TextView from slot 5 last.
        super(bindingComponent, root, 1
            , (com.torrelia.framwork.view.RoundRectLayout) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (com.torrelia.framwork.view.BatteryView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.torrelia.hubiotmodule.databinding.DoorbellAlarmVideoPlayStatusBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.torrelia.framwork.widget.RCImageView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag this view kept from the layout after mapping, as is done for the root
        // below.
        this.bottomLayout.setTag(null);
        // Makes titleBar route its rebind requests through this binding, so its bindings run as
        // part of this binding's pass.
        setContainedBinding(titleBar);
        // initialize 组件
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidate（使绑定无效）
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. titleBar is invalidated as well, so both trees
                // are rebound on the next pass.
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id is not tracked and returns
                // false.
                return onDirtyFieldChanged(((com.torrelia.hubiotmodule.databinding.DoorbellAlarmVideoPlayStatusBinding) object), fieldId);
        }
        return false;
    }
    private boolean onDirtyFieldChanged(
        com.torrelia.hubiotmodule.databinding.DoorbellAlarmVideoPlayStatusBinding binding, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. A change to a single property returns
        // false and requests no rebind.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings right after clearing this binding's flags,
        // which keeps the child in step with the parent.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }
}
