/*
 * Concrete binding for doorbell_device_config_main. The constructor maps the inflated tree into an
 * array indexed by the slot numbers in sViewsWithIds and hands each entry to the base constructor
 * as a typed view. The layout has no variables, so setVariable stores nothing and executeBindings
 * only clears the dirty flags. invalidateAll and hasPendingBindings track a single dirty bit.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class DoorbellDeviceConfigBindingImpl extends DoorbellDeviceConfigBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root view taken from slot 0 of the mapped array. It is kept only so its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bitmask of pending work, guarded by this object's lock. Bit 1 is the only bit set after
     * construction.
     */
    private long dirtyFlags;

    static {
        // Maps each view id to its slot in the mapBindings array. Slot 0 is the root and the
        // fourteen ids fill slots 1 to 14.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.device_position_select_layout, 1);
        sparseIntArray.put(R.id.doorbell_device_position_rl, 2);
        sparseIntArray.put(R.id.arrow_iv, 3);
        sparseIntArray.put(R.id.device_position_tv, 4);
        sparseIntArray.put(R.id.doorbell_infrared_light_mode_layout, 5);
        sparseIntArray.put(R.id.infrared_light_mode_arrow, 6);
        sparseIntArray.put(R.id.infrared_light_status, 7);
        sparseIntArray.put(R.id.infrared_setting_title, 8);
        sparseIntArray.put(R.id.multi_light_rl, 9);
        sparseIntArray.put(R.id.multi_light_iv, 10);
        sparseIntArray.put(R.id.multi_light_tv, 11);
        sparseIntArray.put(R.id.operating_light_layout, 12);
        sparseIntArray.put(R.id.doorbell_operating_light_switch, 13);
        sparseIntArray.put(R.id.device_position_select_bg, 14);
    }

    public DoorbellDeviceConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 15 must stay one more than the highest slot in sViewsWithIds, because the
        // private constructor reads objArr[14].
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write. It
        // returns true from construction until the first executeBindings runs.
        synchronized (this) {
            long j = this.dirtyFlags;
            if (j != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Returns true for every id without storing obj, since this layout declares no variables to
     * receive it.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Only clears the flags. Nothing in this layout is bound to data, so the views keep whatever
     * state callers give them.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private DoorbellDeviceConfigBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Worked example: slot 3 holds R.id.arrow_iv and becomes arrowIv, and slot 14 holds
        // device_position_select_bg and becomes devicePositionSelectBg. The argument order here
        // must match the base constructor's parameter order.
        super(bindingComponent, view, 0, (ImageView) objArr[3], (ImageView) objArr[14], (View) objArr[1], (TextView) objArr[4], (RelativeLayout) objArr[2], (RelativeLayout) objArr[5], (SwitchCompat) objArr[13], (AppCompatImageView) objArr[6], (AppCompatTextView) objArr[7], (AppCompatTextView) objArr[8], (ImageView) objArr[10], (RelativeLayout) objArr[9], (TextView) objArr[11], (RelativeLayout) objArr[12]);
        // The value -1 marks every bit. invalidateAll below then narrows it to bit 1 and requests
        // the first rebind.
        this.dirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.rootLayout = relativeLayout;
        // Clears the tag that data binding places on the root. setRootTag then records this
        // binding on view so DataBindingUtil.getBinding can find it again.
        relativeLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
