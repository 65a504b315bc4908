package com.torrelia.care.viewer.main;

import android.util.Log;

import com.hm.base.CustomLifecycleCallbacks;
import com.hm.hrouter.launcher.ARouter;
import com.torrelia.care.push.PushManager;
import com.torrelia.framwork.R;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.utiles.EasySharedPrefs;

import org.litepal.LitePal;

import app.server.LogRouter;

/**
 * The app's Application (the manifest names it). Its start-up work: the activity stack, the log
 * route, the page router, the local database and, in the main process, the push channels. The
 * viewer SDK itself is started by HmSdkHelper when the main screen opens.
 */
public class CareViewerApplication extends BaseApplication {

    public static CareViewerApplication getInstance() {
        return (CareViewerApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(CustomLifecycleCallbacks.getInstance());
        LogRouter.init(this, (tag, message) -> Log.i(tag, message));
        ARouter.init(this);
        LitePal.initialize(this);
        PushManager push = PushManager.getInstance();
        if (push.isMainProcess(this)) {
            push.initAppPush(this, true);
            push.initPushChannel(this, true);
        }
    }

    /**
     * True for the logged-in account when the app's resources name it as the test account
     * (string test_account, empty by default); that account sees no tabs.
     */
    public boolean isTestAccount() {
        String testAccount = getString(R.string.test_account);
        return !testAccount.isEmpty()
                && testAccount.equals(EasySharedPrefs.getInstance(this).getString("account"));
    }
}
