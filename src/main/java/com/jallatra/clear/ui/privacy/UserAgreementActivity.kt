/*
 * Shows the user agreement in a WebView, built like the privacy agreement screen. The title bar's
 * left button finishes the activity, and the app's language locale picks between a Chinese and an
 * English agreement URL.
 */
package com.jallatra.clear.ui.privacy

import android.os.Bundle
import android.view.View
import com.jallatra.clear.MyAppCompatActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.databinding.ActivityUserAgreementBinding
import com.jallatra.xtsdk.Utils.XtLanguageUtils

class UserAgreementActivity : MyAppCompatActivity() {

    private lateinit var binding: ActivityUserAgreementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUserAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.centerTitleTv.text = getString(R.string.user_agreement_tag)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }
        // This is a prefix test on the language code: "zh" in any region loads
        // USER_AGREEMENT_URL_ZH, and any other code, such as "ja" or "en", falls through to the
        // English URL.
        val language = XtLanguageUtils.getLanguageLocale(this)!!.language
        if(language.startsWith("zh")){
            binding.webView.loadUrl(Constant.USER_AGREEMENT_URL_ZH)
        }else{
            binding.webView.loadUrl(Constant.USER_AGREEMENT_URL_EN)
        }
    }
}
