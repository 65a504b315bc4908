package com.torrelia.framwork.utiles

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback.StringActionListener
import com.torrelia.framwork.R
import com.torrelia.framwork.bean.DialogContentBean
import com.torrelia.framwork.databinding.PromptDialogBinding

/**
 * The app's prompt (prompt_dialog): title or title picture, a message or a rename field, two
 * buttons. The right button hands the field's text to onSubmit, the left one calls onReset; the
 * listener closes the dialog.
 */
class PromptDialog(private val activity: Activity?) {

    private var dialog: Dialog? = null
    private var binding: PromptDialogBinding? = null
    private var content: DialogContentBean? = null

    fun show(context: Context?, content: DialogContentBean, listener: StringActionListener?) {
        val owner: Context = activity ?: context ?: return
        if (activity != null && activity.isFinishing) return
        dismiss()
        val newBinding = PromptDialogBinding.inflate(LayoutInflater.from(owner))
        newBinding.setDialogContent(content)
        newBinding.setListener(listener)
        newBinding.executePendingBindings()
        val newDialog = Dialog(owner, R.style.dialogNoBg)
        newDialog.setCancelable(false)
        newDialog.setContentView(newBinding.root)
        newDialog.window?.setLayout(
            owner.resources.displayMetrics.widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        newDialog.show()
        this.content = content
        binding = newBinding
        dialog = newDialog
    }

    /** Shows the spinner in place of the right button while something is being done. */
    fun setLoadingVisible(visible: Boolean) {
        val current = content ?: return
        current.isLoadingVisible = visible
        binding?.setDialogContent(current)
        binding?.executePendingBindings()
    }

    fun dismiss() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        dialog = null
    }

    fun isShowing(): Boolean = dialog?.isShowing == true
}
