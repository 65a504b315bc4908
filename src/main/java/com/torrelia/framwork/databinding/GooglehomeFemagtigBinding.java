/*
 * Gives typed access to six views of the googlehome_femagtig_activity layout: a title, an icon, an
 * action button and three more text views. The static bindView and inflateView overloads either
 * wrap an existing view tree or inflate the layout. Each one ends in ViewDataBinding.bind or
 * inflateInternal with this layout's id, using the default binding component when none is given,
 * and casts the result to this type. A subclass finds the views and passes them to the
 * constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.framwork.R;

public abstract class GooglehomeFemagtigBinding extends ViewDataBinding {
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
     * Only stores the views the subclass located. localFieldCount is passed on as the number of
     * observed fields, which the subclass sets to 0.
     */
    protected GooglehomeFemagtigBinding(Object obj, View view, int localFieldCount, AppCompatTextView titleText, AppCompatImageView iconImage, AppCompatButton actionButton, AppCompatTextView subtitleText, AppCompatTextView detailText, AppCompatTextView footerText) {
        super(obj, view, localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    /**
     * The view should be the root of an inflated googlehome_femagtig_activity layout, because the
     * result is cast to this binding type.
     */
    public static GooglehomeFemagtigBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GooglehomeFemagtigBinding bindView(@NonNull View view, @Nullable Object obj) {
        return (GooglehomeFemagtigBinding) ViewDataBinding.bind(obj, view, R.layout.googlehome_femagtig_activity);
    }

    @NonNull
    public static GooglehomeFemagtigBinding inflateView(@NonNull LayoutInflater layoutInflater) {
        return inflateView(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true the root is added to viewGroup. With false, viewGroup only supplies
     * layout parameters, and the caller adds the returned root itself.
     */
    @NonNull
    public static GooglehomeFemagtigBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateView(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GooglehomeFemagtigBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (GooglehomeFemagtigBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.googlehome_femagtig_activity, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static GooglehomeFemagtigBinding inflateView(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (GooglehomeFemagtigBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.googlehome_femagtig_activity, null, false, obj);
    }
}
