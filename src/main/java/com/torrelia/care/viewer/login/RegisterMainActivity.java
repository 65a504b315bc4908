/*
 * Lets a new user sign up through one of two registration fragments held in a ViewPager. Two text
 * tabs sit above the pager, with an indicator bar half the screen wide beneath them. Tapping a tab
 * sets the pager page, scrolling moves the indicator and selecting a page recolours the tabs, so
 * the tab views, pager and indicator stay in step only through these listener callbacks.
 * registerAndLoginSuccess calls the application's removeAllActivity, starts CareMainActivity and
 * finishes this screen.
 */
package com.torrelia.care.viewer.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.utiles.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentPagerAdapter;

/***
 * 注册页面
 */
public class RegisterMainActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private final String TAG = RegisterMainActivity.class.getSimpleName();

    /**
     * 手机注册
     */
    private TextView phone_register_tv;

    /**
     * 邮箱注册
     */
    private TextView email_register_tv;

    /**
     * 注册类型选择相关ViewPager
     */
    private ViewPager viewPager;

    /**
     * tab选择指示View
     */
    private View tab_indicator;

    /**
     * Cached once in initView. The indicator's width and its scroll offset are both half of this
     * value.
     */
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_main_layout);
        initView();

        ZJLog.i(TAG, "onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZJLog.i(TAG, "onDestroy");
    }

    private void initView() {
        this.findViewById(com.torrelia.pay.R.id.back_layout).setOnClickListener(RegisterMainActivity.this);
        this.findViewById(R.id.option_layout).setVisibility(View.INVISIBLE);
        ((TextView) this.findViewById(R.id.title)).setText(R.string.login_register_btn);
        phone_register_tv = (TextView) findViewById(R.id.phone_register_tv);
        email_register_tv = (TextView) findViewById(R.id.email_register_tv);

        phone_register_tv.setOnClickListener(this);
        email_register_tv.setOnClickListener(this);

        screenWidth = ScreenUtils.getScreenWidth(this);
        tab_indicator = findViewById(R.id.tab_indicator);
        ViewGroup.LayoutParams lp = tab_indicator.getLayoutParams();
        // With two tabs, half the screen width makes the bar exactly one tab wide.
        lp.width = screenWidth / 2;
        tab_indicator.setLayoutParams(lp);

        initViewPager();
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        List<Fragment> fragments = new ArrayList<Fragment>();

        PhoneRegisterFragment phoneRegister = new PhoneRegisterFragment();
        EmailRegisterFragment emailRegister = new EmailRegisterFragment();

        // These labels decide which tab reads as which page. In onClick, phone_register_tv leads
        // to page 0 and email_register_tv leads to page 1.
        phone_register_tv.setText(R.string.register_by_phone_email_label);
        email_register_tv.setText(R.string.personal_user_info_mobile_label);

        // List order is page order, so page 0 is EmailRegisterFragment and page 1 is
        // PhoneRegisterFragment. onClick and onPageSelected both rely on this order.
        fragments.add(emailRegister);
        fragments.add(phoneRegister);

        RegisterPagerAdapter pagerAdapter = new RegisterPagerAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // A new pager already starts on page 0, so this call only states the starting page
        // explicitly.
        viewPager.setCurrentItem(0);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.torrelia.pay.R.id.back_layout) {
            this.finish();
        } else if (id == R.id.email_register_tv) {
            // Jumping to page 1 here fires onPageScrolled and onPageSelected, which move the
            // indicator and recolour the tabs.
            viewPager.setCurrentItem(1);
            ZJLog.i(TAG, "show PhoneRegisterFragment");
        } else if (id == R.id.phone_register_tv) {
            viewPager.setCurrentItem(0);
            ZJLog.i(TAG, "show EmailRegisterFragment");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same label goes to onPageEnd in onPause, so start and end calls pair up across each
        // visible period.
        AnalyticsHelper.onPageStart("\u6ce8\u518c");
        AnalyticsHelper.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("\u6ce8\u518c");
        AnalyticsHelper.onPause(this);
    }

    /**
     * FragmentPagerAdapter keeps each page's fragment in the fragment manager and calls getItem
     * only when no fragment for that position exists yet. After recreation, the restored fragments
     * are used and the new list entries are not.
     */
    class RegisterPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public RegisterPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions 0 to getCount()-1, so the lookup stays inside the
            // two-item list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The cast requires tab_indicator to sit in a RelativeLayout; any other parent type throws
        // ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tab_indicator
                .getLayoutParams();
        // Only scrolling out of page 0 moves the bar. Its offset runs from 0 to 1, sliding the
        // margin from 0 to half the screen; for example, a width of 1080 at offset 0.5 gives
        // leftMargin 270. While the reported position is 1, the margin from the last page-0
        // callback stays.
        if (position == 0) {
            lp.leftMargin = (int) ((screenWidth * 1.0 / 2) * positionOffset);
        }
        tab_indicator.setLayoutParams(lp);
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 gives phone_register_tv the theme colour, and any other page gives it to
        // email_register_tv; the other tab is set to the plain title colour.
        if (position == 0) {
            phone_register_tv.setTextColor(getResources().getColor(
                    R.color.theme_color));
            email_register_tv.setTextColor(getResources().getColor(
                    R.color.cell_main_title_color));
            ZJLog.i(TAG, "page select EmailRegisterFragment");
        } else {
            phone_register_tv.setTextColor(getResources().getColor(
                    R.color.cell_main_title_color));
            email_register_tv.setTextColor(getResources().getColor(
                    R.color.theme_color));
            ZJLog.i(TAG, "page select PhoneRegisterFragment");
        }
    }

    /**
     * 注册并登录成功后进入主页面
     */
    public void registerAndLoginSuccess() {
        Intent i = new Intent(this, CareMainActivity.class);
        // The application's removeAllActivity runs before startActivity, so whatever it closes
        // cannot include the new main screen; this screen then finishes as well.
        com.torrelia.framwork.base.BaseApplication.getInstance().removeAllActivity();
        startActivity(i);
        finish();
    }
}
