/*
 * Builds and shows Android dialogs for an activity: a centered two-button alert, bottom and side
 * panels around a caller's view, a centered custom view, a small loading box and a firmware-update
 * panel. Each instance holds at most one AlertDialog in alertDialog and one plain Dialog in
 * dialog. The show methods replace those references, and dismiss, showAll and the cancel setters
 * act on whichever are held. The text and colour setters reach only views found in contentView or
 * bound by the two-button methods, so they must run after a show method has inflated that layout.
 * A nonzero width, set through setWidthDp, replaces the width most show methods would compute.
 */
package com.torrelia.framwork.utiles

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.tools.DensityUtils
import app.callback.CancelListener
import app.callback.PairActionListener
import app.callback.UpdateListener

/**
 * The constructor is private, so instances come only from the companion factories, and each
 * instance keeps its own dialog state.
 */
open class DialogManager private constructor() {

    /**
     * The centered dialog from showDialog, showImmersiveDialog and showLoadingDialog; each of
     * those replaces it after closing the previous one.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * The plain Dialog used by the bottom, side and center methods; most of them overwrite it
     * without closing the earlier one, and only showDismissableBottom dismisses it first.
     */
    private var dialog: Dialog? = null

    /**
     * These three stay null until showDialog with a listener or showImmersiveDialog binds them;
     * before that, setContentText, setLeftText and setRightText change nothing.
     */
    private var contentText: TextView? = null
    private var leftButton: TextView? = null
    private var rightButton: TextView? = null
    /**
     * Layout last inflated by showLayout, showImmersiveDialog or showLoadingDialog; the title,
     * colour and background setters search it by id.
     */
    private var contentView: View? = null
    /**
     * Pixel width for the next dialogs; 0 lets each show method use its own screen-based width.
     */
    private var width = 0
    /**
     * Set by the overlay variant of showDialogWithCallback and never reset here, so later alert
     * dialogs from the same instance also get the overlay window type.
     */
    private var overlay = false

    companion object {
        private var instance: DialogManager? = null

        /**
         * Each call returns a new, independent instance.
         */
        @JvmStatic
        fun create(): DialogManager {
            return DialogManager()
        }

        /**
         * Like newInstance, this returns a fresh object on every call rather than a shared one.
         */
        @JvmStatic
        fun getInstance(): DialogManager = create()

        @JvmStatic
        fun newInstance(): DialogManager = create()
    }

    /**
     * Full display width in pixels, from the activity's display metrics.
     */
    private fun screenWidth(activity: Activity): Int {
        val resources: Resources = activity.resources
        val dm: DisplayMetrics = resources.displayMetrics
        return dm.widthPixels
    }

