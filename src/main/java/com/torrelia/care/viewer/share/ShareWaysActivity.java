/*
 * Shares a device with another account, found by its e-mail address or by its mobile number plus
 * an area code. onClick looks up the account's user id, and invite then adds that user to the
 * group named by the "groupId" extra. One progress dialog covers both calls: it is shown before
 * the lookup and dismissed either on a lookup error or in invite's callbacks. The area code starts
 * from the phone's country and can be changed through the country picker, which returns
 * "zone_code".
 */
package com.torrelia.care.viewer.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.login.tools.CareCountryPickerActivity;

import org.greenrobot.eventbus.EventBus;

import app.constant.EventCodes;
import event.BuyEvent;

/**
 * Shares a device with another account: its e-mail address, or its mobile number with the area
 * code. The account is looked up, then invited into the device's group.
 */
public class ShareWaysActivity extends BaseActivity {

    /**
     * This is the request code of the country picker, checked in onActivityResult.
     */
    private static final int REQUEST_AREA_CODE = 1000;

    private EditText accountEdit;
    private TextView areaCodeText;
    /**
     * The area code is held without "+". The "+" is added only when it is displayed.
     */
    private String areaCode;
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.share_ways_activity);
        setTitleContent(R.string.share_ways_title);
        // The invitation goes to this group. The device id is read separately in invite, only to
        // clear the share cache.
        groupId = getIntent().getStringExtra("groupId");
        accountEdit = findViewById(R.id.account_edit);
        areaCodeText = findViewById(R.id.area_cede_tv);
        // The starting area code comes from StringUtils.getCountryCode for this context.
        areaCode = StringUtils.getCountryCode(this);
        areaCodeText.setText("+" + areaCode);
        findViewById(R.id.area_cede_layout).setOnClickListener(this);
        findViewById(R.id.share_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.area_cede_layout) {
            startActivityForResult(new Intent(this, CareCountryPickerActivity.class), REQUEST_AREA_CODE);
        } else if (id == R.id.share_btn) {
            String account = accountEdit.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                showToast(R.string.share_account_empty_tips);
                return;
            }
            progressDialogs();
            // On success the progress dialog stays up, because invite continues the same operation
            // and closes it.
            IGetUserIdCallback lookup = new IGetUserIdCallback() {
                @Override
                public void onSuccess(String userId) {
                    invite(userId);
                }

                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                    // Every lookup error, whatever its code, shows the invalid-account message.
                    showToast(R.string.login_failed_invalid_account);
                }
            };
            // Any "@" selects the e-mail lookup. Otherwise the text is looked up as a mobile
            // number with the current area code, for example "612345678".
            if (account.contains("@")) {
                ZJViewerSdk.getInstance().getUserInstance().getUserIdByEmail(account, lookup);
            } else {
                ZJViewerSdk.getInstance().getUserInstance().getUserIdByMobile(areaCode, account, lookup);
            }
        }
    }

    private void invite(String userId) {
        // The second argument is passed as an empty string.
        ZJViewerSdk.getInstance().newGroupInstance(groupId).inviteUserByUserId(userId, "", new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
                showSuccessToast(R.string.share_success_tips);
                // The share list reads the device's users again (1019: a device was shared).
                DeviceManager.getInstance().clearDeviceShareCache(getIntent().getStringExtra("deviceId"));
                EventBus.getDefault().post(new BuyEvent<>(EventCodes.EVENT_CODE_1019));
                finish();
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                // Sharing with one's own account has its own message; every other error code gets
                // the generic failure toast.
                if (errorCode == ErrorEnum.CANT_SHARE_SELF.intValue()) {
                    showToast(R.string.share_to_self_tips);
                } else {
                    showFaildToast(R.string.share_failed_tips);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The area code changes only when the picker returns OK with a non-null "zone_code".
        // Cancelling keeps the previous code.
        if (requestCode == REQUEST_AREA_CODE && resultCode == RESULT_OK && data != null
                && data.getStringExtra("zone_code") != null) {
            // The picked code is trimmed before it is used and shown.
            areaCode = data.getStringExtra("zone_code").trim();
            areaCodeText.setText("+" + areaCode);
        }
    }
}
