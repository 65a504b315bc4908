/*
 * Provides an abstract base for screens. It wraps a subclass's layout inside a shared frame with a
 * title bar, offers setters for that bar's back and right-hand controls, and routes their clicks
 * to overridable hooks. While the screen is started it subscribes to the event bus and slides a
 * doorbell alert view into the root layout. That view is removed after six seconds, when its
 * dismiss callback fires, or in onStop. The permission flow stores the permission, prompt text and
 * callback before asking, then answers in onRequestPermissionsResult. setContentView(Boolean, ...)
 * must run before the title-bar setters, because they all look up views under title_layout.
 */
package com.torrelia.framwork.base

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.lorbemex.HmSdk
import com.torrelia.framwork.MenuItemInfo
import com.torrelia.framwork.R
import com.torrelia.framwork.databinding.RootDialogBinding
import com.torrelia.framwork.eventBus.bean.BusNotifyEvent
import com.torrelia.framwork.manager.ChargeManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.tools.AppUtils
import com.torrelia.framwork.tools.DensityUtils
import com.torrelia.framwork.utiles.AlarmPromptWindow
import com.torrelia.framwork.utiles.AlarmSoundPlayer
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.StatusBarUtil
import v3.PageTracker
import app.callback.DialogSureAndCancelListener
import app.callback.SimpleActionListener
import event.BuyEvent
import rx.functions.Action1

import java.lang.ref.WeakReference

/**
 * Subclasses supply their content through setContentView(Boolean, ...) and react by overriding
 * rightClick, backImgClick, goBack, reLoginToActivity, checkWifiName and appBackgroudFinish. Every
 * default does nothing except goBack, which finishes the screen.
 */
