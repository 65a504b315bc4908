/*
 * Shows whether the device has a memory card, with its total and free space, and formats the card
 * once the user confirms. onCreate binds the views and calls loadCardInfo, which asks the device
 * through the SDK and fills the texts in its callback. The format button reaches onClick, whose
 * dialog calls format on accept. A successful format calls loadCardInfo again, so the page shows
 * the card's figures after formatting. A progress dialog is shown before each device call and
 * dismissed in both of its callbacks.
 */
package com.torrelia.care.viewer.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.utiles.DialogManager;

import java.util.Locale;

import app.callback.PairActionListener;

/**
 * The device's memory card: its state, size and free space (in MB), and formatting it after a
 * confirmation (which erases its recordings).
 */
public class DeviceSDSettingActivity extends BaseActivity {

    private String deviceId;
    private TextView statusText;
    private TextView totalText;
    private TextView freeText;
    private View formatButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.device_sd_setting_activity);
        setTitleContent(R.string.sd_card_setting_title);
        // Every SDK call on this page uses this id to address the device.
        deviceId = getIntent().getStringExtra("deviceId");
        statusText = findViewById(R.id.sd_status_tv);
        totalText = findViewById(R.id.sd_total_tv);
        freeText = findViewById(R.id.sd_free_tv);
        formatButton = findViewById(R.id.format_btn);
        // The activity is the click listener, so presses reach onClick below, which first runs the
        // base class's handling.
        formatButton.setOnClickListener(this);
        loadCardInfo();
    }

    private void loadCardInfo() {
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getTFCardInfo(new IGetTFCardInfoCallback() {
            @Override
            public void onSuccess(int totalSize, int freeSize, int cardStatus) {
                dismissDialog();
                // A card counts as present only when its total size is above zero, and cardStatus
                // is not read. For example, totalSize 0 shows the "none" status and disables
                // formatting.
                boolean hasCard = totalSize > 0;
                statusText.setText(hasCard ? R.string.sd_card_status_normal : R.string.sd_card_status_none);
                // Both sizes are shown as the callback gives them, with " MB" added. Locale.US
                // keeps the digits Western whatever the phone's language.
                totalText.setText(String.format(Locale.US, "%d MB", totalSize));
                freeText.setText(String.format(Locale.US, "%d MB", freeSize));
                formatButton.setEnabled(hasCard);
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                // On error the size texts keep whatever they showed before; only the status and
                // the button change.
                statusText.setText(R.string.warnning_sd_card_not_found);
                formatButton.setEnabled(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.format_btn) {
            // The listener below closes the dialog through this same instance, whichever button is
            // pressed.
            DialogManager dialog = DialogManager.getInstance();
            dialog.showDefaultDialog(this, new PairActionListener() {
                @Override
                public void onAccept() {
                    dialog.dismiss();
                    format();
                }

                @Override
                public void onReject() {
                    dialog.dismiss();
                }
            });
            // The texts and buttons are set on the dialog after it has been shown, and the title
            // is hidden.
            dialog.setTitleVisible(false);
            dialog.setContentText(getString(R.string.sd_card_format_tips));
            dialog.setLeftText(getString(R.string.cancel_btn));
            dialog.setRightText(getString(R.string.ok_btn));
        }
    }

    private void format() {
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).formatTFCard(new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
                showSuccessToast(R.string.sd_card_format_success);
                // Reloading shows a second progress dialog and refreshes the status, the sizes and
                // the button state.
                loadCardInfo();
            }

            @Override
            public void onError(int errorCode) {
                dismissDialog();
                // On failure the card is not read again, so the page keeps its previous figures.
                showFaildToast(R.string.sd_card_format_failed);
            }
        });
    }
}
