/*
 * Binds a DeviceLoadState helper to the status overlay of one video tile and routes three taps to
 * a TwoVideoUiHelper. setHelper registers the helper as observable local field 0, so its property
 * changes arrive through onFieldChange and onChangeViewModel, which map each property id to one
 * dirty bit. executeBindings snapshots those bits, calls only the helper getters whose bits are
 * set, and writes only the matching views. The full-rebind bit 0x1000, set by invalidateAll,
 * forces every getter and view and also attaches the click listeners. uiHelper is never read while
 * binding, only when a tap reaches onClick.
 */
package com.torrelia.care.viewer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrelia.care.viewer.R;

import state.DeviceLoadState;

public class VideoLiveControlBinding extends FourVideoLayoutBinding implements com.torrelia.care.viewer.generated.callback.ClickCallback.ClickCallbackListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 11 to 13 are found by id; slots 0 to 10 come from layout tags, which the
        // constructor clears on those eleven views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.online_image_bg, 11);
        sViewsWithIds.put(R.id.recording_red_iv, 12);
        sViewsWithIds.put(R.id.video_bg_iv, 13);
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each callback carries its own source id, 1, 2 or 3, which is passed back to onClick so it
     * can tell the tapped views apart.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Bit layout: 0x1 is the helper object or all of its properties, 0x2 is uiHelper, 0x4 through
     * 0x800 are one helper property each, and 0x1000 is the full rebind.
     */
    private long mDirtyFlags = -1L;

    public VideoLiveControlBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one above the highest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private VideoLiveControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves one observable registration slot in the base class, which setHelper
        // fills as local field 0.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ProgressBar) bindings[3]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.RelativeLayout) bindings[0]
        );
        this.topLeftContainer.setTag(null);
        this.topRightContainer.setTag(null);
        this.topLeftImage.setTag(null);
        this.topLeftLabel.setTag(null);
        this.topLeftProgress.setTag(null);
        this.topRightLayout.setTag(null);
        this.bottomLeftContainer.setTag(null);
        this.bottomLeftLayout.setTag(null);
        this.bottomLeftLabel.setTag(null);
        this.bottomLeftProgress.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 2);
        mCallback1 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 1);
        mCallback3 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 3);
        // The callbacks are created before invalidateAll, so the first full bind attaches non-null
        // listeners to the three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000, which lies inside every mask tested in executeBindings, so one
            // rebind refreshes all views and attaches the click listeners.
            mDirtyFlags = 4096;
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
        // Id 51 takes the uiHelper and id 16 the helper; a value of the wrong type under either id
        // throws ClassCastException at the cast.
        if (51 == variableId) {
            setUiHelper((com.torrelia.grouping.uihelp.TwoVideoUiHelper) variable);
        } else if (16 == variableId) {
            setHelper((DeviceLoadState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHelper(@Nullable DeviceLoadState Helper) {
        // Moves the single observable registration to the new helper and drops the listener on any
        // previous one; passing null only unregisters.
        updateRegistration(0, Helper);
        this.helper = Helper;
        synchronized (this) {
            // 0x1 is part of every getter mask in executeBindings, so replacing the helper
            // re-reads all of its getters.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setUiHelper(@Nullable com.torrelia.grouping.uihelp.TwoVideoUiHelper UiHelper) {
        // uiHelper gets no observable registration, and its bit 0x2 falls outside the 0x1ffd mask,
        // so replacing it refreshes no view; onClick reads the field at tap time, so the new value
        // applies from the next tap.
        this.uiHelper = UiHelper;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the helper registered by setHelper; no other slot exists,
                // because the base class was given a count of 1.
                return onChangeViewModel((DeviceLoadState) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(DeviceLoadState ViewModel, int fieldId) {
        // fieldId 0 means every property of the helper changed, so it sets the same bit as
        // replacing the helper. Each other known id sets one bit. Unknown ids return false, so the
        // base class requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a property change during the view writes sets
            // a new bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topLeftLabelText = null;
        boolean bottomLeftContainerVisible = false;
        boolean topLeftContainerVisible = false;
        java.lang.String bottomLeftLabelText = null;
        int bottomLeftContainerVisibility = 0;
        boolean bottomLeftLayoutVisible = false;
        // The helper is read once, so every getter in this pass uses the same object even if
        // setHelper runs meanwhile.
        DeviceLoadState helper = this.helper;
        boolean topLeftImageVisible = false;
        boolean topRightLayoutVisible = false;
        int topLeftProgressVisibility = 0;
        int topRightContainerVisibility = 0;
        boolean topLeftProgressVisible = false;
        int topLeftContainerVisibility = 0;
        boolean bottomLeftProgressVisible = false;
        int topRightLayoutVisibility = 0;
        int topLeftImageVisibility = 0;
        int bottomLeftLayoutVisibility = 0;
        int bottomLeftProgressVisibility = 0;
        boolean topRightContainerVisible = false;

        // 0x1ffd covers every bit from 0x1 to 0x1000 except 0x2, so a pass triggered only by
        // setUiHelper skips all getters.
        if ((dirtyFlags & 0x1ffdL) != 0) {


            if ((dirtyFlags & 0x1005L) != 0) {
                // With a null helper every flag stays false and both texts stay null, so all of
                // these views turn GONE and both labels are cleared.
                if (helper != null) {
                    bottomLeftContainerVisible = helper.isControlsEnabled();
                }
                // Bits of 0x2000 and up are set only in the local copy, and all later tests use
                // masks within 0x1fff, so they do not affect which views are written.
                if ((dirtyFlags & 0x1005L) != 0) {
                    if (bottomLeftContainerVisible) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                bottomLeftContainerVisibility = bottomLeftContainerVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The tag text follows property bit 0x800 (fieldId 56) and goes to bottomLeftLabel.
            if ((dirtyFlags & 0x1801L) != 0) {
                if (helper != null) {
                    bottomLeftLabelText = helper.getTagText();
                }
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                if (helper != null) {
                    topLeftContainerVisible = helper.isEmptyVisible();
                }
                if ((dirtyFlags & 0x1201L) != 0) {
                    if (topLeftContainerVisible) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                topLeftContainerVisibility = topLeftContainerVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Example: a change with fieldId 52 sets 0x400. The next pass sees only 0x400, which
            // among the getter masks only 0x1401 contains, so only isRecordingVisible is called
            // and only bottomLeftLayout's visibility is written.
            if ((dirtyFlags & 0x1401L) != 0) {
                if (helper != null) {
                    bottomLeftLayoutVisible = helper.isRecordingVisible();
                }
                if ((dirtyFlags & 0x1401L) != 0) {
                    if (bottomLeftLayoutVisible) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                bottomLeftLayoutVisibility = bottomLeftLayoutVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The stream-type text follows bit 0x8 (fieldId 10) and goes to topLeftLabel.
            if ((dirtyFlags & 0x1009L) != 0) {
                if (helper != null) {
                    topLeftLabelText = helper.getStreamTypeText();
                }
            }
            // isLoading drives topLeftProgress while isConnecting below drives bottomLeftProgress,
            // so the two progress bars change independently.
            if ((dirtyFlags & 0x1021L) != 0) {
                if (helper != null) {
                    topLeftProgressVisible = helper.isLoading();
                }
                if ((dirtyFlags & 0x1021L) != 0) {
                    if (topLeftProgressVisible) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                topLeftProgressVisibility = topLeftProgressVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                if (helper != null) {
                    topRightContainerVisible = helper.isCameraClosedVisible();
                }
                if ((dirtyFlags & 0x1041L) != 0) {
                    if (topRightContainerVisible) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                topRightContainerVisibility = topRightContainerVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                if (helper != null) {
                    topLeftImageVisible = helper.isConnectFailVisible();
                }
                if ((dirtyFlags & 0x1101L) != 0) {
                    if (topLeftImageVisible) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                topLeftImageVisibility = topLeftImageVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                if (helper != null) {
                    topRightLayoutVisible = helper.isSnapshotVisible();
                }
                if ((dirtyFlags & 0x1081L) != 0) {
                    if (topRightLayoutVisible) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                topRightLayoutVisibility = topRightLayoutVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                if (helper != null) {
                    bottomLeftProgressVisible = helper.isConnecting();
                }
                if ((dirtyFlags & 0x1011L) != 0) {
                    if (bottomLeftProgressVisible) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                bottomLeftProgressVisibility = bottomLeftProgressVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1201L) != 0) {

            this.topLeftContainer.setVisibility(topLeftContainerVisibility);
        }
        // Listeners are attached only on a full rebind; the callbacks are final and look up
        // uiHelper when tapped, so they never need replacing.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.topLeftContainer.setOnClickListener(mCallback3);
            this.topRightContainer.setOnClickListener(mCallback1);
            this.topLeftImage.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            this.topRightContainer.setVisibility(topRightContainerVisibility);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            this.topLeftImage.setVisibility(topLeftImageVisibility);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topLeftLabel, topLeftLabelText);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            this.topLeftProgress.setVisibility(topLeftProgressVisibility);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            this.topRightLayout.setVisibility(topRightLayoutVisibility);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            this.bottomLeftContainer.setVisibility(bottomLeftContainerVisibility);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            this.bottomLeftLayout.setVisibility(bottomLeftLayoutVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomLeftLabel, bottomLeftLabelText);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            this.bottomLeftProgress.setVisibility(bottomLeftProgressVisibility);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        boolean uiHelperNotNull = false;
        // All three sources make the same call with the uiHelper's deviceId and the constant 4, so
        // they differ only in the view passed along; with a null uiHelper the tap does nothing.
        switch (sourceId) {
            case 1: {
                uiHelperNotNull = (uiHelper) != (null);
                if (uiHelperNotNull) {

        uiHelper.handleViewAction(callbackArg_0,uiHelper.deviceId,4);
                }
                break;
            }
            case 2: {
                uiHelperNotNull = (uiHelper) != (null);
                if (uiHelperNotNull) {

        uiHelper.handleViewAction(callbackArg_0,uiHelper.deviceId,4);
                }
                break;
            }
            case 3: {
                uiHelperNotNull = (uiHelper) != (null);
                if (uiHelperNotNull) {

        uiHelper.handleViewAction(callbackArg_0,uiHelper.deviceId,4);
                }
                break;
            }
        }
    }
}
