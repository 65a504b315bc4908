/*
 * Runs an edit sheet for one light scene. The constructor fills a name field and two sliders from
 * lightData, then wires the buttons and listeners. Saving, deleting and releasing a slider all go
 * through doEdit. doEdit finds the device's inner lamp bean, has LightSceneManager build a request
 * body from it, and sends that body with setInIoTBuss. Only the latest request is held in task,
 * and the previous one is cancelled first. Nothing appears until show2 is called; it builds the
 * bottom sheet on its first call and reuses it afterwards.
 */
package com.torrelia.framwork.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerIoT
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.prop.LightControlItemData
import com.torrelia.framwork.utiles.ColorSpanUtils
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.EmojiFilter
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.LightSceneManager
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.framwork.view.LightControlSeekBar

class LightControlEditDialog(val context: Activity, val deviceId: String, val lightData: LightControlItemData, val afterEdit: () -> Unit) {

    private val dialogView: View = LayoutInflater.from(context).inflate(R.layout.edit_scene_dialog, null, false)
    private val nameEdit: EditText = dialogView.findViewById(R.id.addSceneEdit)
    private val cancelButton: View = dialogView.findViewById(R.id.cancelBtn)
    private val saveButton: TextView = dialogView.findViewById(R.id.saveBtn)
    private val deleteButton: View = dialogView.findViewById(R.id.deleteBtnClick)
    private val brightnessBar: LightControlSeekBar = dialogView.findViewById(R.id.brightnessPB)
    private val colorTempBar: LightControlSeekBar = dialogView.findViewById(R.id.colorTemperaturePB)

    /**
     * editDialog holds the bottom sheet itself, while saveDialog only shows the loading indicator
     * during non-silent requests.
     */
    private val editDialog: DialogManager = DialogManager.create()
    private val saveDialog: DialogManager = DialogManager.create()
    /**
     * Holds the most recent request handle; doEdit cancels it before starting another.
     */
    private var task: ITask? = null
    /**
     * Created once for deviceId and shared by every request this dialog sends.
     */
    private val viewerIoT: IZJViewerIoT = ZJViewerSdk.getInstance().newIoTInstance(deviceId)

