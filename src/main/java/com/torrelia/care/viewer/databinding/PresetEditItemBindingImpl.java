/*
 * Shows one preset row from a PresetModel and forwards its three button taps to a
 * PresetEditListAdapter. Dirty bit 0x1 marks a new model, 0x2 a new adapter and 0x4 a full
 * invalidation. executeBindings sets the name text and the watch icon when 0x1 or 0x4 is set, and
 * it attaches the click listeners only on 0x4. Each listener is a ClickCallback with an id, and
 * onClick passes that click to adapter.onItemClick with the tapped view and the current model.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrelia.care.viewer.preset.adapter.PresetEditListAdapter;
import ui.resources.ResourceCompat;

public class PresetEditItemBindingImpl extends PresetEditItemBinding implements com.torrelia.care.viewer.generated.callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 7 are found by id, and the line id in slot 6 comes from the com.torrelia.care
        // R class rather than the viewer one; mapBindings fills slots 0 to 4 from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.line2, 5);
        sViewsWithIds.put(com.torrelia.care.R.id.line, 6);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.preset_img_iv, 7);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;

    public PresetEditItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are needed: the highest index used, 7, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PresetEditItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[2]
                , (View) bindings[6]
                , (View) bindings[5]
                , (AppCompatImageView) bindings[7]
                , (AppCompatTextView) bindings[4]
                , (AppCompatImageView) bindings[1]
        );
        this.editButton.setTag(null);
        this.deleteButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the tag-mapped views in slots 0 to 4 have their tags cleared, so the image and the
        // lines found by id keep theirs.
        this.presetName.setTag(null);
        this.watchButton.setTag(null);
        setRootTag(root);
        // listeners
        this.secondClickListener = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 2);
        this.thirdClickListener = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 3);
        this.firstClickListener = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 0x4, which still covers the model update because
            // executeBindings tests the mask 0x5.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 35 sets the model and id 3 sets the adapter; any other id returns false.
        if (35 == variableId) {
            setPresetModel((com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel) variable);
        }
        else if (3 == variableId) {
            setAdapter((com.torrelia.care.viewer.preset.adapter.PresetEditListAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresetModel(@Nullable com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel PresetModel) {
        this.mPresetModel = PresetModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable PresetEditListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            // Bit 0x2 is in neither mask that executeBindings tests, so a new adapter changes no
            // views; the callbacks read mAdapter at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change inside the same PresetModel shows only after
        // setPresetModel or invalidateAll.
        return false;
    }


    // Update the UI using the values that were successfully stored in the last change.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the bits under the lock lets a setter that runs during this pass
            // schedule another pass.
            this.mDirtyFlags = 0;
        }
        com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel PresetModel = this.mPresetModel;
        // PresetModel_isPreset receives isWatched() and PresetModel_isPreset1 receives the name;
        // both keep their defaults, false and null, when the model is null.
        boolean PresetModel_isPreset = false;
        String PresetModel_isPreset1 = null;
        android.graphics.drawable.Drawable watchButtonAndroidDrawableWatchPosBooleanWatchPos = null;

        if ((dirtyFlags & 0x5L) != 0) {
            if (PresetModel != null) {
                // read PresetModel.isWatched
                PresetModel_isPreset = PresetModel.isWatched();
                // read PresetModel.name
                PresetModel_isPreset1 = PresetModel.getName();
            }
            // Bits 0x8 and 0x10 change only the local copy; the view updates below test just 0x4
            // and 0x5.
            if((dirtyFlags & 0x5L) != 0) {
                if(PresetModel_isPreset) {
                    if((dirtyFlags & 0x5L) != 0) {
                        dirtyFlags |= 0x10L;
                    }
                }
                else {
                    if((dirtyFlags & 0x5L) != 0) {
                        dirtyFlags |= 0x8L;
                    }
                }
            }


            // Picks watch_pos_pressed for a watched preset and watch_pos otherwise, so a null
            // model shows watch_pos.
            watchButtonAndroidDrawableWatchPosBooleanWatchPos = ResourceCompat.getDrawable(this.watchButton.getContext(),
                    PresetModel_isPreset ? com.torrelia.care.viewer.R.drawable.watch_pos_pressed : com.torrelia.care.viewer.R.drawable.watch_pos);
        }

        // The listeners are attached only on a full invalidation, which the constructor triggers.
        if ((dirtyFlags & 0x4L) != 0) {
            this.editButton.setOnClickListener(this.thirdClickListener);
            this.deleteButton.setOnClickListener(this.secondClickListener);
            this.watchButton.setOnClickListener(this.firstClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.presetName, PresetModel_isPreset1);
            ImageViewBindingAdapter.setImageDrawable(this.watchButton, watchButtonAndroidDrawableWatchPosBooleanWatchPos);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // All three ids make the same adapter.onItemClick call, so the adapter tells edit, delete
        // and watch apart by the view it receives.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // adapter
                PresetEditListAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // presetModel
                com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel presetModel = mPresetModel;



                // The check uses local copies, so a null adapter drops the click, while a null
                // model is still passed on to the adapter.
                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {


                    adapter.onItemClick(callbackArg_0, presetModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // adapter
                PresetEditListAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // presetModel
                com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel presetModel = mPresetModel;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {


                    adapter.onItemClick(callbackArg_0, presetModel);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // adapter
                PresetEditListAdapter adapter = mAdapter;
                // adapter != null
                boolean adapterJavaLangObjectNull = false;
                // presetModel
                com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel presetModel = mPresetModel;



                adapterJavaLangObjectNull = (adapter) != (null);
                if (adapterJavaLangObjectNull) {


                    adapter.onItemClick(callbackArg_0, presetModel);
                }
                break;
            }
        }
    }
}
