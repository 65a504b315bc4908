/*
 * Declares typed view references for the a_key_protection_activity layout, plus the static entry
 * points that produce a binding for it. A subclass finds each view and passes it to the protected
 * constructor, which stores it once in a public final field, so callers reach views through these
 * fields instead of findViewById. The plain factories forward to the component variants with
 * DataBindingUtil.getDefaultComponent(). Every factory returns the object created by
 * ViewDataBinding, cast to this type.
 */
package com.torrelia.scene_mode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.scene_mode.R;

public abstract class AKeyProtectionActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout aKeyProtectionLayout;
    @NonNull
    public final RelativeLayout awayEditLayout;
    @NonNull
    public final ImageView awayProtectionEditIcon;
    @NonNull
    public final ImageView awayProtectionImg;
    @NonNull
    public final View awayProtectionItem;
    @NonNull
    public final ImageView awayProtectionRadio;
    @NonNull
    public final TextView awayProtectionTv;
    /**
     * This SwitchCompat arrives 24th of the 25 view arguments to the constructor.
     */
    @NonNull
    public final SwitchCompat defaultSwitch;
    @NonNull
    public final TextView editProtectionPrompt;
    @NonNull
    public final RelativeLayout homeEditLayout;
    @NonNull
    public final TextView homeProtection;
    @NonNull
    public final ImageView homeProtectionEditIcon;
    @NonNull
    public final ImageView homeProtectionImg;
    @NonNull
    public final View homeProtectionItem;
    @NonNull
    public final ImageView homeProtectionRadio;
    @NonNull
    public final RecyclerView quariZoRecyclerView;
    @NonNull
    public final View line4;
    /**
     * A ConstraintLayout Group, which applies one visibility change to all the views it
     * references.
     */
    @NonNull
    public final Group notOpenProtectionGroup;
    @NonNull
    public final AppCompatTextView protectionModeTv;
    @NonNull
    public final TextView removalProtectionTv;
    @NonNull
    public final TextView removalPrompt;
    @NonNull
    public final ImageView removalProtectionImg;
    @NonNull
    public final View removalProtectionItem;
    @NonNull
    public final ImageView removalProtectionRadio;
    @NonNull
    public final View titleLayout;

    /**
     * Arguments are positional, and their order differs from the field declarations. For example,
     * the 19th view argument, a TextView, fills removalPrompt, while the 23rd fills
     * removalProtectionTv, so a subclass has to pass views in exactly this order. localFieldCount
     * is forwarded unchanged to ViewDataBinding.
     */
    protected AKeyProtectionActivityBinding(Object obj, View view, int localFieldCount, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ImageView imageView, ImageView imageView2, View view2, ImageView imageView3, TextView textView, TextView textView2, RelativeLayout relativeLayout3, TextView textView3, ImageView imageView4, ImageView imageView5, View view3, ImageView imageView6, RecyclerView recyclerView, View view4, Group group, AppCompatTextView appCompatTextView, TextView textView4, ImageView imageView7, View view5, ImageView imageView8, TextView textView5, SwitchCompat switchCompat, View view6) {
        super(obj, view, localFieldCount);
        this.aKeyProtectionLayout = relativeLayout;
        this.awayEditLayout = relativeLayout2;
        this.awayProtectionEditIcon = imageView;
        this.awayProtectionImg = imageView2;
        this.awayProtectionItem = view2;
        this.awayProtectionRadio = imageView3;
        this.awayProtectionTv = textView;
        this.editProtectionPrompt = textView2;
        this.homeEditLayout = relativeLayout3;
        this.homeProtection = textView3;
        this.homeProtectionEditIcon = imageView4;
        this.homeProtectionImg = imageView5;
        this.homeProtectionItem = view3;
        this.homeProtectionRadio = imageView6;
        this.quariZoRecyclerView = recyclerView;
        this.line4 = view4;
        this.notOpenProtectionGroup = group;
        this.protectionModeTv = appCompatTextView;
        this.removalPrompt = textView4;
        this.removalProtectionImg = imageView7;
        this.removalProtectionItem = view5;
        this.removalProtectionRadio = imageView8;
        this.removalProtectionTv = textView5;
        this.defaultSwitch = switchCompat;
        this.titleLayout = view6;
    }

    /**
     * Takes a view already inflated from a_key_protection_activity; the cast relies on
     * ViewDataBinding creating this type for that layout id.
     */
    public static AKeyProtectionActivityBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AKeyProtectionActivityBinding bindWithComponent(@NonNull View view, @Nullable Object obj) {
        return (AKeyProtectionActivityBinding) ViewDataBinding.bind(obj, view, R.layout.a_key_protection_activity);
    }

    @NonNull
    public static AKeyProtectionActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AKeyProtectionActivityBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithParentAndComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AKeyProtectionActivityBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (AKeyProtectionActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.a_key_protection_activity, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static AKeyProtectionActivityBinding inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (AKeyProtectionActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.a_key_protection_activity, viewGroup, attachToParent, obj);
    }
}
