/*
 * Hosts the sign-in screen by placing one AccountLoginFragment into main_layout through a fragment
 * transaction, under a title bar whose back button closes the activity. When the activity is
 * recreated, onCreate first looks up the fragment that the fragment manager restored, so
 * setTabSelection shows it instead of adding a second copy. loginSuccess opens CareMainActivity
 * and finishes this activity. Analytics resume and pause calls bracket each visible period.
 */
package com.torrelia.care.viewer.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.framwork.manager.AnalyticsHelper;

/***
 * 登陆页面
 */
@SuppressWarnings({"deprecation"})
public class LoginMainActivity extends FragmentActivity implements View.OnClickListener {

    private final String TAG = LoginMainActivity.class.getSimpleName();

    private FragmentManager fragmentManager;

    /**
     * 账号登陆Fragment
     */
    private AccountLoginFragment accountLoginFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, because requesting a
        // window feature after setContentView throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_main_layout);
        initView();
        fragmentManager = getSupportFragmentManager();
        // After a configuration change the restored fragment already sits in main_layout. Keeping
        // a reference to it lets setTabSelection(0) show it rather than stack a duplicate on top.
        if (fragmentManager.findFragmentById(R.id.main_layout) instanceof AccountLoginFragment) {
            accountLoginFragment = (AccountLoginFragment) fragmentManager.findFragmentById(R.id.main_layout);
        }
        setTabSelection(0);
        ZJLog.i(TAG, "onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZJLog.i(TAG, "onDestroy");
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The field stays null until the first setTabSelection(0) creates the fragment, so the
        // first transaction hides nothing.
        if (accountLoginFragment != null) {
            transaction.hide(accountLoginFragment);
        }
    }

    private void initView() {
        // back_layout is an id from the com.torrelia.pay R class, so onClick must compare against
        // that same id, not one from this module's R.
        this.findViewById(com.torrelia.pay.R.id.back_layout).setOnClickListener(LoginMainActivity.this);
        this.findViewById(R.id.option_layout).setVisibility(View.INVISIBLE);
        ((TextView) this.findViewById(R.id.title)).setText(R.string.login_signin_btn);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.torrelia.pay.R.id.back_layout) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause(this);
    }

    /**
     * 登录成功后进入主页面
     */
    public void loginSuccess() {
        ZJLog.i(TAG, "loginSuccess");
        Intent i = new Intent();
        i.setClass(this, CareMainActivity.class);
        // Finishing right after startActivity takes sign-in off the back stack, so pressing back
        // on the main screen does not return here.
        startActivity(i);
        finish();
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示账号登陆。
     */
    public void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有fragment
        hideFragments(transaction);
        switch (index) {
            case 0:
                // A reference restored in onCreate takes the show branch; only a missing fragment
                // is created and added.
                if (accountLoginFragment == null) {
                    accountLoginFragment = new AccountLoginFragment();
                    transaction.add(R.id.main_layout, accountLoginFragment);
                } else {
                    transaction.show(accountLoginFragment);
                }
                break;

            // Any other index only hides the account fragment, which leaves main_layout showing
            // nothing.
            default:
                break;
        }
        // commit() is queued rather than run at once, and it throws IllegalStateException if the
        // activity state has already been saved.
        transaction.commit();
    }

}
