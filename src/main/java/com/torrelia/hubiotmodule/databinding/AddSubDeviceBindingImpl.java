/*
 * Connects the search layout's views to typed fields for a layout with no bound variables, so
 * there are no expressions to evaluate. The public constructor walks the view tree once and the
 * private one passes each found view to the superclass. A single dirty-flag long tracks whether a
 * pass is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class AddSubDeviceBindingImpl extends SearchDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root layout, so the ids use slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_sub_device_searching, 1);
        sViewsWithIds.put(R.id.add_sub_device_move, 2);
        sViewsWithIds.put(R.id.radar_view_layout, 3);
        sViewsWithIds.put(R.id.radar_view, 4);
        sViewsWithIds.put(R.id.countdown_time, 5);
        sViewsWithIds.put(R.id.start_search_group, 6);
        sViewsWithIds.put(R.id.not_subdevice_found_tv, 7);
        sViewsWithIds.put(R.id.add_failure_tips1, 8);
        sViewsWithIds.put(R.id.add_failure_tips2, 9);
        sViewsWithIds.put(R.id.add_failure_tips3, 10);
        sViewsWithIds.put(R.id.research_btn, 11);
        sViewsWithIds.put(R.id.search_failure_group, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public AddSubDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root at index 0 plus the twelve id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AddSubDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are picked by slot, not by argument order. For example, research_btn was put at
        // 11, so bindings[11] is cast to the AppCompatButton argument. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried for binding lookup now that the tree has been mapped.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so a later bind on that view returns this instance.
        setRootTag(root);
        // Sets the dirty flag and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply, a binding pass only clears the pending state.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the value, so setting a variable changes nothing
        // on screen.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
