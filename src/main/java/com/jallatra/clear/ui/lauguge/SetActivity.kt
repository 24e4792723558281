/*
 * Shows the settings screen with a back action in the title bar and a label naming the current app
 * language, which XtLanguageUtils returns as a numeric type. Tapping the language row opens
 * SetLanguageActivity, where the language is changed.
 */
package com.jallatra.clear.ui.lauguge

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.databinding.ActivitySetBinding
import com.jallatra.xtsdk.Utils.XtLanguageUtils

class SetActivity : BaseActivity() {

    private lateinit var binding: ActivitySetBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleView.centerTitleTv.setText(getString(R.string.set))
        // The left title item is made visible and used as a back button that just finishes this
        // screen.
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }

    }

    override fun initData() {
        super.initData()
    }

    /**
     * The label reads the type stored at the moment initView runs, so it shows whatever
     * SetLanguageActivity last saved by then.
     */
    override fun initView() {
        super.initView()

        // language types: 0 follow system, 1 simplified Chinese, 2 Spanish, 3 traditional Chinese, 4 English
        val language = XtLanguageUtils.getLanguageType(this)
        // Any other code shows the follow-system text.
        when(language){
            0->{
                binding.tvLanguage.text = getString(R.string.folow_sys)
            }
            1->{
                binding.tvLanguage.text = getString(R.string.chinese_simplified)
            }
            2->{
                binding.tvLanguage.text = getString(R.string.spain)
            }
            3->{
                binding.tvLanguage.text = getString(R.string.traditional_chinese)
            }
            4->{
                binding.tvLanguage.text = getString(R.string.english)
            }
            else->{
                binding.tvLanguage.text = getString(R.string.folow_sys)
            }
        }

        // The row opens the language picker; no result is passed back to this screen.
        binding.layoutLanguageBt.setOnClickListener {
            ActivityUtils.startActivity(this,SetLanguageActivity::class.java)
        }
    }
}
