/*
 * Runs the sign-up screen, where the user enters an account, asks for a verification code, ticks
 * the agreement box and submits. Taps reach onClick, which checks the input and hands the work to
 * RegisterViewModel. That view model makes its network calls on background threads and reports
 * back through LoginCallback. On success the returned user is saved, and the next screen depends
 * on whether that user already has a password. The agreement line is built from clickable spans
 * that open the two agreement screens.
 */
package com.jallatra.clear.ui.register

import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.MainActivity
import com.jallatra.clear.R
import com.jallatra.clear.databinding.ActivityRegisterBinding
import com.jallatra.clear.db.User
import com.jallatra.clear.intf.LoginCallback
import com.jallatra.clear.ui.forget.ForgetPsdActivity
import com.jallatra.clear.ui.initpsd.InitPsdActivity
import com.jallatra.clear.ui.privacy.PrivacyAgreementActivity
import com.jallatra.clear.ui.privacy.UserAgreementActivity
import com.kongzue.dialogx.dialogs.WaitDialog

class RegisterActivity :BaseActivity(), View.OnClickListener {

    /**
     * Obtained in onCreate through ViewModelProvider, so it outlives configuration changes; it
     * must be set before any click handler runs.
     */
    private lateinit var registerViewModel:RegisterViewModel
    /**
     * Inflated in onCreate; many of its views are nullable here, hence the safe calls throughout.
     */
    private lateinit var binding: ActivityRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        registerViewModel = ViewModelProvider(this).get(RegisterViewModel::class.java)
        // Needs binding already inflated, because it writes into the protocol TextView.
        initProtocolView()
        // Seeds the mode flag with true, so the toggle in onClick can read it with !! and never
        // meet a null value.
        registerViewModel.funChangeToPsdMode(true)
    }


    override fun initData() {
        super.initData()

    }
    override fun initView() {
        super.initView()
        binding.titleView.centerTitleTv.text = getString(R.string.register)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }
        // Corner radius of 50 pixels, applied to the icon as Glide loads it.
        val options: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(50))
        binding.loginIcon?.let {
            Glide.with(this).load(R.mipmap.login_icon).apply(options).into(
                it
            )
        }
        binding.verificationCodeBt?.setOnClickListener(this)
        binding.registerBt?.setOnClickListener(this)
        // setOnClickListener makes the button clickable; it takes taps only with the box ticked.
        binding.registerBt?.isClickable = binding.protocolCheckBox?.isChecked == true
        binding.loginTypeTv?.text = getString(R.string.verification_code)
        binding.verificationCodeLayout?.visibility = View.VISIBLE
        // Keeps clickability and colour in step with the box: ticked gives a blue, tappable
        // button, unticked a gray, inert one.
        binding.protocolCheckBox?.setOnChangeListener {
            isCheck ->
            binding.registerBt?.isClickable = isCheck
            if (isCheck){
                binding.registerBt?.background = this.getDrawable(R.drawable.layout_shape_all_corner_blue_bt)
            }else{
                binding.registerBt?.background = this.getDrawable(R.drawable.layout_shape_all_corner_gray_bt)
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.loginTypeChangeTv -> {
                // Flips the flag seeded in onCreate.
                registerViewModel.funChangeToPsdMode(!registerViewModel.getIsLoginPsdMode().value!!)
            }
            R.id.verificationCodeBt -> getVerificationCode()
            R.id.registerBt -> register()
            R.id.forgetBt -> ActivityUtils.startActivity(ForgetPsdActivity::class.java)
        }

    }

    fun getVerificationCode(){
        val account = binding?.accountEdit?.text.toString()
        if (account.isNotEmpty()){
            // Both result callbacks do nothing; the request itself runs on a thread started by the
            // view model.
            registerViewModel.getVerificationCode(account,{}, {})
        }else{
            ToastUtils.showLong(getString(R.string.account_can_not_null))
        }

    }

    /**
     * Checks the account first and then the code, stopping at the first empty field with a toast;
     * only when both are filled does it show the wait dialog and send the login request.
     */
    fun register(){
        val account = binding?.accountEdit?.text.toString()
        val verificationCode = binding?.verificationCodeEdit?.text.toString()
        if(account.isEmpty()){
            ToastUtils.showLong(getString(R.string.account_can_not_null))
            return
        }
        if(verificationCode.isEmpty()){
            ToastUtils.showLong(getString(R.string.verification_code_not_null))
            return
        }
        WaitDialog.show(getString(R.string.logining))
        // Fallback that closes the wait dialog after 5000 ms even if no callback arrives; success
        // and fail dismiss it sooner.
        Handler().postDelayed({
            WaitDialog.dismiss()
        },5000)
        // An empty password with false selects code login; the code string is parsed with toInt,
        // so it must hold digits only.
        registerViewModel.login(account,"",verificationCode.toInt(),false, object:LoginCallback{
            override fun success(user: User?){
                registerViewModel.saveUser(user!!)
                WaitDialog.dismiss()
                ToastUtils.showLong(getString(R.string.login_success))
                // A user without a password goes on to set one, any other to the main screen;
                // either way this screen finishes, so Back does not return to it.
                if (user.passwordIsEmpty){
                    ActivityUtils.startActivity(InitPsdActivity::class.java)
                    finish()
                }else{
                    ActivityUtils.startActivity(MainActivity::class.java)
                    finish()
                }

            }

            override fun fail() {
                WaitDialog.dismiss()
            }
        })
    }

    override fun isCheckAllPermisson(): Boolean {
        return false
    }


    /**
     * Both agreement titles must occur inside the full protocol string: indexOf gives each start
     * and adding its length gives the exclusive end, so a title at index 6 with length 4 is
     * spanned over 6 to 10.
     */
    fun initProtocolView(){
        val ss = SpannableStringBuilder()
        ss.append(getString(R.string.user_protocol))
        val span1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                ActivityUtils.startActivity(UserAgreementActivity::class.java)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        var start = ss.indexOf(getString(R.string.user_agreement))
        var end = start + getString(R.string.user_agreement).length
        ss.setSpan(span1, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The first link gets its colour from this separate span, while the second sets the same
        // colour in updateDrawState.
        ss.setSpan(
            ForegroundColorSpan(getColor(R.color.colorPrimaryDark1)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val span2: ClickableSpan = object : ClickableSpan() {

            override fun onClick(view: View) {
                ActivityUtils.startActivity(PrivacyAgreementActivity::class.java)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = getColor(R.color.colorPrimaryDark1)
            }
        }
        start = ss.indexOf(getString(R.string.privacy_agreement))
        end = start + getString(R.string.privacy_agreement).length
        ss.setSpan(span2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        binding.userProtocol?.movementMethod = LinkMovementMethod.getInstance()
        binding.userProtocol?.text = ss
    }
}
