/*
 * Runs a sign-in screen that takes an account plus either a password or a numeric verification
 * code, then syncs data and moves on to the next screen. onCreate inflates the binding, gets
 * LoginViewModel, builds the agreement text, starts in password mode and fills in the last account
 * name. initView wires the buttons and watches isLoginPsdMode to swap the input fields. login
 * checks the input, shows a wait dialog and calls loginViewModel.login. On success it saves the
 * user and calls syncData, whose callbacks lead either to toMain or to InitPsdActivity.
 */
package com.jallatra.clear.ui.login

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.MainActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.DataValidationUtils
import com.jallatra.clear.databinding.ActivityLoginBinding
import com.jallatra.clear.db.User
import com.jallatra.clear.intf.LoginCallback
import com.jallatra.clear.ui.forget.ForgetPsdActivity
import com.jallatra.clear.ui.initpsd.InitPsdActivity
import com.jallatra.clear.ui.privacy.PrivacyAgreementActivity
import com.jallatra.clear.ui.privacy.UserAgreementActivity
import com.jallatra.clear.ui.register.RegisterActivity
import com.jallatra.xtsdk.Utils.XtConstant
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * Every button registers this activity as its listener, so a single onClick dispatches taps by
 * view id.
 */
class LoginActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Filled from SPUtils in onCreateInit and used only to prefill the account field when it is
     * not empty.
     */
    var lastName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // ViewModelProvider(this) scopes LoginViewModel to this activity, so it survives
        // configuration changes.
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        initProtocolView()
        // Sets the first mode to password. onClick later toggles this value with !!, so it must be
        // set before any tap arrives.
        loginViewModel.funChangeToPsdMode(true)
        onCreateInit()
    }

    private fun onCreateInit() {
        lastName = SPUtils.getInstance().getString(XtConstant.LAST_USER_NAME_KEY)
        if (lastName.isNotEmpty()) {
            binding.accountEdit?.setText(lastName)
        }
    }

    /**
     * The first lambda goes to safeDataCheck1 together with an empty second lambda. Only that
     * first path closes the wait dialog, opens MainActivity and finishes this screen.
     */
    fun toMain() {
        DataValidationUtils.safeDataCheck1(this, {
            DataValidationUtils.safeDataCheck2(this)
            WaitDialog.dismiss()
            ActivityUtils.startActivity(MainActivity::class.java)
            finish()
        }, {})
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        binding.let {
            val requestOptions =
                RequestOptions.bitmapTransform(RoundedCorners(50))   //圆角
            // Binding fields are nullable here, so each view access uses ?. and does nothing if
            // the view is missing from the inflated layout.
            it.loginIcon?.let { loginIcon ->
                Glide.with(this).load(R.mipmap.login_icon).apply(requestOptions)
                    .into(loginIcon)
            }
            it.loginTypeChangeTv?.setOnClickListener(this)
            it.verificationCodeBt?.setOnClickListener(this)
            it.loginBt?.setOnClickListener(this)
            // setOnClickListener makes the button clickable; it takes taps only with the box ticked.
            it.loginBt?.isClickable = it.protocolCheckBox?.isChecked == true
            it.forgetBt?.setOnClickListener(this)
            it.registerBt?.setOnClickListener(this)
            // A true value shows the password field and hides the code layout, and the labels
            // switch to offer the other mode. A false value does the reverse.
            loginViewModel.isLoginPsdMode.observe(this) { isLoginPsdMode ->
                if (isLoginPsdMode) {
                    binding.loginTypeTv?.text = getString(R.string.psd)
                    binding.loginTypeChangeTv?.text = getString(R.string.verification_code_login)
                    binding.verificationCodeLayout?.visibility = View.GONE
                    binding.psdEdit?.visibility = View.VISIBLE
                } else {
                    binding.loginTypeTv?.text = getString(R.string.verification_code)
                    binding.loginTypeChangeTv?.text = getString(R.string.psd_login)
                    binding.verificationCodeLayout?.visibility = View.VISIBLE
                    binding.psdEdit?.visibility = View.GONE
                }
            }
            // Keeps the login button's clickability and its blue or gray background in step with
            // the agreement box.
            binding.protocolCheckBox?.setOnChangeListener({ isChecked ->
                binding.loginBt?.setClickable(isChecked);
                if (isChecked) {
                    binding.loginBt?.background = getDrawable(R.drawable.layout_shape_all_corner_blue_bt)
                } else {
                    binding.loginBt?.background = getDrawable(R.drawable.layout_shape_all_corner_gray_bt)
                }
            })
        }
    }

    override fun isCheckAllPermisson() = false

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.loginTypeChangeTv -> {
                // Flips whatever mode is currently set. The observer in initView then redraws the
                // fields.
                loginViewModel.funChangeToPsdMode(!loginViewModel.isLoginPsdMode.value!!)
            }
            R.id.verificationCodeBt -> {
                getVerificationCode()
            }
            R.id.loginBt -> {
                login()
            }
            R.id.forgetBt -> {
                ActivityUtils.startActivity(ForgetPsdActivity::class.java)
            }
            R.id.registerBt -> {
                ActivityUtils.startActivity(RegisterActivity::class.java)
            }

        }
    }

    /**
     * The account must be non-empty before a code is requested. Both callbacks are empty, so
     * neither success nor failure gives any feedback here.
     */
    fun getVerificationCode() {
        val name = binding.accountEdit?.text.toString()
        if (name.isNotEmpty()) {
            loginViewModel.getVerificationCode(name, {}, {})
        } else {
            ToastUtils.showLong(getString(R.string.account_can_not_null))
        }
    }

    /**
     * In password mode, both the success and failure callbacks go to toMain. In code mode,
     * passwordIsEmpty decides the route whatever the sync result: syncData(false, true) opens
     * InitPsdActivity and finishes, while syncData(false, false) goes to toMain.
     */
    fun syncData(isLoginByPsd: Boolean, passwordIsEmpty: Boolean = false) {
        if (isLoginByPsd) {
            loginViewModel.getData({ toMain() }, { toMain() })
        } else {
            loginViewModel.getData({
                WaitDialog.dismiss()
                if (passwordIsEmpty) {
                    ActivityUtils.startActivity(InitPsdActivity::class.java)
                    finish()
                } else {
                    toMain()
                }
            }, {
                WaitDialog.dismiss()
                if (passwordIsEmpty) {
                    ActivityUtils.startActivity(InitPsdActivity::class.java)
                    finish()
                } else {
                    toMain()
                }
            })
        }
    }

    /**
     * The account is checked first, then only the field for the current mode. Each branch sets
     * phoneID, shows a wait dialog and calls login with a callback that saves the user before
     * syncing.
     */
    fun login() {
        val name = binding.accountEdit?.text.toString()
        val psd = binding.psdEdit?.text.toString()
        val verificationCode = binding.verificationCodeEdit?.text.toString()

        if (name.isEmpty()) {
            ToastUtils.showLong(getString(R.string.account_can_not_null))
            return
        }
        if (loginViewModel.isLoginPsdMode.value == true) {
            if (psd.isEmpty()) {
                ToastUtils.showLong(getString(R.string.psd_not_null))
                return
            }
            // The device id is set on the view model before each login call.
            loginViewModel.phoneID = DeviceUtils.getUniqueDeviceId()
            WaitDialog.show(getString(R.string.logining))
            //5秒钟 后等待关掉
            android.os.Handler().postDelayed(
                {
                    WaitDialog.dismiss()
                }, 5000
            )
            // Arguments are the account, the password, 0 in place of a code, and true for password
            // mode.
            loginViewModel.login(name, psd, 0, true, object : LoginCallback {
                override fun success(user: User?) {
                    // The user is saved before syncData runs, and the wait dialog is reopened with
                    // the sync message.
                    loginViewModel.saveUser(user!!)
                    ToastUtils.showLong(getString(R.string.login_success))
                    WaitDialog.show(getString(R.string.sync_data))
                    syncData(true)
                }

                override fun fail() {
                    WaitDialog.dismiss()
                    ToastUtils.showLong(getString(R.string.login_fail))
                }
            })
        } else {
            if (verificationCode.isEmpty()) {
                ToastUtils.showLong(getString(R.string.verification_code_not_null))
                return
            }
            loginViewModel.phoneID = DeviceUtils.getUniqueDeviceId()
            WaitDialog.show(getString(R.string.logining))
            //5秒钟 后等待关掉
            android.os.Handler().postDelayed(
                {
                    WaitDialog.dismiss()
                }, 5000
            )
            // In code mode, an empty password and the code parsed to Int are sent, with false for
            // the mode flag.
            loginViewModel.login(name, "", verificationCode.toInt(), false, object : LoginCallback {
                override fun success(user: User?) {
                    loginViewModel.saveUser(user!!)
                    ToastUtils.showLong(getString(R.string.login_success))
                    WaitDialog.show(getString(R.string.sync_data))
                    // user.passwordIsEmpty is passed on so syncData can send an account without a
                    // password to InitPsdActivity.
                    syncData(false, user.passwordIsEmpty)
                }

                override fun fail() {
                    WaitDialog.dismiss()
                    ToastUtils.showLong(getString(R.string.login_fail))
                }
            })
        }


    }

    /**
     * 配置用户协议界面
     */
    fun initProtocolView() {
        // The whole sentence comes from R.string.user_protocol. The two links are found inside it
        // by substring search.
        var ssb = SpannableStringBuilder()
        ssb.append(getString(R.string.user_protocol))
        //用户协议点击跳转
        var userAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ActivityUtils.startActivity(UserAgreementActivity::class.java)
            }

            override fun updateDrawState(ds: TextPaint) {
                //设置下划线
                ds.isUnderlineText = false
            }
        }
        // The span runs from the first index of the user_agreement text to that index plus its
        // length. For example, a start of 7 and a length of 4 gives the range 7 to 11, with the
        // end excluded.
        ssb.setSpan(
            userAgreement, ssb.indexOf(getString(R.string.user_agreement)),
            ssb.indexOf(getString(R.string.user_agreement)) + getString(R.string.user_agreement).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The user-agreement link gets its colour from a separate ForegroundColorSpan, because its
        // updateDrawState only turns off the underline.
        ssb.setSpan(
            ForegroundColorSpan(getColor(R.color.colorPrimaryDark1)),
            ssb.indexOf(getString(R.string.user_agreement)),
            ssb.indexOf(getString(R.string.user_agreement)) + getString(R.string.user_agreement).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //隐私政策点击跳转
        var privacyAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                ActivityUtils.startActivity(PrivacyAgreementActivity::class.java)
            }

            // The privacy link sets its colour inside updateDrawState instead of using a separate
            // colour span.
            override fun updateDrawState(ds: TextPaint) {
                //设置文件颜色
                ds.setColor(getColor(R.color.colorPrimaryDark1))
                //设置下划线
                ds.isUnderlineText = false
            }
        }
        ssb.setSpan(
            privacyAgreement, ssb.indexOf(getString(R.string.privacy_agreement)),
            ssb.indexOf(getString(R.string.privacy_agreement)) + getString(R.string.privacy_agreement).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans and
        // neither agreement screen would open.
        binding.userProtocol?.setMovementMethod(LinkMovementMethod.getInstance())
        binding.userProtocol?.text = ssb
    }

}
