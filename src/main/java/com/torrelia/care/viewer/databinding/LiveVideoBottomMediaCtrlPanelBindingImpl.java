/*
 * Wires a single click listener onto actionImage and forwards each click to the grouping view
 * model together with the current device id. Setters store the variable, set a dirty bit under
 * this object's lock, announce the property and request a rebind; executeBindings snapshots and
 * clears the bits and attaches the listener only on a full rebind. Since onClick reads viewModel
 * and deviceId at click time, later changes reach the next click without touching any view.
 */
package com.torrelia.care.viewer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class LiveVideoBottomMediaCtrlPanelBindingImpl extends LiveVideoBottomMediaCtrlPanelBinding implements com.torrelia.care.viewer.generated.callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to bindings-array slots 2 to 10. Slots 0 and 1, bottomLayout and actionImage,
     * are not listed and are found by tag, and they are the two views whose tags the constructor
     * clears.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.capture_rl, 2);
        viewIdMap.put(R.id.capture_img, 3);
        viewIdMap.put(R.id.video_ic_buzzer_layout, 4);
        viewIdMap.put(R.id.video_ic_buzzer_iv, 5);
        viewIdMap.put(R.id.video_ic_buzzer_tv, 6);
        viewIdMap.put(R.id.video_ic_buzzer_group, 7);
        viewIdMap.put(R.id.duplexing_device_intercomb_prompt, 8);
        viewIdMap.put(R.id.record_video_rl, 9);
        viewIdMap.put(R.id.record_video_img, 10);
    }
    /**
     * All bits set keeps hasPendingBindings true until the constructor's invalidateAll narrows it.
     * Bits: 0x1 deviceId, 0x2 viewModel, 0x4 full rebind.
     */
    private long dirtyFlags = -1L;
    /**
     * Built once in the constructor with source id 1; the same instance is attached on every full
     * rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LiveVideoBottomMediaCtrlPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count, 0 to 10: the root, actionImage and the nine ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }
    private LiveVideoBottomMediaCtrlPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not field order: slot 3
        // becomes captureImage and slot 1 actionImage.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.actionImage.setTag(null);
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 1);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending 0x1 or 0x2, which loses nothing because executeBindings
            // checks only 0x4.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 routes to deviceId and 58 to viewModel; any other id returns false and leaves both
        // fields untouched.
        if (19 == variableId) {
            setDeviceId((java.lang.String) variable);
        }
        else if (58 == variableId) {
            setViewModel((com.torrelia.grouping.ui.add_grouping.GroupingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceId(@Nullable java.lang.String DeviceId) {
        this.deviceId = DeviceId;
        synchronized(this) {
            // Setting deviceId needs no view update because the click callback reads the field when a
            // click arrives.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.torrelia.grouping.ui.add_grouping.GroupingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is recorded, but executeBindings acts only on 0x4, so this rebind attaches
            // nothing new; the next click simply sees the new value.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a bit set by a concurrent setter survives into
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is attached once. Later deviceId or viewModel changes need no reattach since
        // both fields are read per click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionImage.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // With a null viewModel the click is dropped. A null deviceId is passed through unchanged.
        com.torrelia.grouping.ui.add_grouping.GroupingViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean handlerTitleJavaLangObjectNull = false;
        // Reads the field at click time, so the value passed is whatever was last set, even if no
        // rebind has run since.
        java.lang.String handlerTitle = deviceId;

        handlerTitleJavaLangObjectNull = (viewModel) != (null);
        if (handlerTitleJavaLangObjectNull) {

            // sourceId is not checked because mCallback1 is the only callback; the view passed is
            // the clicked view, actionImage.
            viewModel.onViewClick(callbackArg_0, handlerTitle);
        }
    }
}
