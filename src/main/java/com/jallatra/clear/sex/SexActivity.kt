/*
 * Lets the current user pick a gender from three radio buttons. The stored user loaded in initData
 * is read by initView to pre-select a button. Each later change then passes through setSex to the
 * network and the local store.
 */
package com.jallatra.clear.sex

import android.os.Bundle
import android.view.View
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.databinding.ActivitySexBinding
import com.jallatra.clear.db.DbUtils
import com.jallatra.clear.db.User
import com.jallatra.clear.net.ApiNet
import com.jallatra.xtsdk.Utils.XtConstant

class SexActivity:BaseActivity() {
    private lateinit var binding: ActivitySexBinding
    /**
     * Null when there is no stored user. A refused update replaces it with a freshly loaded
     * record.
     */
    var user: User ?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.centerTitleTv.text = getString(R.string.sex)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        user = DbUtils.getTheCurrentUser()
    }

    override fun initView() {
        super.initView()
        // The selection is set before the listener is attached, so showing the stored value does
        // not send a request.
        setSelectedSex()
        // Fires once per newly checked button. An id outside the three cases is ignored.
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, checkId ->
            when (checkId) {
                R.id.radioMan -> {
                    setSex(XtConstant.USER_MAN)
                }
                R.id.radioWoman -> {
                    setSex(XtConstant.USER_WOMAN)
                }
                R.id.radioSecrecy -> {
                    setSex(XtConstant.USER_OTHER)
                }
            }
        }
    }

    private fun setSelectedSex() {
        // A null user or an unknown gender value falls through to the else branch and shows Man as
        // checked.
        when (user?.gender) {
            XtConstant.USER_MAN -> {
                binding.radioMan.isChecked = true
            }
            XtConstant.USER_WOMAN -> {
                binding.radioWoman.isChecked = true
            }
            XtConstant.USER_OTHER -> {
                binding.radioSecrecy.isChecked = true
            }
            else -> binding.radioMan.isChecked = true
        }
    }

    /**
     * Gender changes in memory at once; the request runs on a new thread, and the local record is
     * updated only from the first callback (a refusal reloads the stored user). With no stored
     * user nothing is sent.
     */
    private fun setSex(sex: Int) {
        // The local copy keeps the background thread working on this object even if the field is
        // replaced by the refusal callback.
        val user = user ?: return
        user.gender = sex
        Thread {
            ApiNet.completeUserInfo(user, {
                DbUtils.updateUser(user,application)
            },{
                // The refused gender is dropped for the stored one.
                this.user = DbUtils.getTheCurrentUser(true)
            })
        }.start()
    }
}
