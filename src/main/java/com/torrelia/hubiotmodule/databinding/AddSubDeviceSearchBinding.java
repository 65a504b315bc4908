/*
 * Wraps an already-inflated add-sub-device search screen. It finds fourteen child views by
 * resource id and passes them, typed, to the superclass, and it keeps the root layout for itself.
 * No expressions are bound here. The dirty-flag cycle therefore only tracks whether a rebind is
 * outstanding: invalidateAll sets a flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class AddSubDeviceSearchBinding extends com.torrelia.hubiotmodule.databinding.ActivityAddSubdeviceBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sObservables = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved
        // for the root, so the ids take slots 1 to 14 and the array length passed below must be
        // 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.not_network, 1);
        sViewsWithIds.put(R.id.add_sub_device_searching, 2);
        sViewsWithIds.put(R.id.add_sub_device_move, 3);
        sViewsWithIds.put(R.id.radar_view_layout, 4);
        sViewsWithIds.put(R.id.radar_view, 5);
        sViewsWithIds.put(R.id.countdown_time, 6);
        sViewsWithIds.put(R.id.search_radar_view_icon, 7);
        sViewsWithIds.put(R.id.start_search_group, 8);
        sViewsWithIds.put(R.id.not_subdevice_found_tv, 9);
        sViewsWithIds.put(R.id.add_subdevice_failure_tips1, 10);
        sViewsWithIds.put(R.id.add_subdevice_failure_tips2, 11);
        sViewsWithIds.put(R.id.add_subdevice_failure_tips3, 12);
        sViewsWithIds.put(R.id.research_btn, 13);
        sViewsWithIds.put(R.id.search_failure_group, 14);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AddSubDeviceSearchBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the view tree under root once and fills the 15-slot array before the
        // private constructor uses it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sObservables, sViewsWithIds));
    }
    private AddSubDeviceSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 3
        // (add_sub_device_move) goes first and slot 8 goes last. Each cast is checked, so if the
        // view with id research_btn is not an AppCompatButton, construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears any tag the root carries from inflation. setRootTag then attaches this binding to
        // the root view so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single flag and schedules the first rebind. The field already starts at all
        // ones, so hasPendingBindings reports true even before this call.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so a
            // concurrent reset is not half-seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because there is only one flag to keep.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Reports success for any id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole update, after which hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
