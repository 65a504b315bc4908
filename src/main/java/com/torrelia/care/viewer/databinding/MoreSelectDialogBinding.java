/*
 * Exposes the option texts and divider lines of more_select_dialog_layout. It also holds two
 * bindable variables, an IntelligentCruiseModel and a PresetClickListener, which
 * MoreSelectDialogBindingImpl passes to its click handlers. The getters read the protected fields
 * directly, so whatever implements the abstract setters must store into model and listener. The
 * static bind and inflate methods build an instance from an existing view or by inflating the
 * layout, using the default component when none is given.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;

public abstract class MoreSelectDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView fifthOptionTv;

    @NonNull
    public final AppCompatTextView firstOptionTv;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    /**
     * Stays null until setListener is called. While it is null, the implementation's click
     * handlers do nothing.
     */
    @Bindable
    protected PresetClickListener listener;

    /**
     * May be null. It is passed as is to listener.onViewClick for three of the four options.
     */
    @Bindable
    protected IntelligentCruiseModel model;

    @NonNull
    public final TextView secondOptionTv;

    @NonNull
    public final AppCompatTextView thirdOptionTv;

    /**
     * Views arrive as fifthOptionTv, secondOptionTv, thirdOptionTv, firstOptionTv and then line1
     * to line3, which is not the field declaration order. Three of the four texts are
     * AppCompatTextView, so swapping them still compiles but puts views in the wrong fields.
     */
    protected MoreSelectDialogBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, TextView textView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, View view2, View view3, View view4) {
        super(obj, view, i);
        this.fifthOptionTv = appCompatTextView;
        this.secondOptionTv = textView;
        this.thirdOptionTv = appCompatTextView2;
        this.firstOptionTv = appCompatTextView3;
        this.line1 = view2;
        this.line2 = view3;
        this.line3 = view4;
    }

    /**
     * Wraps a view already inflated from more_select_dialog_layout, using DataBindingUtil's
     * default component.
     */
    public static MoreSelectDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreSelectDialogBinding bind(@NonNull View view, @Nullable Object obj) {
        return (MoreSelectDialogBinding) ViewDataBinding.bind(obj, view, R.layout.more_select_dialog_layout);
    }

    @NonNull
    public static MoreSelectDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When z is true, the root is added to viewGroup. When z is false, viewGroup only supplies
     * layout parameters.
     */
    @NonNull
    public static MoreSelectDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MoreSelectDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (MoreSelectDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_select_dialog_layout, viewGroup, z, obj);
    }

    @Deprecated
    @NonNull
    public static MoreSelectDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (MoreSelectDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.more_select_dialog_layout, null, false, obj);
    }

    /**
     * Returns the last value stored in model, which is null until setModel is called.
     */
    @Nullable
    public IntelligentCruiseModel getModel() {
        return this.model;
    }

    @Nullable
    public PresetClickListener getListener() {
        return this.listener;
    }

    /**
     * Must store into model, because getModel and the implementation's onClick both read that
     * field.
     */
    public abstract void setModel(@Nullable IntelligentCruiseModel intelligentCruiseModel);

    public abstract void setListener(@Nullable PresetClickListener presetClickListener);
}
