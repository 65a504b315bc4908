/*
 * Account deletion screen. Tapping delete checks the cached device list. If any devices are bound,
 * it shows a notice that can only be closed; with none, it shows a confirmation whose OK button
 * calls the SDK's deleteAccount. On success, device config, login, user config, push registration,
 * shared preferences and the backup device list are cleared, and the login screen starts as a
 * fresh task. Dialog text comes from a MenuItemInfo bound into root_dialog_layout, and mBuilder
 * holds the open dialog so the click listeners can dismiss it.
 */
package com.torrelia.care.viewer.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.login.manage.LoginManager;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.adapter.DevicesListAdapter;
import com.torrelia.care.viewer.databinding.DeleteAccountBinding;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.framwork.MenuItemInfo;
import com.torrelia.framwork.bean.Device;
import com.torrelia.framwork.databinding.RootDialogBinding;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.ToastUtils;

import userconfig.UserConfigManager;
import com.torrelia.framwork.manager.DeviceConfigManager;

import java.util.List;

public class DeleteAccountActivity extends BaseActivity {

    private DeleteAccountBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.delete_account_activity, null, false);
        setContentView(false, mBinding.getRoot());
        setTitleContent(R.string.personal_user_info_btn);
        // Exposes the activity to the layout's binding expressions.
        mBinding.setActivity(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int buttonId = v.getId();
        if (buttonId == R.id.delete_account) {
            // A non-empty list blocks deletion. A null or empty list counts as having no devices
            // and leads to the confirmation.
            List<Device> list = DeviceManager.getInstance().getDeviceList(false);
            MenuItemInfo menuItemInfo = new MenuItemInfo();
            if (list != null && list.size() > 0) {
                menuItemInfo.setKey(getString(R.string.prompt));
                menuItemInfo.setTitle(getString(R.string.device_delete_account_tip4));
                menuItemInfo.setVisible(false);
                menuItemInfo.setSelected(true);
                menuItemInfo.setEnabled(true);
                menuItemInfo.setImageUrl(getString(R.string.confirm_know_btn));
                menuItemInfo.setSortOrder(R.color.theme_color);
                // The notice has only an OK action, and it just closes the dialog.
                menuItemInfo.setClickListener(v1 -> {
                    int i = v1.getId();
                    if (i == R.id.ok_btn) {
                        if (mBuilder != null) {
                            mBuilder.dismiss();
                        }
                    }
                });
            } else {
                menuItemInfo.setKey(getString(R.string.warning));
                menuItemInfo.setTitle(getString(R.string.device_delete_account_tip5));
                menuItemInfo.setVisible(true);
                menuItemInfo.setSelected(true);
                menuItemInfo.setEnabled(true);
                menuItemInfo.setImageUrl(getString(R.string.delete));
                menuItemInfo.setDescription(getString(R.string.cancel_btn));
                menuItemInfo.setSortOrder(R.color.theme_color);
                menuItemInfo.setIconResId(R.color.theme_color);
                menuItemInfo.setClickListener(v12 -> {
                    int i = v12.getId();
                    if (i == R.id.ok_btn) {
                        // The progress dialog is shown and the prompt closed before the request.
                        // Both callbacks dismiss the progress dialog.
                        progressDialogs();
                        if (mBuilder != null) {
                            mBuilder.dismiss();
                        }
                        // On error, only the progress dialog is dismissed and a toast is shown.
                        // Local state is untouched and the user stays on this screen.
                        ZJViewerSdk.getInstance().getUserInstance().deleteAccount(new IResultCallback() {

                            @Override
                            public void onError(int code) {
                                Log.e("CancelAccount", "onFail==" + code);
                                dismissDialog();
                                ToastUtils.showToast(getString(R.string.delete_account_faild));
                            }

                            @Override
                            public void onSuccess() {
                                ZJLog.d("login", "deleteAccount");
                                dismissDialog();
                                // Local state is cleared only after the server confirms the
                                // deletion.
                                DeviceConfigManager.getInstance().clearConfig();
                                DeviceConfigManager.getInstance().reset();
                                LoginManager.getInstance().logout();
                                UserConfigManager.getInstance(DeleteAccountActivity.this).clear();
                                PushHandler.getInstance().unregisterPush(DeleteAccountActivity.this);
                                EasySharedPrefs.getInstance(DeleteAccountActivity.this).clearAll();
                                DevicesListAdapter.getBackupDeviceList().clear();
                                Intent intent = new Intent(DeleteAccountActivity.this, MainLoginActivity.class);
                                // NEW_TASK together with CLEAR_TASK discards the existing back
                                // stack, so back cannot return to signed-in screens.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else if (i == R.id.cancel_btn) {
                        if (mBuilder != null) {
                            mBuilder.dismiss();
                        }
                    }
                });
            }
            showPromtDialog(DeleteAccountActivity.this, menuItemInfo);
        } else if (buttonId == R.id.cancel) {
            finish();
        }
    }

    @Override
    protected AlertDialog showPromtDialog(Context context, MenuItemInfo info) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        View view = LayoutInflater.from(context).inflate(R.layout.root_dialog_layout, null);
        mBuilder = new AlertDialog.Builder(this, R.style.dialogNoBg)
                .create();
        RootDialogBinding alertBinding = DataBindingUtil.bind(view);
        alertBinding.setDialogData(info);
        mBuilder.setCancelable(false);
        mBuilder.show();
        Window window = mBuilder.getWindow();
        // Called after show() so the custom layout replaces the content the AlertDialog installs
        // when it is first shown.
        window.setContentView(view);// 设置弹出框加载的布局
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.width = (screenWidth * 3) / 4;
        window.setAttributes(localLayoutParams);
        return mBuilder;
    }

}
