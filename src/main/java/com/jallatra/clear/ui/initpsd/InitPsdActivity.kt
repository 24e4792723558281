/*
 * Lets the user set an initial password. A tap on the set button checks the two entered fields,
 * and once they pass, it sends them to the server on a background thread while a wait dialog
 * shows. The success callback leads to toMain, which runs two data checks before it opens the main
 * screen and closes this one; the failure callback only dismisses the dialog.
 */
package com.jallatra.clear.ui.initpsd

import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.MainActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.DataValidationUtils
import com.jallatra.clear.databinding.ActivityInitPsdBinding
import com.jallatra.clear.net.ApiNet
import com.jallatra.xtsdk.Utils.XtOtherUtils
import com.kongzue.dialogx.dialogs.WaitDialog

class InitPsdActivity : BaseActivity() {
    lateinit var binding: ActivityInitPsdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInitPsdBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        super.initData()

        binding.setPsdBt.setOnClickListener {
            val password = binding.newPsdEdit.text.toString()
            val confirmPassword = binding.confirmNewPsdEdit.text.toString()

            // Checks run in order and only the first failing one shows a toast, so a mismatch is
            // reported before a short length; for example "abc12" typed twice passes the first two
            // checks and stops at the length check, since 5 is under 6.
            when {
                password.isEmpty() || confirmPassword.isEmpty() -> {
                    ToastUtils.showLong(getString(R.string.psd_not_null))
                }

                password != confirmPassword -> {
                    ToastUtils.showLong(getString(R.string.psd_not_equal))
                }

                password.length < 6 -> {
                    ToastUtils.showLong(getString(R.string.psd_length_error_1))
                }

                !XtOtherUtils.isPassword(password) -> {
                    ToastUtils.showLong(getString(R.string.psd_abc_number))
                }

                else -> {
                    WaitDialog.show(getString(R.string.seting))
                    // The network call runs off the main thread; on success the wait dialog shown
                    // just before stays up until toMain dismisses it.
                    Thread {
                        ApiNet.initPsd(password, confirmPassword,
                            {
                                toMain()
                            },
                            {
                                WaitDialog.dismiss()
                            })
                    }.start()
                }
            }
        }
    }

    fun toMain() {
        // The main screen opens only from the first callback of safeDataCheck1, after
        // safeDataCheck2 has run.
        DataValidationUtils.safeDataCheck1(
            this,
            {
                DataValidationUtils.safeDataCheck2(this)
                WaitDialog.dismiss()
                ActivityUtils.startActivity(MainActivity::class.java)
                finish()
            },
            {

            })
    }

    override fun initView() {
        super.initView()

        binding.titleView.centerTitleTv.setText(getString(R.string.set_psd))
    }
}
