/*
 * Concrete binding for the multiscreen playback layout that also owns the binding of an included
 * land video control layout. The constructor maps 25 slots from the view tree, passes them to the
 * parent class, registers the included binding as contained and invalidates everything. State
 * lives in one dirty flag word: bit 0x1 is set when the included binding reports a change, and bit
 * 0x2 is set by invalidateAll. executeBindings takes and clears those flags, gives the included
 * binding the root view's context when bit 0x2 was set, and then runs the included binding's own
 * pending work, so both are refreshed in one pass.
 */
package com.torrelia.hubiotmodule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;

public class MultiscreenPreviewBindingImpl extends ActivityMultiplePlayBackBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final ConstraintLayout mRootView;

    static {
        // 25 matches the slot count passed to mapBindings. The include is declared inside slot 0,
        // the root, and its binding lands in slot 1, built from the multiscreen_land_video_control
        // layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, new String[]{"multiscreen_land_video_control"}
                , new int[]{1}
                , new int[]{R.layout.multiscreen_land_video_control});
        // View ids take slots 2 to 24, after the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.back_iv, 3);
        sViewsWithIds.put(R.id.device_name_tv, 4);
        sViewsWithIds.put(R.id.gesture_navigation, 5);
        sViewsWithIds.put(R.id.sub_device_name, 6);
        sViewsWithIds.put(R.id.date_and_time, 7);
        sViewsWithIds.put(R.id.view_pager2, 8);
        sViewsWithIds.put(R.id.speaker_btn, 9);
        sViewsWithIds.put(R.id.video_ic_speed_view, 10);
        sViewsWithIds.put(R.id.video_ic_calendar_view, 11);
        sViewsWithIds.put(R.id.video_ic_time_view, 12);
        sViewsWithIds.put(R.id.playback_ic_delete_view, 13);
        sViewsWithIds.put(R.id.channel_indicator, 14);
        sViewsWithIds.put(R.id.landscape_screen_btn, 15);
        sViewsWithIds.put(R.id.land_set_fun_layout, 16);
        sViewsWithIds.put(R.id.land_speaker_btn, 17);
        sViewsWithIds.put(R.id.land_video_ic_speed_view, 18);
        sViewsWithIds.put(R.id.land_video_ic_calendar_view, 19);
        sViewsWithIds.put(R.id.land_video_ic_time_view, 20);
        sViewsWithIds.put(R.id.land_playback_ic_delete_view, 21);
        sViewsWithIds.put(R.id.not_subdevice_layout, 22);
        sViewsWithIds.put(R.id.empty_device_img, 23);
        sViewsWithIds.put(R.id.select_sub_device_button, 24);
    }


    public MultiscreenPreviewBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills the array from the tree with the root view, the included binding and
        // each view id listed in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private MultiscreenPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the included binding, seen as local field id 0 in
        // onFieldChange. Arguments are chosen by slot, not in slot order; for example bindings[1]
        // is the included binding and bindings[8] is the ViewPager2.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (com.torrelia.hubiotmodule.view.ChannelSelectIndicator) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (com.torrelia.hubiotmodule.databinding.MultiscreenLandVideoControlBinding) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[21]
                , (android.widget.RelativeLayout) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
                , (androidx.appcompat.widget.AppCompatButton) bindings[24]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
                , (androidx.viewpager2.widget.ViewPager2) bindings[8]
        );
        // Links the included binding, a field of the parent class, to this one so that its rebind
        // requests go through this binding.
        setContainedBinding(this.controlBinding);
        this.mRootView = (ConstraintLayout) bindings[0];
        // Clears the tag used during mapping before setRootTag records this binding on the root
        // view.
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit and drops 0x1; the included binding is invalidated
            // too, so the next pass refreshes it as well.
            mDirtyFlags = 0x2L;
        }
        this.controlBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs it.
        if (this.controlBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Reports every variable id as handled and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeIncludedLayout((com.torrelia.hubiotmodule.databinding.MultiscreenLandVideoControlBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedLayout(com.torrelia.hubiotmodule.databinding.MultiscreenLandVideoControlBinding IncludedLayout, int fieldId) {
        // Only a change to the whole included binding (BR._all) marks bit 0x1; a single property
        // change returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means changes made during the pass set
            // new bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the included control layout receives the root view's context
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: after invalidateAll the flags are 0x2, so 0x2 & 0x2 is nonzero and the
            // context is set. After only an include change they are 0x1, so the test gives 0 and
            // the context is left as it was.
            this.controlBinding.setMContext(getRoot().getContext());
        }
        // Runs the included binding's pending work whatever the flags were, so its own changes are
        // applied in this pass.
        ViewDataBinding.executeBindingsOn(this.controlBinding);
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding so that LiveData bound inside it follows the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.controlBinding.setLifecycleOwner(lifecycleOwner);
    }
}
