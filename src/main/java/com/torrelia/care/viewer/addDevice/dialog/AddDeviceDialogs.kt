/*
 * Shows two add-device prompts from one lazily created shared instance. showAddedByOtherPrompt
 * fills a DialogContentBean from app resources and shows it in a new PromptDialog. showAlertDialog
 * sets up a single-button alert on the DialogManager singleton. In both cases the caller's
 * listener is wrapped in a callback that dismisses the dialog before passing the press on.
 */
package com.torrelia.care.viewer.addDevice.dialog

import android.app.Activity
import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.DialogContentBean
import app.callback.PairActionListener
import app.callback.StringActionListener
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.PromptDialog

/**
 * This is class for AddDeviceDialogs
 */
class AddDeviceDialogs {
    companion object {
        private var instance: AddDeviceDialogs? = null

        @JvmStatic
        fun getSharedInstance(): AddDeviceDialogs {
            // The outer null test skips the lock once the instance exists, and the inner test, run
            // under the lock, stops two callers from both creating one.
            if (instance == null) {
                synchronized(AddDeviceDialogs::class.java) {
                    if (instance == null) {
                        instance = AddDeviceDialogs()
                    }
                }
            }
            return instance!!
        }
    }

    fun showAddedByOtherPrompt(activity: Activity, account: String?, dialogCallback: StringActionListener) {
        ZJLog.d("onAddedByOther", "account = $account")
        val promptDialog = PromptDialog(activity)
        val dialogContentBean = DialogContentBean()
        // The tip is formatted with the app name, and a non-empty account is then appended
        // directly after it with no separator. A null or empty account leaves the tip unchanged.
        var content = String.format(
            BaseApplication.getInstance().resources.getString(R.string.account_prompt_tips_pro),
            BaseApplication.getInstance().resources.getString(R.string.app_name_pro)
        )
        if (!TextUtils.isEmpty(account)) {
            content = content + account
        }
        ZJLog.d("onAddedByOther", "content = $content")
        dialogContentBean.title = BaseApplication.getInstance().resources.getString(R.string.prompt)
        dialogContentBean.content = content
        dialogContentBean.isContentTextVisible = true
        dialogContentBean.leftBtnText = BaseApplication.getInstance().resources.getString(R.string.camera_tips_confirm)
        dialogContentBean.leftBtnTextColor = BaseApplication.getInstance().resources.getColor(R.color.color_007AFF)
        dialogContentBean.rightBtnText = BaseApplication.getInstance().resources.getString(R.string.understanding_details)
        dialogContentBean.rightBtnTextColor = BaseApplication.getInstance().resources.getColor(R.color.color_007AFF)

        // Both buttons go to AccountPromptCallback, which closes the prompt and passes the press on
        // to the caller's listener.
        promptDialog.show(activity, dialogContentBean, AccountPromptCallback(promptDialog, dialogCallback))
    }

    /**
     * 显示alert的对话框
     */
    fun showAlertDialog(activity: Activity, content: Int, callBack: PairActionListener) {
        val dialogManager = DialogManager.getInstance()
        // The manager is shown first and then given its title, text and buttons.
        // AlertDialogCallback holds the same manager, so either button press dismisses it.
        dialogManager.showDefaultDialog(activity, AlertDialogCallback(dialogManager, callBack))
        val title = activity.getString(R.string.alert_title)
        dialogManager.setTitle(title)
        val contentText = activity.getString(content)
        dialogManager.setContentText(contentText)
        // Cancel is turned off and the left button is hidden, so the right button, labelled with
        // the ok string, is the only one shown.
        dialogManager.setCancelableAll(false)
        dialogManager.setLeftButtonVisible(false)
        val ok = activity.getString(R.string.ok_btn)
        dialogManager.setRightText(ok)
        // This passes the color resource id itself, whereas the prompt above resolves its colors
        // to values.
        dialogManager.setRightTextColor(R.color.theme_color)
    }


}
