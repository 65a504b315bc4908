/*
 * Wraps an already-inflated video loading and status view. It resolves five child views by id,
 * passes them to the superclass, and keeps the root layout privately. Nothing is bound, so a
 * rebind only resets the dirty flag that invalidateAll sets and hasPendingBindings reads.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class VideoLoadingBinding extends com.torrelia.hubiotmodule.databinding.DoorbellAlarmVideoPlayStatusBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sObservables = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 hold the mapped ids and slot 0 holds the root, hence 6 slots in
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_loading_layout, 1);
        sViewsWithIds.put(R.id.video_play_status_tv, 2);
        sViewsWithIds.put(R.id.video_loading_link_faild, 3);
        sViewsWithIds.put(R.id.video_loading_link_faild_iv, 4);
        sViewsWithIds.put(R.id.video_loading_link_faild_tv, 5);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VideoLoadingBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sObservables, sViewsWithIds));
    }
    private VideoLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (video_loading_layout) is passed first, but slot 2 (video_play_status_tv) is
        // passed last, after slots 3 to 5. A mismatched view type at any slot throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first rebind. hasPendingBindings already reads true because the field
        // starts at all ones.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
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
            // The update consists only of resetting the flags, leaving every view as inflated.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
