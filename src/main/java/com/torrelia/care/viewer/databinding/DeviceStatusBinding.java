/*
 * Binds one DeviceVideoStatus to a four-view layout. setVideoStatus stores the status and marks it
 * dirty, and requestRebind schedules executeBindings. executeBindings reads the status's two
 * booleans once and turns them into the visibility of selectedIcon and statusIcon and the
 * background color of thumbnail. mDirtyFlags is the state shared by the setters,
 * hasPendingBindings and executeBindings, and every access to it is synchronized on the binding.
 * No observable is registered, so only setVideoStatus, setVariable or invalidateAll cause a
 * refresh.
 */
package com.torrelia.care.viewer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrelia.care.viewer.R;

public class DeviceStatusBinding extends AddedGroupImage2LayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id, so mapBindings fills all four slots, 0 to 3, from the views'
     * binding tags in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView statusIcon;

    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it; zero
     * means no rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public DeviceStatusBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array and must stay above the highest slot read by the
        // private constructor, which is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DeviceStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (com.torrelia.grouping.view.AddedImagView) bindings[1]
        );
        // The layout tags only served to locate the views, so each one is removed once the view is
        // held in a field.
        this.selectedIcon.setTag(null);
        this.thumbnail.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[3];
        this.statusIcon.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views reflect the still-null videoStatus before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit and 0x1 means the videoStatus was replaced. The 0x3 mask in
            // executeBindings reacts to either.
            mDirtyFlags = 0x2L;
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
        // Only variable id 7 belongs to this layout; any other id returns false and leaves the
        // binding unchanged.
        if (7 == variableId) {
            setVideoStatus((com.torrelia.grouping.data.entity.DeviceVideoStatus) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideoStatus(@Nullable com.torrelia.grouping.data.entity.DeviceVideoStatus Status) {
        // The videoStatus is not registered as an observable. Changes inside the same object show only
        // after setVideoStatus is called again or another rebind is requested.
        this.videoStatus = Status;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding itself under id 7, separately from the view refresh
        // that requestRebind schedules.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean statusDeviceStatus = false;
        int statusContainerVisibility = 0;
        int statusIconVisibility = 0;
        com.torrelia.grouping.data.entity.DeviceVideoStatus videoStatus = this.videoStatus;
        boolean statusNumVisisble = false;
        int statusImageColor = 0;
        // Copies and clears the flags under the lock, so a setter that runs during the view writes
        // sets a fresh bit and gets its own rebind instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }


        if ((dirtyFlags & 0x3L) != 0) {
            // With a null videoStatus both flags stay false: container and statusIcon become GONE, and
            // statusImage gets the color_eae8e8 background.
            if (videoStatus != null) {
                // read videoStatus.numVisisble
                statusNumVisisble = videoStatus.isNumVisisble();
                // read videoStatus.deviceStatus
                statusDeviceStatus = videoStatus.isDeviceStatus();
            }

            // These branch bits exist only in the local copy, and later checks use only the 0x3
            // mask, so they do not change which views are written.
            if ((dirtyFlags & 0x3L) != 0) {
                if (statusNumVisisble) {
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


            statusContainerVisibility = statusDeviceStatus ? android.view.View.VISIBLE : android.view.View.GONE;
            statusIconVisibility = statusNumVisisble ? android.view.View.VISIBLE : android.view.View.GONE;
            // Example: numVisisble true and deviceStatus false give statusIcon VISIBLE,
            // selectedIcon GONE and a color_334343 thumbnail background. Both false give GONE,
            // GONE and color_eae8e8. Colors are resolved through the thumbnail's context.
            statusImageColor = statusNumVisisble ? getColorFromResource(thumbnail, R.color.color_334343) : getColorFromResource(thumbnail, R.color.color_eae8e8);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.selectedIcon.setVisibility(statusContainerVisibility);
            // convertColorToDrawable wraps the color int in a ColorDrawable, so the whole
            // background is replaced on each bind.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thumbnail, androidx.databinding.adapters.Converters.convertColorToDrawable(statusImageColor));
            this.statusIcon.setVisibility(statusIconVisibility);
        }
    }
}
