/*
 * Lets the user change their password by checking three text fields and, when they pass, calling
 * ApiNet.modifyPwd on a background thread behind a wait dialog. onCreate inflates the binding and
 * sets up the title bar. initView and initData are BaseActivity overrides that set the title and
 * install the submit handler, and both read binding.
 */
package com.jallatra.clear.ui.updatepsd

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.databinding.ActivityUpdatePasswordBinding
import com.jallatra.clear.net.ApiNet
import com.jallatra.xtsdk.Utils.XtOtherUtils
import com.kongzue.dialogx.dialogs.WaitDialog

class UpdatePasswordActivity : BaseActivity() {
    lateinit var binding: ActivityUpdatePasswordBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdatePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.centerTitleTv.text = getString(R.string.set_password)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        binding.titleView.centerTitleTv.text = getString(R.string.set_psd)
    }

    override fun initData() {
        super.initData()
        // The checks run in a fixed order: empty fields first, then a mismatch, then the password
        // rule. Each failure shows a toast and returns before any network call.
        binding.setPsdBt.setOnClickListener {
            val oldPsd = binding.oldPsdEdit.text.toString()
            val newPsd = binding.newPsdEdit.text.toString()
            val newPsdCopy = binding.confirmNewPsdEdit.text.toString()
            //判断输入的密码是否都不为空
            if (newPsd.isNotEmpty() && newPsdCopy.isNotEmpty() && oldPsd.isNotEmpty()) {
                //判断两次输入的是否相等
                if (newPsd != newPsdCopy) {
                    ToastUtils.showLong(getString(R.string.psd_not_equal))
                    return@setOnClickListener
                }else{
                    //判断密码是否满足要求
                    if (!XtOtherUtils.isPassword(newPsd)) {
                        ToastUtils.showLong(getString(R.string.psd_abc_number))
                        return@setOnClickListener
                    }else{
                        //更改密码
                        WaitDialog.show(getString(R.string.seting))
                        // The request runs on a new plain thread so that the click handler returns
                        // right away while the wait dialog stays up.
                        Thread {
                            // The arguments are the new password, the old one, then the
                            // confirmation copy. The first callback dismisses the dialog and
                            // closes the screen. The second callback only dismisses the dialog, so
                            // the typed fields stay for another try.
                            ApiNet.modifyPwd(newPsd, oldPsd, newPsdCopy, {
                                WaitDialog.dismiss()
                                finish()
                            },{
                                WaitDialog.dismiss()
                            })
                        }.start()
                    }
                }
            } else {
                // This branch runs when any of the three fields is empty, for example old "abc1",
                // new "abc1" and an empty confirmation.
                ToastUtils.showLong(getString(R.string.psd_not_null))
            }
        }

    }
}
