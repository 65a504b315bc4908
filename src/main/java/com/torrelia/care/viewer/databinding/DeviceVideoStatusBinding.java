package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

/**
 * Binds a DeviceVideoStatus onto the status views. dirtyFlags uses 0x1 for videoStatus and 0x2
 * for a full rebind, and mask 0x3 covers both.
 */
public class DeviceVideoStatusBinding extends AddedGroupImage3LayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views here. mapBindings fills 4 slots: root, thumbnail, selectedIcon and
     * statusIcon.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView statusIcon;
    private long dirtyFlags = -1;

    public DeviceVideoStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DeviceVideoStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 observed fields means videoStatus is not watched for changes.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (AddedImagView) bindings[1]
        );
        this.selectedIcon.setTag(null);
        this.thumbnail.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusIcon = (ImageView) bindings[3];
        this.statusIcon.setTag(null);
        setRootTag(root);
        // invalidate all
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here. Changes inside a DeviceVideoStatus show only after
        // setVideoStatus or invalidateAll is called.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int stateDeviceStatusIsNumVisisbleStateDeviceStatusIsDeviceStatusContainerVisibilityContainerVisibilityStateDeviceStatusIsNumVisisbleStatusIconVisibilityStatusIconVisibilityGONEVISIBLE = 0;
        boolean stateDeviceStatusIsNumVisisble = false;
        boolean stateDeviceStatusIsDeviceStatus = false;
        DeviceVideoStatus state = this.videoStatus;
        int imageViewAndroidColorColor_334343ImageViewAndroidColorColor_eae8e8 = 0;
        int stateDeviceStatusIsNumVisisbleStatusIconVisibilityStatusIconVisibilityGONEVISIBLE = 0;
        // A null status leaves both flags false. selectedIcon and statusIcon then become GONE, and
        // thumbnail gets color_eae8e8.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (state != null) {
                        // read state.isNumVisisble
                        stateDeviceStatusIsNumVisisble = state.isNumVisisble();
                        // read state.isDeviceStatus
                        stateDeviceStatusIsDeviceStatus = state.isDeviceStatus();
                    }
            // isNumVisisble drives both statusIcon visibility and the thumbnail background colour.
            // isDeviceStatus drives only selectedIcon visibility.
            if((dirtyFlags & 0x3L) != 0) {
                if(stateDeviceStatusIsNumVisisble) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stateDeviceStatusIsDeviceStatus) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                    // read stateDeviceStatusIsNumVisisble ? View.VISIBLE : View.GONE
                    stateDeviceStatusIsNumVisisbleStatusIconVisibilityStatusIconVisibilityGONEVISIBLE = ((stateDeviceStatusIsNumVisisble) ? (View.VISIBLE) : (View.GONE));
                    // read stateDeviceStatusIsNumVisisble ? @color/color_334343 : @color/color_eae8e8
                    imageViewAndroidColorColor_334343ImageViewAndroidColorColor_eae8e8 = ((stateDeviceStatusIsNumVisisble) ? (getColorFromResource(thumbnail, R.color.color_334343)) : (getColorFromResource(thumbnail, R.color.color_eae8e8)));
                    // read stateDeviceStatusIsDeviceStatus ? View.VISIBLE : View.GONE
                    stateDeviceStatusIsNumVisisbleStateDeviceStatusIsDeviceStatusContainerVisibilityContainerVisibilityStateDeviceStatusIsNumVisisbleStatusIconVisibilityStatusIconVisibilityGONEVISIBLE = ((stateDeviceStatusIsDeviceStatus) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.selectedIcon.setVisibility(stateDeviceStatusIsNumVisisbleStateDeviceStatusIsDeviceStatusContainerVisibilityContainerVisibilityStateDeviceStatusIsNumVisisbleStatusIconVisibilityStatusIconVisibilityGONEVISIBLE);
            // The colour is resolved through thumbnail's context and wrapped as a drawable before
            // it is set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thumbnail, androidx.databinding.adapters.Converters.convertColorToDrawable(imageViewAndroidColorColor_334343ImageViewAndroidColorColor_eae8e8));
            this.statusIcon.setVisibility(stateDeviceStatusIsNumVisisbleStatusIconVisibilityStatusIconVisibilityGONEVISIBLE);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 matches the id that setVideoStatus passes to notifyPropertyChanged.
        if (7 == variableId) {
            setVideoStatus((DeviceVideoStatus) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideoStatus(@Nullable DeviceVideoStatus videoStatus) {
        this.videoStatus = videoStatus;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

}
