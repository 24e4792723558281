/*
 * Shows the privacy agreement in a WebView under a title bar whose left button closes the screen.
 * The app's language locale picks the page address: Chinese gets one URL and every other language
 * the English one.
 */
package com.jallatra.clear.ui.privacy

import android.os.Bundle
import android.view.View
import com.jallatra.clear.MyAppCompatActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.databinding.ActivityPrivacyAgreementBinding
import com.jallatra.xtsdk.Utils.XtLanguageUtils

class PrivacyAgreementActivity : MyAppCompatActivity() {

    private lateinit var binding: ActivityPrivacyAgreementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPrivacyAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleView.centerTitleTv.text = getString(R.string.privacy_agreement_tag)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }
        // Only the language code is tested, so zh_CN and zh_TW both start with "zh" and load the
        // Chinese page, while en, fr or de load the English one.
        val language = XtLanguageUtils.getLanguageLocale(this)!!.language
        if(language.startsWith("zh")){
            binding.webView.loadUrl(Constant.PRIVACY_AGREEMENT_URL_ZH)
        }else{
            binding.webView.loadUrl(Constant.PRIVACY_AGREEMENT_URL_EN)
        }

    }
}
