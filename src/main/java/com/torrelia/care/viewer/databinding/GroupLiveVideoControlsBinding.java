/*
 * Binds the control row of the group live-video screen. mapBindings gathers the root and six
 * ImageButtons into seven slots, the superclass keeps the buttons, and one ClickCallback on
 * infraredButton routes clicks through onClick to the current activity. Dirty bits live in
 * dirtyFlags under the instance lock: setActivity marks bit 1, invalidateAll marks bit 2, and
 * executeBindings acts on bit 2 alone.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.generated.callback.ClickCallback;
import com.torrelia.care.viewer.generated.callback.ClickCallback.ClickCallbackListener;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public class GroupLiveVideoControlsBinding extends GroupLiveVideoMiddleCtrlPanelBinding implements ClickCallbackListener {

    // Layout中包含的子Layout
    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Fills slots 2 to 6 of the seven-slot bindings array; slots 0 and 1 hold the root and the
     * infrared button, whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.sound_imgBtn, 2);
        viewIdMap.put(R.id.record_imgBtn, 3);
        viewIdMap.put(R.id.capture_imgBtn, 4);
        viewIdMap.put(R.id.light_imgBtn, 5);
        viewIdMap.put(R.id.fullScreen_imgBtn, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Starts with every bit set, so bindings count as pending from the start; the constructor's
     * invalidateAll then narrows the value to 2.
     */
    private long dirtyFlags = -1L;

    public GroupLiveVideoControlsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending activity bit is dropped; the activity is read
            // only at click time.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    /**
     * The id is ignored, and a click while no activity is set does nothing.
     */
    @Override
    public final void onClick(int id, View view) {
        // activity
        GroupLiveVideoActivity1 activity = this.mActivity;
        if (activity != null) {
            activity.onClick(view);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change made during binding marks a
            // new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // A setActivity call alone does not rewire the listener, because 1 & 2 = 0.
        if ((dirtyFlags & 2L) != 0) {
            this.infraredButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setActivity(@Nullable GroupLiveVideoActivity1 activity) {
        this.mActivity = activity;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // 51 is the same id that setVariable accepts for the activity.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    private GroupLiveVideoControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the superclass parameter order, not the viewIdMap order. bindings[1]
        // becomes infraredButton.
        super(bindingComponent, root, 0, (ImageButton) bindings[4], (ImageButton) bindings[6], (ImageButton) bindings[1], (ImageButton) bindings[5], (ImageButton) bindings[3], (ImageButton) bindings[2]);
        this.infraredButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        if (51 == variableId) {
            // A value that is not a GroupLiveVideoActivity1 throws ClassCastException here.
            setActivity((GroupLiveVideoActivity1) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observable slots, so no field is ever registered to report
        // changes.
        return false;
    }
}
