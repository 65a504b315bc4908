/*
 * Shows the signed-in owner's profile rows and opens the screens that change them. onCreate binds
 * the views and click listeners once. onResume refills every row from the SDK's owner vCard and
 * account each time the screen comes to the front, so edits made in the opened screens show on
 * return. Only the nickname editor is started for a result; onActivityResult copies its returned
 * name into the row.
 */
package com.torrelia.care.viewer.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.UserBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.login.BindPhoneNumberActivity;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.setting.EditNickNameActivity;
import com.torrelia.framwork.utiles.EasySharedPrefs;

/**
 * The user's profile: photo, nickname (changed in EditNickNameActivity), account, bound mobile
 * number (bound in BindPhoneNumberActivity) and the way to delete the account.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Matched in onActivityResult so that only the nickname editor's result can change the
     * nickname row.
     */
    private static final int REQUEST_NICKNAME = 1001;

    private TextView nicknameText;
    private TextView accountText;
    private TextView phoneText;
    private ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.user_info_activity);
        setTitleContent(R.string.personal_user_info_btn);
        nicknameText = findViewById(R.id.nickname_tv);
        accountText = findViewById(R.id.account_tv);
        phoneText = findViewById(R.id.phone_tv);
        photoView = findViewById(R.id.profile_photo_iv);
        findViewById(R.id.nickname_layout).setOnClickListener(this);
        findViewById(R.id.bind_phone_layout).setOnClickListener(this);
        findViewById(R.id.delete_account_layout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both objects are read again on every resume, and either may be null; each row below then
        // falls back to an empty string or the "not bound" text.
        UserVCardBean vCard = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        UserBean account = ZJViewerSdk.getInstance().getUserInstance().getOwnerAccountInfo();
        // A third-party sign-in takes the photo from the stored "userIcon" preference and ignores
        // the vCard; otherwise the vCard's photo is used, or null when there is no vCard.
        boolean isLoginByThird = EasySharedPrefs.getInstance(this).getBoolean("isLoginByThird", false);
        String photo = isLoginByThird ? EasySharedPrefs.getInstance(this).getString("userIcon")
                : vCard == null ? null : vCard.getPhotoProfile();
        nicknameText.setText(vCard == null ? "" : vCard.getNickName());
        // Shows the e-mail, or the mobile number when the e-mail is empty; for example, an account
        // with no e-mail and mobile X shows X in both this row and the phone row.
        accountText.setText(account == null ? "" : TextUtils.isEmpty(account.getEmail()) ? account.getMobile() : account.getEmail());
        phoneText.setText(account == null || TextUtils.isEmpty(account.getMobile())
                ? getString(R.string.user_info_phone_not_bound) : account.getMobile());
        // With no photo, Glide is not called and the image view keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(photo)) {
            Glide.with(this).load(photo).into(photoView);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.nickname_layout) {
            Intent intent = new Intent(this, EditNickNameActivity.class);
            // The editor starts from the name now shown, which is an empty string when no vCard
            // was found.
            intent.putExtra("nick_name", nicknameText.getText().toString());
            startActivityForResult(intent, REQUEST_NICKNAME);
        } else if (id == R.id.bind_phone_layout) {
            // No result is requested here; the phone row is refilled by onResume when this screen
            // returns.
            startActivity(new Intent(this, BindPhoneNumberActivity.class));
        } else if (id == R.id.delete_account_layout) {
            startActivity(new Intent(this, DeleteAccountActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result with data changes the row; a cancel or a null intent leaves the
        // shown name as it was.
        if (requestCode == REQUEST_NICKNAME && resultCode == RESULT_OK && data != null) {
            nicknameText.setText(data.getStringExtra("nick_name"));
        }
    }
}
