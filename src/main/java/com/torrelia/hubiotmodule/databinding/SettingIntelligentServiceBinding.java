/*
 * Gives typed access to the views of the intelligent service settings layout: a ViewPager2 banner
 * with its page indicator and an opened service row. The static inflate methods build a new tree
 * from R.layout.setting_intelligent_service_layout, and bind wraps one that already exists. Both
 * go through ViewDataBinding, which returns the matching concrete subclass. No bindable variables
 * are declared, so the class only holds fixed view references set once by the constructor.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.view.banner.indicator.Vp2IndicatorView;

public abstract class SettingIntelligentServiceBinding extends ViewDataBinding {
    /**
     * The binding holds the pager only; it sets no adapter or page listener, and keeping indicator
     * in step with it is left to the code using them.
     */
    @androidx.annotation.NonNull
    public final ViewPager2 banner;
    @androidx.annotation.NonNull
    public final Vp2IndicatorView indicator;
    /**
     * Typed as plain View, so only View methods are available without a cast.
     */
    @androidx.annotation.NonNull
    public final View line3;
    @androidx.annotation.NonNull
    public final AppCompatImageView moveArrowIv;
    @androidx.annotation.NonNull
    public final AppCompatTextView moveService;
    @androidx.annotation.NonNull
    public final RelativeLayout openedServiceLayout;
    @androidx.annotation.NonNull
    public final AppCompatTextView openedServiceNum;
    @androidx.annotation.NonNull
    public final AppCompatImageView setIcServiceIcon;

    /**
     * Arguments must follow the field order. Several share a type, such as the two
     * AppCompatImageView and the two AppCompatTextView views, so a swapped pair would compile and
     * bind the wrong view.
     */
    protected SettingIntelligentServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ViewPager2 banner, Vp2IndicatorView indicator, View line3, AppCompatImageView moveArrowIv
            , AppCompatTextView moveService, RelativeLayout openedServiceLayout
            , AppCompatTextView openedServiceNum, AppCompatImageView setIcServiceIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.indicator = indicator;
        this.line3 = line3;
        this.moveArrowIv = moveArrowIv;
        this.moveService = moveService;
        this.openedServiceLayout = openedServiceLayout;
        this.openedServiceNum = openedServiceNum;
        this.setIcServiceIcon = setIcServiceIcon;
    }

    @androidx.annotation.NonNull
    public static SettingIntelligentServiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static SettingIntelligentServiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SettingIntelligentServiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // A null parent with false means the caller must add the returned root to a hierarchy.
        return ((SettingIntelligentServiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_intelligent_service_layout, null, false, component));
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SettingIntelligentServiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable
    Object component) {
        return ((SettingIntelligentServiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_intelligent_service_layout, root, attachToRoot, component));
    }

    /**
     * Binds an existing view tree with the default component instead of inflating a new one.
     */
    public static SettingIntelligentServiceBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingIntelligentServiceBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The layout id lets ViewDataBinding pick the binding class for this view.
        return (SettingIntelligentServiceBinding) ViewDataBinding.bind(component, view, R.layout.setting_intelligent_service_layout);
    }
}