    init {
        brightnessBar.setImageTip(R.mipmap.light_ic_brightness_less, R.mipmap.light_ic_brightness, R.mipmap.light_ic_brightness_white)

        val warmText = context.resources.getString(R.string.warm)
        val coldText = context.resources.getString(R.string.cold)
        colorTempBar.setTextTip(warmText, coldText)

        nameEdit.setText(lightData.name)
        brightnessBar.setProgress(lightData.brightness.toInt())
        colorTempBar.setProgress(lightData.colorTemperature.toInt())

        // Save starts enabled whatever the prefilled name is; the text watcher only re-evaluates
        // it on the first edit.
        saveButton.isEnabled = true
        saveButton.setTextColor(ContextCompat.getColor(context, R.color.color_666666))

        saveButton.setOnClickListener { onSaveClick(it) }
        cancelButton.setOnClickListener { onCancelClick(it) }
        deleteButton.setOnClickListener { onDeleteClick(it) }

        EmojiFilter.applySymbolFilter(nameEdit)
        nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Save is enabled only while the field is non-empty, checked on the raw text before
            // newlines are stripped.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                EmojiFilter.applySymbolFilter(nameEdit)
                if (s.isNotEmpty()) {
                    saveButton.isEnabled = true
                    saveButton.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                } else {
                    saveButton.isEnabled = false
                    saveButton.setTextColor(ContextCompat.getColor(context, R.color.color_c7c7c7))
                }

                // The watcher is detached around setText so that rewriting the field does not
                // re-enter onTextChanged; it is attached again below.
                nameEdit.removeTextChangedListener(this)
                var text = s.toString().replace("\n", "")
                // Newlines are removed, then the name is cut to 10 characters, e.g. a pasted
                // "Living\nRoom12" becomes "LivingRoom12" (12 chars) and then "LivingRoom".
                if (text.length > 10) {
                    text = text.substring(0, 10)
                    nameEdit.setText(text)
                } else if (text.isNotEmpty()) {
                    nameEdit.setText(text)
                }
                val filtered = ColorSpanUtils.filterEmoji(text, 30)
                // The cursor goes to the length of the string returned by filterEmoji(text, 30),
                // not to the length of text itself.
                nameEdit.setSelection(filtered.length)
                nameEdit.addTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable) {}
        })

        val seekBarListener = object : LightControlSeekBar.Listener {
            override fun onProgressChanged(progress: Int, isMax: Boolean) {}

            // Releasing either slider sends a silent update with the current name and both slider
            // values, with no loading indicator and no handling of the result.
            override fun onStopTrackingTouch() {
                doEdit({ bean -> LightSceneManager.updateSceneValues(bean, lightData.modeId, nameEdit.text.toString(), brightnessBar.progress, colorTempBar.progress) }, "", {}, true)
            }
        }
        colorTempBar.setMListener(seekBarListener)
        brightnessBar.setMListener(seekBarListener)
    }

    /**
     * Sends editScene with the current field and slider values; on either outcome the loading
     * indicator and the sheet close, and on success afterEdit runs.
     */
    private fun onSaveClick(view: View?) {
        doEdit(
            { bean -> LightSceneManager.editScene(bean, lightData.modeId, nameEdit.text.toString(), brightnessBar.progress, colorTempBar.progress) },
            context.resources.getString(R.string.warnning_delete_fail)
        )
    }

    private fun onCancelClick(view: View?) {
        editDialog.dismiss()
    }

    private fun onDeleteClick(view: View?) {
        showDeleteConfirm()
    }

    // A silent request shows no loading dialog and ignores the result.
    private fun doEdit(transform: (InnerIoTBean) -> String, errorMessage: String = "", callback: () -> Unit = {}, silent: Boolean = false) {
        // Returns with nothing shown when no inner lamp bean exists for deviceId or when the
        // builder yields an empty body, so no loading indicator is left open.
        val bean = LightSceneManager.findInnerLampBean(deviceId) ?: return
        val body = transform(bean)
        if (body.isEmpty()) return

        task?.cancelRequest()
        task = null

        if (!silent) {
            saveDialog.showLoading(context)
        }
        // On success, both dialogs close, then callback runs, then afterEdit. On error,
        // errorMessage is toasted and both dialogs close, but neither callback nor afterEdit runs.
        task = viewerIoT.setInIoTBuss(bean.ioTType, bean.ioTId, body, object : IResultCallback {
            override fun onSuccess() {
                if (silent) return
                saveDialog.dismiss()
                editDialog.dismiss()
                callback()
                afterEdit()
            }

            override fun onError(errorCode: Int) {
                if (silent) return
                ToastUtils.showToast(errorMessage)
                saveDialog.dismiss()
                editDialog.dismiss()
            }
        })
    }

    /**
     * Delete is sent only after this confirmation; the neutral button just closes the alert.
     */
    private fun showDeleteConfirm() {
        val title = context.resources.getString(R.string.alert_title)
        val message = context.resources.getString(R.string.sure_delete_this_mode)
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNeutralButton(R.string.cancel_btn) { dialogInterface, _ -> dialogInterface?.dismiss() }
            .setPositiveButton(R.string.ok_btn) { dialogInterface, _ -> onDeleteConfirmed(dialogInterface) }
            .show()

        // The button colours are set after show(), because an AlertDialog's buttons are only
        // available once it has been shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.resources.getColor(R.color.color_eb4d3d))
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(context.resources.getColor(R.color.theme_color))
    }

    /**
     * The confirm alert is closed first, then deleteScene is sent as a normal (non-silent)
     * request, and the success toast appears before afterEdit.
     */
    private fun onDeleteConfirmed(dialogInterface: DialogInterface?) {
        dialogInterface?.dismiss()
        val errorMsg = context.resources.getString(R.string.warnning_delete_fail)
        doEdit(
            { bean -> LightSceneManager.deleteScene(bean, lightData.modeId) },
            errorMsg,
            {
                KdToast.showToast(R.string.delete_success_tip, R.mipmap.success_icon)
            }
        )
    }

    fun show2() {
        // A null decorView means the bottom sheet has not been created yet; otherwise the existing
        // one is shown again.
        if (editDialog.decorView == null) {
            editDialog.createBottomDialog(context, dialogView, R.style.dialogCarrySoftKeyBoard, true)
        } else {
            editDialog.showAll()
        }
        // Focus is forced onto the name field and the soft keyboard requested, so the user can
        // type straight away.
        nameEdit.isFocusable = true
        nameEdit.isFocusableInTouchMode = true
        nameEdit.requestFocus()
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(nameEdit, 0)
    }

}
