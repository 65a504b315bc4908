/*
 * Extends TimeLineActivity with AndroidAnnotations setup. It loads the two slide animations and,
 * during onCreate, installs its own view-change notifier so that any setContentView call made by
 * the parent fills the view fields through onViewChanged. It also serves as a per-instance bean
 * store keyed by class, and offers static intent builders that launch it from a context, a
 * platform fragment or an androidx fragment.
 */
package com.torrelia.care.viewer.timeLine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.core.app.ActivityCompat;

import com.torrelia.care.viewer.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import app.servicelocator.BeanProvider;

import event.BindEventBus;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@BindEventBus
public final class TimeLineActivity_
        extends TimeLineActivity
        implements BeanProvider, OnViewChangedListener, HasViews {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Registers this activity with the notifier currently installed. onCreate has just swapped in
     * onViewChangedNotifier_, so the registration lands on this instance's own notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        slide_up_alpha_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_in);
        slide_up_alpha_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap super.onCreate. The parent's setContentView call fires
        // notifyViewChanged, and onViewChanged then assigns the view fields. The previous notifier
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the current layout lacks that id.
        weak_alarm_view = hasViews.internalFindViewById(R.id.weak_alarm_view);
        weak_close_btn = hasViews.internalFindViewById(R.id.weak_close_btn);
        message_type_iv = hasViews.internalFindViewById(R.id.message_type_iv);
        message_type_tv = hasViews.internalFindViewById(R.id.message_type_tv);
        message_info_tv = hasViews.internalFindViewById(R.id.message_info_tv);
        timeline_container = hasViews.internalFindViewById(R.id.timeline_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies only after the layout is attached, so the lookups in
        // onViewChanged find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TimeLineActivity_.IntentBuilder intent(Context context) {
        return new TimeLineActivity_.IntentBuilder(context);
    }

    public static TimeLineActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new TimeLineActivity_.IntentBuilder(supportFragment);
    }

    public static TimeLineActivity_.IntentBuilder intent(androidx.fragment.app.Fragment fragment) {
        return new TimeLineActivity_.IntentBuilder(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast. It returns null for a class never stored, and putBean with the same
        // class replaces the earlier bean.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<TimeLineActivity_.IntentBuilder> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, TimeLineActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity becomes the intent's context, and the fragment is kept
            // so startForResult can route through it.
            super(fragment.getActivity(), TimeLineActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TimeLineActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }

}
