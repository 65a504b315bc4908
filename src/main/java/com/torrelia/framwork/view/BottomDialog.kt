/*
 * Builds a dialog anchored to the bottom of the screen at full width, from one of three sources: a
 * layout resource, a ready view, or a list of PublicLayoutBean shown in a RecyclerView. Only the
 * layout-resource path stores the inflated root in mView, so initDeviceMoreView, initGroupMoreView
 * and setApDirect work only on dialogs built that way and after construction. Button clicks go
 * through onClick, which turns each known id into an option index for ShareClickListener and then
 * dismisses the dialog. The list path instead passes item clicks to the caller's ClickListener
 * through BottomDialogAdapter.
 */
package com.torrelia.framwork.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrelia.framwork.R
import com.torrelia.framwork.adapter.BottomDialogAdapter
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.Device
import com.torrelia.framwork.bean.PublicLayoutBean

import app.callback.ClickListener

class BottomDialog : Dialog, View.OnClickListener {
    /**
     * Receives the option index from onClick; the list constructor never sets it, so it stays null
     * there.
     */
    private var mShareOnClickListener: ShareClickListener? = null
    /**
     * Root inflated from the layout resource; set only by initView, and the lookup methods below
     * dereference it with !!, so they throw if it is unset.
     */
    private var mView: View? = null
    var device: Device? = null

    /**
     * The context is asserted non-null with !! before the super call, so a null context throws at
     * once.
     */
    constructor(context: Context?, layoutRes: Int, shareOnClickListener: ShareClickListener) : super(
            context!!, R.style.ShareDialog) {
        initView(layoutRes)
        mShareOnClickListener = shareOnClickListener
    }

    private fun getBottomListLayout(data: List<PublicLayoutBean>,
            clickCallback: ClickListener<PublicLayoutBean>): View {
        // Inflated with no parent, so the root's own layout params are not applied; the dialog
        // window sets the size instead.
        val listContentView = layoutInflater.inflate(R.layout.bottom_dialog_list_layout, null, false)
        val mReClerView = listContentView.findViewById<RecyclerView>(R.id.bottom_recyclerView)
        mReClerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val bottomDialogAdapter = BottomDialogAdapter(data)
        bottomDialogAdapter.setClickCallback(clickCallback)
        mReClerView.adapter = bottomDialogAdapter
        return listContentView
    }

    private fun initView(layoutRes: Int) {
        val view =
                View.inflate(BaseApplication.getInstance(), layoutRes, null)
        mView = view
        setDialogView(view)
    }

    /**
     * Sets the rounded background, makes the dialog cancelable, then gives the window full width,
     * wrap-content height and bottom gravity; the view must not be null.
     */
    private fun setDialogView(view: View?) {
        setCancelable(true)
        val window = window
        // 设置背景
        window?.setBackgroundDrawable(
                ContextCompat.getDrawable(
                        context,
                        R.drawable.round_top_radius_bg
                )
        )
        setContentView(view!!)
        val dialogWindow = window!!
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        //设置高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        // The changed attributes take effect only when they are assigned back to the window.
        dialogWindow.attributes = lp
    }


    /**
     * Only isSdCard and isShare affect the result: the share icon and text colour follow isShare,
     * and the SD-card and share buttons are enabled only when their flag is true.
     */
    fun initDeviceMoreView(isSdCard: Boolean, isCloud: Boolean, isShare: Boolean, isSupport4G: Boolean, isSupportCloud: Boolean) {
        val imgTfView = mView!!.findViewById<ImageView>(R.id.sd_card_iv)
        val imgCloudView = mView!!.findViewById<ImageView>(R.id.cloud_iv)
        val imgShareView = mView!!.findViewById<ImageView>(R.id.share_iv)
        val tfMemory = mView!!.findViewById<TextView>(R.id.sd_card_text)
        val cloudBlance = mView!!.findViewById<TextView>(R.id.cloud_text)
        val shareDevice = mView!!.findViewById<TextView>(R.id.share_text)
        imgShareView.setImageResource(
                if (isShare) R.mipmap.device_but_share else R.mipmap.device_but_no_share
        )
        val colorEnable = ContextCompat.getColor(context, R.color.color_333333)
        val colorUnable = ContextCompat.getColor(context, R.color.color_adadad)
        shareDevice.setTextColor(if (isShare) colorEnable else colorUnable)

        val timeLayout = mView!!.findViewById<View>(R.id.card_cloud_playback_but)
        val sdButton = mView!!.findViewById<View>(R.id.sdcard_but)
        val cloudButton = mView!!.findViewById<View>(R.id.cloud_but)
        val shareButton = mView!!.findViewById<View>(R.id.share_but)
        val settingButton = mView!!.findViewById<View>(R.id.setting_but)
        val closeButton = mView!!.findViewById<View>(R.id.colose_but)
        // The playback, cloud, setting and close buttons always route to onClick, whatever the
        // flags are.
        timeLayout.setOnClickListener(this)
        cloudButton.setOnClickListener(this)
        if (isSdCard) {
            sdButton.setOnClickListener(this)
            sdButton.isEnabled = true
        } else {
            sdButton.isEnabled = false
        }
        if (isShare) {
            shareButton.setOnClickListener(this)
            shareButton.isEnabled = true
        } else {
            // Clearing the listener as well as disabling the button means a disabled share button
            // cannot send index 2.
            shareButton.setOnClickListener(null)
            shareButton.isEnabled = false
        }
        settingButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
    }

