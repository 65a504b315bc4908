/*
 * Exposes seven views of preset_rename_dialog_layout as public final fields: the text editor, the
 * clear icon, two dividers, renameCancelTv, renameDetermineTv and renameTv. No variables are
 * bindable, so callers wire text and clicks onto these views themselves. The static bind and
 * inflate methods build an instance from an existing view or by inflating the layout, using
 * DataBindingUtil's default component when none is given.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public abstract class PresetRenameDialogBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView clearNameIv;

    /**
     * An EditText whose id in the layout is edit_name_et, as the implementation's slot table
     * shows.
     */
    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final View line1Divider;

    @NonNull
    public final View lineDivider;

    @NonNull
    public final AppCompatTextView renameCancelTv;

    @NonNull
    public final TextView renameDetermineTv;

    @NonNull
    public final TextView renameTv;

    /**
     * Views arrive as clearNameIv, nameEdit, lineDivider, line1Divider, renameCancelTv,
     * renameDetermineTv and renameTv. The two dividers are both plain Views and two of the texts
     * are both TextViews, so swapping either pair compiles but misassigns the fields.
     */
    protected PresetRenameDialogBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, EditText editText, View view2, View view3, AppCompatTextView appCompatTextView, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.clearNameIv = appCompatImageView;
        this.nameEdit = editText;
        this.lineDivider = view2;
        this.line1Divider = view3;
        this.renameCancelTv = appCompatTextView;
        this.renameDetermineTv = textView;
        this.renameTv = textView2;
    }

    /**
     * Wraps a view already inflated from preset_rename_dialog_layout.
     */
    public static PresetRenameDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PresetRenameDialogBinding bind(@NonNull View view, @Nullable Object obj) {
        return (PresetRenameDialogBinding) ViewDataBinding.bind(obj, view, R.layout.preset_rename_dialog_layout);
    }

    @NonNull
    public static PresetRenameDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When z is true, the root is attached to viewGroup. When z is false, viewGroup only lends
     * layout parameters.
     */
    @NonNull
    public static PresetRenameDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PresetRenameDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (PresetRenameDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.preset_rename_dialog_layout, viewGroup, z, obj);
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @Deprecated
    @NonNull
    public static PresetRenameDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (PresetRenameDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.preset_rename_dialog_layout, null, false, obj);
    }
}
