/*
 * Binds a DeviceVideoStatus to a device tile: the thumbnail background color, the status icon's
 * visibility and the selectedIcon container's visibility. setVideoStatus (or setVariable with id
 * 7) stores the object, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets 0x2.
 * executeBindings later takes and clears the flags under the object's lock and, if either bit is
 * set, reads the two booleans once and writes all three views. mDirtyFlags is the only state
 * shared between the setters and the binding pass, and every access to it is inside
 * synchronized(this).
 */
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

public class DeviceStatusBinding2 extends AddedGroupImage4Binding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ImageView statusIcon;
    @NonNull
    private final ConstraintLayout statusRoot;


    public DeviceStatusBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are 0 root, 1 thumbnail, 2 selectedIcon and 3 statusIcon. With no id table,
        // all of them are found through their layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DeviceStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots are reserved; bindings[2] becomes the
        // inherited selectedIcon and bindings[1] the thumbnail.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (AddedImagView) bindings[1]
        );
        this.selectedIcon.setTag(null);
        this.thumbnail.setTag(null);
        this.statusRoot = (ConstraintLayout) bindings[0];
        this.statusRoot.setTag(null);
        this.statusIcon = (ImageView) bindings[3];
        this.statusIcon.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views get their values even if setVideoStatus is never
        // called.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 alone already falls inside the 0x3 mask tested by
            // executeBindings, so a pending 0x1 adds nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable is registered (local field count 0). Changes made inside the status object
     * appear only after setVideoStatus or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setVideoStatus(@Nullable DeviceVideoStatus DeviceStatus) {
        // The field is written before the dirty bit, so the pass requested below reads the new
        // object; null is accepted.
        this.videoStatus = DeviceStatus;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null status reads as both flags false: the icon and selectedIcon are GONE and the
        // background is color_eae8e8.
        DeviceVideoStatus videoStatus = this.videoStatus;
        boolean numVisible = false;
        boolean statusDeviceStatus = false;
        int statusIconVisibility = 0;
        int containerVisibility = 0;
        int addedImageColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (videoStatus != null) {
                numVisible = videoStatus.isNumVisisble();
                statusDeviceStatus = videoStatus.isDeviceStatus();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (numVisible) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (statusDeviceStatus) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // numVisible drives both the icon and the background color. isDeviceStatus drives only
            // the selectedIcon.
            statusIconVisibility = numVisible ? View.VISIBLE : View.GONE;
            // Colors are resolved against the thumbnail's context on every pass; for example
            // numVisible true gives color_334343 and false gives color_eae8e8.
            int deviceStatusConstraintstring = numVisible ? ViewDataBinding.getColorFromResource(this.thumbnail, R.color.color_334343) :
                    ViewDataBinding.getColorFromResource(this.thumbnail, R.color.color_eae8e8);
            addedImageColor = deviceStatusConstraintstring;
            containerVisibility = statusDeviceStatus ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.selectedIcon.setVisibility(containerVisibility);
            // The resolved color int is wrapped in a ColorDrawable and set as the thumbnail's
            // background.
            ViewBindingAdapter.setBackground(this.thumbnail, Converters.convertColorToDrawable(addedImageColor));
            this.statusIcon.setVisibility(statusIconVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 7 is handled; any other id returns false and leaves the binding untouched, and a
        // non-null value of another type throws ClassCastException on the cast.
        if (7 == variableId) {
            setVideoStatus((DeviceVideoStatus) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
