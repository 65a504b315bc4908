/*
 * Subclass of DownLoadVideoActivity that fills its @ViewById fields and offers intent builders for
 * starting it. During onCreate it registers itself with a private notifier. Each setContentView
 * override then fires that notifier, and onViewChanged looks up every annotated view by id. If
 * DownLoadVideoActivity itself is launched, those fields stay null and its initView fails. The
 * static intent methods return an IntentBuilder that starts this class from a Context, a platform
 * Fragment or an AndroidX Fragment.
 */
package com.torrelia.care.viewer.timeLine;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.torrelia.care.view.RingProgressBar;
import com.torrelia.care.viewer.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public  final class DownLoadVideoActivity_
    extends DownLoadVideoActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this screen's notifier only for the span of onCreate and restores the earlier
        // one after, so registrations from init_ land here and not on another screen's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Per-instance bean store keyed by class; getBean returns null for a class never put, and its
     * cast is unchecked.
     */
    private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public<T >T getBean(Class<T > beansClass) {
        return ((T) beans_.get(beansClass));
    }

    @Override
    public<T >void putBean(Class<T > beansClass, T bean) {
        beans_.put(beansClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so onViewChanged can find the new views
        // by id.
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
    public void onViewChanged(HasViews hasViews) {
        download_thumbnail_iv = ((ImageView) hasViews.internalFindViewById(R.id.download_thumbnail_iv));
        download_video_play_iv = ((ImageView) hasViews.internalFindViewById(R.id.download_video_play_iv));
        cancel_download_iv = ((ImageView) hasViews.internalFindViewById(R.id.cancel_download_iv));
        delete_video_iv = ((ImageView) hasViews.internalFindViewById(R.id.delete_video_iv));
        save_video_iv = ((ImageView) hasViews.internalFindViewById(R.id.save_video_iv));
        download_status_tv = ((TextView) hasViews.internalFindViewById(R.id.download_status_tv));
        download_tips_tv = ((TextView) hasViews.internalFindViewById(R.id.download_tips_tv));
        ringProgressBar = ((RingProgressBar) hasViews.internalFindViewById(R.id.ringProgressBar));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static DownLoadVideoActivity_.IntentBuilder intent(Context context) {
        return new DownLoadVideoActivity_.IntentBuilder(context);
    }

    public static DownLoadVideoActivity_.IntentBuilder intent(Fragment fragment) {
        return new DownLoadVideoActivity_.IntentBuilder(fragment);
    }

    public static DownLoadVideoActivity_.IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new DownLoadVideoActivity_.IntentBuilder(supportFragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<DownLoadVideoActivity_ .IntentBuilder>
    {

        private Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, DownLoadVideoActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), DownLoadVideoActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DownLoadVideoActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order: an AndroidX fragment first, then a platform fragment, then an Activity
            // context through ActivityCompat. A non-Activity context falls back to startActivity,
            // which drops the request code, so no result comes back.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment == null) {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
