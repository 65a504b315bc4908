/*
 * Subclass of SearchLiveyesDeviceActivity that adds the AndroidAnnotations runtime hooks. It swaps
 * in its own view-change notifier while onCreate runs, notifies listeners after each
 * setContentView overload, keeps a per-class bean map, and runs getCanUpdateToHmDevList on
 * BackgroundExecutor instead of the calling thread. IntentBuilder starts this class from a
 * Context, platform Fragment or support Fragment.
 */
package com.torrelia.care.viewer.upgrade.oldDevice;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import app.servicelocator.BeanProvider;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SearchLiveyesDeviceActivity_
        extends SearchLiveyesDeviceActivity
        implements BeanProvider, OnViewChangedListener, HasViews {

    /**
     * Receives views registered during onCreate and is notified after each setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class: putBean replaces any earlier bean of the same class, and getBean returns
     * null for a class never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * The intent builder for this activity to easily start it.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<SearchLiveyesDeviceActivity_.IntentBuilder> {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, SearchLiveyesDeviceActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SearchLiveyesDeviceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SearchLiveyesDeviceActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so the activity is started
                    // plainly and requestCode goes unused.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    public static SearchLiveyesDeviceActivity_.IntentBuilder intent(Context context) {
        return new SearchLiveyesDeviceActivity_.IntentBuilder(context);
    }

    public static SearchLiveyesDeviceActivity_.IntentBuilder intent(Fragment fragment) {
        return new SearchLiveyesDeviceActivity_.IntentBuilder(fragment);
    }

    public static SearchLiveyesDeviceActivity_.IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new SearchLiveyesDeviceActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before super.onCreate so views registered during it go to
        // this activity's notifier; the previous one is restored afterwards, so the global
        // notifier is back as it was once onCreate ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the base call so onViewChanged sees the new content; the other two overloads
        // do the same.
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

    @Override
    public <T> T getBean(Class<T> beanType) {
        // Unchecked cast; the map only holds what putBean stored under that class.
        return (T) beans_.get(beanType);
    }

    @Override
    public <T> void putBean(Class<T> beanType, T bean) {
        beans_.put(beanType, bean);
    }

    @Override
    void getCanUpdateToHmDevList() {
        // Queues the base implementation on BackgroundExecutor with no delay, so the caller
        // returns before it runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SearchLiveyesDeviceActivity_.super.getCanUpdateToHmDevList();
                } catch (Throwable e) {
                    // Throwables from the background task are forwarded to the default uncaught
                    // exception handler instead of being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's expected type must match the view with this id.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The base class binds no views by annotation; it looks them up itself in initView.
    }

}