    /**
     * On API 30 and above the insets controller hides the navigation bars, and a swipe brings them
     * back briefly; older versions use the immersive-sticky flags instead. A null window leaves
     * everything as it is.
     */
    private fun hideNavigationBars(window: Window?) {
        // 隐藏虚拟按键
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.setDecorFitsSystemWindows(false)
            window?.insetsController?.let {
                it.hide(WindowInsets.Type.navigationBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            val decorView: View? = window?.decorView

            decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
    }

    /**
     * Inflates with no parent, so the window attributes set in showDialog decide the size. When
     * the activity is finishing, nothing is inflated and contentView keeps its old value.
     */
    private fun showLayout(
        activity: Activity,
        layoutId: Int,
        leftClick: PairActionListener?
    ) {
        if (!activity.isFinishing) {
            val inflater = LayoutInflater.from(activity)
            contentView = inflater.inflate(layoutId, null, false)
            showDialog(activity, contentView!!, leftClick)
        }
    }

    /**
     * Plain data holder read only by bindUpdateInfo.
     */
    open class UpdateInfo {
        var isLatest = false
        var isUpdatable = false
        var deviceId = ""
        var version = ""
        var description = ""
    }


    /**
     * Fills the update layout: the current and target version texts, a scrolling description, the
     * update button and the close icon.
     */
    private fun bindUpdateInfo(
        bean: UpdateInfo,
        view: View,
        updateListener: UpdateListener?
    ) {
        val tvCurrentVersion =
            view.findViewById<TextView>(R.id.current_firmware_version)
        // The SDK device instance for bean.deviceId supplies the installed version shown when an
        // update is pending.
        val device = ZJViewerSdk.getInstance().newDeviceInstance(bean.deviceId)
        val currentVersion = device.deviceInfo.deviceVersion
        val needUpdate = view.findViewById<TextView>(R.id.update_firmware_version)
        needUpdate.text = bean.version
        // For example, isLatest true with version "2.1" shows "2.1" as the current version and
        // hides the new-version label and target text.
        if (bean.isLatest) {
            view.findViewById<TextView>(R.id.new_version_tv).visibility = View.GONE
            needUpdate.visibility = View.GONE
            tvCurrentVersion.text = bean.version
        } else {
            tvCurrentVersion.text = currentVersion
        }
        val versionInfo = view.findViewById<TextView>(R.id.update_version_info_tv)
        // A scrolling movement method lets a long description scroll inside the TextView.
        versionInfo.movementMethod = ScrollingMovementMethod.getInstance()
        versionInfo.text = bean.description
        val updateButton = view.findViewById<Button>(R.id.update_version_button)
        updateButton.setOnClickListener { updateListener?.onUpdate() }
        // INVISIBLE keeps the button's space, so the layout does not shift when no update is
        // allowed.
        updateButton.visibility = if (bean.isUpdatable) View.VISIBLE else View.INVISIBLE
        // The close icon calls dismiss, which closes both dialogs held by this instance.
        view.findViewById<ImageView>(R.id.cloud_dialog).setOnClickListener { dismiss() }
    }

    private fun showDialog(
        activity: Activity,
        contentView: View,
        leftClick: PairActionListener?
    ) {
        // Closing the old dialog before replacing the reference matters, because otherwise it
        // would stay on screen with nothing left to dismiss it.
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
        alertDialog = AlertDialog.Builder(activity, R.style.dialogNoBg).create()
        alertDialog!!.setCancelable(false)
        alertDialog!!.setCanceledOnTouchOutside(false)
        // The overlay type is set before show adds the window.
        if (overlay) {
            setOverlayWindowType()
        }
        // The no-title feature is requested only when no listener is given, and it has to precede
        // show.
        if (leftClick == null) {
            alertDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val window = alertDialog!!.window
        // The dialog is shown first; content and size are then applied to its live window.
        if (!activity.isFinishing && !alertDialog!!.isShowing) {
            alertDialog!!.show()
        }
        if (window != null) {
            window.setContentView(contentView)
            val lp = window.attributes
            // With a 1080 px screen and dp_40 resolving to 120 px, the width is 960 px.
            lp.width = if (width == 0) {
                screenWidth(activity) - activity.resources.getDimensionPixelSize(R.dimen.dp_40)
            } else {
                width
            }
            window.attributes = lp
            // The button callbacks do not close the dialog themselves; the listener must call
            // dismiss when it wants that.
            if (leftClick != null) {
                contentText = contentView.findViewById(R.id.dialog_content)
                leftButton = contentView.findViewById(R.id.left_btn)
                rightButton = contentView.findViewById(R.id.right_btn)
                leftButton?.setOnClickListener {
                    leftClick.onReject()
                }
                rightButton?.setOnClickListener {
                    leftClick.onAccept()
                }
            }
        }
    }

    /**
     * A non-cancelable panel at the bottom, full screen width unless width is set; any dialog held
     * before is replaced without being dismissed.
     */
    fun showBottomSheet(activity: Activity, view: View): DialogManager {
        dialog = Dialog(activity, R.style.dialogNoBg)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.show()
        val window = dialog?.window
        if (window != null) {
            hideNavigationBars(window)
            window.setContentView(view)
            val lp = window.attributes
            lp.width = if (width == 0) screenWidth(activity) else width
            window.setGravity(Gravity.BOTTOM)
            window.attributes = lp
        }
        return this
    }

    // Same as the default dialog, with the navigation bars hidden
    fun showImmersiveDialog(activity: Activity, callback: PairActionListener): DialogManager {
        // Does the same steps as showDialog with the two-button layout, but requests no title
        // feature and always binds the buttons to callback.
        if (!activity.isFinishing) {
            val inflater = LayoutInflater.from(activity)
            contentView = inflater.inflate(R.layout.dialog_util_layout, null, false)
            if (alertDialog != null && alertDialog!!.isShowing) {
                alertDialog!!.dismiss()
            }
            alertDialog = AlertDialog.Builder(activity, R.style.dialogNoBg).create()
            alertDialog!!.setCancelable(false)
            alertDialog!!.setCanceledOnTouchOutside(false)
            if (overlay) {
                setOverlayWindowType()
            }
            val window = alertDialog!!.window
            if (!activity.isFinishing && !alertDialog!!.isShowing) {
                alertDialog!!.show()
            }
            if (window != null) {
                // The bars are hidden before the content is set, so the content is laid out
                // without them.
                hideNavigationBars(window)
                window.setContentView(contentView)
                val lp = window.attributes
                lp.width = if (width == 0) {
                    screenWidth(activity) - activity.resources.getDimensionPixelSize(R.dimen.dp_40)
                } else {
                    width
                }
                window.attributes = lp
                contentText = contentView?.findViewById<TextView>(R.id.dialog_content)
                leftButton = contentView?.findViewById<TextView>(R.id.left_btn)
                rightButton = contentView?.findViewById<TextView>(R.id.right_btn)
                leftButton?.setOnClickListener {
                    callback.onReject()
                }
                rightButton?.setOnClickListener {
                    callback.onAccept()
                }
            }
        }
        return this
    }

    /**
     * Both dialogs are closed. Any exception thrown while dismissing, such as one from a window
     * that is already gone, is caught and dropped.
     */
    fun dismiss() {
        try {
            if (alertDialog != null && alertDialog!!.isShowing) {
                alertDialog!!.dismiss()
            }
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        } catch (_: Exception) {

        }
    }

    /**
     * Applies the same flag to both back-key cancel and outside-touch cancel, on both dialogs.
     */
    fun setCancelableAll(cancel: Boolean) {
        alertDialog?.setCancelable(cancel)
        alertDialog?.setCanceledOnTouchOutside(cancel)

        dialog?.setCancelable(cancel)
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    fun setContentText(content: String): DialogManager {
        contentText?.text = content
        return this
    }

    /**
     * Touches only the plain dialog and leaves alertDialog as it is.
     */
    fun setCancelable2(cancel: Boolean) {

        dialog?.setCancelable(cancel)
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    /**
     * Hides the center_line divider together with the left button, so a single right button
     * remains.
     */
    fun setLeftButtonVisible(visible: Boolean): DialogManager {
        contentView?.findViewById<TextView>(R.id.left_btn)?.visibility =
            if (visible) View.VISIBLE else View.GONE
        contentView?.findViewById<View>(R.id.center_line)?.visibility =
            if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setLeftText(text: String): DialogManager {
        leftButton?.text = text
        return this
    }

    fun setTitleVisible(visible: Boolean): DialogManager {
        contentView?.findViewById<TextView>(R.id.dialog_title)?.visibility =
            if (visible) View.VISIBLE else View.GONE
        return this
    }

    fun setRightText(text: String): DialogManager {
        rightButton?.text = text
        return this
    }

    /**
     * Picks the window type by API level: overlay on 26 and up, system alert on 23 to 25, phone
     * below. It acts only on alertDialog, and does nothing while that is null.
     */
    fun setOverlayWindowType() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            alertDialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alertDialog?.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
            } else {
                alertDialog?.window?.setType(WindowManager.LayoutParams.TYPE_PHONE)
            }
        }
    }

    fun setTitle(title: String): DialogManager {
        contentView?.findViewById<TextView>(R.id.dialog_title)?.text = title
        return this
    }

    /**
     * Closes the previous plain dialog, then shows a full-width bottom panel that back and an
     * outside touch can cancel.
     */
    fun showDismissableBottom(activity: Activity, view: View): DialogManager {
        dialog?.dismiss()
        dialog = Dialog(activity, R.style.dialogNoBg)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.show()
        val window = dialog?.window
        if (null != window) {
            window.setContentView(view)

            val lp = window.attributes
            // Logs the window flags before they are changed.
            ZJLog.d("Dialog", "flag:" + lp.flags)
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
        }
        return this
    }

    /**
     * DensityUtils converts the dp value to pixels, and the result stays for every later show on
     * this instance.
     */
    fun setWidthDp(context: Context, dp: Int) {
        width = DensityUtils.dp2px(context, dp.toFloat())
    }

    /**
     * The padding is taken off each side: a 1080 px screen with padding 24.5 gives 24 after toInt,
     * so 1080 - 48 = 1032 px.
     */
    fun showPaddedBottom(
        activity: Activity,
        view: View,
        padding: Float
    ): DialogManager {
        dialog = Dialog(activity, R.style.dialogNoBg)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.show()
        val window = dialog?.window
        if (null != window) {
            hideNavigationBars(window)
            window.setContentView(view)

            val lp = window.attributes
            ZJLog.d("Dialog", "flag:" + lp.flags)
            lp.width =
                if (width == 0) screenWidth(activity) - padding.toInt() * 2 else width
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM

            window.attributes = lp
        }

        return this
    }

    /**
     * Shows again any held dialog that is currently hidden.
     */
    fun showAll() {
        if (alertDialog != null && !alertDialog!!.isShowing) {
            alertDialog?.show()
        }
        if (dialog != null && !dialog!!.isShowing) {
            dialog?.show()
        }
    }

    /**
     * The caller picks the style; canCancel controls both back and outside touch, and the dismiss
     * listener runs however the dialog closes.
     */
    fun createBottomDialog(
        activity: Activity, view: View,
        style: Int,
        canCancel: Boolean,
        onDismissListener: DialogInterface.OnDismissListener? = null
    ): DialogManager {
        dialog = Dialog(activity, style)
        dialog?.setCancelable(canCancel)
        dialog?.setCanceledOnTouchOutside(canCancel)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setOnDismissListener(onDismissListener)
        dialog?.show()
        val window = dialog?.window
        if (null != window) {
            hideNavigationBars(window)
            window.setContentView(view)

            val lp = window.attributes
            ZJLog.d("Dialog", "flag:" + lp.flags)
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
        }
        return this
    }

    /**
     * Delegates with the navigation bars hidden.
     */
    fun showCancelableDialog(
        activity: Activity,
        view: View,
        cancelCallBack: CancelListener
    ): DialogManager {
        return showCancelableBottom(activity, view, true, cancelCallBack)
    }

    /**
     * Uses the dialogNoBg style and no dismiss listener.
     */
    fun showBottomView(activity: Activity, view: View, canCancel: Boolean): DialogManager {
        return createBottomDialog(activity, view, R.style.dialogNoBg, canCancel)
    }

    /**
     * The cancel listener runs on back or an outside touch, not when dismiss() is called.
     * Attaching it right after show still takes effect before any user cancel.
     */
    fun showCancelableBottom(
        activity: Activity, view: View,
        hideNaviBar: Boolean,
        cancelCallBack: CancelListener
    ): DialogManager {
        dialog = Dialog(activity, R.style.dialogNoBg)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.show()
        dialog?.setOnCancelListener { cancelCallBack.onCancel() }
        val window = dialog?.window
        if (null != window) {
            if (hideNaviBar) {
                hideNavigationBars(window)
            }
            window.setContentView(view)

            val lp = window.attributes
            ZJLog.d("Dialog", "flag:" + lp.flags)
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            window.attributes = lp
        }
        return this
    }

    /**
     * Not cancelable; full width at the bottom, with the bars hidden only on request.
     */
    fun showBottomPanel(activity: Activity, hideNaviBar: Boolean, view: View): DialogManager {
        dialog = Dialog(activity, R.style.dialogNoBg)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.show()
        val window = dialog?.window
        if (null != window) {
            if (hideNaviBar) {
                hideNavigationBars(window)
            }
            window.setContentView(view)

            val lp = window.attributes
            ZJLog.d("Dialog", "flag:" + lp.flags)
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM

            window.attributes = lp
        }
        return this
    }

    /**
     * Takes a Context rather than an Activity and does no finishing check. When width is 0, one
     * dp_20 total is taken from the screen width, not dp_20 per side.
     */
    fun createCenterDialog(
        context: Context, view: View,
        style: Int, canCancel: Boolean,
        onDismissListener: DialogInterface.OnDismissListener? = null
    ): DialogManager {
        dialog = Dialog(context, style)
        dialog?.setCancelable(canCancel)
        dialog?.setCanceledOnTouchOutside(canCancel)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setOnDismissListener(onDismissListener)
        dialog?.show()
        val window = dialog?.window
        if (null != window) {
            hideNavigationBars(window)
            window.setContentView(view)
            val lp = window.attributes

            val width2 = this.width
            if (width2 == 0) {
                val displayMetrics =
                    context.resources.displayMetrics
                val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.dp_20)
                lp.width = displayMetrics.widthPixels - horizontalMargin
            } else {
                lp.width = width2
            }
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }
        return this
    }

    /**
     * Delegates with the bars left visible.
     */
    fun showDefaultBottom(activity: Activity, view: View): DialogManager {
        return showBottomDialogPadded(activity, false, view)
    }

    /**
     * No gravity is set, so placement comes from the style and window defaults; the bars are
     * always hidden.
     */
    fun showBottomDialogNoBars(
        activity: Activity, view: View,
        canCancel: Boolean
    ): DialogManager {
        dialog = Dialog(activity, R.style.dialogNoBg)
        dialog?.setCancelable(canCancel)
        dialog?.setCanceledOnTouchOutside(canCancel)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.show()
        val window = dialog?.window
        if (null != window) {
            hideNavigationBars(window)
            window.setContentView(view)

            val lp = window.attributes
            val width2 = this.width
            if (width2 == 0) {
                val displayMetrics =
                    activity.resources.displayMetrics
                val horizontalMargin = activity.resources.getDimensionPixelSize(R.dimen.dp_20)
                lp.width = displayMetrics.widthPixels - horizontalMargin
            } else {
                lp.width = width2
            }
            window.attributes = lp
        }
        return this
    }

    /**
     * Uses the two-button layout, with whatever overlay value this instance currently holds.
     */
    fun showDefaultDialog(
        activity: Activity,
        callback: PairActionListener
    ): DialogManager {
        showLayout(activity, R.layout.dialog_util_layout, callback)
        return this
    }

    /**
     * Returns early for a finishing activity, leaving dialog unchanged. No gravity is set, so the
     * window keeps its default position.
     */
    fun showBottomDialogPadded(
        activity: Activity, hideNaviBar: Boolean,
        view: View
    ): DialogManager {
        if (activity.isFinishing) {
            return this
        }
        dialog = Dialog(activity, R.style.dialogNoBg)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.show()
        val window = dialog?.window
        if (null != window) {
            if (hideNaviBar) {
                hideNavigationBars(window)
            }
            window.setContentView(view)

            val lp = window.attributes

            val width2 = this.width
            if (width2 == 0) {
                val displayMetrics =
                    activity.resources.displayMetrics
                val horizontalMargin = activity.resources.getDimensionPixelSize(R.dimen.dp_20)
                lp.width = displayMetrics.widthPixels - horizontalMargin
            } else {
                lp.width = width2
            }
            window.attributes = lp
        }
        return this
    }

    /**
     * The overlay flag is stored first, so showDialog sees it when it builds the window.
     */
    fun showDialogWithCallback(
        activity: Activity,
        isOverlay: Boolean,
        callback: PairActionListener
    ): DialogManager {
        overlay = isOverlay
        showLayout(activity, R.layout.dialog_util_layout, callback)
        return this
    }

    /**
     * A titled question: the right button closes the dialog and runs [onConfirm], the left one
     * only closes it.
     */
    fun showDialogWithCallback(activity: Activity, titleRes: Int, message: String, onConfirm: Runnable): DialogManager {
        // Title and message are set after showLayout because those views exist only once it has
        // inflated. If the activity is finishing, they go to whatever layout was held before.
        showLayout(activity, R.layout.dialog_util_layout, object : PairActionListener {
            override fun onAccept() {
                // The dialog is dismissed before onConfirm runs, so a dialog that onConfirm opens
                // on this instance is not closed right after.
                dismiss()
                onConfirm.run()
            }

            override fun onReject() {
                dismiss()
            }
        })
        setTitleRes(titleRes)
        setContentText(message)
        return this
    }

    /** A titled notice with one button, which closes it. */
    fun showAlert(activity: Activity, titleRes: Int, message: String): DialogManager =
        showAlertDialog(activity, titleRes, message, Runnable { })

    /** [view] in a dialog in the middle of the screen. */
    fun showCustomDialog(activity: Activity, view: View, canCancel: Boolean): DialogManager =
        createCenterDialog(activity, view, R.style.dialogNoBg, canCancel)

    /** A titled notice with one button, which closes it and runs [onOk]. */
    fun showAlertDialog(activity: Activity, titleRes: Int, message: String, onOk: Runnable): DialogManager {
        // Reuses the two-button form and then hides the left button and divider, leaving the right
        // button, which dismisses the dialog and runs onOk.
        showDialogWithCallback(activity, titleRes, message, onOk)
        setLeftButtonVisible(false)
        return this
    }

    /**
     * Taken only from the plain dialog's window; null when no plain dialog or window exists.
     */
    val decorView: View?
        get() {
            dialog?.window?.let {
                return it.decorView
            }
            return null
        }

    /**
     * Reports only on alertDialog; a showing plain dialog still gives false.
     */
    fun isShowing(): Boolean {
        return null != alertDialog && alertDialog!!.isShowing
    }


    fun setContentTextRes(res: Int): DialogManager {
        // The string is resolved through the application instance, not the activity.
        contentText?.setText(BaseApplication.getInstance().getString(res))
        return this
    }

    fun setTitleColor(color: Int): DialogManager {
        // The color argument is a resource id, resolved with ContextCompat against the
        // application.
        contentView?.findViewById<TextView>(R.id.dialog_title)?.setTextColor(
            ContextCompat.getColor(BaseApplication.getInstance(), color)
        )
        return this
    }

    fun setLeftBackground(res: Int): DialogManager {
        // Searches contentView, so this works only on layouts inflated here that contain left_btn.
        contentView?.findViewById<TextView>(R.id.left_btn)
            ?.setBackgroundResource(res)
        return this
    }

    fun setLeftTextColor(color: Int): DialogManager {
        contentView?.findViewById<TextView>(R.id.left_btn)?.setTextColor(
            ContextCompat.getColor(BaseApplication.getInstance(), color)
        )
        return this
    }

    fun setRightBackground(res: Int): DialogManager {
        contentView?.findViewById<TextView>(R.id.right_btn)
            ?.setBackgroundResource(res)
        return this
    }

    fun setRightTextColor(color: Int): DialogManager {
        contentView?.findViewById<TextView>(R.id.right_btn)?.setTextColor(
            ContextCompat.getColor(BaseApplication.getInstance(), color)
        )
        return this
    }

    fun setRightTextRes(res: Int): DialogManager {
        // Writes to the bound rightButton, which stays null until the two-button layout is bound.
        rightButton?.text = BaseApplication.getInstance().getString(res)
        return this
    }

    fun setTitleRes(res: Int): DialogManager {
        contentView?.findViewById<TextView>(R.id.dialog_title)?.text =
            BaseApplication.getInstance().getString(res)
        return this
    }

    fun setTitleTextColor(color: Int): DialogManager {
        contentView?.findViewById<TextView>(R.id.dialog_title)?.setTextColor(
            ContextCompat.getColor(BaseApplication.getInstance(), color)
        )
        return this
    }

    /**
     * The width argument is in pixels and ignores the width field; the panel is full height and
     * sits at the end edge.
     */
    fun showSideDialog(activity: Activity, width: Int, view: View): DialogManager {
        dialog = Dialog(activity, R.style.dialogNoBg)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.show()
        val window = dialog?.window
        if (null != window) {
            hideNavigationBars(window)
            window.setContentView(view)
            val lp = window.attributes
            ZJLog.d("Dialog", "flag:" + lp.flags)
            lp.width = width
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.END
            window.attributes = lp
        }
        return this
    }

    /**
     * Delegates with the bars left visible.
     */
    fun showLoading(activity: Activity?): DialogManager {
        return showLoadingDialog(activity, false)
    }

    fun showLoadingDialog(activity: Activity?, hideNaviBar: Boolean): DialogManager {
        if (activity == null || activity.isFinishing) {
            return this
        }
        // Inflated with the application context, so the theme attributes come from the application
        // rather than the activity.
        val inflater = LayoutInflater.from(BaseApplication.getInstance())
        contentView = inflater.inflate(R.layout.loading_dialog_layout, null, false)
        // Any previous alertDialog is closed. Only outside-touch cancel is turned off here, so
        // back can still cancel this loading dialog.
        alertDialog?.dismiss()
        alertDialog = AlertDialog.Builder(activity, R.style.dialogNoBg).create()
        alertDialog!!.setCanceledOnTouchOutside(false)
        alertDialog!!.show()
        val window = alertDialog!!.window
        if (null != window) {
            if (hideNaviBar) {
                hideNavigationBars(window)
            }
            window.setContentView(contentView)
            val lp = window.attributes

            // A fixed 96 by 96 dp box, whatever the width field holds.
            lp.width =
                DensityUtils.dp2px(BaseApplication.getInstance(), 96f)
            lp.height =
                DensityUtils.dp2px(BaseApplication.getInstance(), 96f)
            window.attributes = lp
        }

        return this
    }

    fun showUpdateInfo(
        activity: Activity,
        bean: UpdateInfo,
        listener: UpdateListener?
    ) {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.update_device_info_layout, null, false)
        // The panel is shown before binding; bindUpdateInfo works on the same view reference, so
        // it fills the panel that is already visible.
        showDefaultBottom(activity, view)
        bindUpdateInfo(bean, view, listener)
    }
}
