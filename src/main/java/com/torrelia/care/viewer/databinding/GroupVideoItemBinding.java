/*
 * Drives one video tile from a DeviceLoadState and a TwoVideoUiHelper. setState registers the
 * state for property-change callbacks in slot 0, and onItemFieldChange turns each known property
 * id into one dirty bit. executeBindings then recomputes only the views whose mask contains that
 * bit, the whole-state bit 0x1 or the full-rebind bit 0x1000. Clicks on leftPanel, rightPanel and
 * leftIcon come back through onClick, which reads the helper at click time. dirtyFlags is the
 * state shared by setters, change callbacks and the binding pass, and each access to the field is
 * synchronized on this.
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

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.generated.callback.ClickCallback;
import com.torrelia.grouping.uihelp.TwoVideoUiHelper;
import state.DeviceLoadState;

public class GroupVideoItemBinding extends ThreeVideoLayoutBinding implements ClickCallback.ClickCallbackListener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are found by resource id rather than by binding tag, and they land in
     * binding slots 11 to 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Three ClickCallback instances route to onClick with source ids 1, 2 and 3. Which view gets
     * which listener is decided in executeBindings.
     */
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener1;
    /**
     * Bit layout: 0x1 is the whole state object, 0x2 the helper, 0x4 to 0x800 one bit per watched
     * state property, and 0x1000 a full rebind. Starting at -1 sets every bit until the
     * constructor's invalidateAll narrows it to 0x1000.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.online_image_bg, 11);
        sViewsWithIds.put(R.id.recording_red_iv, 12);
        sViewsWithIds.put(R.id.video_bg_iv, 13);
    }

    public GroupVideoItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the number of binding slots, 0 to 13, that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private GroupVideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 is the DeviceLoadState registered by
        // setState.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[7]
                , (TextView) bindings[2]
                , (ProgressBar) bindings[4]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[12]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[10]
                , (ProgressBar) bindings[3]
                , (ImageView) bindings[13]
                , (RelativeLayout) bindings[0]
        );
        // Binding tags are cleared only on the tagged views. The views in slots 11 to 13 were
        // found by id and are left as they are.
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.leftIcon.setTag(null);
        this.leftText.setTag(null);
        this.leftProgress.setTag(null);
        this.centerPanel.setTag(null);
        this.bottomPanel.setTag(null);
        this.bottomLayout.setTag(null);
        this.bottomText.setTag(null);
        this.bottomProgress.setTag(null);
        this.bottomStatusLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 2);
        // Like clickListener2, these are created before invalidateAll, so the full rebind it
        // schedules has listeners to attach.
        clickListener3 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 3);
        clickListener1 = new com.torrelia.care.viewer.generated.callback.ClickCallback(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot. A change reported for any other slot returns false and
        // schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onItemFieldChange((DeviceLoadState) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id of the observed state to its dirty bit and returns true to request a
     * rebind. Unknown ids return false and leave dirtyFlags unchanged. Example: id 42 sets 0x100,
     * and in executeBindings only the 0x1101 block matches, so only leftIcon visibility is
     * recomputed.
     */
    private boolean onItemFieldChange(DeviceLoadState state, int fieldId) {
        // Field id 0 is the data binding all-properties id. It sets 0x1, which every view mask
        // includes, so everything bound to the state is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 34) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 56) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. This stays true from construction until the first
        // executeBindings clears the field.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, since 0x1000 is in every mask used in executeBindings and
        // already forces every block to run.
        synchronized (this) {
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives mid-pass sets fresh bits and
        // schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int bottomPanelVfalueJavaLangIntegerVisibility = 0;
        String stateLeftTextValue = null;
        int stateIsLoadInitFalseLeftProgressVisibilityStateIsLoadFailLeftProgressVisibilityLeftProgressVisibility = 0;
        int stateIsRenameFalseRightPanelVisibilityStateIsRenameTrueRightPanelVisibilityRightPanelVisibility = 0;
        DeviceLoadState state = this.state;
        int stateIsNewDeviceFalseLeftIconVisibilityStateIsNewDeviceTrueLeftIconVisibilityLeftIconVisibility = 0;
        int stateIsInitLeftPanelVisibility = 0;
        int bottomPanelVisibility = 0;
        int stateIsBottomTextVisibilityValueJavaLangIntegerVisibilityBottomPanelVisibility = 0;
        String stateBottomTextValue = null;
        int stateIsDeviceOnlineTrueBottomLayoutVisibilityStateIsDeviceOnlineFalseBottomLayoutVisibilityBottomLayoutVisibility = 0;

        // 0x1ffd is every low bit except 0x2. A helper change alone skips all state reads, because
        // the helper is used only when a click arrives.
        if ((dirtyFlags & 0x1ffdL) != 0) {


                // Each block below reads one state property only when its own bit, 0x1 or 0x1000
                // is set. With a null state every boolean stays false and every text stays null,
                // so all eight visibility-bound views become GONE and both texts are cleared.
                if ((dirtyFlags & 0x1005L) != 0) {

                        // bottomPanel visibility follows state.isControlsEnabled().
                        boolean stateIsUnLock = false;
                        if (state != null) {
                            // read state.isUnLock
                            stateIsUnLock = state.isControlsEnabled();
                        }
                        if((dirtyFlags & 0x1005L) != 0) {
                            if(stateIsUnLock) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }


                        // read state.isUnLock ? View.VISIBLE : View.GONE
                        bottomPanelVisibility = ((stateIsUnLock) ? (View.VISIBLE) : (View.GONE));
                }


                if ((dirtyFlags & 0x1801L) != 0) {


                        // bottomText shows getTagText(); a null result is passed on to the adapter
                        // as is.
                        if (state != null) {
                                // read state.bottomText
                                stateBottomTextValue = state.getTagText();
                        }
                }


                if ((dirtyFlags & 0x1201L) != 0) {

                        // leftPanel visibility follows isEmptyVisible().
                        boolean stateIsInit = false;
                        if (state != null) {
                            // read state.isInit
                            stateIsInit = state.isEmptyVisible();
                        }
                        if((dirtyFlags & 0x1201L) != 0) {
                            if(stateIsInit) {
                                    dirtyFlags |= 0x100000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000L;
                            }
                        }


                        // read state.isInit ? View.VISIBLE : View.GONE
                        stateIsInitLeftPanelVisibility = ((stateIsInit) ? (View.VISIBLE) : (View.GONE));
                }


                if ((dirtyFlags & 0x1401L) != 0) {

                        // bottomLayout visibility follows isRecordingVisible().
                        boolean stateIsDeviceOnline = false;
                        if (state != null) {
                            // read state.isDeviceOnline
                            stateIsDeviceOnline = state.isRecordingVisible();
                        }
                        if((dirtyFlags & 0x1401L) != 0) {
                            if(stateIsDeviceOnline) {
                                    dirtyFlags |= 0x400000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                            }
                        }


                        // read state.isDeviceOnline ? View.VISIBLE : View.GONE
                        stateIsDeviceOnlineTrueBottomLayoutVisibilityStateIsDeviceOnlineFalseBottomLayoutVisibilityBottomLayoutVisibility = ((stateIsDeviceOnline) ? (View.VISIBLE) : (View.GONE));
                }


                if ((dirtyFlags & 0x1009L) != 0) {


                        // leftText shows getStreamTypeText().
                        if (state != null) {
                                // read state.leftText
                                stateLeftTextValue = state.getStreamTypeText();
                        }
                }


                if ((dirtyFlags & 0x1021L) != 0) {

                        // leftProgress visibility follows isLoading().
                        boolean stateIsLoadInit = false;
                        if (state != null) {
                            // read state.isLoadInit
                            stateIsLoadInit = state.isLoading();
                        }
                        if((dirtyFlags & 0x1021L) != 0) {
                            if(stateIsLoadInit) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }


                        // read state.isLoadInit ? View.VISIBLE : View.GONE
                        stateIsLoadInitFalseLeftProgressVisibilityStateIsLoadFailLeftProgressVisibilityLeftProgressVisibility = ((stateIsLoadInit) ? (View.VISIBLE) : (View.GONE));
                }


                if ((dirtyFlags & 0x1041L) != 0) {

                        // rightPanel visibility follows isCameraClosedVisible().
                        boolean stateIsRename = false;
                        if (state != null) {
                            // read state.isRename
                            stateIsRename = state.isCameraClosedVisible();
                        }
                        if((dirtyFlags & 0x1041L) != 0) {
                            if(stateIsRename) {
                                    dirtyFlags |= 0x4000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000L;
                            }
                        }


                        // read state.isRename ? View.VISIBLE : View.GONE
                        stateIsRenameFalseRightPanelVisibilityStateIsRenameTrueRightPanelVisibilityRightPanelVisibility = ((stateIsRename) ? (View.VISIBLE) : (View.GONE));
                }


                if ((dirtyFlags & 0x1101L) != 0) {

                        // leftIcon visibility follows isConnectFailVisible().
                        boolean stateIsNewDevice = false;
                        if (state != null) {
                            // read state.isNewDevice
                            stateIsNewDevice = state.isConnectFailVisible();
                        }
                        if((dirtyFlags & 0x1101L) != 0) {
                            if(stateIsNewDevice) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }


                        // read state.isNewDevice ? View.VISIBLE : View.GONE
                        stateIsNewDeviceFalseLeftIconVisibilityStateIsNewDeviceTrueLeftIconVisibilityLeftIconVisibility = ((stateIsNewDevice) ? (View.VISIBLE) : (View.GONE));
                }


                if ((dirtyFlags & 0x1081L) != 0) {

                        // centerPanel visibility follows isSnapshotVisible().
                        boolean stateShowCenterPanel = false;
                        if (state != null) {
                            // read state.isSnapshotVisible()
                            stateShowCenterPanel = state.isSnapshotVisible();
                        }
                        if((dirtyFlags & 0x1081L) != 0) {
                            if(stateShowCenterPanel) {
                                    dirtyFlags |= 0x10000000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000000L;
                            }
                        }


                        // read state.isSnapshotVisible() ? View.VISIBLE : View.GONE
                        bottomPanelVfalueJavaLangIntegerVisibility = ((stateShowCenterPanel) ? (View.VISIBLE) : (View.GONE));
                }


                if ((dirtyFlags & 0x1011L) != 0) {

                        // bottomProgress visibility follows isConnecting().
                        boolean stateIsBottomTextVisibility = false;
                        if (state != null) {
                            // read state.isConnecting()
                            stateIsBottomTextVisibility = state.isConnecting();
                        }
                        if((dirtyFlags & 0x1011L) != 0) {
                            if(stateIsBottomTextVisibility) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                        }


                        // read state.isConnecting() ? View.VISIBLE : View.GONE
                        stateIsBottomTextVisibilityValueJavaLangIntegerVisibilityBottomPanelVisibility = ((stateIsBottomTextVisibility) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // Each write below is guarded by the same mask as the computation that feeds it. If the
        // two drifted apart, a view would get the local default instead: 0, which is View.VISIBLE,
        // or null text.
        if ((dirtyFlags & 0x1201L) != 0) {
            this.leftPanel.setVisibility(stateIsInitLeftPanelVisibility);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers.
        // clickListener3 goes to leftPanel, clickListener1 to rightPanel and clickListener2 to
        // leftIcon.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.leftPanel.setOnClickListener(clickListener3);
            this.rightPanel.setOnClickListener(clickListener1);
            this.leftIcon.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            this.rightPanel.setVisibility(stateIsRenameFalseRightPanelVisibilityStateIsRenameTrueRightPanelVisibilityRightPanelVisibility);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            this.leftIcon.setVisibility(stateIsNewDeviceFalseLeftIconVisibilityStateIsNewDeviceTrueLeftIconVisibilityLeftIconVisibility);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftText, stateLeftTextValue);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            this.leftProgress.setVisibility(stateIsLoadInitFalseLeftProgressVisibilityStateIsLoadFailLeftProgressVisibilityLeftProgressVisibility);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            this.centerPanel.setVisibility(bottomPanelVfalueJavaLangIntegerVisibility);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            this.bottomPanel.setVisibility(bottomPanelVisibility);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            this.bottomLayout.setVisibility(stateIsDeviceOnlineTrueBottomLayoutVisibilityStateIsDeviceOnlineFalseBottomLayoutVisibilityBottomLayoutVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomText, stateBottomTextValue);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            this.bottomProgress.setVisibility(stateIsBottomTextVisibilityValueJavaLangIntegerVisibilityBottomPanelVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The helper is read at click time, so a helper set after binding still gets clicks, and a
        // null helper turns the click into a no-op.
        TwoVideoUiHelper helper = this.helper;
        // helper != null
        boolean helperJavaLangObjectNull = false;
        // All three source ids call handleViewAction with the helper's deviceId and action 3. Only
        // the view argument differs between leftIcon, rightPanel and leftPanel.
        switch (sourceId) {
            case 2:
                {
                    // helper != null
                    helperJavaLangObjectNull = (helper) != (null);
                    if (helperJavaLangObjectNull) {
                        helper.handleViewAction(view, helper.deviceId, 3);
                    }
                }
                break;

            case 1:
                {
                    // helper != null
                    helperJavaLangObjectNull = (helper) != (null);
                    if (helperJavaLangObjectNull) {
                        helper.handleViewAction(view, helper.deviceId, 3);
                    }
                }
                break;

            case 3:
                {
                    // helper != null
                    helperJavaLangObjectNull = (helper) != (null);
                    if (helperJavaLangObjectNull) {
                        helper.handleViewAction(view, helper.deviceId, 3);
                    }
                }
                break;
        }
    }

    @Override
    public void setState(@Nullable DeviceLoadState state) {
        // updateRegistration moves observation slot 0 to the new state, so property changes on the
        // previous state no longer reach onItemFieldChange. Passing null just stops observing.
        updateRegistration(0, state);
        this.state = state;
        synchronized (this) {
            // 0x1 is in every state-driven mask, so a new state refreshes all those views, but not
            // the click listeners, which need 0x1000.
            dirtyFlags |= 0x1L;
        }
        // 16 is the id that setVariable routes to setState.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setHelper(@Nullable TwoVideoUiHelper helper) {
        // The 0x2 bit set below is outside the 0x1ffd mask, so setting the helper schedules a pass
        // that updates no views.
        this.helper = helper;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 51 (helper) or 16 (state) returns false and changes nothing.
        if (51 == variableId) {
            setHelper((TwoVideoUiHelper) variable);
        } else if (16 == variableId) {
            setState((DeviceLoadState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
