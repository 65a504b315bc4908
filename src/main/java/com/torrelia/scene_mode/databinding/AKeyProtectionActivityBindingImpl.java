/*
 * Concrete binding for a_key_protection_activity. Construction runs ViewDataBinding.mapBindings
 * once over the inflated tree and fills a 27-slot array from the id-to-slot table. It passes slots
 * 2 to 26 to the base constructor and keeps slots 0 and 1 itself. The layout has no variables or
 * observable fields, so the binding cycle only tracks a dirty flag: invalidateAll sets it,
 * requestRebind schedules a pass, and executeBindings clears it without touching any view.
 */
package com.torrelia.scene_mode.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.scene_mode.R;

public class AKeyProtectionActivityBindingImpl extends AKeyProtectionActivityBinding {
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final ConstraintLayout constraintLayout;
    /**
     * Pending-rebind bits, read and written only inside synchronized(this) blocks; a non-zero
     * value makes hasPendingBindings return true.
     */
    private long dirtyFlags;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its index in the array mapBindings fills. For example,
        // R.id.hub_iot_recyclerview goes to slot 26, which the private constructor casts to
        // RecyclerView and passes on as quariZoRecyclerView.
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.a_key_protection, 3);
        sViewsWithIds.put(R.id.protection_mode_tv, 4);
        sViewsWithIds.put(R.id.sMoRen, 5);
        sViewsWithIds.put(R.id.home_protection_item, 6);
        sViewsWithIds.put(R.id.home_protection_radio, 7);
        sViewsWithIds.put(R.id.home_protection_img, 8);
        sViewsWithIds.put(R.id.home_protection, 9);
        sViewsWithIds.put(R.id.home_edit_rl, 10);
        sViewsWithIds.put(R.id.home_protection_edit_icon, 11);
        sViewsWithIds.put(R.id.away_protection_item, 12);
        sViewsWithIds.put(R.id.away_protection_radio, 13);
        sViewsWithIds.put(R.id.away_protection_img, 14);
        sViewsWithIds.put(R.id.away_protection_tv, 15);
        sViewsWithIds.put(R.id.away_edit_rl, 16);
        sViewsWithIds.put(R.id.away_protection_edit_icon, 17);
        sViewsWithIds.put(R.id.removal_protection_item, 18);
        sViewsWithIds.put(R.id.line4, 19);
        sViewsWithIds.put(R.id.removal_protection_radio, 20);
        sViewsWithIds.put(R.id.removal_protection_img, 21);
        sViewsWithIds.put(R.id.removal_protection_tv, 22);
        sViewsWithIds.put(R.id.removal_prompt, 23);
        sViewsWithIds.put(R.id.edit_protection_prompt, 24);
        sViewsWithIds.put(R.id.not_open_protection_group, 25);
        sViewsWithIds.put(R.id.hub_iot_recyclerview, 26);
    }

    public AKeyProtectionActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 27 is one more than the highest slot in sViewsWithIds; sIncludes is null, so no included
        // layouts are mapped.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 1L is the only flag bit this binding sets; requestRebind then schedules
            // executeBindings.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // The constructor passes 0 local fields, so no field is observed and no change calls for a
        // rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // This layout has no variables; any id is accepted and nothing is stored.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // There are no binding expressions, so a pass only clears the pending flag.
            this.dirtyFlags = 0L;
        }
    }

    private AKeyProtectionActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Worked mapping: slot 5 (R.id.sMoRen) is cast to SwitchCompat and becomes defaultSwitch,
        // and slot 10 (R.id.home_edit_rl) becomes homeEditLayout. Changing a view's class in the
        // layout would make its cast here fail.
        super(bindingComponent, view, 0, (RelativeLayout) boundViews[3], (RelativeLayout) boundViews[16], (ImageView) boundViews[17], (ImageView) boundViews[14], (View) boundViews[12], (ImageView) boundViews[13], (TextView) boundViews[15], (TextView) boundViews[24], (RelativeLayout) boundViews[10], (TextView) boundViews[9], (ImageView) boundViews[11], (ImageView) boundViews[8], (View) boundViews[6], (ImageView) boundViews[7], (RecyclerView) boundViews[26], (View) boundViews[19], (Group) boundViews[25], (AppCompatTextView) boundViews[4], (TextView) boundViews[23], (ImageView) boundViews[21], (View) boundViews[18], (ImageView) boundViews[20], (TextView) boundViews[22], (SwitchCompat) boundViews[5], (View) boundViews[2]);
        // All bits stay set until invalidateAll below replaces them with 1L.
        this.dirtyFlags = -1L;
        this.mboundView0 = (NestedScrollView) boundViews[0];
        // Clears the tag that mapBindings used to find this view; setRootTag then links this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.constraintLayout = (ConstraintLayout) boundViews[1];
        this.constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
