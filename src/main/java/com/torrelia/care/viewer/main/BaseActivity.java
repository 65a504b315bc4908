package com.torrelia.care.viewer.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.utiles.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import event.BindEventBus;

/**
 * Base of the viewer's screens. It adds to the framework's BasicActivity the toasts, the dialog
 * slot and the launcher and login exits the screens share. A screen annotated with BindEventBus
 * receives the event bus from its creation to its end.
 */
public class BaseActivity extends BasicActivity {

    public static final String TAG = "BaseActivity";

    /**
     * The dialog a screen shows through showPromtDialog or builds itself; its buttons dismiss it.
     */
    protected AlertDialog mBuilder;

    /**
     * The progress dialog a screen shows itself while a request runs; a screen may give it a cancel
     * listener.
     */
    protected Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException onlyPosts) {
                // an annotated screen without @Subscribe methods (EditDeviceNameActivity) only posts
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showToast(int textRes) {
        ToastUtils.showToast(getString(textRes));
    }

    public void showToast(String text) {
        ToastUtils.showToast(text);
    }

    /**
     * Sends the app to the home screen and leaves this screen in place.
     */
    public void startLauncher() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Gives a list inside a scrolling page the full height of its rows and dividers.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * The session is gone: the login screen becomes the only screen.
     */
    @Override
    public void reLoginToActivity() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, MainLoginActivity.class);
        startActivity(intent);
    }
}
