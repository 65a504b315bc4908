/*
 * Wraps the view tree of the create_name_fragment layout, holding five view references and one
 * CreateNameFragment variable for layout expressions. Callers get an instance from bindView for an
 * existing root or from inflateLayout for a fresh tree. Each short overload fills in the default
 * binding component and forwards, so every path ends in one ViewDataBinding call whose result is
 * cast to this type. The view references are fixed in the constructor, while the handler is set
 * through an abstract setter and read back through a plain getter.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.ui.add_grouping.CreateNameFragment;

public abstract class CreateNameFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Button confirmButton;

    @Bindable
    protected CreateNameFragment addGroupingHandler;

    protected CreateNameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView titleText, EditText nameEdit, TextView hintText,
                                        LinearLayout contentLayout, Button confirmButton) {
        // _localFieldCount goes to the base class, which sizes its table of observed fields from
        // it; each view argument is then stored once in its final field.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.nameEdit = nameEdit;
        this.hintText = hintText;
        this.contentLayout = contentLayout;
        this.confirmButton = confirmButton;
    }

    /**
     * Declared abstract, so what happens when a handler arrives, including a null one, is decided
     * by the concrete subclass.
     */
    public abstract void setAddGroupingHandler(@Nullable CreateNameFragment addGroupingHandler);

    @Nullable
    public CreateNameFragment getAddGroupingHandler() {
        return addGroupingHandler;
    }

    public static CreateNameFragmentBinding bindView(@NonNull View rootView) {
        return bindView(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateNameFragmentBinding bindView(@NonNull View rootView,
                                                     @Nullable Object bindingComponent) {
        // The layout id tells the binder which binding class to build for rootView, and the cast
        // assumes that class extends this one.
        return (CreateNameFragmentBinding)
                ViewDataBinding.bind(bindingComponent, rootView, R.layout.create_name_fragment);
    }

    @NonNull
    public static CreateNameFragmentBinding inflateLayout(@NonNull final LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CreateNameFragmentBinding inflateLayout(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent, final boolean attachToParent) {
        return inflateLayout(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CreateNameFragmentBinding inflateLayout(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent, @Nullable final Object bindingComponent) {
        return (CreateNameFragmentBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.create_name_fragment, parent, attachToParent, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CreateNameFragmentBinding inflateLayout(@NonNull final LayoutInflater inflater,
                                                          @Nullable final Object bindingComponent) {
        // A null parent with attachToParent false returns a detached root, and LayoutInflater then
        // ignores the layout_ attributes of the XML root because no parent supplies LayoutParams.
        return (CreateNameFragmentBinding)
                ViewDataBinding.inflateInternal(inflater, R.layout.create_name_fragment, null, false, bindingComponent);
    }
}
