/*
 * Locates the 42 views of a light time-setting layout for its superclass and carries one activity
 * variable, but binds no expression to any view. The static id map and mapBindings find the views
 * once, in the constructor. After that, invalidateAll only moves dirty flags, setVariable only
 * stores the activity, and executeBindings merely clears mDirtyFlags. No click or change listener
 * is set up in this class.
 */
package com.torrelia.care.viewer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrelia.care.viewer.R;

public class LightTimeSettingBinding extends NewLightSettingLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its slot in the bindings array. Slots 1 to 41 are found by
        // id, and slot 0 is found through its layout tag. Adding a view needs a new entry, a new
        // constructor argument and a larger count in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView0, 1);
        sViewsWithIds.put(R.id.view5, 2);
        sViewsWithIds.put(R.id.view6, 3);
        sViewsWithIds.put(R.id.light_auto, 4);
        sViewsWithIds.put(R.id.light_ir, 5);
        sViewsWithIds.put(R.id.textView9, 6);
        sViewsWithIds.put(R.id.textView10, 7);
        sViewsWithIds.put(R.id.new_light_auto_iv, 8);
        sViewsWithIds.put(R.id.textView11, 9);
        sViewsWithIds.put(R.id.textView12, 10);
        sViewsWithIds.put(R.id.new_light_ir_iv, 11);
        sViewsWithIds.put(R.id.custom_time_period_layout, 12);
        sViewsWithIds.put(R.id.custom_time_period, 13);
        sViewsWithIds.put(R.id.custom_time_period_content, 14);
        sViewsWithIds.put(R.id.custom_time_period_iv, 15);
        sViewsWithIds.put(R.id.line11, 16);
        sViewsWithIds.put(R.id.white_light_on_time_group, 17);
        sViewsWithIds.put(R.id.line7, 18);
        sViewsWithIds.put(R.id.time_1_group, 19);
        sViewsWithIds.put(R.id.time_slot_1, 20);
        sViewsWithIds.put(R.id.time_slot_1_layout, 21);
        sViewsWithIds.put(R.id.time_slot_1_time, 22);
        sViewsWithIds.put(R.id.time_slot_1_week, 23);
        sViewsWithIds.put(R.id.time_slot_1_checked_layout, 24);
        sViewsWithIds.put(R.id.time_slot_1_checked, 25);
        sViewsWithIds.put(R.id.line8, 26);
        sViewsWithIds.put(R.id.time_2_group, 27);
        sViewsWithIds.put(R.id.time_slot_2, 28);
        sViewsWithIds.put(R.id.time_slot_2_layout, 29);
        sViewsWithIds.put(R.id.time_slot_2_time, 30);
        sViewsWithIds.put(R.id.time_slot_2_week, 31);
        sViewsWithIds.put(R.id.time_slot_2_checked_layout, 32);
        sViewsWithIds.put(R.id.time_slot_2_checked, 33);
        sViewsWithIds.put(R.id.line10, 34);
        sViewsWithIds.put(R.id.added_group, 35);
        sViewsWithIds.put(R.id.added_view, 36);
        sViewsWithIds.put(R.id.added_icon, 37);
        sViewsWithIds.put(R.id.add_text, 38);
        sViewsWithIds.put(R.id.line9, 39);
        sViewsWithIds.put(R.id.new_light_cancel_btn, 40);
        sViewsWithIds.put(R.id.new_light_ok_btn, 41);
    }

    /**
     * -1 marks everything dirty until invalidateAll in the constructor sets the full-rebind bit
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public LightTimeSettingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is one more than the highest slot, 41; a smaller count breaks the casts in the
        // private constructor that read slots up to 41.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    private LightTimeSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass constructor's parameter order, not slot order, so each
        // argument's slot must match the id entry for the view that parameter expects. A mismatch
        // throws ClassCastException only where the two types differ; otherwise the wrong view is
        // silently passed.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[38]
                , (androidx.constraintlayout.widget.Group) bindings[35]
                , (android.widget.ImageView) bindings[37]
                , (android.view.View) bindings[36]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[34]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[18]
                , (android.view.View) bindings[26]
                , (android.view.View) bindings[39]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.Button) bindings[40]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.Button) bindings[41]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (androidx.constraintlayout.widget.Group) bindings[19]
                , (androidx.constraintlayout.widget.Group) bindings[27]
                , (android.view.View) bindings[20]
                , (android.widget.CheckBox) bindings[25]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.view.View) bindings[28]
                , (android.widget.CheckBox) bindings[33]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.view.View) bindings[2]
                , (android.view.View) bindings[3]
                , (androidx.constraintlayout.widget.Group) bindings[17]
        );
        // Views reached through sViewsWithIds carry no binding tag, so only this one needs its tag
        // cleared.
        this.timePickerLayout.setTag(null);
        setRootTag(root);
        // Still schedules a rebind, which here only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 51 is the only one accepted, and the cast throws ClassCastException if a
        // value of another type is passed under it.
        if (51 == variableId) {
            setActivity((com.torrelia.care.viewer.main.GroupLiveVideoActivity1) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.torrelia.care.viewer.main.GroupLiveVideoActivity1 Activity) {
        // Stored without setting a dirty bit or requesting a rebind, since no view expression here
        // reads it.
        this.activity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate; clearing the flags is what turns
        // hasPendingBindings false after the scheduled pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
