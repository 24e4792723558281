/*
 * Lets the user pick the app language from a radio group, with one button per language type used
 * by XtLanguageUtils. On display the button matching the stored type is checked. A later change
 * saves the new type and, after a short delay, relaunches the app.
 */
package com.jallatra.clear.ui.lauguge

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.databinding.ActivitySetLanguageBinding
import com.jallatra.xtsdk.Utils.XtLanguageUtils
import com.kongzue.dialogx.dialogs.WaitDialog

class SetLanguageActivity : BaseActivity() {
    private lateinit var binding: ActivitySetLanguageBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.centerTitleTv.setText(getString(R.string.system_language))
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()

        // The current selection is checked before the listener is attached, so restoring it does
        // not call setLanguage and relaunch the app.
        setSelectedLanguage()

        // language types: 0 follow system, 1 simplified Chinese, 2 Spanish, 3 traditional Chinese, 4 English
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.radio_followSystem->{
                    setLanguage(0)
                }
                R.id.radio_english->{
                    setLanguage(4)
                }
                R.id.radio_simplified_chinese->{
                    setLanguage(1)
                }
                R.id.radio_spain->{
                    setLanguage(2)
                }
                R.id.radio_traditional_chinese->{
                    setLanguage(3)
                }

            }
        }

    }

    /**
     * Maps the stored type to its radio button and falls back to follow-system for any unknown
     * code; for example a stored 7 checks radio_followSystem.
     */
    private fun setSelectedLanguage(){

        val language = XtLanguageUtils.getLanguageType(this)
        when(language){
            0->{
                binding.radioFollowSystem.setChecked(true)
            }
            1->{
                binding.radioSimplifiedChinese.setChecked(true)
            }
            2->{
                binding.radioSpain.setChecked(true)
            }
            3->{
                binding.radioTraditionalChinese.setChecked(true)
            }
            4->{
                binding.radioEnglish.setChecked(true)
            }

            else->{
                binding.radioFollowSystem.setChecked(true)
            }
        }
    }

    /**
     * Saves the chosen type through XtLanguageUtils first, then posts the relaunch 200 ms later on
     * the current thread's looper, which is the main thread when the radio listener calls this.
     */
    private fun setLanguage(type:Int){
        XtLanguageUtils.updateLanguage(type,this)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        Handler().postDelayed(Runnable {
            AppUtils.relaunchApp(true)
            WaitDialog.dismiss()
        }, 200)
    }

}
