/*
 * Lets a user reset a forgotten password. The screen collects an account, a new password entered
 * twice and a verification code, checks them locally, then hands them to ForgetViewModel. The
 * verification-code button sends only the account, to request a code. While the update runs, a
 * wait dialog is shown. The result callbacks close it, and a timer closes it after 3000 ms in any
 * case. On success the screen also closes.
 */
package com.jallatra.clear.ui.forget

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.databinding.ActivityForgetPsdBinding
import com.jallatra.xtsdk.Utils.XtOtherUtils
import com.kongzue.dialogx.dialogs.WaitDialog

class ForgetPsdActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate before any click listener is registered, so the click handlers can read
     * the input fields.
     */
    private lateinit var binding: ActivityForgetPsdBinding
    private lateinit var forgetViewModel: ForgetViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgetPsdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Scoped to this activity through ViewModelProvider.
        forgetViewModel = ViewModelProvider(this).get(ForgetViewModel::class.java)

        binding.titleView.centerTitleTv.text = getString(R.string.forget_psd1)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        // The left title text acts as the back button.
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }

        binding.verificationCodeBt.setOnClickListener(this)
        binding.updatePsdBt.setOnClickListener(this)

    }

    /**
     * Both buttons share this listener, which dispatches on the view id and ignores any other id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.verificationCodeBt -> {
                getVerificationCode()
            }
            R.id.updatePsdBt -> {
                updatePsdBt()
            }
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, showing one toast. For
     * example, "abc12" typed twice passes the empty and equality checks but fails the length
     * check, since 5 < 6.
     */
    fun updatePsdBt() {
        val account = binding.accountEdit.text.toString()
        val psd = binding.newPsdEdit.text.toString()
        val confirmPsd = binding.confirmNewPsdEdit.text.toString()
        val code = binding.verificationCodeEdit.text.toString()

        if (account.isEmpty()) {
            ToastUtils.showLong(getString(R.string.account_can_not_null))
            return
        }
        if (psd.isEmpty() || confirmPsd.isEmpty()) {
            ToastUtils.showLong(getString(R.string.psd_not_null))
            return
        }
        if (psd != confirmPsd) {
            ToastUtils.showLong(getString(R.string.psd_not_equal))
            return
        }
        if (psd.length < 6) {
            ToastUtils.showLong(getString(R.string.psd_length_error_1))
            return
        }
        // The format rule is left to XtOtherUtils.isPassword, which is only reached for passwords
        // of six or more characters.
        if(!XtOtherUtils.isPassword(psd)) {
            ToastUtils.showLong(getString(R.string.psd_abc_number))
            return
        }
        if (code.isEmpty()) {
            ToastUtils.showLong(getString(R.string.verification_code_not_null))
            return
        }

        // The dialog appears only after every local check has passed.
        WaitDialog.show(getString(R.string.updating))

        // 3000 毫秒后关闭 WaitDialog
        Handler().postDelayed({
            WaitDialog.dismiss()
        }, 3000)

        // Both passwords are sent even though they are already known to be equal.
        forgetViewModel.updatePsd(
            account,
            psd,
            confirmPsd,
            code.toInt(),
            {
                // On success the user sees a toast, the dialog closes and the screen finishes.
                ToastUtils.showLong(getString(R.string.update_success))
                WaitDialog.dismiss()
                finish()
            },
            {
                WaitDialog.dismiss()
            })
    }


    /**
     * Only a non-empty account is needed to request a code. Both callbacks do nothing, so the
     * screen shows no result.
     */
    fun getVerificationCode() {
        val account = binding.accountEdit.text.toString()
        if (account.isEmpty()) {
            ToastUtils.showLong(getString(R.string.account_can_not_null))
            return
        }

        forgetViewModel.getVerificationCode(
            account,
            {

            },
            {

            })
    }
}
