/*
 * Locates views for the live video layout without binding any data. The constructor maps the
 * hierarchy into 17 slots, passes slots 1 to 16 to the superclass in field order, keeps slot 0 as
 * the root ConstraintLayout and calls invalidateAll. There are no variables or bound expressions.
 * A rebind therefore only clears the single dirty bit that invalidateAll sets, and
 * hasPendingBindings reports that bit until then.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class MultiplexedLiveVideoBindingImpl extends MultiplexedLiveVideoBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 16 follow the order of the ids below; slot 0 is the root, which has no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_render_view, 1);
        sViewsWithIds.put(R.id.last_image_iv, 2);
        sViewsWithIds.put(R.id.quality_btn_ll, 3);
        sViewsWithIds.put(R.id.current_quality_tv, 4);
        sViewsWithIds.put(R.id.loading_progressbar, 5);
        sViewsWithIds.put(R.id.load_video_fail, 6);
        sViewsWithIds.put(R.id.device_close_layout, 7);
        sViewsWithIds.put(R.id.device_switch, 8);
        sViewsWithIds.put(R.id.device_offline_layout, 9);
        sViewsWithIds.put(R.id.video_timer_layout, 10);
        sViewsWithIds.put(R.id.recording_red_iv, 11);
        sViewsWithIds.put(R.id.recording_time_tv, 12);
        sViewsWithIds.put(R.id.not_video, 13);
        sViewsWithIds.put(R.id.added_layout, 14);
        sViewsWithIds.put(R.id.pause_play_layout, 15);
        sViewsWithIds.put(R.id.pause_and_play_icon, 16);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MultiplexedLiveVideoBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 17 slots: the root at 0 plus the sixteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MultiplexedLiveVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Each cast must match
        // the layout's view type, or ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.CheckBox) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root was located through its tag; clearing the tag leaves only the field reference.
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so a later lookup on it returns this instance.
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True after construction or invalidateAll until executeBindings has run once.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // No variables are declared, so nothing is stored; true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // no bound expressions; only clear the dirty flags
        synchronized(this) {
            // Clearing under the lock keeps this consistent with invalidateAll running on another
            // thread.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
