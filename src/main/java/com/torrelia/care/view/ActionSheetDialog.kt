package com.torrelia.care.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A sheet of text choices that rises from the bottom of the screen. Build it with builder(), add
 * items with addSheetItem and show it; a tap on an item closes the sheet and reports the item's
 * index, starting at 1.
 */
class ActionSheetDialog(private val context: Context) {

    private lateinit var dialog: Dialog
    private lateinit var itemLayout: LinearLayout
    private val items = ArrayList<SheetItem>()

    fun builder(): ActionSheetDialog {
        itemLayout = LinearLayout(context)
        itemLayout.orientation = LinearLayout.VERTICAL
        val cancel = TextView(context)
        cancel.setText(android.R.string.cancel)
        cancel.gravity = Gravity.CENTER
        cancel.setPadding(0, PADDING, 0, PADDING)
        cancel.setOnClickListener { dialog.dismiss() }
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.addView(itemLayout)
        root.addView(cancel)
        dialog = Dialog(context)
        dialog.setContentView(root)
        dialog.window?.setGravity(Gravity.BOTTOM or Gravity.START)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return this
    }

    fun setCancelable(cancel: Boolean): ActionSheetDialog {
        dialog.setCancelable(cancel)
        return this
    }

    fun setCanceledOnTouchOutside(cancel: Boolean): ActionSheetDialog {
        dialog.setCanceledOnTouchOutside(cancel)
        return this
    }

    fun addSheetItem(name: String, color: Int, listener: OnSheetItemClickListener?): ActionSheetDialog {
        items.add(SheetItem(name, color, listener))
        return this
    }

    fun show() {
        itemLayout.removeAllViews()
        items.forEachIndexed { index, item ->
            val text = TextView(context)
            text.text = item.name
            text.setTextColor(item.color)
            text.gravity = Gravity.CENTER
            text.setPadding(0, PADDING, 0, PADDING)
            text.setOnClickListener {
                item.listener?.onClick(index + 1)
                dialog.dismiss()
            }
            itemLayout.addView(text)
        }
        dialog.show()
    }

    interface OnSheetItemClickListener {
        fun onClick(which: Int)
    }

    private class SheetItem(val name: String, val color: Int, val listener: OnSheetItemClickListener?)

    private companion object {
        const val PADDING = 30
    }
}