abstract class BasicActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Bound to the main looper, so dialog and prompt work posted from any thread runs on the UI
     * thread. The same handler carries the six-second prompt timeout, so removeCallbacks(runnable)
     * on it cancels a pending dismissal.
     */
    var handler = Handler(Looper.getMainLooper())

    // 存储上面提示的runnable,以方便及时移除runnable回调
    internal val runnable: Runnable = DismissPromptRunnable(this)
    /**
     * Holds the most recent prompt dialog built by showPromtDialog. onRequestPermissionsResult
     * checks isShowing on it so that a second settings prompt is not stacked. dismissDialog and
     * the prompt's own buttons dismiss it.
     */
    private var mBuilder: AlertDialog? = null
    /**
     * Set in onCreate from the default display's pixel width. showPromtDialog sizes its dialog
     * from it, so it stays 0 if the display metrics could not be read.
     */
    protected var mDisplayWidth = 0
    /**
     * Points at the DialogManager instance while this screen shows a loading dialog. dismissDialog
     * clears it, so the no-argument progressDialogs fetches the instance again on its next call.
     */
    private var loadingDialogUtil: DialogManager? = null
    /**
     * The frame installed by setContentView(Boolean, ...). The alert prompt is added to it as its
     * last child, and removeAlartPrompt relies on that when it removes the child at childCount -
     * 1.
     */
    private var rootView: RelativeLayout? = null
    /**
     * Both animations are loaded again in registerBus on each onStart. The in animation plays when
     * the alert view is added, the out animation when it is removed.
     */
    private var alarm_prompt_in: Animation? = null
    private var alarm_prompt_out: Animation? = null
    /**
     * Non-null only between registerNetworkReceiver and unRegisterNetworkReceiver. The null check
     * in the latter makes a second unregister call do nothing.
     */
    private var networkReceiver: NetworkReceiver? = null
    /**
     * callback, permission and content are written by requestPermission and read later in
     * onRequestPermissionsResult and the settings prompt, so they always describe the latest
     * request.
     */
    private var callback: SimpleActionListener? = null
    private var permission: String? = null
    private var content: String? = null
    private val tootVeiw: View? = null

    /**
     * These flags record which right-hand control was configured. setRightBtnVisible checks the
     * image flag first and returns from that branch, so when both were set only the image is
     * toggled.
     */
    private var isSetRightImg = false
    private var isSetRightText = false
    /**
     * When true, adjustTopMargin pushes the alert view down by the status bar height. When false,
     * its top margin is reset to 0.
     */
    protected var isAlarmMarginTop = false
    /**
     * Read by the shared MessageObserver: a bus event with code 1053 calls appBackgroudFinish only
     * while this is true.
     */
    protected var isBackgroundCall = false

    /**
     * Consulted in onCreate before super.onCreate; returning false skips the status bar styling.
     * The default returns isStatusBarIconColor, which starts true.
     */
    open fun isSettingStatusBar(): Boolean {
        return isStatusBarIconColor
    }

    fun setIsBackgroundCall(isBackgroundCall: Boolean) {
        this.isBackgroundCall = isBackgroundCall
    }

    /**
     * Scans every network the ConnectivityManager reports and returns true on the first one in
     * CONNECTED state. With no networks listed, it returns false.
     */
    private fun isNetworkAvailable(): Boolean {
        val manager = applicationContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        for (index in manager.allNetworkInfo) {
            if (index.state == NetworkInfo.State.CONNECTED) {
                return true
            }
        }
        return false
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
    }

    /**
     * Registers a NetworkReceiver for the listed Wi-Fi and connectivity broadcasts. The receiver
     * acts only on CONNECTIVITY_ACTION, so the other actions reach onReceive and are ignored. It
     * stays registered until unRegisterNetworkReceiver is called.
     */
    fun registerNetworkReceiver() {
        val filter = IntentFilter()
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED")
        filter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE")
        filter.addAction("android.net.wifi.STATE_CHANGE")
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        filter.addAction("android.net.wifi.supplicant.STATE_CHANGE")
        networkReceiver = NetworkReceiver()
        registerReceiver(networkReceiver, filter)
    }

    fun unRegisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver)
            networkReceiver = null
        }
    }

    /**
     * Unlike the other title lookups this one has no null check. It needs a layout that contains
     * title_layout with title_content, as set up by setContentView(Boolean, ...).
     */
    fun getTitleContentView(): TextView {
        return findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.title_content)
    }

    /**
     * Returns null when the current layout has no title_layout or no right_text inside it, so
     * callers can use it without the title frame.
     */
    fun getRightTextView(): TextView? {
        if (findViewById<View>(R.id.title_layout) != null && findViewById<View>(R.id.title_layout)
                .findViewById<TextView>(R.id.right_text) != null
        ) {
            return findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.right_text)
        }
        return null
    }

    /**
     * 使用基础布局，并把内容布局加入 content_layout1
     *
     * @param isTitle  是否是使用新的背景标题
     * @param contentVeiwRes 主界面布局
     */
    fun setContentView(isTitle: Boolean, contentVeiwRes: Int) {
        // Both branches inflate a frame and drop the content into its content_layout1. The only
        // difference is which frame layout is used: basic_activity when isTitle is false,
        // basic_custom_title_activity when true.
        if (!isTitle) {
            rootView = LayoutInflater.from(
                applicationContext
            ).inflate(R.layout.basic_activity, null, false) as RelativeLayout
            val contentView = LayoutInflater.from(applicationContext).inflate(
                contentVeiwRes,
                null,
                false
            )
            rootView?.findViewById<FrameLayout>(R.id.content_layout1)?.addView(contentView)
        } else {
            rootView = LayoutInflater.from(
                applicationContext
            ).inflate(R.layout.basic_custom_title_activity, null, false) as RelativeLayout
            val contentView = LayoutInflater.from(applicationContext).inflate(
                contentVeiwRes,
                null,
                false
            )
            rootView?.findViewById<FrameLayout>(R.id.content_layout1)?.addView(contentView)
        }
        // Must come before the back button lookup below, because findViewById searches only the
        // content already installed in the activity.
        setContentView(rootView)
        // The back button is wired only if the chosen frame contains title_layout with back_btn.
        // Its clicks go to onClick, which calls goBack.
        if (findViewById<View>(R.id.title_layout) != null && findViewById<View>(R.id.title_layout)
                .findViewById<View>(R.id.back_btn) != null
        ) {
            findViewById<View>(R.id.title_layout).findViewById<View>(R.id.back_btn)
                .setOnClickListener(this@BasicActivity)
        }
    }

    /**
     * Works like the resource overload but adds a view that is already built. That view must not
     * already have a parent, because ViewGroup.addView rejects a child that has one.
     */
    fun setContentView(isTitle: Boolean, contentVeiwRes: View) {
        if (!isTitle) {
            rootView = LayoutInflater.from(
                applicationContext
            ).inflate(R.layout.basic_activity, null, false) as RelativeLayout
            rootView?.findViewById<FrameLayout>(R.id.content_layout1)?.addView(contentVeiwRes)
        } else {
            rootView = LayoutInflater.from(
                applicationContext
            ).inflate(R.layout.basic_custom_title_activity, null, false) as RelativeLayout
            rootView?.findViewById<FrameLayout>(R.id.content_layout1)?.addView(contentVeiwRes)
        }
        setContentView(rootView)
        if (findViewById<View>(R.id.title_layout) != null && findViewById<View>(R.id.title_layout)
                .findViewById<View>(R.id.back_btn) != null
        ) {
            findViewById<View>(R.id.title_layout).findViewById<View>(R.id.back_btn)
                .setOnClickListener(this@BasicActivity)
        }
    }

    /**
     * Shows the image and hides right_text. It wires both right_btn and the image itself to
     * rightClick, passing the image as argument, and sets isSetRightImg for setRightBtnVisible.
     */
    fun setRightImg(imgRes: Int) {
        if (findViewById<View>(R.id.title_layout) != null && findViewById<View>(R.id.title_layout)
                .findViewById<View>(R.id.right_img) != null
        ) {
            findViewById<View>(R.id.title_layout).findViewById<ImageView>(R.id.right_img)
                .setImageResource(imgRes)
            findViewById<View>(R.id.title_layout).findViewById<ImageView>(R.id.right_img)
                .visibility = View.VISIBLE
            findViewById<View>(R.id.title_layout).findViewById<View>(R.id.right_btn)
                .setOnClickListener { rightClick(findViewById<View>(R.id.title_layout).findViewById<ImageView>(R.id.right_img)) }
            findViewById<View>(R.id.title_layout).findViewById<ImageView>(R.id.right_img)
                .setOnClickListener { rightClick(findViewById<View>(R.id.title_layout).findViewById<ImageView>(R.id.right_img)) }
            findViewById<View>(R.id.title_layout).findViewById<View>(R.id.right_btn).visibility =
                View.VISIBLE
            findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.right_text).visibility =
                View.GONE
            isSetRightImg = true
        }
    }

    /**
     * Unlike setRightImg, this leaves right_img as it is and sets no listener on right_text
     * itself. Clicks arrive through right_btn and reach rightClick with the text view as argument.
     */
    fun setRightText(rightTextRes: Int) {
        if (findViewById<View>(R.id.title_layout) != null && findViewById<View>(R.id.title_layout)
                .findViewById<View>(R.id.right_text) != null
        ) {
            findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.right_text)
                .setText(rightTextRes)
            findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.right_text)
                .visibility = View.VISIBLE
            findViewById<View>(R.id.title_layout).findViewById<View>(R.id.right_btn)
                .setOnClickListener { rightClick(findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.right_text)) }
            findViewById<View>(R.id.title_layout).findViewById<View>(R.id.right_btn).visibility =
                View.VISIBLE
            isSetRightText = true
        }
    }

    /**
     * Replaces the back arrow with a text label: back_img is hidden and back_tv is shown. Clicks
     * still arrive through back_btn, whose listener was set in setContentView.
     */
    fun setBackBtnText(backRes: Int) {
        if (findViewById<View>(R.id.title_layout) != null && findViewById<View>(R.id.title_layout)
                .findViewById<View>(R.id.back_tv) != null
        ) {
            findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.back_tv)
                .setText(backRes)
            findViewById<View>(R.id.title_layout).findViewById<ImageView>(R.id.back_img).visibility =
                View.GONE
            findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.back_tv).visibility =
                View.VISIBLE
        }
    }

    /**
     * Wires back_img straight to onClick, where its id routes to backImgClick rather than goBack.
     * There is no null check, so title_layout and back_img must exist.
     */
    fun setBackBtnImg(imgRes: Int) {
        findViewById<View>(R.id.title_layout).findViewById<ImageView>(R.id.back_img)
            .setImageResource(imgRes)
        findViewById<View>(R.id.title_layout).findViewById<ImageView>(R.id.back_img)
            .setOnClickListener(this@BasicActivity)
    }

    /**
     * Hiding clears back_btn's click listener as well as hiding back_img. Showing only makes
     * back_img visible and does not set the listener again.
     */
    fun setBackBtnVisible(isShow: Boolean) {
        if (findViewById<View>(R.id.title_layout) != null && findViewById<View>(R.id.title_layout)
                .findViewById<View>(R.id.back_btn) != null
        ) {
            if (isShow) {
                findViewById<View>(R.id.title_layout).findViewById<ImageView>(R.id.back_img).visibility =
                    View.VISIBLE
            } else {
                findViewById<View>(R.id.title_layout).findViewById<ImageView>(R.id.back_img).visibility =
                    View.GONE
                findViewById<View>(R.id.title_layout).findViewById<View>(R.id.back_btn)
                    .setOnClickListener(null)
            }
        }
    }

    /**
     * Converts 10dp to pixels and writes it as the start margin on back_img's existing params
     * object. The cast throws if back_img's parent does not use ConstraintLayout params.
     */
    fun setBackMargin() {
        var layoutParams = findViewById<View>(R.id.title_layout).findViewById<ImageView>(R.id.back_img).layoutParams
        layoutParams = layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMarginStart(DensityUtils.dp2px(this, 10f))
    }


    /**
     * colorRes is a color resource id, resolved against the application context rather than this
     * activity.
     */
    fun setRightTextColor(colorRes: Int) {
        if (findViewById<View>(R.id.title_layout) != null && findViewById<View>(R.id.title_layout)
                .findViewById<View>(R.id.right_text) != null
        ) {
            findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.right_text)
                .setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), colorRes))
        }
    }

    /**
     * Hiding sets right_btn to INVISIBLE rather than GONE, so it keeps its space in the title bar.
     * If neither setRightImg nor setRightText has run, nothing changes.
     */
    fun setRightBtnVisible(isShow: Boolean) {
        if (isSetRightImg) {
            if (findViewById<View>(R.id.title_layout) != null && findViewById<View>(R.id.title_layout)
                    .findViewById<View>(R.id.right_img) != null
            ) {
                if (isShow) {
                    findViewById<View>(R.id.title_layout).findViewById<ImageView>(R.id.right_img).visibility =
                        View.VISIBLE
                    findViewById<View>(R.id.title_layout).findViewById<View>(R.id.right_btn).visibility =
                        View.VISIBLE
                    return
                }
                findViewById<View>(R.id.title_layout).findViewById<ImageView>(R.id.right_img).visibility =
                    View.GONE
                findViewById<View>(R.id.title_layout).findViewById<View>(R.id.right_btn).visibility =
                    View.INVISIBLE
                return
            }
        }
        if (isSetRightText) {
            if (findViewById<View>(R.id.title_layout) != null && findViewById<View>(R.id.title_layout)
                    .findViewById<View>(R.id.right_text) != null
            ) {
                if (isShow) {
                    findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.right_text).visibility =
                        View.VISIBLE
                    findViewById<View>(R.id.title_layout).findViewById<View>(R.id.right_btn).visibility =
                        View.VISIBLE
                } else {
                    findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.right_text).visibility =
                        View.GONE
                    findViewById<View>(R.id.title_layout).findViewById<View>(R.id.right_btn).visibility =
                        View.INVISIBLE
                }
            }
        }
    }

    /**
     * Sets the same enabled state on right_btn and right_text. Only right_btn is null-checked
     * before use.
     */
    fun setRightBtnEnable(isEnable: Boolean) {
        if (findViewById<View>(R.id.title_layout) != null && findViewById<View>(R.id.title_layout)
                .findViewById<View>(R.id.right_btn) != null
        ) {
            findViewById<View>(R.id.title_layout).findViewById<View>(R.id.right_btn).isEnabled =
                isEnable
            findViewById<View>(R.id.title_layout).findViewById<View>(R.id.right_text).isEnabled =
                isEnable
        }
    }

    fun setTitleContent(titleContentRes: Int) {
        if (findViewById<View>(R.id.title_layout) != null && findViewById<View>(R.id.title_layout)
                .findViewById<View>(R.id.title_content) != null
        ) {
            findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.title_content)
                .setText(titleContentRes)
        }
    }

    /**
     * Null or empty strings leave the current title unchanged. The resource overload, by contrast,
     * always sets the text.
     */
    fun setTitleContent(titleContent: String?) {
        if (TextUtils.isEmpty(titleContent)) {
            return
        }
        if (findViewById<View>(R.id.title_layout) != null && findViewById<View>(R.id.title_layout)
                .findViewById<View>(R.id.title_content) != null
        ) {
            findViewById<View>(R.id.title_layout).findViewById<TextView>(R.id.title_content)
                .setText(titleContent)
        }
    }

    /**
     * rightClick receives whichever view was wired by the setters: right_img from setRightImg,
     * right_text from setRightText.
     */
    open fun rightClick(view: View?) {}
    open fun backImgClick() {}

    /**
     * Each assignment replaces the whole flag set, so only the last one counts. With light true
     * the flags become LAYOUT_STABLE without the light-status-bar flag, which gives light icons.
     * With light false, LIGHT_STATUS_BAR gives dark icons.
     */
    fun toggleStatusBarTextColor(light: Boolean) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        if (light) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Default result of isSettingStatusBar; it only affects styling if it is changed before
     * onCreate runs.
     */
    var isStatusBarIconColor = true

    /**
     * A non-null savedInstanceState means the activity is being restored. In that case it starts
     * the named entry activity in a fresh task with NEW_TASK and CLEAR_TASK. This activity still
     * runs the rest of onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 有保存状态时，重新从广告页启动
        if (savedInstanceState != null) {
            val intent = Intent()
            intent.component = ComponentName(packageName, "com.torrelia.care.viewer.ad.AdvertisingActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
        // Status bar styling is applied before super.onCreate.
        if (isSettingStatusBar()) {
            StatusBarUtil.applyStatusBarStyle(this, true, R.color.navigation_color)
        }
        super.onCreate(savedInstanceState)
        // Adds this screen to the application's activity list; onDestroy removes it again.
        BaseApplication.getInstance().addActivity(this)
        // 初始化界面尺寸
        if (windowManager != null && windowManager.defaultDisplay != null) {
            // Reads the default display's metrics in pixels into mDisplayWidth and mDisplayHeight.
            // Both stay 0 if windowManager or its display is null.
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            mDisplayWidth = dm.widthPixels
            mDisplayHeight = dm.heightPixels
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String?>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1, used by both requestPermission overloads, is handled. The loop
        // walks the permissions in order. The first granted one runs the callback and returns. A
        // denied one whose rationale the system will no longer show opens the settings prompt with
        // the stored content, unless mBuilder is already showing. Example: results [DENIED,
        // GRANTED] with no rationale left would first show the prompt at index 0, then run the
        // callback at index 1.
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (callback != null) {
                        callback?.onAction()
                        return
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]!!)) {
                    if (content != null && mBuilder?.isShowing != true) {
                        startPermissionDialog(content!!)
                    }
                }
            }
        }
        if (requestCode == 1 && permissions.isNotEmpty() && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (callback != null) {
                callback?.onAction()
            }
        }
    }

    /**
     * dialog contentview
     */
    protected open fun showPromtDialog(context: Context?, helper: MenuItemInfo?): AlertDialog? {
        // Inflates root_dialog_layout and hands helper to its binding as the dialog data, so the
        // texts and click handling come from that MenuItemInfo.
        val inflater =
            LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.root_dialog_layout, null)
        mBuilder = AlertDialog.Builder(this, R.style.dialogNoBg).create()
        val binding: RootDialogBinding? = DataBindingUtil.bind(view)
        binding?.setDialogData(helper)
        // Not cancelable, so it closes only from code, such as the item's click listener or
        // dismissDialog.
        mBuilder?.setCancelable(false)
        // show() comes before setContentView on the window, because AlertDialog installs its own
        // layout when it is first shown and would replace content set earlier.
        mBuilder?.show()
        val window = mBuilder?.window
        window?.setContentView(view)
        val layoutParams = window?.attributes
        // Example: if dp2px(this, 30f) returns 90 on a 1080px-wide display, the dialog is 990px
        // wide.
        layoutParams?.width = mDisplayWidth - DensityUtils.dp2px(this, 30f)
        window?.attributes = layoutParams
        return mBuilder
    }

    /**
     * 申请权限
     */
    protected open fun requestPermission(permission: String, content: String, callback: SimpleActionListener) {
        // All three values are stored before asking, because the answer arrives later in
        // onRequestPermissionsResult and the prompt's cancel branch compares against permission.
        this.permission = permission
        this.content = content
        this.callback = callback
        // If the permission is already granted, the callback runs at once and no system dialog
        // appears.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), 1)
        } else {
            callback.onAction()
        }
    }

    /**
     * 申请多个权限
     */
    open fun requestPermission(permission: Array<String>, content: String?, callback: SimpleActionListener?) {
        // This overload does not update permission, so the prompt's cancel branch compares against
        // whatever a single-permission request stored earlier. It asks for every listed permission
        // without checking which are already granted. An empty array runs the callback at once.
        this.callback = callback
        this.content = content
        if (permission.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permission, 1)
        } else {
            callback?.onAction()
        }
    }

    /**
     * 从申请权限的系统弹框中点击“拒绝并勾选不在提示”后，应该及时 引导用户去App应用信息页手动授权
     *
     * @param content
     */
    private fun startPermissionDialog(content: String) {
        // The fields are filled as follows: description and image url get button label strings,
        // sort order and icon id get the same resolved color int, key gets the alert title, and
        // title gets content. The dialog layout's binding decides how each one is shown.
        val item = MenuItemInfo()
        item.setSelected(true)
        item.setVisible(true)
        item.setEnabled(true)
        item.setDescription(getString(R.string.cancel_btn))
        item.setImageUrl(getString(R.string.goto_setting))
        item.setSortOrder(
            ContextCompat.getColor(
                BaseApplication.getInstance(),
                R.color.color_007aff
            )
        )
        item.setIconResId(
            ContextCompat.getColor(
                BaseApplication.getInstance(),
                R.color.color_007aff
            )
        )
        item.setKey(getString(R.string.alert_title))
        // Cancel dismisses the prompt and, when the stored permission is WRITE_EXTERNAL_STORAGE,
        // also finishes the screen. The OK button opens this app's system details page with
        // request code 10, then dismisses the prompt.
        item.setClickListener { view ->
            if (view.id == R.id.cancel_btn) {
                mBuilder?.dismiss()
                if ("android.permission.WRITE_EXTERNAL_STORAGE" == permission) {
                    finish()
                }
            } else if (view.id == R.id.ok_btn) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivityForResult(intent, 10)
                mBuilder?.dismiss()
            }
        }
        item.setTitle(content)
        showPromtDialog(this, item)
    }

    /**
     * True between onStart and onStop. The bus handler also forces it true when the app is in the
     * background or the event is an inner doorbell, so those alerts pass its check.
     */
    private var isStart = false
    /**
     * Subscribes to the bus on every start, paired with the unregister in onStop. A ReLogin that
     * was deferred while the app was not in the foreground is replayed here once.
     */
    override fun onStart() {
        super.onStart()
        isStart = true

        registerBus()

        if (isReLogin) {
            isReLogin = false
            ReLogin()
        }
    }

    /**
     * registerInBus ties the subscription to this activity, so Bus.unregister(this) in onStop and
     * onDestroy ends it.
     */
    private fun registerBus() {
        alarm_prompt_in = AnimationUtils.loadAnimation(this, R.anim.alarm_prompt_in)
        alarm_prompt_out = AnimationUtils.loadAnimation(this, R.anim.alarm_prompt_out)
        Bus.observe<BusNotifyEvent>()
                .subscribe { event ->
                    if (!BaseApplication.isForeground) {
                        isStart = true
                    }
                    if (event.event?.eventType == EventTypeID.INNER_DOORBELL) {
                        isStart = true
                    }
                    // 提示视图已显示时，只有 100100 事件会替换它
                    if (event.eventType == "doorbell_event" && isStart && (showSinglePopupWindow?.parent == null || event.event?.eventType == EventTypeID.INNER_DOORBELL)) {
                        // Order matters. The old prompt is removed and its pending six-second
                        // dismissal is cancelled before a new one is posted, so the earlier timer
                        // cannot cut the new prompt short.
                        BaseApplication.isShowNotice = false
                        removeAlartPrompt(true)
                        handler.removeCallbacks(runnable)
                        handler.postDelayed(runnable, 6000)
                        BaseApplication.isShowNotice = false
                        // The new view starts GONE and is added to rootView only if
                        // prepareAlarmView returned a view with no parent. It is then shown and
                        // animated in, and its top margin is adjusted in a post that runs after it
                        // is attached.
                        showSinglePopupWindow = AlarmPromptWindow.prepareAlarmView(this, event, PromptDismissCallback(this))
                        showSinglePopupWindow?.visibility = View.GONE
                        if (showSinglePopupWindow?.parent == null) {
                            rootView?.addView(showSinglePopupWindow)
                            showSinglePopupWindow?.visibility = View.VISIBLE
                            showSinglePopupWindow?.startAnimation(alarm_prompt_in)
                            showSinglePopupWindow?.post { adjustTopMargin(this@BasicActivity) }
                        }
                    }
                }
                .registerInBus(this@BasicActivity)
    }

    /**
     * 弹出告警后，是否需要调整偏移的距离
     *
     * @param activity
     */
    private fun adjustTopMargin(activity: BasicActivity) {
        // The cast requires the prompt to sit in a RelativeLayout, which holds while it is a child
        // of rootView. Example: with isAlarmMarginTop true and a status bar height of 72px, the
        // top margin becomes 72; otherwise it becomes 0.
        if (activity.isAlarmMarginTop && activity.showSinglePopupWindow?.layoutParams != null) {
            val margin = activity.showSinglePopupWindow?.layoutParams as RelativeLayout.LayoutParams
            margin.topMargin = StatusBarUtil.getStatusBarHeight(activity)
            activity.showSinglePopupWindow?.layoutParams = margin
        } else if (activity.showSinglePopupWindow?.layoutParams != null) {
            val margin = activity.showSinglePopupWindow?.layoutParams as RelativeLayout.LayoutParams
            margin.topMargin = 0
            activity.showSinglePopupWindow?.layoutParams = margin
        }
    }

    /**
     * 移除app顶端弹出消息框
     */
    internal fun removeAlartPrompt(startAnim: Boolean) {
        // When no prompt is attached, views are left alone, but isShowNotice is still set to true.
        // It removes the parent's last child, which is the prompt as long as nothing was added to
        // rootView after it. startAnim only decides whether AlarmPromptWindow.hideAlarm is called.
        if (showSinglePopupWindow?.parent != null) {
            showSinglePopupWindow?.visibility = View.GONE
            showSinglePopupWindow?.startAnimation(alarm_prompt_out)
            val parent = showSinglePopupWindow?.parent as RelativeLayout
            parent.removeViewAt(parent.childCount - 1)
            if (startAnim) {
                AlarmPromptWindow.hideAlarm()
            }
        }
        BaseApplication.isShowNotice = true
    }

    /**
     * Posted to the main handler. It skips when the screen is finishing or a loading dialog from
     * this screen is already showing, so repeated calls show a single dialog.
     */
    open fun progressDialogs() {
        handler.post {
            if (!isFinishing) {
                if (loadingDialogUtil?.isShowing() != true) {
                    if (loadingDialogUtil == null) {
                        loadingDialogUtil = DialogManager.getInstance()
                    }
                    loadingDialogUtil?.showLoading(this@BasicActivity)
                }
            }
        }
    }

    /**
     * The argument is not read. This version always fetches the instance and calls showLoading,
     * without the isShowing check of the no-argument version.
     */
    open fun progressDialogs(finish: Boolean) {
        handler.post {
            if (!isFinishing) {
                loadingDialogUtil = DialogManager.getInstance()
                loadingDialogUtil?.showLoading(this@BasicActivity)
            }
        }
    }

    fun showSuccessToast(textRes: Int) {
        KdToast.showSuccessToast(textRes)
    }

    fun showFaildToast(textRes: Int) {
        KdToast.showFaildToast(textRes)
    }

    fun showFaildToast(text: String) {
        KdToast.showFaildToast(text)
    }

    /**
     * Filled in onCreate with the display height in pixels; 0 until then.
     */
    protected var mDisplayHeight = 0

    /**
     * Page end and start are reported in onPause and onResume, so each visible stretch is recorded
     * as a pair.
     */
    override fun onPause() {
        super.onPause()
        PageTracker.trackPageEnd(this)
    }

    override fun onResume() {
        super.onResume()
        PageTracker.trackPageStart(this)
    }

    /**
     * Clearing isStart, removing the prompt and unregistering from the bus undo what onStart set
     * up. onStart registers again when the screen returns.
     */
    override fun onStop() {
        super.onStop()
        isStart = false
        //在程序退到后台时，就应该及时关闭消息告警框
        removeAlartPrompt(true)
        //Bus注销
        Bus.unregister(this@BasicActivity)
    }

    /**
     * Removes this screen from the application's list and unregisters it from the bus again. The
     * shared observer is cleared only if this instance owns it, so another activity's observer
     * stays in place.
     */
    override fun onDestroy() {
        BaseApplication.getInstance().removeActivity(this)
        super.onDestroy()
        Bus.unregister(this@BasicActivity)
        val currentObserver = observer
        if (currentObserver != null && currentObserver.activity === this) {
            Bus.unregister(currentObserver)
            currentObserver.activity = null
            observer = null
        }
    }

    /**
     * Runs on the main handler. The loading dialog is dismissed only while the screen is not
     * finishing, but the reference is always dropped. Any showing prompt in mBuilder is closed
     * too.
     */
    open fun dismissDialog() {
        handler.post {
            if (loadingDialogUtil != null && !isFinishing) {
                loadingDialogUtil?.dismiss()
            }
            loadingDialogUtil = null
            if (mBuilder != null && mBuilder?.isShowing == true) {
                mBuilder?.dismiss()
            }
        }
    }

    open fun hideKeyboard(view: View) {
        val imm : InputMethodManager = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    open fun showKeyboard(view: View) {
        val imm : InputMethodManager = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first, since the input method attaches to the focused view.
        view.requestFocus()
        imm.showSoftInput(view, 0)
    }

    /**
     * Receives back_btn clicks wired in setContentView and back_img clicks wired in setBackBtnImg;
     * other ids are ignored. A subclass that routes its own views here must override this and call
     * super so the back handling is kept.
     */
    override fun onClick(v: View) {
        // 返回
        if (v.id == R.id.back_btn) {
            goBack()
        } else if (v.id == R.id.back_img) {
            backImgClick()
        }
    }

    /**
     * Also the target of the hardware back key through onKeyDown, so overriding it changes both
     * paths.
     */
    open fun goBack() {
        finish()
    }

    /**
     * Set when ReLogin was called while the app was not in the foreground. onStart clears it and
     * calls ReLogin again.
     */
    private var isReLogin = false

    /**
     * 会话失效时提示重新登录；应用不在前台时，等到 onStart 再提示
     */
    fun ReLogin() {
        // A destroyed or finishing screen shows nothing and records no deferral.
        if (isDestroyed || isFinishing) {
            return
        }
        if (!AppUtils.isAppInForeground(this)) {
            isReLogin = true
            return
        }
        // The dialog cannot be dismissed by the user and shows only the right button, without a
        // title. Its OK button calls reLoginToActivity, then dismisses the dialog. The message
        // fills the session text with the app name.
        val sessionIdDialog = DialogManager.getInstance()
        sessionIdDialog.setCancelableAll(false)
        sessionIdDialog.showDefaultDialog(this, object : DialogSureAndCancelListener() {
            override fun onOkClick() {
                reLoginToActivity()
                sessionIdDialog.dismiss()
            }
        })
        sessionIdDialog.setTitleVisible(false)
        sessionIdDialog.setLeftButtonVisible(false)
        sessionIdDialog.setContentText(String.format(getString(R.string.warnning_member_sessionid_invalid_pro), getString(R.string.app_name_pro)))
        sessionIdDialog.setRightText(getString(R.string.ok_btn))
        sessionIdDialog.setRightTextColor(R.color.theme_color)
        // Also hides any alert through AlarmPromptWindow once the dialog is set up.
        AlarmPromptWindow.hideAlarm()
    }

    open fun reLoginToActivity() {}

    /**
     * Stores the device id in AlarmPromptWindow's shared currentDeviceId; null is stored as is.
     */
    fun settingGotoPageable(deviceId: String?) {
        AlarmPromptWindow.currentDeviceId = deviceId
    }

    /**
     * Does nothing when the SDK user is not logged in. Class.forName resolves the target by name
     * at run time and throws ClassNotFoundException if it is absent.
     */
    fun backToMainActivity() {
        if (HmSdk.getViewerSdk().userInstance.isLogin) {
            val intent = Intent()
            intent.setClass(applicationContext, Class.forName("com.torrelia.care.viewer.main.CareMainActivity"))
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    /**
     * 强制不响应系统字体缩放
     */
    override fun getResources(): Resources {
        // Whenever the font scale is not 1, this sets it to 1 on the configuration and returns
        // resources from a new configuration context. Example: with a system font scale of 1.3, a
        // 14sp size resolves as it would at scale 1.0.
        val resources = super.getResources()
        if (resources != null) {
            val configuration = resources.configuration
            if (configuration != null) {
                if (configuration.fontScale != 1f) {
                    configuration.fontScale = 1f //设置为1
                    val newContext = createConfigurationContext(configuration)
                    return newContext.resources
                }
            }
            return resources
        } else {
            return super.getResources()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * The alert view currently or last shown. A null parent means it is not on screen, and both
     * the bus handler and removeAlartPrompt test for that before acting.
     */
    private var showSinglePopupWindow: View? = null

    /**
     * Holds the activity through a WeakReference, so the six-second delayed post does not keep a
     * destroyed screen reachable. If the activity has been collected, run does nothing.
     */
    private class DismissPromptRunnable
    (activity: BasicActivity) : Runnable {
        private val mActivityRef: WeakReference<BasicActivity>
        override fun run() {
            //移除App顶端弹出消息提示框
            val activity = mActivityRef.get()
            activity?.removeAlartPrompt(true)
        }

        init {
            mActivityRef = WeakReference(activity)
        }
    }

    /**
     * Called by the shared MessageObserver for code 1053 when isBackgroundCall is true; does
     * nothing by default.
     */
    open fun appBackgroudFinish() {}

    /**
     * Returning true marks the back key as handled after goBack runs; every other key goes to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * As an inner class, it calls the enclosing activity's isNetworkAvailable and checkWifiName.
     * Only CONNECTIVITY_ACTION with at least one connected network triggers checkWifiName.
     */
    private inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == null) {
                ZJLog.i("NetworkConnectChangedReceiver", "onReceive intent 为空")
                return
            }
            if (intent.action.equals(ConnectivityManager.CONNECTIVITY_ACTION) && isNetworkAvailable()) {
                checkWifiName()
            }
        }
    }

    open fun checkWifiName() {}

    /*** 解析人脸信息
     *
     * @param eventValueBean
     * @param deviceName
     */
    private fun parseFaceInfo(eventValueBean: EventBean?, deviceName: String?): Spanned {
        // Picks one of five message templates. With no faces, or with no active face package for
        // the event's device, it uses tips1 with only the device name.
        val list: List<EventBean.FaceInfo>? = eventValueBean?.faceInfoList
        if (list == null || list.isEmpty() || !ChargeManager.getInstance().hasFacePackageActive(eventValueBean?.deviceId)) {
            return Html.fromHtml(String.format(resources.getString(R.string.face_alert_tips1), deviceName))
        }
        // With one face: an empty label gives tips3, and a label such as "A" gives tips2 filled
        // with "A" and the device name.
        if (list.size == 1) {
            val faceInfo = list[0]
            return if (faceInfo.labelName.isEmpty()) Html.fromHtml(String.format(resources.getString(R.string.face_alert_tips3), deviceName)) else Html.fromHtml(String.format(resources.getString(R.string.face_alert_tips2), faceInfo.labelName, deviceName))
        }
        // With several faces, the first one carrying a non-empty label is used and the rest are
        // counted.
        var matchFace: EventBean.FaceInfo? = null
        for (faceInfo in list) {
            if (faceInfo.labelName.isNotEmpty()) {
                matchFace = faceInfo
                break
            }
        }
        // Example: three faces, none labeled, gives tips5 with the count 3.
        if (matchFace == null) {
            return Html.fromHtml(String.format(resources.getString(R.string.face_alert_tips5), list.size, deviceName))
        }
        // Example: three faces with the first labeled "A" gives tips4 with "A" and 2 as the count
        // of the others.
        return Html.fromHtml(String.format(resources.getString(R.string.face_alert_tips4), matchFace.labelName, list.size - 1, deviceName))
    }

    /**
     * Fills the icon, label and message views for the event's eventId; any view may be null. The
     * ..._433 cases name the sub-device through DeviceManager from ioTId and ioTType instead of
     * using deviceName. Doorbell events play the doorbell sound and return. Every other id,
     * including one that matches no branch or a null event, falls through to the looping
     * other-device sound.
     */
    protected open fun showWeakAlarm(event: EventBean?, deviceId: String?, deviceName: String?, message_type_iv: ImageView?, message_type_tv: TextView?, message_info_tv: TextView?) {
        when (event?.eventId) {
            EventTypeID.MOTION -> {
                message_type_iv?.setImageResource(R.mipmap.message_motion)
                message_type_tv?.setText(resources.getString(R.string.alarm_motion_detect_label))
                if (message_info_tv != null) {
                    val promptString = resources.getString(R.string.message_motion_detect_tips)
                    message_info_tv.text = Html.fromHtml(String.format(promptString, deviceName))
                }
            }
            EventTypeID.MOTION_EVENT_FENCE_IN -> {
                message_type_iv?.setImageResource(R.mipmap.message_break_in)
                message_type_tv?.setText(resources.getString(R.string.alarm_motion_fence_in_detect_label))
                if (message_info_tv != null) {
                    val promptString = resources.getString(R.string.message_motion_fence_detect_tips)
                    message_info_tv.text = Html.fromHtml(String.format(promptString, deviceName))
                }
            }
            EventTypeID.HUMAN_DETECT -> {
                message_type_iv?.setImageResource(R.mipmap.person_alert)
                message_type_tv?.setText(resources.getString(R.string.push_body_detected_alert_title))
                if (message_info_tv != null) {
                    val promptString = resources.getString(R.string.message_person_detect_tips)
                    message_info_tv.text = Html.fromHtml(String.format(promptString, deviceName))
                }
            }
            EventTypeID.ELECTRIC_VEHICLE -> {
                message_type_iv?.setImageResource(R.mipmap.message_non_motor_vehicle)
                message_type_tv?.setText(resources.getString(R.string.non_motor_vehicle_detection))
                if (message_info_tv != null) {
                    val promptString = resources.getString(R.string.message_person_detect_tips)
                    message_info_tv.text = Html.fromHtml(String.format(promptString, deviceName))
                }
            }
            EventTypeID.HUMAN_IR_ALARM_433 -> {
                message_type_iv?.setImageResource(R.mipmap.message_body)
                message_type_tv?.setText(resources.getString(R.string.setting_body_sensor_label))
                if (message_info_tv != null) {
                    val promptString = resources.getString(R.string.message_body_sensor_triggered_tips)
                    message_info_tv.text = Html.fromHtml(String.format(promptString, DeviceManager.getInstance().getDeviceName(deviceId, event!!.ioTId, event.ioTType)))
                }
            }
            EventTypeID.DOOR_MAGNETIC_OPEN_433 -> {
                message_type_iv?.setImageResource(R.mipmap.message_gate)
                message_type_tv?.setText(resources.getString(R.string.setting_gate_sensor_label))
                if (message_info_tv != null) {
                    val promptString = resources.getString(R.string.message_magnetometer_sensor_triggered_tips)
                    message_info_tv.text = Html.fromHtml(String.format(promptString, DeviceManager.getInstance().getDeviceName(deviceId, event!!.ioTId, event.ioTType)))
                }
            }
            EventTypeID.SMOKE_ALARM_433 -> {
                message_type_iv?.setImageResource(R.mipmap.message_smoke)
                message_type_tv?.setText(resources.getString(R.string.setting_smoke_sensor_label))
                if (message_info_tv != null) {
                    val promptString = resources.getString(R.string.message_smoke_sensor_triggered_tips)
                    message_info_tv.text = Html.fromHtml(String.format(promptString, DeviceManager.getInstance().getDeviceName(deviceId, event!!.ioTId, event.ioTType)))
                }
            }
            EventTypeID.GAS_ALARM_433 -> {
                message_type_iv?.setImageResource(R.mipmap.gas_sensor)
                message_type_tv?.setText(resources.getString(R.string.setting_gas_sensor_label))
                if (message_info_tv != null) {
                    val promptString = resources.getString(R.string.message_gas_sensor_triggered_tips)
                    message_info_tv.text = Html.fromHtml(String.format(promptString, DeviceManager.getInstance().getDeviceName(deviceId, event!!.ioTId, event.ioTType)))
                }
            }
            EventTypeID.FACE -> {
                message_type_iv?.setImageResource(R.mipmap.face_message_icon)
                message_type_tv?.setText(resources.getString(R.string.face_alert))
                // The message comes from parseFaceInfo, which also checks the face package for the
                // event's device.
                message_info_tv?.text = parseFaceInfo(event, deviceName)
            }
            EventTypeID.DOORBELL, EventTypeID.INNER_DOORBELL -> {
                // 门铃事件只播放门铃声
                AlarmSoundPlayer.getInstance().playSound(R.raw.doorbell)
                message_type_iv?.setImageResource(R.mipmap.doorbell_small)
                message_type_tv?.setText(R.string.doorbell_label)
                if (message_info_tv != null) {
                    val promptString = resources.getString(R.string.doorbell_someone_tap_tips)
                    message_info_tv.text = Html.fromHtml(String.format(promptString, DeviceManager.getInstance().getDeviceName(deviceId, event!!.ioTId, event.ioTType)))
                }
                return
            }
        }
        AlarmSoundPlayer.getInstance().playLoop(true, R.raw.otherdevice)
    }

    /**
     * Returns false at the first permission that is not granted; with no arguments it returns
     * true. Every entry must be non-null because of the !! cast.
     */
    fun hasPermission(vararg permissions: String?): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission!!) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Passed to prepareAlarmView so the alert view can close itself. It removes the prompt and
     * cancels the pending six-second dismissal, so that timer cannot fire against a later prompt.
     */
    private inner class PromptDismissCallback(private val mActivity: BasicActivity?) : AlarmPromptWindow.DismissCallback {
        override fun resetShowAlarm() {
            if (mActivity != null) {
                mActivity.removeAlartPrompt(true)
                handler.removeCallbacks(runnable)
            }
        }
    }

    companion object {
        private var observer: MessageObserver? = null

        /**
         * registerInBus ties the subscription to the activity. Because onStop calls Bus.unregister
         * on the activity, this subscription ends at the first stop and onStart does not restore
         * it.
         */
        fun registerObserver(activity: BasicActivity) {
            // observer is one static slot shared by all BasicActivity instances: each call
            // replaces it, and only the instance that owns the current observer clears it in
            // onDestroy.
            observer = MessageObserver(activity)
            val subscription = Bus.observe<BuyEvent<*>>()
                    .subscribe(observer)
            subscription.registerInBus(activity)
        }

        /**
         * Reacts only to BuyEvent code 1053, and only when the stored activity has
         * isBackgroundCall set, by calling that activity's appBackgroudFinish.
         */
        private class MessageObserver(activity: BasicActivity) : Action1<BuyEvent<*>> {
            var activity: BasicActivity?

            override fun call(event: BuyEvent<*>?) {
                val code = event?.code
                if (code != null && code == 1053) {
                    if (activity != null && activity!!.isBackgroundCall) {
                        activity?.appBackgroudFinish()
                    }
                }
            }

            init {
                // WeakReference(activity).get() returns the activity itself, so this field holds a
                // strong reference until onDestroy sets it to null.
                this.activity = WeakReference(activity).get()
            }
        }
    }
}
