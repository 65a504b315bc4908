/*
 * Completes a login that began with a scanned QR code: nothing is sent until the screen's button
 * is pressed. The current user's id and token are then posted to the URL passed in the
 * qr_login_url extra. A progress dialog covers the request, and both callbacks dismiss it before
 * showing a toast; only a successful reply also finishes the screen.
 */
package com.torrelia.care.viewer.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.network.bean.QRLoginReq;
import com.torrelia.care.network.bean.QRLoginResp;
import com.torrelia.care.network.manager.CareNetworkManager;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * 二维码登陆扫描页面
 */
public class QRLoginActivity extends BaseActivity {
    public void login() {
        progressDialogs();
        String url = getIntent().getStringExtra("qr_login_url");
        IZJViewerUser iZJViewerUser = ZJViewerSdk.getInstance().getUserInstance();
        String userId = iZJViewerUser.getUserId();
        String token = iZJViewerUser.getUserToken();
        // Retrofit's enqueue runs the request off the main thread and on Android delivers
        // onResponse or onFailure on the main thread, which is why the dialog and toast calls can
        // run directly in them.
        CareNetworkManager.getInstance().getService().qrLogin(url, new QRLoginReq(userId, token)).enqueue(new Callback<QRLoginResp>() {
            @Override
            public void onResponse(Call<QRLoginResp> call, Response<QRLoginResp> response) {
                dismissDialog();
                if (response.isSuccessful()) {
                    QRLoginResp qrLoginResp = response.body();
                    // Success needs three things: a 2xx status, a non-null body, and an error
                    // field that is null or empty. A 2xx reply that carries any error text still
                    // counts as a failure.
                    if (qrLoginResp != null && TextUtils.isEmpty(qrLoginResp.getError())) {
                        showToast(R.string.login_success_tips);
                        finish();
                    } else {
                        showToast(R.string.login_failed_tips);
                    }
                } else {
                    showToast(R.string.login_failed_tips);
                }
            }

            @Override
            public void onFailure(Call<QRLoginResp> call, Throwable t) {
                dismissDialog();
                showToast(R.string.login_failed_tips);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.qr_login_main);
        setTitleContent(R.string.login_windows_label);
        findViewById(R.id.button).setOnClickListener(view -> login());
    }
}
