/*
 * Binds one video tile's text and panel visibility to a DeviceLoadState and routes taps on three
 * views to a TwoVideoUiHelper. setVideoHelper registers the state as observable field 0, so each
 * property change arrives at onFieldChange, which turns the property id into its own dirty bit.
 * executeBindings takes and clears the bits under the lock, recomputes only values whose masks
 * overlap them, and writes those to views. setGroupHelper sets bit 0x2, which no mask tests; the
 * helper is read only when a tap arrives. invalidateAll sets 0x1000, which every mask contains, so
 * a full pass also attaches the click listeners.
 */
package com.torrelia.care.viewer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import state.DeviceLoadState;

public class OneVideoLayoutBindingImpl extends OneVideoLayoutBinding implements com.torrelia.care.viewer.generated.callback.ClickCallback.ClickCallbackListener {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 13 to 15 come from ids; slots 0 to 12 are found through the tags in the
        // layout, and those tags are cleared in the constructor.
        sViewsWithIds.put(R.id.online_image_bg, 13);
        sViewsWithIds.put(R.id.recording_red_iv, 14);
        sViewsWithIds.put(R.id.video_bg_iv, 15);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.ImageView rightPanelIcon;
    @androidx.annotation.NonNull
    private final android.widget.ImageView leftPanelIcon;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener leftPanelListener;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener rightPanelListener;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener thumbnailListener;

