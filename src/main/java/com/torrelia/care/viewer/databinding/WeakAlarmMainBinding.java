/*
 * Declares the binding for the weak_alarm_main layout: five view references, a bindable
 * GroupLiveVideoActivity1 variable and static factories. The overloads that take no component pass
 * DataBindingUtil's default component on to the deprecated overloads, which create or attach the
 * binding for this layout id through ViewDataBinding. A subclass implements
 * setGroupLiveVideoActivity and fills the view fields via the protected constructor.
 */
package com.torrelia.care.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public abstract class WeakAlarmMainBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ConstraintLayout alarmLayout;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    /**
     * Null until the subclass setter stores a value; getGroupLiveVideoActivity just returns the
     * field.
     */
    @Bindable
    protected GroupLiveVideoActivity1 groupLiveVideoActivity;

    /**
     * The parameter order (textView1, imageView1, textView2, alarmLayout, closeButton) differs
     * from the field declaration order above, so a subclass must pass views in this order; the
     * body assigns each field by name.
     */
    protected WeakAlarmMainBinding(Object bindingComponent, View root, int localFieldCount
            , TextView textView1
            , ImageView imageView1
            , TextView textView2
            , ConstraintLayout alarmLayout
            , ImageButton closeButton
    ) {
        // The count passed here is the number of observable slots the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.textView1 = textView1;
        this.imageView1 = imageView1;
        this.textView2 = textView2;
        this.alarmLayout = alarmLayout;
        this.closeButton = closeButton;
    }

    @Nullable
    public GroupLiveVideoActivity1 getGroupLiveVideoActivity() {
        return groupLiveVideoActivity;
    }

    public abstract void setGroupLiveVideoActivity(@Nullable GroupLiveVideoActivity1 GroupLiveVideoActivity);

    @NonNull
    public static WeakAlarmMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params; with attachToRoot true the inflated view is also added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WeakAlarmMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WeakAlarmMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.weak_alarm_main, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static WeakAlarmMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so parent layout params are not applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.weak_alarm_main, null, false, component);
    }

    public static WeakAlarmMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WeakAlarmMainBinding bind(@NonNull View view, @Nullable Object component) {
        // view is expected to be the root of a weak_alarm_main layout; the returned binding is
        // cast to this type.
        return (WeakAlarmMainBinding) ViewDataBinding.bind(component, view, R.layout.weak_alarm_main);
    }
}
