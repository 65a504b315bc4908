/*
 * Base fragment that keeps the Context it is attached to and uses it for shared dialog and toast
 * helpers. It also registers itself with the default EventBus when its runtime class carries
 * BindEventBus, and unregisters in onDestroy. All helpers depend on onAttach having run first,
 * because they read the captured context.
 */
package com.torrelia.care.viewer.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.torrelia.care.viewer.R;

import org.greenrobot.eventbus.EventBus;

import event.BindEventBus;

public class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and never cleared, so it is null before the first attach; every dialog and
     * toast helper below reads it.
     */
    protected Context context;

    /**
     * One dialog shared by showProgress and showLoading. It is reused while non-null and set back
     * to null only by a successful dismissProgress.
     */
    protected ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // getClass() returns the concrete subclass, so the annotation is checked on the fragment
        // actually in use, not on BaseFragment.
        boolean isSubscribe = getClass().isAnnotationPresent(BindEventBus.class);
        if (isSubscribe) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same check as onAttach, so a fragment is unregistered exactly when it was
        // registered.
        boolean isSubscriber = this.getClass().isAnnotationPresent(BindEventBus.class);
        if (isSubscriber) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void dismissProgress() {
        // The cast requires a host that is an Activity. If that Activity is finishing, nothing is
        // dismissed and the field keeps the old dialog.
        if (progressDialog != null && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showProgress(int msgResId) {
        // The dialog is created lazily only once; later calls just replace the message and show
        // the same dialog again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);

            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(this.getString(msgResId));
        progressDialog.show();
    }

    public void showLoading() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(this.getString(R.string.loading_label));
        progressDialog.show();
    }

    public void showCenteredToast(int resId) {
        Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showLongToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_LONG).show();
    }

    public void showShortToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(String str) {
        Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so call this
     * only while it is.
     */
    protected boolean isActivityUnavailable() {
        return requireActivity().isFinishing() || requireActivity().isDestroyed();
    }

}
