/*
 * Shows four noise-suppression settings of the current device as seek bars and sends each change
 * to it. onCreate builds the layout and the view model. initData binds the view model to the BLE
 * service's current manager and asks the device for its values. initView wires the bars and an
 * observer on the view model's devData. initView reads devData, which exists only after
 * setCurrentManager, so initData has to run first or the lateinit access throws. Values reach the
 * bars through the observer, and a released bar writes into devData and then calls saveData.
 */
package com.jallatra.clear.ui.noise_suppression

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.lifecycle.ViewModelProvider
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.databinding.ActivityNoiseSuppressionBinding

class NoiseSuppressionActivity : BaseActivity() {
    lateinit var binding: ActivityNoiseSuppressionBinding
    private lateinit var viewModel: NoiseSuppressionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoiseSuppressionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.centerTitleTv.text = getString(R.string.noise_suppression)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }
        viewModel = ViewModelProvider(this).get(NoiseSuppressionViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        // Throws if no device manager is current.
        viewModel.setCurrentManager(BleService.instance().currentManager!!)
        // This call returns nothing to show; the bars are filled only by the devData observer set
        // up in initView.
        viewModel.getNoiseSuppression()
    }


    /**
     * Sends all four values from devData at once, whichever bar moved; the empty callback means
     * nothing on screen reacts when the write or upload ends.
     */
    fun saveData() {
        viewModel.setNoiseSuppression {

        }
    }

    override fun initView() {
        super.initView()
        // In each listener only onStopTrackingTouch acts, so a drag sends one write on release
        // rather than one per step.
        binding.noiseSuppressionLevelSeekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.noiseSuppressionLevelValueTv.text = "${getString(R.string.level)}${seekBar.progress}"
                // The value must be in devData before saveData, because the view model's write
                // reads all four fields from there.
                viewModel.devData.noiseSuppressionLevel = seekBar.progress
                saveData()
            }

        })

        binding.shockNoiseSuppressionSensitivityLevelSeekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.shockNoiseSuppressionSensitivityLevelValueTv.text = "${getString(R.string.level)}${seekBar.progress}"
                viewModel.devData.noiseSuppressionSensitivity = seekBar.progress
                saveData()
            }

        })
        binding.impactNoiseSuppressionDegreeLevelSeekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Each step of the degree is shown as -2 dB
                binding.impactNoiseSuppressionDegreeLevelValueTv.text = "${seekBar.progress * -2} dB"
                // Progress is stored raw; only the label is scaled.
                viewModel.devData.noiseSuppressionDegree = seekBar.progress
                saveData()
            }

        })
        binding.shockNoiseSuppressionDurationLevelSeekBar.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.shockNoiseSuppressionDurationLevelValueTv.text = "${getString(R.string.level)}${seekBar.progress}"
                viewModel.devData.noiseSuppressionDuration = seekBar.progress
                saveData()
            }

        })
        // Refreshes every bar and label from devData; setting progress here sends nothing, since
        // writes happen only on touch release.
        viewModel.devData.observe(this) {
            binding.noiseSuppressionLevelSeekBar.progress = it.noiseSuppressionLevel
            binding.noiseSuppressionLevelValueTv.text = "${getString(R.string.level)}${it.noiseSuppressionLevel}"

            binding.shockNoiseSuppressionSensitivityLevelSeekBar.progress = it.noiseSuppressionSensitivity
            binding.shockNoiseSuppressionSensitivityLevelValueTv.text = "${getString(R.string.level)}${it.noiseSuppressionSensitivity}"
            binding.impactNoiseSuppressionDegreeLevelSeekBar.progress = it.noiseSuppressionDegree
            // Same scaling as the listener: a stored degree of 4 reads -8 dB.
            binding.impactNoiseSuppressionDegreeLevelValueTv.text = "${it.noiseSuppressionDegree * -2} dB"
            binding.shockNoiseSuppressionDurationLevelSeekBar.progress = it.noiseSuppressionDuration
            binding.shockNoiseSuppressionDurationLevelValueTv.text = "${getString(R.string.level)}${it.noiseSuppressionDuration}"

        }

    }

    /**
     * Adds nothing beyond the base class.
     */
    override fun onPause() {
        super.onPause()
    }
}
