/*
 * Binds the landscapelivevideocontrol layout and exposes 44 view references, among them three
 * CheckBoxes, two RockerViews and several containers. It also holds four bindable variables: a
 * DeviceControlState, a device id string, a GroupLiveVideoActivity1 and a GroupingViewModel. A
 * caller gets an instance from bindView over an existing root or from inflateLayout. Every shorter
 * overload adds the default binding component and forwards to a longer one, so all paths end in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with this single layout id. The views
 * are fixed at construction, while the four variables change through abstract setters and are read
 * back through plain getters.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.grouping.ui.add_grouping.GroupingViewModel;
import com.torrelia.hubiotmodule.view.RockerView;

import devicecontrol.DeviceControlState;

public abstract class LandscapeLiveVideoControlBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox selectCheckBox;
    @NonNull
    public final LinearLayout controlPanel;
    @NonNull
    public final AppCompatImageView recordIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView snapshotIcon;
    @NonNull
    public final ImageView muteIcon;
    @NonNull
    public final RelativeLayout bottomBar;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView talkIcon;
    @NonNull
    public final ImageView fullscreenIcon;
    @NonNull
    public final ImageView zoomInIcon;
    @NonNull
    public final ImageView zoomOutIcon;
    /**
     * leftRocker and rightRocker share the RockerView type, so nothing but their constructor slot
     * tells them apart.
     */
    @NonNull
    public final RockerView leftRocker;
    @NonNull
    public final RelativeLayout rightBar;
    @NonNull
    public final ImageView ptzIcon;
    @NonNull
    public final TextView ptzText;
    @NonNull
    public final LinearLayout ptzPanel;
    @NonNull
    public final ImageView upIcon;
    @NonNull
    public final ImageView downIcon;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RockerView rightRocker;
    @NonNull
    public final RelativeLayout presetBar;
    @NonNull
    public final RelativeLayout zoomBar;
    @NonNull
    public final AppCompatImageView lockIcon;
    @NonNull
    public final AppCompatTextView lockText;
    @NonNull
    public final AppCompatImageView micIcon;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout speedPanel;
    @NonNull
    public final ImageView speedUpIcon;
    @NonNull
    public final ImageView speedDownIcon;
    @NonNull
    public final ImageView presetIcon;
    @NonNull
    public final ImageView patrolIcon;
    @NonNull
    public final CheckBox autoCheckBox;
    @NonNull
    public final CheckBox loopCheckBox;
    @NonNull
    public final View topDividerView;
    @NonNull
    public final View bottomDividerView;
    @NonNull
    public final LinearLayoutCompat toolbarLayout;

    /**
     * These five follow the same rule as the fields above, and their constructor parameters come
     * last, after toolbarLayout, in this same order.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeLayout sideBar;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final View shadowView;

    @Bindable
    protected DeviceControlState groupDevice;
    /**
     * deviceId is a plain String kept apart from groupDevice; nothing in this class derives one
     * from the other.
     */
    @Bindable
    protected String deviceId;

    @Bindable
    protected GroupLiveVideoActivity1 activity;
    @Bindable
    protected GroupingViewModel groupingEditor;

    /**
     * Many parameters share a type: most icons are ImageView, three are CheckBox, two are
     * RockerView and several are RelativeLayout. Swapping two same-typed arguments still compiles
     * but ties a field to the wrong view, so every call must keep exactly this order.
     */
    protected LandscapeLiveVideoControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               CheckBox selectCheckBox, LinearLayout controlPanel,
                                               AppCompatImageView recordIcon, TextView titleText, TextView statusText,
                                               ImageView snapshotIcon, ImageView muteIcon, RelativeLayout bottomBar,
                                               TextView timeText, ImageView talkIcon, ImageView fullscreenIcon,
                                               ImageView zoomInIcon, ImageView zoomOutIcon,
                                               RockerView leftRocker, RelativeLayout rightBar,
                                               ImageView ptzIcon, TextView ptzText, LinearLayout ptzPanel,
                                               ImageView upIcon, ImageView downIcon,
                                               ImageView leftIcon, ImageView rightIcon, RockerView rightRocker,
                                               RelativeLayout presetBar, RelativeLayout zoomBar,
                                               AppCompatImageView lockIcon, AppCompatTextView lockText,
                                               AppCompatImageView micIcon, View dividerView,
                                               LinearLayout speedPanel, ImageView speedUpIcon,
                                               ImageView speedDownIcon, ImageView presetIcon, ImageView patrolIcon,
                                               CheckBox autoCheckBox, CheckBox loopCheckBox, View topDividerView,View bottomDividerView,LinearLayoutCompat toolbarLayout,ConstraintLayout rootLayout,RelativeLayout sideBar,LinearLayout bottomPanel,ImageView closeIcon,View shadowView) {
        // _localFieldCount sizes the base class's table of observed fields, and the 44 assignments
        // that follow store each view exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.selectCheckBox = selectCheckBox;
        this.controlPanel = controlPanel;
        this.recordIcon = recordIcon;
        this.titleText = titleText;
        this.statusText = statusText;
        this.snapshotIcon = snapshotIcon;
        this.muteIcon = muteIcon;
        this.bottomBar = bottomBar;
        this.timeText = timeText;
        this.talkIcon = talkIcon;
        this.fullscreenIcon = fullscreenIcon;
        this.zoomInIcon = zoomInIcon;
        this.zoomOutIcon = zoomOutIcon;
        this.leftRocker = leftRocker;
        this.rightBar = rightBar;
        this.ptzIcon = ptzIcon;
        this.ptzText = ptzText;
        this.ptzPanel = ptzPanel;
        this.upIcon = upIcon;
        this.downIcon = downIcon;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rightRocker = rightRocker;
        this.presetBar = presetBar;
        this.zoomBar = zoomBar;
        this.lockIcon = lockIcon;
        this.lockText = lockText;
        this.micIcon = micIcon;
        this.dividerView = dividerView;
        this.speedPanel = speedPanel;
        this.speedUpIcon = speedUpIcon;
        this.speedDownIcon = speedDownIcon;
        this.presetIcon = presetIcon;
        this.patrolIcon = patrolIcon;
        this.autoCheckBox = autoCheckBox;
        this.loopCheckBox = loopCheckBox;
        this.topDividerView = topDividerView;
        this.bottomDividerView = bottomDividerView;
        this.toolbarLayout = toolbarLayout;
        this.rootLayout = rootLayout;
        this.sideBar = sideBar;
        this.bottomPanel = bottomPanel;
        this.closeIcon = closeIcon;
        this.shadowView = shadowView;
    }

    /**
     * The setters are abstract, so what a new value triggers, and whether a null is kept, is
     * decided by the concrete subclass; the annotations only say that null is accepted.
     */
    public abstract void setGroupDevice(@Nullable DeviceControlState groupDevice);
    public abstract void setDeviceId(@Nullable String deviceId);
    public abstract void setActivity(@Nullable GroupLiveVideoActivity1 activity);
    public abstract void setGroupingEditor(@Nullable GroupingViewModel groupingEditor);

    /**
     * The getters read the protected fields directly and do nothing else, so each one returns the
     * value last written to its field, or null before any write.
     */
    @Nullable
    public String getDeviceId() {
        return deviceId;
    }
    @Nullable
    public DeviceControlState getGroupDevice() {
        return groupDevice;
    }
    @Nullable
    public GroupLiveVideoActivity1 getActivity() {
        return activity;
    }
    @Nullable
    public GroupingViewModel getGroupingEditor() {
        return groupingEditor;
    }

    /**
     * Trace: bindView(root) calls bindView(root, DataBindingUtil.getDefaultComponent()), which
     * calls ViewDataBinding.bind(component, root, R.layout.landscapelivevideocontrol) and casts
     * the result. The default component is null unless one was installed with
     * DataBindingUtil.setDefaultComponent.
     */
    public static LandscapeLiveVideoControlBinding bindView(@NonNull View rootView) {
        return bindView(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LandscapeLiveVideoControlBinding bindView(@NonNull View rootView,
                                                            @Nullable Object bindingComponent) {
        return (LandscapeLiveVideoControlBinding)
                ViewDataBinding.bind(bindingComponent, rootView, R.layout.landscapelivevideocontrol);
    }

    /**
     * Trace: inflateLayout(inflater) forwards with the default component to the two-argument
     * overload, which calls inflateInternal with a null parent and attachToParent false, giving a
     * detached tree.
     */
    @NonNull
    public static LandscapeLiveVideoControlBinding inflateLayout(@NonNull final LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards to the four-argument overload with the default component. With attachToParent true,
     * the new root is added to parent during inflation; with false, parent only supplies
     * LayoutParams for the root.
     */
    @NonNull
    public static LandscapeLiveVideoControlBinding inflateLayout(@NonNull final LayoutInflater inflater,
                                                                 @Nullable final ViewGroup parent, final boolean attachToParent) {
        return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LandscapeLiveVideoControlBinding inflateLayout(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent, @Nullable final Object bindingComponent) {
        return (LandscapeLiveVideoControlBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.landscapelivevideocontrol, parent, attachToParent, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static LandscapeLiveVideoControlBinding inflateLayout(@NonNull final LayoutInflater inflater,
                                                                 @Nullable final Object bindingComponent) {
        // The same inflation as the four-argument overload, but with no parent, so the root's XML
        // layout_ attributes are not applied.
        return (LandscapeLiveVideoControlBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.landscapelivevideocontrol, null, false, bindingComponent);
    }
}
