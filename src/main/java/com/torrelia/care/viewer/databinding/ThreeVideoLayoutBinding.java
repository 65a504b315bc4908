/*
 * Exposes the views of three_video_layout, which is reached from GroupLiveVideoMainBinding through
 * its hintView field. It also carries two bindable values, a DeviceLoadState and a
 * TwoVideoUiHelper. The views fall into a left group, a center panel, a bottom group and a render
 * background. The abstract setters store state and helper, and the getters hand them back
 * unchanged. The inflate and bind overloads follow the same delegation chain as the other bindings
 * here, ending in R.layout.three_video_layout.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.uihelp.TwoVideoUiHelper;
import state.DeviceLoadState;

public abstract class ThreeVideoLayoutBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final LinearLayout leftPanel;

    @androidx.annotation.NonNull
    public final LinearLayout rightPanel;

    /**
     * leftIcon, leftText, leftProgress and leftStatusIcon mirror bottomIcon, bottomText,
     * bottomProgress and bottomLayout further down, so the two groups expose matching view types.
     */
    @androidx.annotation.NonNull
    public final ImageView leftIcon;

    @androidx.annotation.NonNull
    public final TextView leftText;

    @androidx.annotation.NonNull
    public final ProgressBar leftProgress;

    @androidx.annotation.NonNull
    public final ImageView leftStatusIcon;

    @androidx.annotation.NonNull
    public final LinearLayout centerPanel;

    @androidx.annotation.NonNull
    public final LinearLayout bottomPanel;

    @androidx.annotation.NonNull
    public final ImageView bottomIcon;

    @androidx.annotation.NonNull
    public final RelativeLayout bottomLayout;

    @androidx.annotation.NonNull
    public final TextView bottomText;

    @androidx.annotation.NonNull
    public final ProgressBar bottomProgress;

    /**
     * renderBg is an ImageView held beside the panels and is assigned only by the constructor,
     * like every other view field.
     */
    @androidx.annotation.NonNull
    public final ImageView renderBg;

    @androidx.annotation.NonNull
    public final RelativeLayout bottomStatusLayout;

    /**
     * state and helper are written only by the subclass setters and stay null until those setters
     * run.
     */
    @androidx.databinding.Bindable
    protected DeviceLoadState state;

    /**
     * The helper type here is TwoVideoUiHelper even though this is the three-video layout, so code
     * setting it must pass that type.
     */
    @androidx.databinding.Bindable
    protected TwoVideoUiHelper helper;

    protected ThreeVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout leftPanel, LinearLayout rightPanel, ImageView leftIcon, TextView leftText, ProgressBar leftProgress, ImageView leftStatusIcon, LinearLayout centerPanel, LinearLayout bottomPanel, ImageView bottomIcon, RelativeLayout bottomLayout, TextView bottomText, ProgressBar bottomProgress, ImageView renderBg, RelativeLayout bottomStatusLayout) {
        // Arguments are assigned by position. Several parameters share a type, such as
        // LinearLayout, ImageView, ProgressBar and TextView, so reordering them would compile yet
        // bind fields to the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.leftIcon = leftIcon;
        this.leftText = leftText;
        this.leftProgress = leftProgress;
        this.leftStatusIcon = leftStatusIcon;
        this.centerPanel = centerPanel;
        this.bottomPanel = bottomPanel;
        this.bottomIcon = bottomIcon;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
        this.bottomProgress = bottomProgress;
        this.renderBg = renderBg;
        this.bottomStatusLayout = bottomStatusLayout;
    }

    /**
     * When reached through GroupLiveVideoMainBinding, this is called as hintView.setState, and
     * getState then returns that same value or null.
     */
    public abstract void setState(@androidx.annotation.Nullable DeviceLoadState state);

    @androidx.annotation.Nullable
    public DeviceLoadState getState() {
        return this.state;
    }

    public abstract void setHelper(@androidx.annotation.Nullable TwoVideoUiHelper helper);

    @androidx.annotation.Nullable
    public TwoVideoUiHelper getHelper() {
        return this.helper;
    }

    @androidx.annotation.NonNull
    public static ThreeVideoLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with the default component to the two-argument overload, which inflates with a
        // null parent and does not attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ThreeVideoLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, LayoutInflater adds the view to root;
        // otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ThreeVideoLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast succeeds because inflateInternal builds the binding registered for
        // three_video_layout.
        return (ThreeVideoLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.three_video_layout, root, attachToRoot, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ThreeVideoLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ThreeVideoLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.three_video_layout, null, false, component);
    }

    public static ThreeVideoLayoutBinding bind(@androidx.annotation.NonNull View view) {
        // Wraps a view already inflated from three_video_layout, using the default component,
        // which is null unless DataBindingUtil.setDefaultComponent was called.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThreeVideoLayoutBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ThreeVideoLayoutBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.three_video_layout);
    }
}
