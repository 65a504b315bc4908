/*
 * Bottom dialog for naming and saving a new light scene on one device. The constructor inflates
 * the view and wires the buttons and input filtering, and show() opens the dialog with the
 * keyboard raised on the name field. Saving builds the scene property through LightSceneManager
 * and sends it to the device through the SDK's IoT instance. The dialog closes and successCallback
 * runs only when the device reports success. The name field keeps save disabled while it is empty,
 * and it strips newlines and anything past 10 characters.
 */
package com.torrelia.framwork.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.R
import com.torrelia.framwork.utiles.ColorSpanUtils
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.EmojiFilter
import com.torrelia.framwork.utiles.LightSceneManager
import com.torrelia.framwork.utiles.ToastUtils

class AddSceneDialog(
    val context: Activity,
    val deviceId: String,
    private val type :Int,
    private val index :Int,
    val successCallback: () -> Unit
) {

    private val dialogView = LayoutInflater.from(context)
        .inflate(R.layout.add_scene_dialog, null, false)
    private val editText: EditText = dialogView.findViewById(R.id.addSceneEdit)
    private val cancelBtn: View = dialogView.findViewById(R.id.cancelBtn)
    private val saveBtn: TextView = dialogView.findViewById(R.id.saveBtn)
    /**
     * Obtained from DialogManager.getInstance(), so show and dismiss act on whatever dialog that
     * instance currently holds.
     */
    private val dialog = DialogManager.getInstance()

    /**
     * Created once per dialog for deviceId and reused by every save.
     */
    private val iotApi = ZJViewerSdk.getInstance().newIoTInstance(deviceId)

    init {
        saveBtn.setOnClickListener { saveScene() }
        cancelBtn.setOnClickListener { dialog.dismiss() }
        // Save starts disabled because the field starts empty.
        saveBtn.isEnabled = false
        saveBtn.setTextColor(ContextCompat.getColor(context, R.color.color_c7c7c7))
        EmojiFilter.applySymbolFilter(editText)
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                EmojiFilter.applySymbolFilter(editText)
                if (s.isNotEmpty()) {
                    saveBtn.isEnabled = true
                    saveBtn.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                } else {
                    saveBtn.isEnabled = false
                    saveBtn.setTextColor(ContextCompat.getColor(context, R.color.color_c7c7c7))
                }
                // The watcher is detached while setText runs, because setText would otherwise call
                // onTextChanged again and recurse.
                editText.removeTextChangedListener(this)
                val typed = s.toString()
                // Example: pasting "ab\ncdefghijkl" gives sub "abcdefghijkl" (12 chars), which is
                // cut to "abcdefghij". Typing "ab\n" only drops the newline and gives "ab". Text
                // with no newline and at most 10 characters is left untouched.
                val sub = typed.replace("\n", "")
                var trimmed: String = sub
                if (sub.length > 10) {
                    trimmed = sub.substring(0, 10)
                    editText.setText(trimmed)
                } else if (sub != typed) {
                    editText.setText(trimmed)
                }
                // The cursor is repositioned only when setText has replaced the field's content.
                if (trimmed != typed) {
                    editText.setSelection(ColorSpanUtils.limitLength(trimmed, 30).length)
                }
                editText.addTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    fun show() {
        // A dialog whose decorView is still null is built around dialogView; otherwise the
        // existing one is shown again with showAll.
        if (dialog.decorView == null) {
            dialog.createBottomDialog(
                context,
                dialogView,
                R.style.dialogCarrySoftKeyBoard,
                true
            )
        } else {
            dialog.showAll()
        }
        // Focus is taken before the input method is asked to show, so the keyboard opens on the
        // name field.
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            editText,
            0
        )
    }

    private fun saveScene() {
        val manager = LightSceneManager
        val findInnerLampBean = manager.findInnerLampBean(deviceId)
        // Nothing happens when the device has no inner lamp entry, when its prop is null or empty,
        // or when addScene returns an empty property string, and the dialog stays open in each of
        // these cases.
        if (findInnerLampBean != null && !findInnerLampBean.getProp().isNullOrEmpty()) {
            val prop = manager.addScene(
                findInnerLampBean, editText.text.toString(),
                type, index
            )
            if (prop.isEmpty()) {
                return
            }
            // The loading dialog is dismissed in both callbacks. On error the scene dialog also
            // closes, but successCallback is not called.
            val loadingDialog = DialogManager.getInstance().showLoading(context)
            iotApi.setInIoTBuss(
                findInnerLampBean.ioTType,
                findInnerLampBean.ioTId,
                prop,
                object : IResultCallback{
                    override fun onSuccess() {
                        loadingDialog.dismiss()
                        dialog.dismiss()
                        successCallback.invoke()
                    }

                    override fun onError(errorCode: Int) {
                        ToastUtils.show(context.resources.getString(R.string.save_faild))
                        loadingDialog.dismiss()
                        dialog.dismiss()
                    }
                })
        }
    }
}
