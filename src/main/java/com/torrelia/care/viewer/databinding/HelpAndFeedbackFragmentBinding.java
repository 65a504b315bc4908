/*
 * Declares the binding for the help_and_feedback_fragment layout: three view references, a
 * bindable HelpAndFeedbackFragment variable and static factories. The inflate and bind overloads
 * without a component fill in DataBindingUtil's default component and hand off to the deprecated
 * overloads, which create the binding from the layout id through ViewDataBinding. A subclass
 * supplies setFeedbackFragment and fills the view fields through the protected constructor.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.feedback.fragment.HelpAndFeedbackFragment;

public abstract class HelpAndFeedbackFragmentBinding extends ViewDataBinding {

    @NonNull
    public final View layoutContainer;
    @NonNull
    public final RelativeLayout layoutLeft;
    @NonNull
    public final RelativeLayout layoutRight;
    /**
     * Written only by the subclass's setter; it stays null, and getFeedbackFragment returns null,
     * until that setter runs.
     */
    @Bindable
    protected HelpAndFeedbackFragment feedbackFragment;

    protected HelpAndFeedbackFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , View layoutContainer
            , RelativeLayout layoutLeft
            , RelativeLayout layoutRight
    ) {
        // localFieldCount tells ViewDataBinding how many observable slots the subclass may
        // register.
        super(bindingComponent, root, localFieldCount);
        this.layoutContainer = layoutContainer;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
    }

    @Nullable
    public HelpAndFeedbackFragment getFeedbackFragment() {
        return feedbackFragment;
    }

    public abstract void setFeedbackFragment(@Nullable HelpAndFeedbackFragment FeedbackFragment);

    @NonNull
    public static HelpAndFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params; with attachToRoot true the new view is also added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HelpAndFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HelpAndFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.help_and_feedback_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static HelpAndFeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout is inflated detached and without parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.help_and_feedback_fragment, null, false, component);
    }

    public static HelpAndFeedbackFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HelpAndFeedbackFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of a help_and_feedback_fragment layout; the returned
        // binding is cast to this type.
        return (HelpAndFeedbackFragmentBinding) ViewDataBinding.bind(component, view, R.layout.help_and_feedback_fragment);
    }
}
