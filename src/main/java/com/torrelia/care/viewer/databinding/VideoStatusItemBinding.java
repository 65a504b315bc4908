/*
 * Provides a concrete binding that maps four views from its root and sets them from one
 * DeviceVideoStatus. The dirtyFlags field starts as -1, so every bit is set and a first pass is
 * pending. setVideoStatus and invalidateAll add bits and request a rebind. executeBindings takes a
 * copy of the flags, clears the field, reads the two booleans of the status and sets
 * selectedIcon's visibility, thumbnail's background color and iconImage's visibility. Access to
 * dirtyFlags is synchronized on this, so a setter called on another thread while a pass runs
 * leaves its bits for the next pass.
 */
package com.torrelia.care.viewer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;

public class VideoStatusItemBinding extends AddedGroupImage1Binding {

    /**
     * Both are null, so mapBindings looks for no included layouts and no views that are known only
     * by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.ImageView iconImage;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // flag 0x1: videoStatus, 0x2: full rebind
    private long dirtyFlags = -1;

    public VideoStatusItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array: index 0 is the root ConstraintLayout, 1 the
        // thumbnail, 2 selectedIcon and 3 iconImage. The casts below rely on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VideoStatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (com.torrelia.grouping.view.AddedImagView) bindings[1]
        );
        // Clears the binding tags that mapBindings used to find each view, so those tags do not
        // remain on the views.
        this.selectedIcon.setTag(null);
        this.thumbnail.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[3];
        this.iconImage.setTag(null);
        // Marks the root view with this binding so that a later bind call on it can find this
        // instance.
        setRootTag(root);
        // invalidateAll() marks a full rebind before any status is set. The first pass therefore runs with a
        // null status and applies the defaults.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set means a pass is still needed; this includes the initial -1 and the
            // 0x2 set by invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of adding to them, leaving only the full-rebind bit
            // before a pass is requested.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was created with zero local fields, so there are no observed fields whose
        // changes would need handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a copy and resetting the field inside the lock means bits set during this pass by
        // setVideoStatus are kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int deviceVideoStatusIconVisible = 0;
        boolean deviceVideoStatusNumVisisble = false;
        int colorNumBg = 0;
        int deviceVideoStatusIsDeviceStatusViewVISIBLEViewGONE = 0;
        DeviceVideoStatus videoStatus = this.videoStatus;
        boolean deviceVideoStatusIsDeviceStatus = false;

        // 0x3 covers the variable bit and the full-rebind bit, so either kind of request
        // recomputes every value; a null status counts as both booleans being false.
        if ((dirtyFlags & 0x3L) != 0) {

            // read videoStatus.numVisisble
            deviceVideoStatusNumVisisble = (videoStatus != null) ? videoStatus.isNumVisisble() : false;
            // read videoStatus.isDeviceStatus
            deviceVideoStatusIsDeviceStatus = (videoStatus != null) ? videoStatus.isDeviceStatus() : false;
            if ((dirtyFlags & 0x3L) != 0) {
                if (deviceVideoStatusNumVisisble) {
                    // These bits go only into the local copy and record which branch was taken;
                    // the values applied to the views are computed from the two booleans.
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (deviceVideoStatusIsDeviceStatus) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read videoStatus.numVisisble ? View.VISIBLE : View.GONE
            deviceVideoStatusIconVisible = ((deviceVideoStatusNumVisisble) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read videoStatus.numVisisble ? @color/color_334343 : @color/color_eae8e8
            colorNumBg = deviceVideoStatusNumVisisble ? getColorFromResource(thumbnail, R.color.color_334343) : getColorFromResource(thumbnail, R.color.color_eae8e8);
            // read videoStatus.isDeviceStatus ? View.VISIBLE : View.GONE
            deviceVideoStatusIsDeviceStatusViewVISIBLEViewGONE = ((deviceVideoStatusIsDeviceStatus) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: numVisisble true with isDeviceStatus false gives iconImage VISIBLE, a
        // color_334343 background on thumbnail and selectedIcon GONE. A null status gives
        // iconImage GONE, color_eae8e8 and selectedIcon GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.selectedIcon.setVisibility(deviceVideoStatusIsDeviceStatusViewVISIBLEViewGONE);
            // The color int is wrapped as a ColorDrawable and set as the background of
            // thumbnail.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thumbnail, androidx.databinding.adapters.Converters.convertColorToDrawable(colorNumBg));
            this.iconImage.setVisibility(deviceVideoStatusIconVisible);
        }
    }

    @Override
    public void setVideoStatus(@Nullable DeviceVideoStatus videoStatus) {
        this.videoStatus = videoStatus;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id that setVariable dispatches on, before a
        // pass is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setVideoStatus((DeviceVideoStatus) variable);
        } else {
            // Any other id is reported as not handled, so a generic caller can tell the variable
            // does not belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

}
