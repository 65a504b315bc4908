/*
 * Forwards clicks on two rows of the NVR local storage screen, the end-picker and date rows, to
 * the bound NVRLocalStorageActivity's onClick with the clicked view. Two ClickCallback listeners
 * are created once in the constructor with source ids 1 and 2, and they are attached only when the
 * full-rebind bit is set. onClick2 reads the activity field when the click happens, so changing
 * the activity needs no rebind, and with a null activity the click is dropped.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.generated.callback.ClickCallback;
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity;

public class NvrLocalStorageBindingImpl extends NvrLocalStorageBinding implements ClickCallback.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 marks an activity change and bit 2 a full rebind; it is read and written under this
     * object's lock.
     */
    private long mDirtyFlags;

    public NvrLocalStorageBindingImpl(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Eleven slots: 0 is the root, 1 and 2 are the tagged rows, and 3 to 10 come from the id
        // table in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private NvrLocalStorageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[6], (RelativeLayout) bindings[9],
                (AppCompatImageView) bindings[10], (RelativeLayout) bindings[1], (AppCompatTextView) bindings[3],
                (RecyclerView) bindings[8], (AppCompatTextView) bindings[7], (RelativeLayout) bindings[2],
                (AppCompatTextView) bindings[5]);
        // -1 leaves every bit set until invalidateAll narrows the value to bit 2.
        this.mDirtyFlags = -1L;

        this.rootLayout = (ConstraintLayout) bindings[0]; // 根布局
        this.rootLayout.setTag(null);
        // The row tags were only needed to locate the views during mapping.
        this.endPickerLayout.setTag(null);
        this.dateLayout.setTag(null);
        setRootTag(root);

        // executeBindings puts id 1 on endPickerLayout and id 2 on dateLayout; both ids lead to
        // the same activity call, which receives the clicked view.
        mCallback10 = new ClickCallback(this, 2);
        mCallback9 = new ClickCallback(this, 1);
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // Listener
    @Override
    public final void onClick2(int sourceId, View callbackArg_0) {
        // Example: a tap on dateLayout fires the callback with id 2, which calls activity1.onClick
        // with the date row view if an activity is bound.
        NVRLocalStorageActivity activity1 = mActivity;
        boolean activityJavaLangObjectNull = false;
        if (sourceId == 1) {
            activityJavaLangObjectNull = (activity1) != (null);
            if (activityJavaLangObjectNull) {
                activity1.onClick(callbackArg_0);
            }
        } else if (sourceId == 2) {
            activityJavaLangObjectNull = (activity1) != (null);
            if (activityJavaLangObjectNull) {
                activity1.onClick(callbackArg_0);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((NVRLocalStorageActivity) variable);
        } else { variableSet = false; }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable NVRLocalStorageActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Bit 1 alone fails the (dirtyFlags & 2) test, so the listeners are not set again;
            // they do not need to be, because the callbacks read mActivity at click time.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing the flags inside the same lock keeps any bit set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 2) != 0) {
            this.endPickerLayout.setOnClickListener(this.mCallback9);
            this.dateLayout.setOnClickListener(this.mCallback10);
        }
    }

    @Override
    protected boolean onFieldChange(int id, Object value, int fieldId) {
        // No observable fields are registered, so every change report is ignored.
        switch (id) {
            case 0:
                return false;
        }
        return false;
    }

    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback10;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener mCallback9;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.storage_device_type, 3);
        sViewsWithIds.put(R.id.arrow, 4);
        sViewsWithIds.put(R.id.storage_type, 5);
        sViewsWithIds.put(R.id.arrow1, 6);
        sViewsWithIds.put(R.id.storage_info_tv, 7);
        sViewsWithIds.put(R.id.storage_info_list, 8);
        sViewsWithIds.put(R.id.empty_store_layout, 9);
        sViewsWithIds.put(R.id.empty_storequip, 10);
    }

}
