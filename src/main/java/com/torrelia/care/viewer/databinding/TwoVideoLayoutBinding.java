/*
 * Declares the binding for two_video_layout. It exposes fourteen views as final fields, plus two
 * bindable inputs, a DeviceLoadState and a TwoVideoUiHelper, which a concrete subclass applies
 * through its setters. The static bind and inflate overloads create instances through
 * ViewDataBinding with the default component unless one is passed. The getters return whatever was
 * last set, or null before that.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.uihelp.TwoVideoUiHelper;

import state.DeviceLoadState;

/**
 * TwoVideo布局
 */
public abstract class TwoVideoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout videoLayout1;
    @NonNull
    public final RelativeLayout videoContainer1;
    @NonNull
    public final ImageView videoImage1;
    @NonNull
    public final TextView videoText1;
    @NonNull
    public final ProgressBar videoProgress1;
    @NonNull
    public final ImageView videoImage2;
    @NonNull
    public final RelativeLayout videoContainer2;
    @NonNull
    public final LinearLayout videoLayout2;
    @NonNull
    public final ImageView videoImage3;
    @NonNull
    public final RelativeLayout videoContainer3;
    @NonNull
    public final TextView videoText2;
    @NonNull
    public final ProgressBar videoProgress2;
    @NonNull
    public final ImageView renderBg;
    @NonNull
    public final RelativeLayout videoContainer4;

    /**
     * Null until setVideoState is called, so expressions that read it must cope with null.
     */
    @Bindable
    protected DeviceLoadState videoState;

    /**
     * Null until setUiHelper is called.
     */
    @Bindable
    protected TwoVideoUiHelper uiHelper;

    /**
     * Views are assigned strictly by parameter position, so a subclass must pass them in this
     * order; for example, the fourth ImageView becomes renderBg and the fourth RelativeLayout
     * becomes videoContainer4.
     */
    protected TwoVideoLayoutBinding(Object obj, View view, int i, LinearLayout linearLayout, RelativeLayout relativeLayout, ImageView imageView, TextView textView, ProgressBar progressBar, ImageView imageView2, RelativeLayout relativeLayout2, LinearLayout linearLayout2, ImageView imageView3, RelativeLayout relativeLayout3, TextView textView2, ProgressBar progressBar2, ImageView imageView4, RelativeLayout relativeLayout4) {
        super(obj, view, i);
        this.videoLayout1 = linearLayout;
        this.videoContainer1 = relativeLayout;
        this.videoImage1 = imageView;
        this.videoText1 = textView;
        this.videoProgress1 = progressBar;
        this.videoImage2 = imageView2;
        this.videoContainer2 = relativeLayout2;
        this.videoLayout2 = linearLayout2;
        this.videoImage3 = imageView3;
        this.videoContainer3 = relativeLayout3;
        this.videoText2 = textView2;
        this.videoProgress2 = progressBar2;
        this.renderBg = imageView4;
        this.videoContainer4 = relativeLayout4;
    }

    /**
     * Uses the DataBindingComponent set through DataBindingUtil.setDefaultComponent, or null if
     * none was set.
     */
    public static TwoVideoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwoVideoLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast assumes view is the root of two_video_layout.
        return (TwoVideoLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.two_video_layout);
    }

    @NonNull
    public static TwoVideoLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TwoVideoLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // When attachToParent is false, viewGroup still supplies layout parameters for the
        // inflated root.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TwoVideoLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (TwoVideoLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.two_video_layout, viewGroup, attachToParent, obj);
    }

    @NonNull
    @Deprecated
    public static TwoVideoLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent, the inflated root gets no layout parameters from a container.
        return (TwoVideoLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.two_video_layout, null, false, obj);
    }

    @Nullable
    public DeviceLoadState getVideoState() {
        return this.videoState;
    }

    @Nullable
    public TwoVideoUiHelper getUiHelper() {
        return this.uiHelper;
    }

    public abstract void setVideoState(@Nullable DeviceLoadState deviceLoadState);

    public abstract void setUiHelper(@Nullable TwoVideoUiHelper twoVideoUiHelper);
}
