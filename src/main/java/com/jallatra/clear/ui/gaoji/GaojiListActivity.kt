/*
 * A menu screen. Three rows each open their own settings screen through ActivityUtils, and the
 * reset row asks the BLE service's current device manager to reset all settings. Every row goes to
 * the one onClick, which tells them apart by view id.
 */
package com.jallatra.clear.ui.gaoji

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.jallatra.aid.ui.companding_settings.CompandingSettingsActivity
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.databinding.ActivityGaojiListBinding
import com.jallatra.clear.ui.howling_suppression.HowlingSuppressionActivity
import com.jallatra.clear.ui.noise_suppression.NoiseSuppressionActivity

/**
 * Advanced settings of the current device. The reset reply is toasted where it is parsed
 * (PrivateDataFactory, events 12008 / 12009).
 */
class GaojiListActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityGaojiListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGaojiListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.centerTitleTv.text = getString(R.string.advanced_features)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        // The left title text is shown on this screen and acts as its back button.
        binding.titleView.leftTitleTv.setOnClickListener { finish() }
        binding.layoutCompressionSettings.setOnClickListener(this)
        binding.layoutHowlingSuppression.setOnClickListener(this)
        binding.layoutNoiseSuppression.setOnClickListener(this)
        binding.setResetAll.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view, or an id outside the four rows, matches no branch and is ignored.
        when (v?.id) {
            R.id.layoutCompressionSettings -> {
                ActivityUtils.startActivity(CompandingSettingsActivity::class.java)
            }

            R.id.layoutHowlingSuppression -> {
                ActivityUtils.startActivity(HowlingSuppressionActivity::class.java)
            }

            R.id.layoutNoiseSuppression -> {
                ActivityUtils.startActivity(NoiseSuppressionActivity::class.java)
            }

            R.id.setResetAll -> {
                // With no current manager the ?. call skips the command, and the tap shows
                // nothing.
                BleService.instance().currentManager?.setResetAll()
            }
        }
    }
}
