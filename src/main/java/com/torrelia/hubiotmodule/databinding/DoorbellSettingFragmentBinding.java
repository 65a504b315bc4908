/*
 * Declares the typed view fields and the fragment variable for the doorbell_setting_fragment
 * layout, and offers static ways to obtain an instance: inflate the layout or bind an existing
 * view. Every overload ends in ViewDataBinding.inflateInternal or bind with that one layout id,
 * supplies DataBindingUtil's default component when the caller gives none, and casts the result to
 * this type. A concrete subclass must implement setFragment; getFragment only returns whatever was
 * stored in mFragment.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment.DoorbellSettingFragment;

public abstract class DoorbellSettingFragmentBinding extends ViewDataBinding{

    /**
     * The thirteen view fields are final and assigned once in the constructor, so they keep
     * pointing at the same views for the life of the binding.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView backIcon;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout switchRow;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowIcon;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout itemLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView itemTitleText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.SwitchCompat doorbellSwitch;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView moreIcon;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout timeLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tipText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout bottomLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView bottomText;
    /**
     * Marked Bindable, so changes to this property can be announced to observers. It stays null
     * until something stores a fragment here, and getFragment returns it unchanged.
     */
    @androidx.databinding.Bindable
    protected DoorbellSettingFragment mFragment;

    protected DoorbellSettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView backIcon
        , android.widget.RelativeLayout switchRow
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatImageView arrowIcon
        , android.widget.RelativeLayout itemLayout
        , androidx.appcompat.widget.AppCompatTextView itemTitleText
        , androidx.appcompat.widget.SwitchCompat doorbellSwitch
        , androidx.appcompat.widget.AppCompatImageView moreIcon
        , android.widget.RelativeLayout timeLayout
        , androidx.appcompat.widget.AppCompatTextView timeText
        , androidx.appcompat.widget.AppCompatTextView tipText
        , android.widget.RelativeLayout bottomLayout
        , androidx.appcompat.widget.AppCompatTextView bottomText
    ) {
        // The superclass is set up first with the component, root and local field count. Each view
        // argument is then stored in the field of the same name, matching the parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.switchRow = switchRow;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.itemLayout = itemLayout;
        this.itemTitleText = itemTitleText;
        this.doorbellSwitch = doorbellSwitch;
        this.moreIcon = moreIcon;
        this.timeLayout = timeLayout;
        this.timeText = timeText;
        this.tipText = tipText;
        this.bottomLayout = bottomLayout;
        this.bottomText = bottomText;
    }

    /**
     * Has no body here. Until an implementation stores a value in mFragment, getFragment returns
     * null.
     */
    public abstract void setFragment(@androidx.annotation.Nullable DoorbellSettingFragment Fragment);

    @androidx.annotation.Nullable
    public DoorbellSettingFragment getFragment() {
        return mFragment;
    }

    @androidx.annotation.NonNull
    public static DoorbellSettingFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root,
            boolean attachToRoot) {
        // Per LayoutInflater, with a non-null root and attachToRoot true the inflated view is
        // added to root; otherwise root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DoorbellSettingFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root,
            boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Inflates R.layout.doorbell_setting_fragment through inflateInternal. The cast assumes
        // that layout produces a binding of this type and throws ClassCastException otherwise.
        return (DoorbellSettingFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.doorbell_setting_fragment, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    public static DoorbellSettingFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the returned binding's root is detached and the caller must
        // add it to a hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DoorbellSettingFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Fixes a null root and attachToRoot false, so the result matches the overload above
        // except for the component.
        return (DoorbellSettingFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.doorbell_setting_fragment, null, false, component);
    }

    public static DoorbellSettingFragmentBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DoorbellSettingFragmentBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // Delegates to ViewDataBinding's bind with this layout id. The cast fails with
        // ClassCastException if the returned binding is of another type.
        return (DoorbellSettingFragmentBinding)bind(component, view, R.layout.doorbell_setting_fragment);
    }
}
