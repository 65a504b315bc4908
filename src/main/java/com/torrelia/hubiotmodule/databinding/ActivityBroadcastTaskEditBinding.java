/*
 * Exposes the views of the activity_broadcast_task_edit_layout layout as public, final, non-null
 * fields, and provides static factories that either inflate that layout or bind an existing root
 * to it. The class is abstract: a concrete subclass finds the views and passes them to the
 * protected constructor, which only stores them. The fields form five groups of a RelativeLayout,
 * an AppCompatTextView and an AppCompatImageView, plus one plain View. Each factory ends in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with the same layout id. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityBroadcastTaskEditBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView contentArrow;

    @NonNull
    public final android.widget.RelativeLayout contentLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView contentValue;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView intervalArrow;

    @NonNull
    public final android.widget.RelativeLayout intervalLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView intervalType;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView endTimeArrow;

    @NonNull
    public final android.widget.RelativeLayout endTimeLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView endTimeValue;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView repeatArrow;

    @NonNull
    public final android.widget.RelativeLayout repeatLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView repeatValue;

    @NonNull
    public final View selectorTimerLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView startTimeArrow;

    @NonNull
    public final android.widget.RelativeLayout startTimeLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView startTimeValue;

    /**
     * Stores each view as given. The parameters are positional, so a subclass that swaps two
     * arguments of the same type still compiles but puts the wrong view in a field.
     * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed
     * fields.
     */
    protected ActivityBroadcastTaskEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView contentArrow,
        android.widget.RelativeLayout contentLayout,
        androidx.appcompat.widget.AppCompatTextView contentValue,
        androidx.appcompat.widget.AppCompatImageView intervalArrow,
        android.widget.RelativeLayout intervalLayout,
        androidx.appcompat.widget.AppCompatTextView intervalType,
        androidx.appcompat.widget.AppCompatImageView endTimeArrow,
        android.widget.RelativeLayout endTimeLayout,
        androidx.appcompat.widget.AppCompatTextView endTimeValue,
        androidx.appcompat.widget.AppCompatImageView repeatArrow,
        android.widget.RelativeLayout repeatLayout,
        androidx.appcompat.widget.AppCompatTextView repeatValue,
        View selectorTimerLayout,
        androidx.appcompat.widget.AppCompatImageView startTimeArrow,
        android.widget.RelativeLayout startTimeLayout,
        androidx.appcompat.widget.AppCompatTextView startTimeValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentArrow = contentArrow;
        this.contentLayout = contentLayout;
        this.contentValue = contentValue;
        this.intervalArrow = intervalArrow;
        this.intervalLayout = intervalLayout;
        this.intervalType = intervalType;
        this.endTimeArrow = endTimeArrow;
        this.endTimeLayout = endTimeLayout;
        this.endTimeValue = endTimeValue;
        this.repeatArrow = repeatArrow;
        this.repeatLayout = repeatLayout;
        this.repeatValue = repeatValue;
        this.selectorTimerLayout = selectorTimerLayout;
        this.startTimeArrow = startTimeArrow;
        this.startTimeLayout = startTimeLayout;
        this.startTimeValue = startTimeValue;
    }

    /**
     * Wraps a view that is already the root of an inflated activity_broadcast_task_edit_layout,
     * using the default binding component.
     */
    public static ActivityBroadcastTaskEditBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBroadcastTaskEditBinding bindWithComponent(@NonNull View view,
                                                      @Nullable Object bindingComponent) {
        // The downcast works only when the library's mapper returns a subclass of this type for
        // this layout id; otherwise it throws ClassCastException.
        return (ActivityBroadcastTaskEditBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_broadcast_task_edit_layout);
    }

    /**
     * Inflates a new, detached view tree: no parent is passed, so the root gets no layout params
     * from a container.
     */
    @NonNull
    public static ActivityBroadcastTaskEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null parent supplies the layout params for the root, and attachToParent decides
     * whether the root is also added to that parent.
     */
    @NonNull
    public static ActivityBroadcastTaskEditBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBroadcastTaskEditBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Both parent-aware entry points end here, so the layout id and the cast for the parented
        // case are defined in this one place.
        return (ActivityBroadcastTaskEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_broadcast_task_edit_layout, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityBroadcastTaskEditBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                         @Nullable Object bindingComponent) {
        // Uses the same inflateInternal path as the parented overload with no parent and
        // attachToParent false, so the caller must add the returned root to a container itself.
        return (ActivityBroadcastTaskEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_broadcast_task_edit_layout, null, false, bindingComponent);
    }
}
