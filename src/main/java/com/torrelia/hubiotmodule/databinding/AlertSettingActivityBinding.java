/*
 * Exposes the views of the alert_setting_activity layout as typed, non-null public fields, and
 * offers static factories to inflate that layout or bind an existing root to it. It is abstract
 * and declares no variables: a concrete subclass finds the views and passes them, in a fixed
 * order, to the protected constructor. The views include four SwitchCompat toggles, six
 * RelativeLayout containers, one ConstraintLayout Group and four plain View instances, along with
 * text and image views. Calls without a component argument go to the deprecated overloads with
 * DataBindingUtil.getDefaultComponent(). Every path ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal, keyed by R.layout.alert_setting_activity.
 */
package com.torrelia.hubiotmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class AlertSettingActivityBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowIcon;

    @NonNull
    public final android.widget.RelativeLayout itemLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView valueText;

    /**
     * A ConstraintLayout Group takes up no space itself. It applies its visibility to every view
     * it references, so hiding groupView hides those views together.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupView;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat enableSwitch;

    @NonNull
    public final android.widget.TextView summaryText;

    @NonNull
    public final android.widget.RelativeLayout switchLayout;

    @NonNull
    public final android.widget.RelativeLayout detailLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView detailText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView detailArrow;

    @NonNull
    public final android.widget.RelativeLayout detailRowLayout;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat secondSwitch;

    @NonNull
    public final android.widget.RelativeLayout thirdLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final android.widget.TextView hintText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View topDivider;

    @NonNull
    public final android.widget.TextView noteText;

    @NonNull
    public final View separator;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat thirdSwitch;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView endText;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat fourthSwitch;

    @NonNull
    public final android.widget.RelativeLayout fourthLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView startText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView endValueText;

    /**
     * Twenty-six views arrive by position. Several parameters share a type (four SwitchCompat, six
     * RelativeLayout, four View), so a reordered call still compiles but quietly mixes up the
     * fields. The subclass's argument order must match this list exactly.
     */
    protected AlertSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView titleText,
        androidx.appcompat.widget.AppCompatImageView arrowIcon,
        android.widget.RelativeLayout itemLayout,
        androidx.appcompat.widget.AppCompatTextView valueText,
        androidx.constraintlayout.widget.Group groupView,
        androidx.appcompat.widget.SwitchCompat enableSwitch,
        android.widget.TextView summaryText,
        android.widget.RelativeLayout switchLayout,
        android.widget.RelativeLayout detailLayout,
        androidx.appcompat.widget.AppCompatTextView detailText,
        androidx.appcompat.widget.AppCompatImageView detailArrow,
        android.widget.RelativeLayout detailRowLayout,
        androidx.appcompat.widget.SwitchCompat secondSwitch,
        android.widget.RelativeLayout thirdLayout,
        View divider,
        android.widget.TextView hintText,
        View bottomDivider,
        View topDivider,
        android.widget.TextView noteText,
        View separator,
        androidx.appcompat.widget.SwitchCompat thirdSwitch,
        androidx.appcompat.widget.AppCompatTextView endText,
        androidx.appcompat.widget.SwitchCompat fourthSwitch,
        android.widget.RelativeLayout fourthLayout,
        androidx.appcompat.widget.AppCompatTextView startText,
        androidx.appcompat.widget.AppCompatTextView endValueText) {
        // _localFieldCount lets ViewDataBinding allocate one slot for each observed field the
        // subclass tracks; the views stored below are not observed by this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.itemLayout = itemLayout;
        this.valueText = valueText;
        this.groupView = groupView;
        this.enableSwitch = enableSwitch;
        this.summaryText = summaryText;
        this.switchLayout = switchLayout;
        this.detailLayout = detailLayout;
        this.detailText = detailText;
        this.detailArrow = detailArrow;
        this.detailRowLayout = detailRowLayout;
        this.secondSwitch = secondSwitch;
        this.thirdLayout = thirdLayout;
        this.divider = divider;
        this.hintText = hintText;
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
        this.noteText = noteText;
        this.separator = separator;
        this.thirdSwitch = thirdSwitch;
        this.endText = endText;
        this.fourthSwitch = fourthSwitch;
        this.fourthLayout = fourthLayout;
        this.startText = startText;
        this.endValueText = endValueText;
    }

    /**
     * The view must be the root of an inflated alert_setting_activity layout; the default
     * component is fetched again on each call.
     */
    public static AlertSettingActivityBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AlertSettingActivityBinding bindWithComponent(@NonNull View view,
                                                      @Nullable Object bindingComponent) {
        // The cast holds only when the mapper returns a subclass of this type for
        // R.layout.alert_setting_activity; otherwise it throws ClassCastException.
        return (AlertSettingActivityBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.alert_setting_activity);
    }

    @NonNull
    public static AlertSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component, and the new tree has no parent because
        // inflateWithComponent passes null and false.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertSettingActivityBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // A non-null parent supplies the layout params for the root. When attachToParent is true
        // the root is also added to that parent, and the returned binding still refers to the
        // inflated root.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AlertSettingActivityBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (AlertSettingActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alert_setting_activity, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static AlertSettingActivityBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                         @Nullable Object bindingComponent) {
        // Same as the parent-aware overload with a null parent and attachToParent false, so
        // callers must add the returned root to a container themselves.
        return (AlertSettingActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alert_setting_activity, null, false, bindingComponent);
    }
}
