/*
 * Declares the binding for the not_preset_layout layout: an image view, a text view and two
 * bindable variables, a PresetClickListener held as presetEntity and a PresetPositionViewModel.
 * The component-free inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated overloads, which build the binding from the layout id through ViewDataBinding. A
 * subclass implements both setters and provides the views through the protected constructor.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModel;

public abstract class NotPresetLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    /**
     * Both variables are null until their setters run; the getters return the raw fields.
     */
    @Bindable
    protected PresetClickListener presetEntity;
    @Bindable
    protected PresetPositionViewModel presetViewModel;

    protected NotPresetLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageView
            , TextView textView
    ) {
        // The count passed here is the number of observable slots the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    @Nullable
    public PresetClickListener getPresetEntity() {
        return presetEntity;
    }

    /**
     * Each setter is abstract, so how a value reaches the views is decided entirely by the
     * subclass.
     */
    public abstract void setPresetEntity(@Nullable PresetClickListener PresetEntity);
    @Nullable
    public PresetPositionViewModel getPresetViewModel() {
        return presetViewModel;
    }

    public abstract void setPresetViewModel(@Nullable PresetPositionViewModel PresetViewModel);

    @NonNull
    public static NotPresetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params; with attachToRoot true the inflated view is also added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotPresetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NotPresetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.not_preset_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static NotPresetLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so parent layout params are not applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.not_preset_layout, null, false, component);
    }

    public static NotPresetLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NotPresetLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of a not_preset_layout layout; the returned binding is
        // cast to this type.
        return (NotPresetLayoutBinding) ViewDataBinding.bind(component, view, R.layout.not_preset_layout);
    }
}
