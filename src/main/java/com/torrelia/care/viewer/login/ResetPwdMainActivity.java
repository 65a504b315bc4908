/*
 * Recovers a forgotten password in two steps. First the user types an account, which is classed as
 * a phone number or an email. After the viewer SDK finds a user for it, the matching reset
 * fragment is placed in main_layout. The email/phone flag and the visibility of the country-code
 * row change whenever the text changes, and the code shown in area_cede_tv is what goes into phone
 * lookups. The country row opens a picker for a result, and a progress dialog covers each lookup
 * until its callback dismisses it.
 */
package com.torrelia.care.viewer.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.login.tools.CareCountryPickerActivity;

/***
 * 忘记密码页面
 */
public class ResetPwdMainActivity extends FragmentActivity implements
        View.OnClickListener {
    /**
     * 重置账号输入框
     */
    private EditText phone_number_edit;
    private Button reset_next_btn;

    private FragmentManager fragmentManager;
    /**
     * Both fragments are created lazily by setTabSelection and kept for reuse, and hideFragments
     * hides whichever ones exist before one is shown.
     */
    private ResetPwdByEmailFragment resetPwdByEmailFragment;
    private ResetPwdByPhoneFragment resetPwdByPhoneFragment;

    /**
     * 账号所属国家LAYOUT
     */
    private LinearLayout area_cede_layout;
    /**
     * 账号所在国家区号
     */
    private TextView area_cede_tv;
    /**
     * 当前电话区号
     */
    private String countryCode;

    /**
     * 是否是邮箱账号
     */
    private boolean isEmailAccount;

    /**
     * Used to raise the soft keyboard when Next is pressed with an empty account.
     */
    private InputMethodManager inputMethodManager;
    private final String TAG = ResetPwdMainActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pwd_main_layout);
        initView();
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (resetPwdByPhoneFragment != null) {
            transaction.hide(resetPwdByPhoneFragment);
        }
        if (resetPwdByEmailFragment != null) {
            transaction.hide(resetPwdByEmailFragment);
        }
    }

    private void initView() {
        // The code from StringUtils is only the starting value; a picker result in
        // onActivityResult replaces the displayed code.
        countryCode = StringUtils.getCountryCode(this);
        Log.e(TAG, "countryCode:" + countryCode);
        inputMethodManager = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);
        this.findViewById(com.torrelia.pay.R.id.back_layout).setOnClickListener(
                ResetPwdMainActivity.this);
        this.findViewById(R.id.option_layout).setVisibility(View.INVISIBLE);
        ((TextView) this.findViewById(R.id.title))
                .setText(R.string.member_forget_password_controller_title);
        phone_number_edit = (EditText) findViewById(R.id.phone_number_edit);
        reset_next_btn = (Button) findViewById(R.id.reset_next_btn);
        area_cede_layout = (LinearLayout) findViewById(R.id.area_cede_layout);
        area_cede_tv = (TextView) findViewById(R.id.area_cede_tv);
        // The code is shown with a leading plus sign, which onClick strips before any lookup.
        area_cede_tv.setText("+" + countryCode);

        reset_next_btn.setOnClickListener(this);
        area_cede_layout.setOnClickListener(this);

        String account = getIntent().getStringExtra("account");
        phone_number_edit.setText(getIntent().getStringExtra("account"));

        // An account passed in by the caller is classed once here. With no account, isEmailAccount
        // keeps its default false (phone) and the country row keeps the visibility set by the
        // layout.
        if (!TextUtils.isEmpty(account)) {
            if (StringUtils.isNumeric(account) && !account.contains("@")) {
                isEmailAccount = false;
                area_cede_layout.setVisibility(View.VISIBLE);
            } else {
                isEmailAccount = true;
                area_cede_layout.setVisibility(View.GONE);
            }
        }

        phone_number_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Trimming means spaces around the text do not change the classification.
                String account = s.toString().trim();
                if (!TextUtils.isEmpty(account)) {
                    if (StringUtils.isNumeric(account)
                            && !account.contains("@")) {
                        isEmailAccount = false;
                        area_cede_layout.setVisibility(View.VISIBLE);
                    } else {
                        isEmailAccount = true;
                        area_cede_layout.setVisibility(View.GONE);
                    }
                } else {
                    isEmailAccount = true;
                    area_cede_layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.area_cede_layout) {
            // 进入区域选择页面
            Intent intent = new Intent(this,
                    CareCountryPickerActivity.class);
            // Request code 1000 is the value onActivityResult checks before reading the picked
            // code.
            startActivityForResult(intent, 1000);
        } else if (id == com.torrelia.pay.R.id.back_layout) {
            this.finish();
        } else if (id == R.id.reset_next_btn) {
            final String account = phone_number_edit.getText().toString()
                    .trim();
            String zone_code = area_cede_tv.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                // With an empty account, the field takes focus and the keyboard opens instead of a
                // lookup starting, and no dialog is shown.
                phone_number_edit.setFocusableInTouchMode(true);
                phone_number_edit.requestFocus();
                // 弹出输入键盘
                inputMethodManager.showSoftInput(phone_number_edit, 0);
                return;
            }
            // Removes the display plus sign, so "+44" becomes "44" before it is sent.
            if (zone_code.contains("+")) {
                zone_code = zone_code.replace("+", "");
            }

            // zone_code is reassigned above, so it is copied into a final local that the anonymous
            // callback can capture.
            final String finalzone_code = zone_code;

            // Every callback branch below dismisses this dialog, on error and on success alike.
            progressDialogs();

            // An email account goes on to fragment index 1 with an empty zone code, and a phone
            // account goes to index 0 with the stripped code.
            if (isEmailAccount) {
                ZJViewerSdk.getInstance().getUserInstance()
                        .getUserIdByEmail(account, new IGetUserIdCallback() {
                            @Override
                            public void onError(int msgCode) {
                                dismissDialog();
                                Toast.makeText(ResetPwdMainActivity.this,
                                        R.string.login_failed_invalid_account,
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(String userId) {
                                dismissDialog();
                                // The reset fragment appears only after the SDK reports a user for
                                // the account.
                                setTabSelection(1, account, "");
                            }
                        });
            } else {
                ZJViewerSdk.getInstance().getUserInstance()
                        .getUserIdByMobile(finalzone_code, account, new IGetUserIdCallback() {
                            @Override
                            public void onError(int msgCode) {
                                dismissDialog();
                                Toast.makeText(ResetPwdMainActivity.this,
                                        R.string.login_failed_invalid_account,
                                        Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(String userId) {
                                dismissDialog();
                                setTabSelection(0, account, finalzone_code);
                            }
                        });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("\u627e\u56de\u5bc6\u7801");
        AnalyticsHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("\u627e\u56de\u5bc6\u7801");
        AnalyticsHelper.onPause(this);
    }

    /**
     * Reset to null after a dismissal, so the next progressDialogs call builds a fresh dialog.
     */
    private ProgressDialog dialog;

    private void progressDialogs() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
        }
        // The dialog is not shown once the activity is finishing, because its window is going
        // away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        // The dialog is dismissed only while it is showing and the activity is not finishing; in
        // any other case the reference is kept.
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0代表通过手机找回密码，1代表通过邮箱找回密码。
     */
    public void setTabSelection(int index, String account, String zonecode) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有fragment
        hideFragments(transaction);
        // Index 0 shows the phone fragment with the zone code and index 1 shows the email
        // fragment. Any other value only hides both fragments.
        switch (index) {
            case 0:
                if (resetPwdByPhoneFragment == null) {
                    resetPwdByPhoneFragment = new ResetPwdByPhoneFragment();
                    transaction.add(R.id.main_layout, resetPwdByPhoneFragment);
                } else {
                    transaction.show(resetPwdByPhoneFragment);
                }
                // setAccount runs before the transaction is committed, so on first use the
                // fragment receives the account before it has been attached.
                resetPwdByPhoneFragment.setAccount(account, zonecode);
                break;
            case 1:
                if (resetPwdByEmailFragment == null) {
                    resetPwdByEmailFragment = new ResetPwdByEmailFragment();
                    transaction.add(R.id.main_layout, resetPwdByEmailFragment);
                } else {
                    transaction.show(resetPwdByEmailFragment);
                }
                resetPwdByEmailFragment.setAccount(account);
                break;

            default:
                break;
        }
        // commitAllowingStateLoss is used because this is reached from SDK callbacks that may
        // arrive after the activity state is saved. Such a commit can be lost if the activity is
        // later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. The picker's zone_code extra is trimmed and shown with a plus
        // prefix, which onClick strips again for the next phone lookup.
        if (requestCode == 1000 && resultCode == -1) {
            area_cede_tv.setText("+"
                    + data.getStringExtra("zone_code").trim());
        }
    }
}
