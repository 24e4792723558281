/*
 * Shows the privacy settings screen. It has a title bar with a back button, two buttons that open
 * the user and privacy agreement pages, and a log-off button. Log-off first asks for confirmation,
 * then calls PrivacyViewModel.logOff. On success it wipes the local tables and returns to the
 * login screen with every other screen closed.
 */
package com.jallatra.clear.ui.privacy

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.databinding.ActivityPrivacyBinding
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.ui.login.LoginActivity
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.util.TextInfo

class PrivacyActivity : BaseActivity() {

    /**
     * Created in initData, not onCreate; the log-off click handler reads it, so initData must have
     * run before that button can be tapped.
     */
    private lateinit var viewModel: PrivacyViewModel
    private lateinit var binding: ActivityPrivacyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    override fun initData() {
        super.initData()
        // Because the provider is keyed on this activity, the same PrivacyViewModel survives
        // configuration changes instead of being rebuilt.
        viewModel = ViewModelProvider(this).get(PrivacyViewModel::class.java)
    }

    override fun initView() {
        super.initView()
        binding.titleView.centerTitleTv.text = getString(R.string.privacy)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }
        binding.userAgreementBt.setOnClickListener {
            ActivityUtils.startActivity(UserAgreementActivity::class.java)
        }
        binding.privacyAgreementBt.setOnClickListener {
            ActivityUtils.startActivity(PrivacyAgreementActivity::class.java)
        }
        binding.logOffBt.setOnClickListener {
            // Only the OK button starts the log-off; cancel has no listener and just dismisses the
            // dialog.
            MessageDialog.show(
                getString(R.string.log_off),
                getString(R.string.log_off_warn),
                getString(R.string.sure),
                getString(R.string.cancel)
            ).setOkButton { _, _ ->
                viewModel.logOff(
                    {
                        // The reply comes on a network thread: the screens change on the main one.
                        runOnUiThread {
                            //清数据
                            DbUtils.clearAllTable(this)
                            //跳转登录页
                            ActivityUtils.startActivity(LoginActivity::class.java)
                            // Runs after the login screen is started, so LoginActivity is already
                            // on the stack when all other activities are closed, leaving it as the
                            // only screen.
                            ActivityUtils.finishOtherActivities(LoginActivity::class.java)
                        }
                    },
                    {

                    })
                // Returning false lets DialogX close the dialog at once, while the log-off request
                // carries on in its own thread.
                false
            }
                .setOkTextInfo(TextInfo().setFontColor(getColor(R.color.red)))
        }
    }
}
