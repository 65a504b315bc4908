/*
 * Exposes four views of the multi_screen_record_or_capture_prompt_layout layout as non-null
 * fields: three LinearLayout containers and one TextView. It also declares one bindable variable,
 * a Context. It is abstract: a concrete subclass supplies the views to the protected constructor
 * and implements setContext. The static bind and inflate factories get that subclass through
 * ViewDataBinding for this layout id. They use DataBindingUtil.getDefaultComponent() unless a
 * component is passed.
 */
package com.torrelia.hubiotmodule.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public abstract class MultiScreenPromptBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    @NonNull
    public final android.widget.TextView promptText;

    @NonNull
    public final android.widget.LinearLayout leftLayout;

    @NonNull
    public final android.widget.LinearLayout rightLayout;

    @androidx.databinding.Bindable
    protected Context mContext;

    protected MultiScreenPromptBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout contentLayout,
        android.widget.TextView promptText,
        android.widget.LinearLayout leftLayout,
        android.widget.LinearLayout rightLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.promptText = promptText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    /**
     * Abstract, so what setting the context does depends entirely on the concrete subclass; this
     * class only reads mContext.
     */
    public abstract void setContext(@Nullable Context context);

    @Nullable
    public Context getContext() {
        return mContext;
    }

    public static MultiScreenPromptBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MultiScreenPromptBinding bindWithComponent(@NonNull View view,
                                                      @Nullable Object bindingComponent) {
        // The cast succeeds only if the mapper returns a subclass of this type for this layout id.
        return (MultiScreenPromptBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.multi_screen_record_or_capture_prompt_layout);
    }

    @NonNull
    public static MultiScreenPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MultiScreenPromptBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MultiScreenPromptBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (MultiScreenPromptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.multi_screen_record_or_capture_prompt_layout, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static MultiScreenPromptBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                         @Nullable Object bindingComponent) {
        // Produces a root with no parent and no container layout params, so the caller must add it
        // to a view hierarchy.
        return (MultiScreenPromptBinding)ViewDataBinding.inflateInternal(inflater, R.layout.multi_screen_record_or_capture_prompt_layout, null, false, bindingComponent);
    }
}
