/*
 * Binds the multiscreen preview layout by mapping the inflated view tree into the view fields of
 * the parent binding class, nesting two included layout bindings and passing one Context variable
 * down into both. Shared state is a bitmask of dirty flags guarded by the instance lock. Setters
 * and include change callbacks set bits and request a rebind, and executeBindings later takes and
 * clears the bits, then runs both nested bindings. The constructor registers both includes as
 * contained and then invalidates everything, so the first pass binds fully.
 */
package com.torrelia.hubiotmodule.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.BR;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.view.ChannelSelectIndicator;

public class MultiScreenActivityBinding extends ActivityMultiscreenPreviewBinding {

    /**
     * Tells mapBindings that the root view in slot 0 holds two included layouts, whose bindings go
     * into slots 1 and 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps plain view ids to slots 3 to 17 of the bindings array; slots 0 to 2 are the root and
     * the two includes.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    @NonNull
    private final ConstraintLayout mainLayout;
    /**
     * Bit 1 means the prompt include changed, bit 2 the video control include changed, bit 4 the
     * context was set, and bit 8 a full invalidation; zero means nothing is pending.
     */
    private long mDirtyFlags;

    public MultiScreenActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 18 is the size of the bindings array: one slot per indexed view, so the highest index 17
        // plus one.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, INCLUDES, VIEW_ID_MAP));
    }

    private MultiScreenActivityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the number of observed local fields, which are the two included bindings that
        // onFieldChange handles as fields 0 and 1.
        super(bindingComponent, view, 2, (AppCompatImageView) bindings[4], (ChannelSelectIndicator) bindings[10], (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[6], (AppCompatImageButton) bindings[14], (MultiscreenLandVideoControlBinding) bindings[2], (AppCompatImageView) bindings[11], (AppCompatImageButton) bindings[16], (MultiLightTimeView) bindings[17], (MultiScreenPromptBinding) bindings[1], (AppCompatImageButton) bindings[15], (AppCompatImageButton) bindings[13], (ProgressBar) bindings[9], (AppCompatImageButton) bindings[12], (AppCompatTextView) bindings[7], (RelativeLayout) bindings[3], (ViewPager2) bindings[8]);
        // All bits stay set until invalidateAll below replaces them with 8.
        this.mDirtyFlags = -1;
        setContainedBinding(this.landVideoControl);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mainLayout = constraintLayout;
        constraintLayout.setTag(null);
        setContainedBinding(this.notSubdeviceLayout);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only a whole-object change (BR._all) of the video control include sets bit 2; any specific
     * field id is reported as unhandled.
     */
    private boolean onChangeLandVideoControl(MultiscreenLandVideoControlBinding multiscreenLandVideoControlBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to both includes so they observe under the same owner as this binding.
        this.notSubdeviceLayout.setLifecycleOwner(lifecycleOwner);
        this.landVideoControl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has dirty bits or either include still has work of its own.
        return this.notSubdeviceLayout.hasPendingBindings() || this.landVideoControl.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped; bit 8 alone still makes
            // executeBindings push the context.
            this.mDirtyFlags = 8;
        }
        this.notSubdeviceLayout.invalidateAll();
        this.landVideoControl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the context variable is supported, and false tells the caller the id is unknown; a
        // value that is not a Context fails the cast.
        if (BR.context != variableId) {
            return false;
        }
        setContext((Context) variable);
        return true;
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(18);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"multi_screen_record_or_capture_prompt_layout", "multiscreen_land_video_control"}, new int[]{1, 2}, new int[]{R.layout.multi_screen_record_or_capture_prompt_layout, R.layout.multiscreen_land_video_control});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.title_layout, 3);
        sparseIntArray.put(R.id.back_iv, 4);
        sparseIntArray.put(R.id.device_name_tv, 5);
        sparseIntArray.put(R.id.gesture_navigation, 6);
        sparseIntArray.put(R.id.sub_device_name, 7);
        sparseIntArray.put(R.id.view_pager2, 8);
        sparseIntArray.put(R.id.sound_progress, 9);
        sparseIntArray.put(R.id.channel_indicator, 10);
        sparseIntArray.put(R.id.landscape_screen_btn, 11);
        sparseIntArray.put(R.id.speaker_btn, 12);
        sparseIntArray.put(R.id.screenshots_btn, 13);
        sparseIntArray.put(R.id.intercom_btn, 14);
        sparseIntArray.put(R.id.recording_btn, 15);
        sparseIntArray.put(R.id.lighton_btn, 16);
        sparseIntArray.put(R.id.new_light_setting, 17);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the prompt include and 1 the video control include; any other id is not
        // handled.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeLandVideoControl((MultiscreenLandVideoControlBinding) object, fieldId);
        }
        return onChangeNotSubdeviceLayout((MultiScreenPromptBinding) object, fieldId);
    }

    private boolean onChangeNotSubdeviceLayout(MultiScreenPromptBinding multiScreenPromptBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means bits set by another thread during
        // binding survive for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Context context = this.context;
        // 12 is bits 4 and 8. For example, flags of 12 after invalidateAll and then setContext
        // push the context, while flags of 2 from an include change skip this and only rebind the
        // includes.
        if ((dirtyFlags & 12) != 0) {
            this.landVideoControl.setMContext(context);
            this.notSubdeviceLayout.setContext(context);
        }
        // Runs each include's pending bindings in this same pass instead of waiting for a separate
        // rebind of their own.
        ViewDataBinding.executeBindingsOn(this.notSubdeviceLayout);
        ViewDataBinding.executeBindingsOn(this.landVideoControl);
    }

    @Override // com.torrelia.hubiotmodule.databinding.ActivityMultiscreenPreviewBinding
    public void setContext(@Nullable Context context) {
        this.context = context;
        synchronized (this) {
            // Bit 4 makes the next executeBindings pass the new context to both includes.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.context);
        super.requestRebind();
    }
}