    /**
     * Same window sizing as the view overload, but it does not set the rounded background.
     */
    fun setDialogView(list: List<PublicLayoutBean>, clickCallBack: ClickListener<PublicLayoutBean>) {
        setContentView(getBottomListLayout(list, clickCallBack))
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        //设置高度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        dialogWindow.attributes = lp
    }

    /**
     * Expects a layout that has reset_name, delete_group and cancel_btn; otherwise findViewById
     * returns null and the call fails.
     */
    fun initGroupMoreView() {
        val reSetName = mView!!.findViewById<View>(R.id.reset_name)
        val deleteGroupBut = mView!!.findViewById<View>(R.id.delete_group)
        val cancelBut = mView!!.findViewById<View>(R.id.cancel_btn)

        reSetName.setOnClickListener(this)
        deleteGroupBut.setOnClickListener(this)
        cancelBut.setOnClickListener(this)
    }

    /**
     * The index depends on the layout. In the device layout, sdcard 0, cloud 1, share 2, setting
     * 3, playback 4; in the group layout, rename 0, delete 1. Ids not listed here, such as close
     * or cancel, only dismiss the dialog.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.sdcard_but -> if (mShareOnClickListener != null)
                mShareOnClickListener!!.onOptionSelected(0)
            R.id.cloud_but -> if (mShareOnClickListener != null)
                mShareOnClickListener!!.onOptionSelected(1)
            R.id.share_but -> if (mShareOnClickListener != null)
                mShareOnClickListener!!.onOptionSelected(2)
            R.id.setting_but -> if (mShareOnClickListener != null)
                mShareOnClickListener!!.onOptionSelected(3)
            R.id.reset_name -> if (mShareOnClickListener != null)
                mShareOnClickListener!!.onOptionSelected(0)
            R.id.delete_group -> if (mShareOnClickListener != null)
                mShareOnClickListener!!.onOptionSelected(1)
            R.id.card_cloud_playback_but -> if (mShareOnClickListener != null)
                mShareOnClickListener!!.onOptionSelected(4)
        }
        // Runs after every click, so the dialog closes even when no listener is set.
        dismiss()
    }

    override fun show() {
        super.show()
    }

    /**
     * Hides the cloud and share groups; when mView is null it does nothing.
     */
    fun setApDirect() {
        if (mView != null) {
            val cloudGroupLayout = mView!!.findViewById<View>(R.id.cloug_group)
            val vShareGroup = mView!!.findViewById<View>(R.id.share_but_group)
            cloudGroupLayout.visibility = View.GONE
            vShareGroup.visibility = View.GONE
        }
    }

    interface ShareClickListener {
        fun onOptionSelected(which: Int)
    }

    /**
     * Does not set mView, so the device and group init methods cannot be used on dialogs built
     * this way.
     */
    constructor(context: Context?, view: View?, shareOnClickListener: ShareClickListener?) : super(
            context!!, R.style.ShareDialog
    ) {
        setDialogView(view)
        mShareOnClickListener = shareOnClickListener
    }

    constructor(
            context: Context?, list: List<PublicLayoutBean>, clickCallBack: ClickListener<PublicLayoutBean>) : super(
            context!!, R.style.ShareDialog
    ) {
        // No ShareClickListener is set here; clicks reach only clickCallBack.
        setDialogView(list, clickCallBack)
    }

    fun setDeviceBean(device: Device?) {
        this.device = device
    }
}
