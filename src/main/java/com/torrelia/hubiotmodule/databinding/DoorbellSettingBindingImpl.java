/*
 * Forwards clicks on three settings rows (item, time and switch) to the bound
 * DoorbellSettingFragment's onClick, passing the clicked view. The listeners are ClickCallback
 * objects created once in the constructor with source ids 1 to 3 and attached only when the
 * full-rebind bit is set. onClick2 reads the fragment field at click time, so a fragment set later
 * through setFragment gets clicks without reattaching anything, and a null fragment makes clicks
 * do nothing.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment.DoorbellSettingFragment;
import com.torrelia.hubiotmodule.generated.callback.ClickCallback;

public class DoorbellSettingBindingImpl extends DoorbellSettingFragmentBinding implements ClickCallback.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks a fragment change and bit 2 a full rebind; it is guarded by this object's lock.
     */
    private long mDirtyFlags;

    public DoorbellSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private DoorbellSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must match the id table in the static block and the row tags in the layout;
        // several parameters share a type, so a wrong index compiles but binds the wrong view.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[11], (RelativeLayout) bindings[2], (AppCompatTextView) bindings[10],
                (AppCompatImageView) bindings[13], (RelativeLayout) bindings[3], (AppCompatTextView) bindings[12],
                (SwitchCompat) bindings[6], (AppCompatImageView) bindings[9], (RelativeLayout) bindings[1],
                (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (RelativeLayout) bindings[4],
                (AppCompatTextView) bindings[5]);
        this.mDirtyFlags = -1L;
        // The tags on these rows were only needed to find them during mapping and are cleared
        // afterwards.
        this.timeLayout.setTag(null);
        this.switchRow.setTag(null);
        this.itemLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // executeBindings puts id 1 on itemLayout, id 2 on timeLayout and id 3 on switchRow; each
        // id comes back as sourceId in onClick2.
        mCallback16 = new ClickCallback(this, 3);
        mCallback14 = new ClickCallback(this, 1);
        mCallback15 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, the one executeBindings checks before it attaches the listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // Listener
    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // All three ids take the same path: the fragment is read once, and if it is null, or the
        // id is unknown, the click is dropped.
        DoorbellSettingFragment fragment1 = mFragment;
        boolean fragmentJavaLangObjectNull = false;
        if (sourceId == 1) {
            fragmentJavaLangObjectNull = (fragment1) != (null);
            if (fragmentJavaLangObjectNull) {
                fragment1.onClick(callbackArg_0);
            }
        } else if (sourceId == 2) {
            fragmentJavaLangObjectNull = (fragment1) != (null);
            if (fragmentJavaLangObjectNull) {
                fragment1.onClick(callbackArg_0);
            }
        } else if (sourceId == 3) {
            fragmentJavaLangObjectNull = (fragment1) != (null);
            if (fragmentJavaLangObjectNull) {
                fragment1.onClick(callbackArg_0);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((DoorbellSettingFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable DoorbellSettingFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // executeBindings does not test bit 1, so the listeners stay as they are; they reach
            // the new fragment anyway, because onClick2 reads the field on each click.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken under the lock, so a setFragment call that runs during this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 2) != 0) {
            this.timeLayout.setOnClickListener(this.mCallback15);
            this.switchRow.setOnClickListener(this.mCallback16);
            this.itemLayout.setOnClickListener(this.mCallback14);
        }
    }

    @Override
    protected boolean onFieldChange(int id, Object value, int fieldId) {
        // This binding observes no fields, so every change report is ignored.
        switch (id) {
            case 0:
                return false;
        }
        return false;
    }

    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback16;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback14;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback15;

    static {
        // The ten id-only views fill slots 4 to 13; slot 0 is the root and slots 1 to 3 are the
        // tagged rows, which gives the 14 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wide_dynamic_layout, 4);
        sViewsWithIds.put(R.id.wide_dynamic_tv, 5);
        sViewsWithIds.put(R.id.filter_humanoid_switch, 6);
        sViewsWithIds.put(R.id.infrared_light_mode_tv, 7);
        sViewsWithIds.put(R.id.infrared_light_mode_result, 8);
        sViewsWithIds.put(R.id.infrared_light_mode_arrow, 9);
        sViewsWithIds.put(R.id.doorbell_sound_tv, 10);
        sViewsWithIds.put(R.id.doorbell_sound_arrow, 11);
        sViewsWithIds.put(R.id.doorbell_volume_tv, 12);
        sViewsWithIds.put(R.id.doorbell_volume_arrow, 13);
    }
}
