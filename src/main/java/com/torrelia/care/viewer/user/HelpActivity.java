/*
 * Shows the help and feedback menu, hiding rows according to the page-function configuration, and
 * routes each row tap in onClick to another screen: the log sender, web pages opened with a URL
 * and a title, the old-device search, or a mail chooser built by the static startEmail. startEmail
 * works from any Context, so it adds FLAG_ACTIVITY_NEW_TASK itself. startZipThread packs logs on a
 * worker thread while a progress dialog shows, then passes the zip path to sendLogToCloud.
 */
package com.torrelia.care.viewer.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.upgrade.oldDevice.SearchLiveyesDeviceActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.utiles.EncryptedZipWriter;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity;

import java.io.File;

import app.constant.ApiUrls;
import app.helper.PageFunctionHelper;

public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.help);
        setTitleContent(R.string.personal_help_feedback);
        // Each row registers the activity itself as its listener, so taps arrive in onClick below
        // and are told apart by view id.
        findViewById(R.id.send_log_layout).setOnClickListener(this);
        findViewById(R.id.common_question_layout).setOnClickListener(this);
        findViewById(R.id.help_layout).setOnClickListener(this);
        findViewById(R.id.update_old_device_rl).setOnClickListener(this);
        findViewById(R.id.problem_feedback).setOnClickListener(this);
        findViewById(R.id.contact_us).setOnClickListener(this);
        // 控制菜单界面显示哪些属性
        final PageFunctionModel functionModel = PageFunctionHelper.getPageFunctionModel(this);
        // Each row's visibility follows one boolean from the help section of the config model;
        // nothing here checks getMe() or getHelp() for null, so both must return a value.
        findViewById(R.id.help_layout).setVisibility(functionModel.getMe().getHelp().getDNetTutorial() ? View.VISIBLE : View.GONE);
        findViewById(R.id.send_log_layout).setVisibility(functionModel.getMe().getHelp().isSendLog() ? View.VISIBLE : View.GONE);
        findViewById(R.id.common_question_layout).setVisibility(functionModel.getMe().getHelp().isFaq() ? View.VISIBLE : View.GONE);
        findViewById(R.id.problem_feedback).setVisibility(functionModel.getMe().getHelp().isFeedback() ? View.VISIBLE : View.GONE);
        findViewById(R.id.contact_us).setVisibility(functionModel.getMe().getHelp().isContactUs() ? View.VISIBLE : View.GONE);
        // These two calls run last, so the follow row and the FAQ row stay hidden whatever the
        // flags above said.
        findViewById(R.id.follow_weixin_layout).setVisibility(View.GONE);
        findViewById(R.id.common_question_layout).setVisibility(View.GONE);
    }

    /**
     * Shows the progress dialog first, then writes the zip on a new thread, which closes the
     * writer before dismissing the dialog and passing the returned path to sendLogToCloud. The
     * catch only covers creating and starting the thread, not anything thrown inside run().
     */
    private void startZipThread(final EncryptedZipWriter zipWriter) {
        progressDialogs();
        try {
            Thread zipThread = new Thread() {
                @Override
                public void run() {
                    String logFilePath = zipWriter.writeZip("<zip_password>");
                    zipWriter.close();
                    dismissDialog();
                    sendLogToCloud(logFilePath);
                }
            };

            zipThread.start();
        } catch (Exception e) {
            dismissDialog();
            e.printStackTrace();
            ZJLog.e(TAG, e.toString());
        }
    }

    /**
     * Used by the problem-feedback row: opens the mail chooser with no attachment.
     */
    public void startEmail() {
        startEmail(this, null);
    }

    /** The mail to support, handed to the user's mail app; the packed logs (Send logs) go along when given. */
    public static void startEmail(Context context, String logZip) {
        String[] stringArrays = {context.getResources().getString(R.string.service_email)};
        Intent mLogZipEamil = new Intent(Intent.ACTION_SEND);
        // The read and write grants let the receiving mail app open the content URI placed in
        // EXTRA_STREAM.
        mLogZipEamil.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mLogZipEamil.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.log_collection_email_tips));
        mLogZipEamil.putExtra(Intent.EXTRA_EMAIL, stringArrays);
        if (logZip != null) {
            // The zip is shared as a FileProvider content URI rather than a raw file path;
            // getUriForFile throws IllegalArgumentException if the path lies outside the
            // provider's configured roots.
            mLogZipEamil.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.example.viewer.fileprovider", new File(logZip)));
        }
        mLogZipEamil.setType("application/x-zip-compressed");
        // The chooser lists the apps that handle ACTION_SEND for this type, under the select-email
        // title.
        Intent mLogZipEamilIntent = Intent.createChooser(
                mLogZipEamil, context.getResources().getString(R.string.select_email_app));
        // NEW_TASK is needed because context may not be an Activity, and a non-Activity context
        // cannot start an activity without it.
        mLogZipEamilIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mLogZipEamilIntent);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The back controls are declared in the pay module's resources, so their ids are compared
        // against that R class.
        if (id == com.torrelia.pay.R.id.back_btn || id == com.torrelia.pay.R.id.back_layout) {
            finish();
        } else if (id == R.id.send_log_layout) {
            Intent intent = new Intent(this, SendLogActivity.class);
            startActivity(intent);
        } else if (id == R.id.help_layout) {
            Intent intent = new Intent(HelpActivity.this, ShowWebViewActivity.class);
            // Web pages are opened by passing the URL under web_url and the heading under title;
            // each web branch below uses the same two keys.
            intent.putExtra("web_url", ApiUrls.getDistributionNetworkTutorialUrl());
            intent.putExtra("title", getResources().getString(R.string.more_controller_help_cell_label));
            startActivity(intent);
        } else if (id == R.id.common_question_layout) {
            Intent intent = new Intent(HelpActivity.this, ShowWebViewActivity.class);
            intent.putExtra("web_url", ApiUrls.getFaqUrl());
            intent.putExtra("title", getResources().getString(R.string.client_common_question_title));
            startActivity(intent);
        } else if (id == R.id.update_old_device_rl) {
            Intent intent = new Intent(this, SearchLiveyesDeviceActivity.class);
            startActivity(intent);
        } else if (id == R.id.problem_feedback) {
            startEmail();
        } else if (id == R.id.contact_us) {
            Intent intent = new Intent(HelpActivity.this, ShowWebViewActivity.class);
            intent.putExtra("web_url", ApiUrls.getContactUsUrl());
            intent.putExtra("title", getResources().getString(R.string.contact_us));
            startActivity(intent);
        } else if (id == R.id.follow_weixin_layout) {
            AnalyticsHelper.onEvent(HelpActivity.this, "关注微信");
            Intent intent = new Intent(HelpActivity.this, ShowWebViewActivity.class);
            intent.putExtra("web_url", ApiUrls.getAttentionWechatUrl());
            intent.putExtra("title", getResources().getString(R.string.attention_weixin));
            startActivity(intent);
        }
    }

    private void sendLogToCloud(String zipFileName) {
    }

}
