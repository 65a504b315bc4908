/*
 * Binds a DeviceLoadState and a TwoVideoUiHelper to a video tile of fourteen views. setVideoState
 * registers the state in observable slot 0, so a property change it reports arrives through
 * onFieldChange and onChangeViewModel, which turn the property id into one dirty bit;
 * setVideoState itself sets 0x1, setUiHelper 0x2 and invalidateAll 0x1000. executeBindings
 * snapshots and clears the bits, recomputes each view's value only when its own bit, 0x1 or 0x1000
 * is set, and writes just those views. Three views get ClickCallback listeners whose source ids
 * lead to onClick, which forwards the click to the helper.
 */
package com.torrelia.care.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.generated.callback.ClickCallback;
import com.torrelia.grouping.uihelp.TwoVideoUiHelper;
import state.DeviceLoadState;

public class VideoItemBinding extends TwoVideoLayoutBinding
        implements ClickCallback.ClickCallbackListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at construction, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces the value with 0x1000.
     */
    private long mDirtyFlags = -1L;
    /**
     * The three listeners are created once in the constructor and attached to views only when bit
     * 0x1000 is set.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        // Only these three views are looked up by id, in slots 11 to 13; the other slots are
        // filled from layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.online_image_bg, 11);
        sViewsWithIds.put(R.id.recording_red_iv, 12);
        sViewsWithIds.put(R.id.video_bg_iv, 13);
    }

    public VideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, so the bindings array is indexed 0 to 13 below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setVideoState uses.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[8]
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[7]
                , (TextView) bindings[2]
                , (ProgressBar) bindings[4]
                , (ImageView) bindings[11]
                , (RelativeLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[12]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[10]
                , (ProgressBar) bindings[3]
                , (ImageView) bindings[13]
                , (RelativeLayout) bindings[0]
        );
        // Tags are cleared only on the views found through tags; slots 11 to 13 were found by id.
        this.videoLayout1.setTag(null);
        this.videoContainer1.setTag(null);
        this.videoImage1.setTag(null);
        this.videoText1.setTag(null);
        this.videoProgress1.setTag(null);
        this.videoContainer2.setTag(null);
        this.videoLayout2.setTag(null);
        this.videoContainer3.setTag(null);
        this.videoText2.setTag(null);
        this.videoProgress2.setTag(null);
        this.videoContainer4.setTag(null);
        setRootTag(root);
        // Each ClickCallback carries the source id that onClick switches on: 1 for
        // videoContainer1, 2 for videoImage1 and 3 for videoLayout1, as attached in
        // executeBindings.
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback3 = new ClickCallback(this, 3);
        this.mCallback1 = new ClickCallback(this, 1);
        // The first pass therefore recomputes every view and attaches the listeners, which no
        // other bit does.
        invalidateAll();
    }

    // Marks the dirty bit that belongs to the changed videoState property.
    private boolean onChangeViewModel(DeviceLoadState state, int fieldId) {
        // Id 0 stands for a change to the whole object and shares bit 0x1 with setVideoState.
        // Example: a change reported for id 18 sets 0x80, which only the 0x1081 mask in
        // executeBindings matches, so only videoContainer2's visibility is recomputed and written.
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
        // An unknown property id returns false, which tells the caller no rebind is needed.
        return false;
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
            // Every mask tested in executeBindings includes 0x1000, so this single bit forces
            // every view update and the listener attachment.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; it holds the state registered by setVideoState.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((DeviceLoadState) object, fieldId);
        }
        return false;
    }

    @Override
    public void setVideoState(@Nullable DeviceLoadState VideoState) {
        // Moves the slot-0 observer from any previous state to this one, so the old state's
        // changes stop reaching this binding; with null no state is observed.
        updateRegistration(0, VideoState);
        this.videoState = VideoState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 49 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setUiHelper(@Nullable TwoVideoUiHelper UiHelper) {
        // The new helper is only stored: 0x2 appears in none of the masks in executeBindings, and
        // onClick reads the field at click time.
        this.uiHelper = UiHelper;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceLoadState videoState = this.videoState;
        java.lang.String videoStateMessage = null;
        int videoLayout2Visibility = 0;
        int videoContainer2Visibility = 0;
        int videoProgress1Visibility = 0;
        int videoContainer3Visibility = 0;
        int videoLayout1Visibility = 0;
        java.lang.String videoState1Message = null;
        int videoProgress2Visibility = 0;
        int videoImageVisibility = 0;
        int videoContainer1Visibility = 0;

        // 0x1ffd covers every bit except 0x2, so a pass caused only by setUiHelper skips all
        // computation.
        if ((dirtyFlags & 0x1ffdL) != 0) {


            if ((dirtyFlags & 0x1081L) != 0) {
                boolean videoStateVideoContainer2 = false;
                // Once the state is null, each block below that runs yields GONE or a null text.
                if (videoState != null) {
                    videoStateVideoContainer2 = videoState.isSnapshotVisible();
                }
                if ((dirtyFlags & 0x1081L) != 0) {
                    if (videoStateVideoContainer2) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // isSnapshotVisible true gives VISIBLE for videoContainer2, false gives GONE.
                boolean videoContainer2Hidden = !videoStateVideoContainer2;
                if (videoContainer2Hidden) {
                    videoContainer2Visibility = View.GONE;
                } else {
                    videoContainer2Visibility = View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                boolean videoStateVideoContainer1 = false;
                if (videoState != null) {
                    // isCameraClosedVisible controls videoContainer1, the view wired to click
                    // source 1.
                    videoStateVideoContainer1 = videoState.isCameraClosedVisible();
                }
                if ((dirtyFlags & 0x1041L) != 0) {
                    if (videoStateVideoContainer1) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                boolean videoContainer1Hidden = !videoStateVideoContainer1;
                if (videoContainer1Hidden) {
                    videoContainer1Visibility = View.GONE;
                } else {
                    videoContainer1Visibility = View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                boolean videoStateVideoImage1 = false;
                if (videoState != null) {
                    // isConnectFailVisible controls videoImage1, the view wired to click source 2.
                    videoStateVideoImage1 = videoState.isConnectFailVisible();
                }
                if ((dirtyFlags & 0x1101L) != 0) {
                    if (videoStateVideoImage1) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }


                videoImageVisibility = videoStateVideoImage1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                if (videoState != null) {
                    // The tag text is shown in videoText2 and is refreshed by bit 0x800.
                    videoStateMessage = videoState.getTagText();
                }
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                boolean videoStateVideoProgress2 = false;
                if (videoState != null) {
                    // isConnecting drives videoProgress2, while isLoading under bit 0x20 drives
                    // videoProgress1.
                    videoStateVideoProgress2 = videoState.isConnecting();
                }
                if ((dirtyFlags & 0x1011L) != 0) {
                    if (videoStateVideoProgress2) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                boolean videoProgress2Hidden = !videoStateVideoProgress2;
                if (videoProgress2Hidden) {
                    videoProgress2Visibility = View.GONE;
                } else {
                    videoProgress2Visibility = View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                boolean videoStateVideoLayout1 = false;
                if (videoState != null) {
                    // isEmptyVisible controls videoLayout1, which is also the view wired to click
                    // source 3.
                    videoStateVideoLayout1 = videoState.isEmptyVisible();
                }
                if ((dirtyFlags & 0x1201L) != 0) {
                    if (videoStateVideoLayout1) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }


                videoLayout1Visibility = videoStateVideoLayout1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                boolean videoStateVideoProgress1 = false;
                if (videoState != null) {
                    videoStateVideoProgress1 = videoState.isLoading();
                }
                if ((dirtyFlags & 0x1021L) != 0) {
                    if (videoStateVideoProgress1) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }


                videoProgress1Visibility = videoStateVideoProgress1 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                if (videoState != null) {
                    // The stream type text is shown in videoText1 and is refreshed by bit 0x8.
                    videoState1Message = videoState.getStreamTypeText();
                }
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                boolean videoStateVideoContainer3 = false;
                if (videoState != null) {
                    videoStateVideoContainer3 = videoState.isRecordingVisible();
                }
                if ((dirtyFlags & 0x1401L) != 0) {
                    if (videoStateVideoContainer3) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }


                videoContainer3Visibility = videoStateVideoContainer3 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1005L) != 0) {
                boolean videoStateVideoLayout2 = false;
                if (videoState != null) {
                    // isControlsEnabled is mapped to visibility: false hides videoLayout2 with
                    // GONE rather than disabling it.
                    videoStateVideoLayout2 = videoState.isControlsEnabled();
                }
                if ((dirtyFlags & 0x1005L) != 0) {
                    if (videoStateVideoLayout2) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }


                videoLayout2Visibility = videoStateVideoLayout2 ? View.VISIBLE : View.GONE;
            }
        }
        // Each write repeats the mask of the block that computed its value, so a view whose value
        // was not recomputed is never overwritten with the default 0, which is VISIBLE, or with a
        // null text.
        if ((dirtyFlags & 0x1201L) != 0) {

            this.videoLayout1.setVisibility(videoLayout1Visibility);
        }
        // Listeners are attached only on a full invalidation, always with the same three
        // instances.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.videoLayout1.setOnClickListener(mCallback3);
            this.videoContainer1.setOnClickListener(mCallback1);
            this.videoImage1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            this.videoContainer1.setVisibility(videoContainer1Visibility);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            this.videoImage1.setVisibility(videoImageVisibility);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            TextViewBindingAdapter.setText(this.videoText1, videoState1Message);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            this.videoProgress1.setVisibility(videoProgress1Visibility);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            this.videoContainer2.setVisibility(videoContainer2Visibility);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            this.videoLayout2.setVisibility(videoLayout2Visibility);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            this.videoContainer3.setVisibility(videoContainer3Visibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            TextViewBindingAdapter.setText(this.videoText2, videoStateMessage);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            this.videoProgress2.setVisibility(videoProgress2Visibility);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // All three sources call handleViewAction with the helper's device id and 2, differing only in the
        // clicked view. With no uiHelper the click is dropped.
        switch (sourceId) {
            case 1: {
                // uiHelper is read at the moment of the click, so a helper set after binding still
                // takes effect.
                boolean uiHelperJavaLangObjectNull = (uiHelper) != (null);
                if (uiHelperJavaLangObjectNull) {
                    uiHelper.handleViewAction(callbackArg_0, uiHelper.deviceId, 2);
                }
                break;
            }
            case 2: {
                boolean uiHelperJavaLangObjectNull = (uiHelper) != (null);
                if (uiHelperJavaLangObjectNull) {
                    uiHelper.handleViewAction(callbackArg_0, uiHelper.deviceId, 2);
                }
                break;
            }
            case 3: {
                boolean uiHelperJavaLangObjectNull = (uiHelper) != (null);
                if (uiHelperJavaLangObjectNull) {
                    uiHelper.handleViewAction(callbackArg_0, uiHelper.deviceId, 2);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 49 and 51 are the ids these setters notify; any other id returns false, and a value of
        // the wrong type throws ClassCastException on the cast.
        if (49 == variableId) {
            setVideoState((DeviceLoadState) variable);
        } else if (51 == variableId) {
            setUiHelper((TwoVideoUiHelper) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
