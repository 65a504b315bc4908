/*
 * Lets a signed-in user bind a phone number by picking an area code, requesting an SMS code and
 * confirming it. Sending tries the viewer SDK first and falls back to the SMS SDK when the server
 * cannot send. verifyCodePlatform records which of the two sent the code, so that bindMobile
 * checks the code against that platform. Results from both senders end up in the main-thread
 * handler, which dismisses the loading dialog, shows toasts and starts the resend countdown. A
 * successful bind returns "areaCode-number" to the caller.
 */
package com.torrelia.care.viewer.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.torrelia.care.modelBean.SmsErrorBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.utils.CountryUtils;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.login.tools.CareCountryPickerActivity;

import userconfig.UserConfigManager;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneNumberActivity extends BaseActivity {
    /**
     * mAreaCode is always held without a leading "+"; it is taken again from the label on every
     * click.
     */
    private String mPhoneNumber, mVerifyCode, mAreaCode;
    private EditText phone_number_edit, verify_code_edit;
    private TextView send_verify_code, area_cede_name, area_cede_tv;
    private Button confirm_btn;
    private InputMethodManager inputMethodManager;
    /**
     * Seconds left on the resend countdown; every successful send resets it to 59, and the
     * runnable counts it down.
     */
    private int _splashTime = 59;
    private RelativeLayout select_phone_area;
    private String countryCode, countryName;
    private DialogManager loadingDialog;
    private HashMap<String, String> countryMap = new HashMap<>();
    /**
     * Each send attempt overwrites this value before the confirm step reads it.
     */
    private VerifyCodePlatEnum verifyCodePlatform = VerifyCodePlatEnum.MOBSDK;//绑定账号使用的平台
    /**
     * Bound to the main looper so that SMS SDK events, which may arrive on other threads, update
     * views on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Every message dismisses the loading dialog first, whether the send succeeded or
            // failed.
            loadingDialog.dismiss();
            int event = msg.what;
            // 1025: verification code sent, 1026: sending failed
            if (event == 1025) {
                _splashTime = 59;
                // Removing pending callbacks before posting stops two countdowns from running at
                // once when a code is sent again.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 0);
                KdToast.showToast(R.string.send_verify_code_success, R.mipmap.success_icon);
            } else if (event == 1026) {
                try {
                    // On failure the message object carries the exception text from the SMS SDK,
                    // which is parsed as JSON holding a status field.
                    String discription = (String) msg.obj;
                    ZJLog.i(TAG, "send_verify_code error:" + discription);
                    SmsErrorBean smsErrorBean = JsonSerializer.fromJson(discription,
                            SmsErrorBean.class);
                    if (smsErrorBean == null) {
                        return;
                    }
                    String status = smsErrorBean.getStatus();
                    // Statuses 457 and 603 show the incorrect-number toast and 477 shows the
                    // upper-limit toast; 462 and every other status show the generic failure
                    // toast, while a null parse result shows nothing.
                    if (status.equals("457") || status.equals("603")) {
                        KdToast.showToast(R.string.send_verify_code_incorrect_phonenumber, R.mipmap.worry);
                    } else if (status.equals("477")) {
                        KdToast.showToast(R.string.send_verify_code_failed_upper_limit, R.mipmap.worry);
                    } else if (status.equals("462")) {
                        KdToast.showToast(R.string.send_verify_code_failed_common, R.mipmap.worry);
                    } else {
                        KdToast.showToast(R.string.send_verify_code_failed_common, R.mipmap.worry);
                    }
                } catch (Exception e) {
                    // Error text that cannot be parsed also falls back to the generic failure
                    // toast.
                    KdToast.showToast(R.string.send_verify_code_failed_common, R.mipmap.worry);
                }
            }
        }

    };

    EventHandler eventHandler = new EventHandler() {
        public void afterEvent(int event, int result, Object data) {
            // Only event 2 is handled: result -1 becomes the sent message, and any other result
            // passes the Throwable's message along in the failure message.
            if (event == 2) {
                if (result == -1) {
                    handler.sendEmptyMessage(1025);
                } else {
                    String content = ((Throwable) data).getMessage();
                    Message message = Message.obtain();
                    message.what = 1026;
                    message.obj = content;
                    handler.sendMessage(message);
                }
            }
        }

        @Override
        public void onRegister() {
            super.onRegister();
        }
    };

    Runnable runnable = new Runnable() {
        public void run() {
            // The first run shows 59 and each later run shows one less, so the label counts from
            // 59 down to 2 over 57 seconds; the next run restores the resend text, makes the view
            // clickable again and stops posting.
            if (_splashTime <= 1) {
                send_verify_code.setText(R.string.send_verify_code_resend);
                send_verify_code.setClickable(true);
                handler.removeCallbacks(this);
            } else {
                // The view stays unclickable while the countdown runs, so no new code can be
                // requested until it ends.
                send_verify_code.setClickable(false);
                send_verify_code.setText(String.format(
                        getString(R.string.send_verify_code_countdown), _splashTime));
                _splashTime--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void initView() {
        // The default area code comes from StringUtils; a name is shown only when the country map
        // contains that code, otherwise countryName stays null and the name label shows no text.
        countryCode = StringUtils.getCountryCode(this);
        Log.e(TAG, "countryCode:" + countryCode);
        countryMap = CountryUtils.getCountryMap();
        if (countryMap != null && countryMap.size() > 0 && countryMap.containsKey(countryCode)) {
            countryName = countryMap.get(countryCode);
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        phone_number_edit = (EditText) findViewById(R.id.phone_number_edit);
        verify_code_edit = (EditText) findViewById(R.id.verify_code_edit);
        send_verify_code = (TextView) findViewById(R.id.send_verify_code);
        area_cede_name = (TextView) findViewById(R.id.area_cede_name);
        area_cede_tv = (TextView) findViewById(R.id.area_cede_tv);
        area_cede_tv.setText("+" + countryCode);
        area_cede_name.setText(countryName);
        select_phone_area = (RelativeLayout) findViewById(R.id.select_phone_area);
        confirm_btn = (Button) findViewById(R.id.confirm_btn);
        // All three views send their clicks to onClick, which branches on the view id.
        select_phone_area.setOnClickListener(this);
        send_verify_code.setOnClickListener(this);
        confirm_btn.setOnClickListener(this);
    }

    private void sendCodeByMob() {
        // The SMS SDK answers asynchronously through eventHandler, which posts its result to the
        // handler.
        SMSSDK.getVerificationCode(mAreaCode, mPhoneNumber);
        this.verifyCodePlatform = VerifyCodePlatEnum.MOBSDK;
    }

    private void sendCodeByTencent() {
        // Requests a BIND-type code with platform AUTO; the result arrives in the callback below.
        ZJViewerSdk.getInstance().getUserInstance().getVerifyCodeByMobile(mAreaCode, mPhoneNumber, VerifyCodeTypeEnum.BIND, VerifyCodePlatEnum.AUTO, new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
                // When the server cannot send SMS, the request is retried through the SMS SDK,
                // which switches verifyCodePlatform to MOBSDK; any other error only shows a toast.
                if (errorCode == ErrorEnum.SVR_CANNOT_SEND_SMS_ERR.intValue()) {
                    sendCodeByMob();
                } else if (errorCode == ErrorEnum.SMS_CODE_FREQUENT.intValue()) {
                    KdToast.showToast(R.string.client_operation_is_too_frequent_tips, R.mipmap.worry);
                } else if (errorCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                    KdToast.showToast(R.string.login_failed_invalid_account, R.mipmap.worry);
                } else if (errorCode == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
                    KdToast.showToast(R.string.register_mobile_has_registed, R.mipmap.worry);
                } else {
                    KdToast.showToast(R.string.send_verify_code_failed_common, R.mipmap.worry);
                }
            }

            @Override
            public void onSuccess() {
                UserConfigManager.getInstance(BindPhoneNumberActivity.this).clear();
                verifyCodePlatform = VerifyCodePlatEnum.ZJSDK;
                // Success goes through the same 1025 message as the SMS SDK path, so both senders
                // share the countdown and the success toast.
                handler.sendEmptyMessage(1025);
            }
        });
        // This line runs right after the request is issued and before any callback, so ZJSDK stays
        // the platform unless a fallback replaces it.
        this.verifyCodePlatform = VerifyCodePlatEnum.ZJSDK;
    }

    @Override
    public void goBack() {
        Intent it = new Intent();
        it.putExtra("phone_number", "");
        setResult(RESULT_OK, it);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is treated as a picker result, whatever the request code; the code is
        // shown with a "+" prefix, which onClick strips again.
        if (resultCode == RESULT_OK) {
            area_cede_name.setText(data.getStringExtra("zone_name").trim());
            area_cede_tv.setText("+" + data.getStringExtra("zone_code").trim());
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // For example, a label of "+86" becomes "86" before any branch below uses it.
        mAreaCode = area_cede_tv.getText().toString().trim();
        if (StringUtils.isNotEmpty(mAreaCode)) {
            if (mAreaCode.contains("+")) {
                mAreaCode = mAreaCode.replace("+", "");
            }
        }
        if (id == R.id.send_verify_code) {
            mPhoneNumber = phone_number_edit.getText().toString().trim();
            if (TextUtils.isEmpty(mPhoneNumber)) {
                phone_number_edit.setFocusableInTouchMode(true);
                phone_number_edit.requestFocus();
                inputMethodManager.showSoftInput(phone_number_edit, 0);
                return;
            }
            String countryCode = this.mAreaCode;
            // Only area code 86 gets a length check: the number must be exactly 11 characters,
            // otherwise a toast is shown and nothing is sent.
            if (countryCode.equals("86") && !TextUtils.isEmpty(mPhoneNumber)) {
                if (mPhoneNumber.length() != 11) {
                    KdToast.showToast(R.string.send_verify_code_incorrect_phonenumber, R.mipmap.worry);
                    return;
                }
            }
            loadingDialog.showLoading(this);
            // A counter for this screen, keyed by the class's simple name, goes up by one in the
            // shared count map once the request has been issued.
            Map<String, Integer> map = UserConfigManager.getInstance(this).getCountMap();
            int count = map.get(BindPhoneNumberActivity.class.getSimpleName());
            sendCodeByTencent();
            map.put(BindPhoneNumberActivity.class.getSimpleName(), count + 1);
        } else if (id == R.id.confirm_btn) {
            mPhoneNumber = phone_number_edit.getText().toString().trim();
            mVerifyCode = verify_code_edit.getText().toString().trim();

            if (TextUtils.isEmpty(mPhoneNumber)) {
                phone_number_edit.setFocusableInTouchMode(true);
                phone_number_edit.requestFocus();
                inputMethodManager.showSoftInput(phone_number_edit, 0);
                return;
            }

            if (TextUtils.isEmpty(mVerifyCode)) {
                verify_code_edit.setFocusableInTouchMode(true);
                verify_code_edit.requestFocus();
                inputMethodManager.showSoftInput(verify_code_edit, 0);
                return;
            }
            loadingDialog.showLoading(this);
            // verifyCodePlatform tells the server which platform issued the code, so it must match
            // the one used by the most recent send.
            ZJViewerSdk.getInstance().getUserInstance().bindMobile(mAreaCode, mPhoneNumber, mVerifyCode, verifyCodePlatform, new IResultCallback() {
                @Override
                public void onError(int errorCode) {
                    loadingDialog.dismiss();
                    // ACCOUNT_IS_EXIST and ACCOUNT_ALREADY_BIND both show the bound-by-others
                    // toast; any other error code is appended raw to the generic failure text.
                    if (errorCode == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
                        KdToast.showToast(R.string.bind_mobile_bind_by_others, R.mipmap.worry);
                    } else if (errorCode == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()) {
                        KdToast.showToast(R.string.send_verify_code_failed_invaild, R.mipmap.worry);
                    } else if (errorCode == ErrorEnum.ACCOUNT_ALREADY_BIND.intValue()) {
                        KdToast.showToast(R.string.bind_mobile_bind_by_others, R.mipmap.worry);
                    } else {
                        KdToast.showToast(getString(R.string.warnning_request_failed) + " ErrCode:" + errorCode, R.mipmap.worry);
                    }
                }

                @Override
                public void onSuccess() {
                    loadingDialog.dismiss();
                    KdToast.showToast(R.string.setting_hud_bind_success, R.mipmap.success_icon);
                    // After a third-party login, the stored user icon is copied into the owner's
                    // vCard photo profile.
                    boolean isLoginByThird = EasySharedPrefs.getInstance(BindPhoneNumberActivity.this).getBoolean("isLoginByThird", false);
                    if (isLoginByThird) {
                        String localIconUrl = EasySharedPrefs.getInstance(BindPhoneNumberActivity.this).getString("userIcon", "");
                        UserVCardBean cardBean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
                        if (cardBean != null) {
                            cardBean.setPhotoProfile(localIconUrl);
                            ZJViewerSdk.getInstance().getUserInstance().setOwnerVCardInfo(cardBean);
                        }
                    }
                    Intent it = new Intent();
                    // The caller gets the area code and the number joined by "-", for example
                    // "86-" followed by the digits.
                    it.putExtra("phone_number", mAreaCode + "-" + mPhoneNumber);
                    setResult(RESULT_OK, it);
                    finish();
                }
            });
        } else if (id == R.id.select_phone_area) {
            Intent intent = new Intent(this, CareCountryPickerActivity.class);
            // The picker is started with request code 1000, and onActivityResult does not check
            // that value.
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run after setContentView so that findViewById can find the views; the
        // loading dialog is fetched only after that.
        setContentView(false, R.layout.bind_phone_layout);
        setTitleContent(R.string.bind_mobile_title);
        initView();
        // Registering here and unregistering in onDestroy keeps SMS SDK events tied to the
        // lifetime of this activity.
        SMSSDK.registerEventHandler(eventHandler);
        loadingDialog = DialogManager.getInstance();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops countdown ticks from touching views after the activity has
        // been destroyed.
        handler.removeCallbacks(runnable);
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume and onPause mark the start and end of the page for analytics under the same
        // page name.
        AnalyticsHelper.onPageEnd("绑定手机号码");
        AnalyticsHelper.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("绑定手机号码");
        AnalyticsHelper.onResume(this);
    }

}
