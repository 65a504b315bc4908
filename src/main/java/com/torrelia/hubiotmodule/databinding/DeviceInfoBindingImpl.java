/*
 * Binds a root ConstraintLayout and fourteen child image, text, button, container and plain views
 * to the typed fields of BaseDeviceSettingInfoBinding, and accepts one layout variable, a Context.
 * Construction maps the views by id, tags the root and calls invalidateAll, which sets the dirty
 * flag and requests a rebind. executeBindings only clears that flag, and setContext stores the
 * context without marking anything dirty. As a result, no view content is written by this binding.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;

public class DeviceInfoBindingImpl extends BaseDeviceSettingInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each child id a slot from 1 to 14. Slot 0 holds the root, which is why mapBindings
        // is asked for 15 slots. Adding a view means a new id here, a larger count and a matching
        // superclass argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_camera_clayout, 1);
        sViewsWithIds.put(R.id.setting_camera_type_iv, 2);
        sViewsWithIds.put(R.id.device_edit_info, 3);
        sViewsWithIds.put(R.id.setting_device_name, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.device_info_layout, 6);
        sViewsWithIds.put(R.id.device_id_tv, 7);
        sViewsWithIds.put(R.id.ic_copy_icon, 8);
        sViewsWithIds.put(R.id.llllll, 9);
        sViewsWithIds.put(R.id.firmware_version_tv, 10);
        sViewsWithIds.put(R.id.sdk_version_tv, 11);
        sViewsWithIds.put(R.id.update_btn, 12);
        sViewsWithIds.put(R.id.checked_update_arrow, 13);
        sViewsWithIds.put(R.id.update_device_view, 14);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public DeviceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 13 goes first and
        // slot 14 last. Reordering either side pairs a field with the wrong view or fails a cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.Button) bindings[12]
            , (android.view.View) bindings[14]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings call.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, including the initial -1 and the 2 set by
        // invalidateAll.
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
                // Uses 2 as the all-dirty value. executeBindings resets the flag to 0 whatever
                // bits are set, so any nonzero value has the same effect here.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }





    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.context is the only accepted id, and any other id returns false. A non-null object
        // that is not a Context throws ClassCastException at the cast.
        if (BR.context == variableId) {
            setContext((android.content.Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContext(@Nullable android.content.Context Context) {
        // Stores the context without setting a dirty bit or requesting a rebind.
        this.context = Context;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Ends the pending state under the lock without updating any view.
            mDirtyFlags = 0;
        }
    }
}
