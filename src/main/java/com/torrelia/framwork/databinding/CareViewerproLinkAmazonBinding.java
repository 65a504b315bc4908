/*
 * Gives typed access to six views of the care_viewerpro_link_amazon layout and to one bindable
 * AlexaGemagtigActivity variable. The static bindView and inflateView overloads either wrap an
 * existing view tree or inflate the layout. They pass this layout's id to ViewDataBinding.bind or
 * inflateInternal, using the default binding component when none is given, and cast the result to
 * this type. A subclass locates the views, hands them to the constructor and implements
 * setActivity.
 */
package com.torrelia.framwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.R;
import com.torrelia.framwork.activity.alexa.AlexaGemagtigActivity;

public abstract class CareViewerproLinkAmazonBinding extends ViewDataBinding {
    /**
     * Set through setActivity, or through setVariable with BR.activity, and null until one of them
     * runs.
     */
    @Bindable
    protected AlexaGemagtigActivity activity;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatTextView detailText;
    @NonNull
    public final AppCompatTextView footerText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Only stores the views the subclass found. localFieldCount is the number of observed fields,
     * which the subclass passes as 0.
     */
    protected CareViewerproLinkAmazonBinding(Object obj, View view, int localFieldCount, AppCompatTextView titleText, AppCompatImageView iconImage, AppCompatButton actionButton, AppCompatTextView subtitleText, AppCompatTextView detailText, AppCompatTextView footerText) {
        super(obj, view, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    /**
     * The view should be the root of an inflated care_viewerpro_link_amazon layout, because the
     * result is cast to this type.
     */
    public static CareViewerproLinkAmazonBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CareViewerproLinkAmazonBinding bindView(@NonNull View view, @Nullable Object obj) {
        return (CareViewerproLinkAmazonBinding) ViewDataBinding.bind(obj, view, R.layout.care_viewerpro_link_amazon);
    }

    @NonNull
    public static CareViewerproLinkAmazonBinding inflateView(@NonNull LayoutInflater layoutInflater) {
        return inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true the root is added to viewGroup. With false, the caller adds the
     * returned root itself.
     */
    @NonNull
    public static CareViewerproLinkAmazonBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateView(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CareViewerproLinkAmazonBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (CareViewerproLinkAmazonBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.care_viewerpro_link_amazon, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static CareViewerproLinkAmazonBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (CareViewerproLinkAmazonBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.care_viewerpro_link_amazon, null, false, obj);
    }

    @Nullable
    public AlexaGemagtigActivity getActivity() {
        return this.activity;
    }

    public abstract void setActivity(@Nullable AlexaGemagtigActivity alexaGemagtigActivity);
}
