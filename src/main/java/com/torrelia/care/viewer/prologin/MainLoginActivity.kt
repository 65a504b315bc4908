/*
 * Hosts the login screen. onCreate sets up the status bar and layout, registers the activity with
 * BaseApplication and calls initView, which places a MainLoginFragment in content_view and hands
 * it the launch intent's data. The activity then forwards back presses, new intents and Google
 * sign-in results to that same fragment, and shows or hides a shared loading dialog for it.
 * getResources pins the font scale to 1. onDestroy unregisters the activity and resets
 * LoginManager.
 */
package com.torrelia.care.viewer.prologin

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.evlevio.smarthome.viewer.api.ZJLog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.StatusBarUtil
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.login.manage.LoginManager

class MainLoginActivity : FragmentActivity(){
    private var mainLoginFragment: MainLoginFragment? = null
    private var loadingDialog: DialogManager? = null

    private fun initView() {
        val fragmentManager = supportFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        // The fragment is created at most once, so a repeated initView reuses it.
        if (mainLoginFragment == null) {
            mainLoginFragment = MainLoginFragment()
        }
        if (intent != null) {
            // Data from the launching intent reaches the fragment before the transaction attaches
            // it.
            mainLoginFragment?.handleIntentData(intent.data)
        }
        mainLoginFragment?.let {
            beginTransaction.replace(R.id.content_view, it)
        }
        val cl = findViewById<ConstraintLayout>(R.id.login_layout)
        // Top padding equal to the status bar height keeps the layout's content below the status
        // bar.
        cl.setPadding(0, getStatusBarHeight(this), 0, 0)
        beginTransaction.commit()

        // This lookup uses the login module's R. The login_use_bgColor boolean picks a plain
        // colour, with a matching status bar style, or the login_bg image.
        val loginLayout = findViewById<ConstraintLayout>(com.torrelia.login.R.id.login_layout)
        if (resources.getBoolean(R.bool.login_use_bgColor)) {
            loginLayout.setBackgroundResource(R.color.login_bg_color)
            StatusBarUtil.applyStatusBarStyle(this, true, R.color.login_bg_color)
        } else {
            loginLayout.setBackgroundResource(R.mipmap.login_bg)
        }
    }

    fun createLoadingDialog() {
        if (loadingDialog == null) {
            // The DialogManager instance is fetched once and cached for later dismissal.
            loadingDialog = DialogManager.getInstance()
        }
        loadingDialog?.showLoading(this@MainLoginActivity)
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * super is not called, so the back press does not finish the activity here; the fragment's
     * handleBackPressed decides what happens.
     */
    override fun onBackPressed() {
        mainLoginFragment?.setUserVisibleHint(true)
        mainLoginFragment?.handleBackPressed()
    }

    /**
     * Any font scale other than 1 is written back as 1 on the shared Resources. For example, a
     * system setting of 1.3 is reset to 1.0, so text ignores the user's font size.
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res != null) {
            val configuration: Configuration? = res.configuration
            if (configuration != null && configuration.fontScale != 1f) {
                configuration.fontScale = 1f
                res.updateConfiguration(configuration, res.displayMetrics)
            }
        }

        return res
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.create(this).setDrawerLayout(true, 0).applyStatusBar()
        setContentView(R.layout.main_login_activity)
        // This registration is paired with removeActivity in onDestroy.
        BaseApplication.getInstance().addActivity(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        BaseApplication.getInstance().removeActivity(this)
        if (mainLoginFragment != null) {
            val beginTransaction = supportFragmentManager.beginTransaction()
            mainLoginFragment?.let { beginTransaction.remove(it) }
            mainLoginFragment = null
        }
        // Login state kept by LoginManager is cleared whenever this activity is destroyed.
        LoginManager.getInstance().reset()
    }

     /**
      * Looks up the platform dimen "status_bar_height" by name and returns its size in pixels.
      */
     fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        return resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        )
    }

    /**
     * If the activity receives a new intent, its data goes to the fragment that already exists;
     * nothing happens when the fragment is null.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mainLoginFragment?.let {
            it.handleIntentData(intent?.data)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 8033 is treated as a Google sign-in result, and the signed-in account is
        // passed to the fragment.
        if (requestCode == 8033) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                mainLoginFragment?.handleGoogleSignInResult(account)
            } catch (e: ApiException) {
                e.printStackTrace()
                //"10:开发者错误 7:网络错误 12501:用户主动取消 12500:登录失败"
                val code = e.statusCode
                ZJLog.e("MainLoginFragment", "signInResult failed code=" + code);
                //用户主动取消弹框不提示
                if (code != 16 && code != 12501) //用户主动取消弹框也要关闭登录对话框
                {
                    ToastUtils.showToast(getString(R.string.warnning_request_failed) + "code:" + code)
                }
                // The loading dialog is dismissed on every failure, including the silent ones.
                dismissLoadingDialog()
            }
        }
    }
}
