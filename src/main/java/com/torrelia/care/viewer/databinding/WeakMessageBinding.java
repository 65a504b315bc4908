/*
 * Concrete binding for a message layout with a type icon, two text views and a close button inside
 * a root ConstraintLayout. It accepts one variable, a GroupLiveVideoActivity1, under id 51 and
 * only stores it. executeBindings clears the dirty flags without touching any view. The base class
 * receives all five views in a fixed order, including the root.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public class WeakMessageBinding extends WeakAlarmMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views found by id fill slots 1 to 4; slot 0 is the root, which needs no entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.message_type_iv, 1);
        sViewsWithIds.put(R.id.message_type_tv, 2);
        sViewsWithIds.put(R.id.message_info_tv, 3);
        sViewsWithIds.put(R.id.weak_close_btn, 4);
    }

    private long mDirtyFlags = -1L;

    public WeakMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five slots: the four ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WeakMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, is passed to the base as alarmLayout.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]
                , (ConstraintLayout) bindings[0], (ImageButton) bindings[4]
        );
        // The root's binding tag is cleared once mapping is done.
        this.alarmLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind; hasPendingBindings stays true until executeBindings
            // resets the flags.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No local fields are observed, so this always returns false.
        return false;
    }

    @Override
    public void setGroupLiveVideoActivity(@Nullable GroupLiveVideoActivity1 GroupLiveVideoActivity) {
        // Stores the reference without setting a dirty bit or scheduling a rebind.
        this.groupLiveVideoActivity = GroupLiveVideoActivity;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Here id 51 means the activity, while FeedbackBinding reads the same id as its fragment,
        // so each binding class resolves ids for itself.
        if (51 == variableId) {
            setGroupLiveVideoActivity((GroupLiveVideoActivity1) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
