/*
 * Binds the preset screen: a preset list, three icons and two included layouts (not_preset_layout
 * and no_cruise_support_layout), all driven by a PresetPositionViewModel and a
 * PresetClickListener. Setters and observable callbacks set bits in mDirtyFlags. executeBindings
 * takes and clears those bits under the object lock, reads the view model's empty-state and
 * cruise-enabled flags, registers them for change callbacks, and shows or hides the list and one
 * include. Each included binding is invalidated, given the lifecycle owner and its variables, and
 * executed along with this one, so the screen and its includes refresh together.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.generated.callback.ClickCallback;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModel;

public class PresetListBinding extends PresetFragmentBinding implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;
    // status bit map
    private long mDirtyFlags = -1L;

    static {
        // Slot 0, the root, includes not_preset_layout, whose binding lands in slot 7; slot 4, a
        // ConstraintLayout, includes no_cruise_support_layout in slot 6. Fourteen slots cover the
        // root, views 1 to 5, both includes, and the six views with ids in slots 8 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"not_preset_layout"}, new int[]{7}, new int[]{R.layout.not_preset_layout});
        sIncludes.setIncludes(4, new String[]{"no_cruise_support_layout"}, new int[]{6}, new int[]{R.layout.no_cruise_support_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 8);
        sViewsWithIds.put(R.id.preset_list_title, 9);
        sViewsWithIds.put(R.id.end_view, 10);
        sViewsWithIds.put(R.id.roor_layout, 11);
        sViewsWithIds.put(R.id.preset_img_recycler, 12);
        sViewsWithIds.put(R.id.preset_fragment_group, 13);
    }

    public PresetListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private PresetListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves the four observable slots handled in onFieldChange: 0
        // for the empty state, 1 and 2 for the includes, and 3 for cruise enabled.
        super(bindingComponent, root, 4
                , (RecyclerView) bindings[5]
                , (View) bindings[10]
                , (AppCompatImageView) bindings[1]
                , (NoCruiseSupportLayoutBinding) bindings[6]
                , (NotPresetLayoutBinding) bindings[7]
                , (AppCompatImageView) bindings[2]
                , (Group) bindings[13]
                , (RecyclerView) bindings[12]
                , (AppCompatTextView) bindings[9]
                , (AppCompatImageView) bindings[3]
                , (ScrollView) bindings[11]
                , (RelativeLayout) bindings[8]
        );
        this.presetList.setTag(null);
        this.presetSettingsIcon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        // setContainedBinding links each include to this binding, so a rebind the include requests
        // is scheduled through this binding.
        setContainedBinding(this.presetEmptyItem);
        setContainedBinding(this.presetEmptyState);
        this.presetAddIcon.setTag(null);
        this.presetBackIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback4 = new ClickCallback(this, 1);
        this.mCallback5 = new ClickCallback(this, 2);
        this.mCallback6 = new ClickCallback(this, 3);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts too, because executeBindings runs the includes as
        // part of this binding.
        if (presetEmptyItem.hasPendingBindings()) {
            return true;
        }
        if (presetEmptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is bit 0x40, which is part of every mask tested in executeBindings, so this one
            // bit forces a full refresh. The includes are invalidated as well so that their own
            // views refresh.
            this.mDirtyFlags = 64L;
        }
        presetEmptyItem.invalidateAll();
        presetEmptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps the includes' LiveData-backed expressions tied to the same
        // lifecycle as this binding.
        presetEmptyItem.setLifecycleOwner(lifecycleOwner);
        presetEmptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Slots 0 and 3 hold the view
        // model's ObservableBooleans, and a change in one of them sets bit 0x1 or 0x8 so the next
        // pass rereads that flag.
        switch (localFieldId) {
            case 0:
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeNotPresetLayout((NoCruiseSupportLayoutBinding) object, fieldId);
            case 2:
                return onChangeNoCruiseLayout((NotPresetLayoutBinding) object, fieldId);
            case 3:
                return onChangeCruiseFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNotPresetLayout(NoCruiseSupportLayoutBinding NotPresetLayout, int fieldId) {
        // Only field id 0, the whole-object change id, sets a bit here and in the handlers below;
        // other ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNoCruiseLayout(NotPresetLayoutBinding NoCruiseLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCruiseFlag(ObservableBoolean cruiseFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVisibleFlag(ObservableBoolean visibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // All three icons call the same listener with the tapped view, so the listener must tell
        // them apart by that view; with no listener set, taps do nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // presetListener
                PresetClickListener presetListener = this.mPresetHandler;
                // presetListener != null
                boolean presetListenerJavaLangObjectNull = false;


                presetListenerJavaLangObjectNull = (presetListener) != (null);
                if (presetListenerJavaLangObjectNull) {


                    presetListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presetListener
                PresetClickListener presetListener = this.mPresetHandler;
                // presetListener != null
                boolean presetListenerJavaLangObjectNull = false;


                presetListenerJavaLangObjectNull = (presetListener) != (null);
                if (presetListenerJavaLangObjectNull) {


                    presetListener.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presetListener
                PresetClickListener presetListener = this.mPresetHandler;
                // presetListener != null
                boolean presetListenerJavaLangObjectNull = false;


                presetListenerJavaLangObjectNull = (presetListener) != (null);
                if (presetListenerJavaLangObjectNull) {


                    presetListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // presetViewModel
        PresetPositionViewModel presetViewModel = this.mPresetViewModel;
        // presetListener
        PresetClickListener presetListener = this.mPresetHandler;
        // visibility of the no-cruise-support include
        int includeSurportVisibility = 0;
        // presetViewModel.getEmptyState().get()
        boolean visibleFlag = false;
        // visibility of the preset list
        int noSettingAndSurport = 0;
        // One holder serves both flag reads; the cruise branch overwrites it with getCruiseEnabled.
        ObservableBoolean presetViewModelFlag = null;
        // presetViewModel.getCruiseEnabled().get()
        boolean cruiseFlag = false;

        // 0x69 unions the two masks below. 0x61 covers a full refresh (0x40), a new view model
        // (0x20) or an empty-state change (0x1); 0x68 covers the same first two with a cruise-flag
        // change (0x8) in place of 0x1.
        if ((dirtyFlags & 0x69L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (presetViewModel != null) {
                    // read presetViewModel.getEmptyState(): the list shows while it is not empty
                    presetViewModelFlag = presetViewModel.getEmptyState();
                }
                // Registering in slot 0 keeps change callbacks coming from the current empty-state
                // flag; with a null view model it registers null, which drops any earlier
                // registration.
                updateRegistration(0, presetViewModelFlag);


                if (presetViewModelFlag != null) {
                    // For example, when getEmptyState() reads true, visibleFlag is false and the
                    // list is set to GONE; a false reading gives VISIBLE. With no view model the
                    // flag stays false and the list is hidden.
                    visibleFlag = !presetViewModelFlag.get();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (visibleFlag) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                noSettingAndSurport = ((dirtyFlags & 0x61L) != 0) ? (visibleFlag ? View.VISIBLE : View.GONE) : 0;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (presetViewModel != null) {
                    // read presetViewModel.getCruiseEnabled()
                    presetViewModelFlag = presetViewModel.getCruiseEnabled();
                }
                // Slot 3 tracks the cruise-enabled flag the same way slot 0 tracks the empty
                // state.
                updateRegistration(3, presetViewModelFlag);
                if (presetViewModelFlag != null) {
                    cruiseFlag = presetViewModelFlag.get();
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (cruiseFlag) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // When cruise is enabled, the include is set to GONE; when it is disabled, or
                // there is no view model, the include is set to VISIBLE.
                includeSurportVisibility = ((dirtyFlags & 0x68L) != 0) ? (cruiseFlag ? View.GONE : View.VISIBLE) : 0;
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Visibility is applied only when a bit in 0x61 is set, so a change to the handler
            // alone leaves it as it is.
            this.presetList.setVisibility(noSettingAndSurport);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Click listeners are attached only on a full refresh; they read the current handler
            // at tap time, so a new handler needs no reattachment.
            this.presetSettingsIcon.setOnClickListener(this.mCallback4);
            this.presetAddIcon.setOnClickListener(this.mCallback5);
            this.presetBackIcon.setOnClickListener(this.mCallback6);
        }
        // 0x50 means a full refresh or a new handler (0x10), and both includes get the same
        // listener.
        if ((dirtyFlags & 0x50L) != 0) {
            this.presetEmptyItem.setPresetItem(presetListener);
            this.presetEmptyState.setPresetEntity(presetListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.presetEmptyItem.setPresetViewModel(presetViewModel);
            this.presetEmptyState.setPresetViewModel(presetViewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Only the include held in presetEmptyItem has its visibility tied to the cruise flag;
            // presetEmptyState is not shown or hidden here.
            this.presetEmptyItem.getRoot().setVisibility(includeSurportVisibility);
        }
        // Running the includes last lets them use the variables just passed to them in this same
        // pass.
        executeBindingsOn(this.presetEmptyItem);
        executeBindingsOn(this.presetEmptyState);
    }

    @Override
    public void setPresetViewModel(@Nullable PresetPositionViewModel PresetViewModel) {
        this.mPresetViewModel = PresetViewModel;
        synchronized (this) {
            // A new view model sets 0x20, which reruns both flag reads and both visibility updates
            // and passes the model to the includes.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setPresetHandler(@Nullable PresetClickListener PresetListener) {
        this.mPresetHandler = PresetListener;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 39 and 40 are the ids the two setters announce; any other id returns false.
        boolean variableSet = true;
        if (39 == variableId) {
            setPresetHandler((PresetClickListener) variable);
        } else if (40 == variableId) {
            setPresetViewModel((PresetPositionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