    public OneVideoLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 16 slots cover indices 0 through 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private OneVideoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field slot, index 0, which setVideoHelper uses for the
        // DeviceLoadState.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to find these views, so later lookups of tags on
        // them see null.
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.thumbnailView.setTag(null);
        this.statusText.setTag(null);
        this.loadingBar.setTag(null);
        // Slots 6 and 8 are not passed to the base class; this class keeps them because
        // executeBindings sets their visibility.
        this.rightPanelIcon = (android.widget.ImageView) bindings[6];
        this.rightPanelIcon.setTag(null);
        this.leftPanelIcon = (android.widget.ImageView) bindings[8];
        this.leftPanelIcon.setTag(null);
        this.overlayPanel.setTag(null);
        this.controlPanel.setTag(null);
        this.cameraPanel.setTag(null);
        this.timeText.setTag(null);
        this.progressBar.setTag(null);
        this.closeContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.leftPanelListener = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 3);
        this.rightPanelListener = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 1);
        this.thumbnailListener = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 2);
        // Replaces the all-ones starting value with only bit 0x1000, which forces every block of
        // executeBindings to run.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Ids 49 and 51 match the ids each setter passes to notifyPropertyChanged; any other id
        // returns false.
        if (49 == variableId) {
            setVideoHelper((DeviceLoadState) variable);
        }
        else if (51 == variableId) {
            setGroupHelper((com.torrelia.grouping.uihelp.TwoVideoUiHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoHelper(@androidx.annotation.Nullable DeviceLoadState videoHelper) {
        // Stops watching any earlier state object and starts watching this one, so its property
        // changes reach onFieldChange with local field 0; a null state only stops the watching.
        updateRegistration(0, videoHelper);
        this.videoHelper = videoHelper;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setGroupHelper(@androidx.annotation.Nullable com.torrelia.grouping.uihelp.TwoVideoUiHelper groupHelper) {
        // Not registered as an observable field, so changes inside the group helper do not trigger
        // a rebind.
        this.groupHelper = groupHelper;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registered slot, so any other index is not handled and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceLoadState((DeviceLoadState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceLoadState(DeviceLoadState DeviceLoadState, int fieldId) {
        // A change to every property at once sets bit 0x1, which all masks contain, so every value
        // is recomputed.
        if (fieldId == com.torrelia.care.viewer.BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        // An unknown property id returns false and leaves the flags unchanged, so no rebind is
        // needed.
        return false;
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // groupHelper != null
        boolean groupHelperJavaLangObjectNull = false;
        // groupHelper
        com.torrelia.grouping.uihelp.TwoVideoUiHelper groupHelper = null;

        // The helper is read from the field on each tap, so a helper set after the first bind is
        // used without new listeners.
        switch(callbackId) {
            case 3: {
                // leftPanel
                groupHelper = this.groupHelper;

                groupHelperJavaLangObjectNull = (groupHelper) != (null);
                if (groupHelperJavaLangObjectNull) {
                    // All three views make the same call with the tapped view, the helper's
                    // deviceId and 1; they differ only by the view passed in.
                    groupHelper.handleViewAction(callbackArg_0, groupHelper.deviceId, 1);
                }
                break;
            }
            case 1: {
                // rightPanel
                groupHelper = this.groupHelper;

                groupHelperJavaLangObjectNull = (groupHelper) != (null);
                if (groupHelperJavaLangObjectNull) {
                    groupHelper.handleViewAction(callbackArg_0, groupHelper.deviceId, 1);
                }
                break;
            }
            case 2: {
                // thumbnailView
                groupHelper = this.groupHelper;

                groupHelperJavaLangObjectNull = (groupHelper) != (null);
                if (groupHelperJavaLangObjectNull) {
                    groupHelper.handleViewAction(callbackArg_0, groupHelper.deviceId, 1);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a property that changes during this pass
            // sets a new bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // videoHelper.getStreamTypeText()
        java.lang.String videoHelperStatusText = null;
        // videoHelper.getTagText()
        java.lang.String videoHelperTimeText = null;
        // The zero defaults (View.VISIBLE) are never written, since each view setter below uses
        // the same mask as the block that computes its value.
        int overlayPanelVisibility = 0;
        int rightPanelVisibility = 0;
        int thumbnailVisibility = 0;
        int progressBarVisibility = 0;
        int leftPanelVisibility = 0;
        int loadingBarVisibility = 0;
        int cameraPanelVisibility = 0;
        int controlPanelVisibility = 0;
        // videoHelper
        DeviceLoadState videoHelper = this.videoHelper;

        // 0x1ffd is every flag except 0x2, so a pass caused only by setGroupHelper skips all reads
        // of the state.
        if ((dirtyFlags & 0x1ffdL) != 0) {


            if ((dirtyFlags & 0x1081L) != 0) {
                    // read videoHelper.isSnapshotVisible()
                    boolean overlayPanelVisible = (videoHelper != null) ? videoHelper.isSnapshotVisible() : false;
                    if((dirtyFlags & 0x1081L) != 0) {
                        if(overlayPanelVisible) {
                            dirtyFlags |= 0x400000L;
                        }
                        else {
                            dirtyFlags |= 0x200000L;
                        }
                    }
                    // Worked case: when only property id 18 changes, the flags are 0x80; 0x80 &
                    // 0x1081 is not zero, so this value is recomputed, while masks such as 0x1041
                    // give zero and are skipped.
                    overlayPanelVisibility = overlayPanelVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                    // read videoHelper.isCameraClosedVisible()
                    boolean rightPanelVisible = (videoHelper != null) ? videoHelper.isCameraClosedVisible() : false;
                    if((dirtyFlags & 0x1041L) != 0) {
                        if(rightPanelVisible) {
                            dirtyFlags |= 0x1000000L;
                        }
                        else {
                            dirtyFlags |= 0x800000L;
                        }
                    }
                    rightPanelVisibility = rightPanelVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                    // read videoHelper.isConnectFailVisible()
                    boolean thumbnailVisible = (videoHelper != null) ? videoHelper.isConnectFailVisible() : false;
                    if((dirtyFlags & 0x1101L) != 0) {
                        if(thumbnailVisible) {
                            dirtyFlags |= 0x100000L;
                        }
                        else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                    thumbnailVisibility = thumbnailVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                    // read videoHelper.getTagText()
                    videoHelperTimeText = (videoHelper != null) ? videoHelper.getTagText() : null;
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                    // read videoHelper.isConnecting()
                    boolean progressBarVisible = (videoHelper != null) ? videoHelper.isConnecting() : false;
                    if((dirtyFlags & 0x1011L) != 0) {
                        if(progressBarVisible) {
                            dirtyFlags |= 0x4000L;
                        }
                        else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                    progressBarVisibility = progressBarVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                    // read videoHelper.isEmptyVisible()
                    boolean leftPanelVisible = (videoHelper != null) ? videoHelper.isEmptyVisible() : false;
                    if((dirtyFlags & 0x1201L) != 0) {
                        if(leftPanelVisible) {
                            dirtyFlags |= 0x4000000L;
                        }
                        else {
                            dirtyFlags |= 0x2000000L;
                        }
                    }
                    leftPanelVisibility = leftPanelVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                    // read videoHelper.isLoading()
                    boolean loadingBarVisible = (videoHelper != null) ? videoHelper.isLoading() : false;
                    if((dirtyFlags & 0x1021L) != 0) {
                        if(loadingBarVisible) {
                            dirtyFlags |= 0x10000000L;
                        }
                        else {
                            dirtyFlags |= 0x8000000L;
                        }
                    }
                    loadingBarVisibility = loadingBarVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                    // read videoHelper.getStreamTypeText()
                    videoHelperStatusText = (videoHelper != null) ? videoHelper.getStreamTypeText() : null;
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                    // read videoHelper.isRecordingVisible()
                    boolean cameraPanelVisible = (videoHelper != null) ? videoHelper.isRecordingVisible() : false;
                    if((dirtyFlags & 0x1401L) != 0) {
                        if(cameraPanelVisible) {
                            dirtyFlags |= 0x40000L;
                        }
                        else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                    cameraPanelVisibility = cameraPanelVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1005L) != 0) {
                    // read videoHelper.isControlsEnabled()
                    boolean controlPanelVisible = (videoHelper != null) ? videoHelper.isControlsEnabled() : false;
                    if((dirtyFlags & 0x1005L) != 0) {
                        if(controlPanelVisible) {
                            dirtyFlags |= 0x10000L;
                        }
                        else {
                            dirtyFlags |= 0x8000L;
                        }
                    }
                    controlPanelVisibility = controlPanelVisible ? View.VISIBLE : View.GONE;
            }
        }
        // Each write below is guarded by the same mask as its computation, so a view is touched
        // only when its own source changed or on a full pass.
        if ((dirtyFlags & 0x1201L) != 0) {
            this.leftPanel.setVisibility(leftPanelVisibility);
        }
        // Only a full pass (0x1000) attaches the listeners; they read the helper at tap time, so
        // they need no rebinding when it changes.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.leftPanel.setOnClickListener(leftPanelListener);
            this.rightPanel.setOnClickListener(rightPanelListener);
            this.thumbnailView.setOnClickListener(thumbnailListener);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            this.rightPanel.setVisibility(rightPanelVisibility);
            // The right panel's icon follows the same isCameraClosedVisible value as the panel.
            this.rightPanelIcon.setVisibility(rightPanelVisibility);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            this.thumbnailView.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, videoHelperStatusText);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            this.loadingBar.setVisibility(loadingBarVisibility);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            // The left panel's icon follows isSnapshotVisible together with overlayPanel, not the
            // isEmptyVisible value that controls leftPanel.
            this.leftPanelIcon.setVisibility(overlayPanelVisibility);
            this.overlayPanel.setVisibility(overlayPanelVisibility);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            this.controlPanel.setVisibility(controlPanelVisibility);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            this.cameraPanel.setVisibility(cameraPanelVisibility);
        }
        // Passing null here clears timeText, which is the result when videoHelper is null.
        if ((dirtyFlags & 0x1801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, videoHelperTimeText);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoHelper
        flag 1 (0x2L): groupHelper
        flag 2 (0x4L): videoHelper.isControlsEnabled()
        flag 3 (0x8L): videoHelper.getStreamTypeText()
        flag 4 (0x10L): videoHelper.isConnecting()
        flag 5 (0x20L): videoHelper.isLoading()
        flag 6 (0x40L): videoHelper.isCameraClosedVisible()
        flag 7 (0x80L): videoHelper.isSnapshotVisible()
        flag 8 (0x100L): videoHelper.isConnectFailVisible()
        flag 9 (0x200L): videoHelper.isEmptyVisible()
        flag 10 (0x400L): videoHelper.isRecordingVisible()
        flag 11 (0x800L): videoHelper.getTagText()
        flag 12 (0x1000L): null
    flag mapping end*/
}
