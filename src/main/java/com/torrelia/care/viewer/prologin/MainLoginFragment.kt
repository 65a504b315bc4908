package com.torrelia.care.viewer.prologin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.constant.ApiUrls
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.login.RegisterMainActivity
import com.torrelia.care.viewer.login.ResetPwdMainActivity
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.framwork.utiles.EasySharedPrefs
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.login.UserAgreenmentActivity
import com.torrelia.login.manage.LoginManager
import com.torrelia.login.tools.CareCountryPickerActivity

/**
 * The login screen MainLoginActivity hosts: account (e-mail, or mobile number with its area code)
 * and password, the third-party buttons LoginManager sets up, and the ways to register, reset the
 * password and read the user agreement and privacy policy. A login opens the main screen, with the
 * deep-link data the activity was started with.
 */
class MainLoginFragment : Fragment(), View.OnClickListener, LoginManager.ClickListener {

    private lateinit var accountEdit: EditText
    private lateinit var passwordEdit: EditText
    private lateinit var areaCodeLayout: View
    private lateinit var areaCodeText: TextView
    private var areaCode: String = ""
    private var intentData: Uri? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.main_login_fragment, container, false)
        accountEdit = root.findViewById(R.id.account_edit)
        passwordEdit = root.findViewById(R.id.password_edit)
        areaCodeLayout = root.findViewById(R.id.area_cede_layout)
        areaCodeText = root.findViewById(R.id.area_cede_tv)
        areaCode = StringUtils.getCountryCode(requireContext())
        areaCodeText.text = "+$areaCode"
        root.findViewById<Button>(R.id.login_btn).setOnClickListener(this)
        root.findViewById<TextView>(R.id.register_tv).setOnClickListener(this)
        root.findViewById<TextView>(R.id.forget_pwd_tv).setOnClickListener(this)
        root.findViewById<TextView>(R.id.user_agreement_tv).setOnClickListener(this)
        root.findViewById<TextView>(R.id.privacy_policy_tv).setOnClickListener(this)
        areaCodeLayout.setOnClickListener(this)
        // The area code only matters for a mobile number: it shows while the account is all digits.
        accountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                areaCodeLayout.visibility = if (isMobile(s.toString().trim())) View.VISIBLE else View.GONE
            }
        })
        areaCodeLayout.visibility = View.GONE
        val loginManager = LoginManager.getInstance()
        loginManager.setClickListener(this)
        loginManager.setupLoginButtons(activity, root.findViewById<FrameLayout>(R.id.other_login_layout),
            root.findViewById(R.id.other_login_line))
        return root
    }

    /**
     * Deep-link data (e.g. a voice-assistant link opened while logged out); it goes on to the main
     * screen after the login. Null data is kept as is.
     */
    fun handleIntentData(data: Uri?) {
        intentData = data
    }

    /**
     * The login screen is the root of the app while logged out: Back leaves the app.
     */
    fun handleBackPressed() {
        activity?.finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.login_btn -> login()
            R.id.register_tv -> startActivity(Intent(activity, RegisterMainActivity::class.java))
            R.id.forget_pwd_tv -> {
                val intent = Intent(activity, ResetPwdMainActivity::class.java)
                intent.putExtra("account", accountEdit.text.toString().trim())
                startActivity(intent)
            }
            R.id.user_agreement_tv -> openWebPage(ApiUrls.getUserAgreementUrl())
            R.id.privacy_policy_tv -> openWebPage(ApiUrls.getPrivacyPolicyUrl())
            R.id.area_cede_layout -> startActivityForResult(Intent(activity, CareCountryPickerActivity::class.java), REQUEST_AREA_CODE)
        }
    }

    /**
     * The third-party buttons of LoginManager.setupLoginButtons. Only Google sign-in is offered in
     * this build; its result comes back through MainLoginActivity.onActivityResult.
     */
    override fun onClicked(v: View?) {
        if (v?.id == R.id.google_login) {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
            val client = GoogleSignIn.getClient(requireActivity(), options)
            (activity as? MainLoginActivity)?.createLoadingDialog()
            requireActivity().startActivityForResult(client.signInIntent, GOOGLE_SIGN_IN_REQUEST)
        }
    }

    /**
     * Logs in with the Google account; the first login with it creates the app account.
     */
    fun handleGoogleSignInResult(account: GoogleSignInAccount?) {
        if (account == null) {
            (activity as? MainLoginActivity)?.dismissLoadingDialog()
            return
        }
        ZJViewerSdk.getInstance().userInstance.loginByThirdParty(AccountTypeEnum.GOOGLE, account.id, account.idToken,
            object : IResultCallback {
                override fun onSuccess() {
                    val prefs = EasySharedPrefs.getInstance(requireContext())
                    prefs.putBoolean("isLoginByThird", true)
                    prefs.putString("nickname", account.displayName ?: "")
                    prefs.putString("userIcon", account.photoUrl?.toString() ?: "")
                    loginSuccess(true)
                }

                override fun onError(errorCode: Int) {
                    (activity as? MainLoginActivity)?.dismissLoadingDialog()
                    KdToast.showFaildToast(getString(R.string.login_failed_tips) + "ErrCode:" + errorCode)
                }
            })
    }

    private fun login() {
        val account = accountEdit.text.toString().trim()
        val password = passwordEdit.text.toString()
        if (TextUtils.isEmpty(account)) {
            KdToast.showToast(R.string.login_account_empty_tips)
            return
        }
        if (TextUtils.isEmpty(password)) {
            KdToast.showToast(R.string.login_password_empty_tips)
            return
        }
        val isEmail = !isMobile(account)
        (activity as? MainLoginActivity)?.createLoadingDialog()
        // For a mobile account LoginManager takes the area code in its mobile slot and the number in
        // its email slot (its mobile calls pass them on in that order).
        val callback = object : IResultCallback {
            override fun onSuccess() {
                val prefs = EasySharedPrefs.getInstance(requireContext())
                prefs.putString("account", account)
                prefs.putBoolean("isLoginByThird", false)
                loginSuccess(false)
            }

            override fun onError(errorCode: Int) {
                ZJLog.d(TAG, "login errorCode = $errorCode")
                (activity as? MainLoginActivity)?.dismissLoadingDialog()
                if (errorCode == ErrorEnum.ACCOUNT_NOT_EXIST.intValue()) {
                    KdToast.showFaildToast(R.string.login_failed_invalid_account)
                } else {
                    KdToast.showFaildToast(R.string.login_failed_password_error)
                }
            }
        }
        if (isEmail) {
            LoginManager.getInstance().login(true, account, password, null, callback)
        } else {
            LoginManager.getInstance().login(false, account, password, areaCode, callback)
        }
    }

    private fun loginSuccess(fromThirdLogin: Boolean) {
        val activity = activity ?: return
        (activity as? MainLoginActivity)?.dismissLoadingDialog()
        val intent = Intent(activity, CareMainActivity::class.java)
        intent.putExtra("from_third_login", fromThirdLogin)
        intent.data = intentData
        startActivity(intent)
        activity.finish()
    }

    private fun openWebPage(url: String) {
        val intent = Intent(activity, UserAgreenmentActivity::class.java)
        intent.putExtra("web_url", url)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_AREA_CODE && resultCode == Activity.RESULT_OK && data != null) {
            areaCode = data.getStringExtra("zone_code")?.trim() ?: areaCode
            areaCodeText.text = "+$areaCode"
        }
    }

    private fun isMobile(account: String): Boolean {
        return StringUtils.isNumeric(account) && !account.contains("@")
    }

    companion object {
        private const val TAG = "MainLoginFragment"
        private const val REQUEST_AREA_CODE = 1000

        /** The request code MainLoginActivity reads Google sign-in results under. */
        private const val GOOGLE_SIGN_IN_REQUEST = 8033
    }
}
