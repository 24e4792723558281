/*
 * Shows and edits a device's companding settings: an analog gain picked from a list, two digital
 * gain stages and two AGC compression levels on seek bars. initData binds the view model to the
 * BLE service's current manager and asks the device for its settings. initView observes the shared
 * device data and copies each value into its widget and dB label. Each finished drag or picker
 * choice writes the new value straight into that same device data object, then calls saveData,
 * which makes the view model send all five values back.
 */
package com.jallatra.aid.ui.companding_settings

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.PickerUtils
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.databinding.ActivityCompandingSettingsBinding
import com.jallatra.clear.intf.PickerViewSelectChangeListener

class CompandingSettingsActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityCompandingSettingsBinding

    /**
     * Assigned in onCreate; initData, initView and every listener read it, so it has to be set
     * before they run.
     */
    lateinit var viewModel: CompandingSettingsViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCompandingSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleView.centerTitleTv.text = getString(R.string.compression_settings)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener { finish() }

        // Scoped to this activity, so the same instance survives configuration changes.
        viewModel = ViewModelProvider(this).get(CompandingSettingsViewModel::class.java)

        // Only the analog gain row uses the click handler; the seek bars get their own listeners
        // in initView.
        binding.analogGainLayout.setOnClickListener(this)

    }

    override fun initData() {
        super.initData()

        // Throws if no manager is current, because of the non-null assertion; the view model also
        // takes that manager's device data, which the widgets then edit in place.
        viewModel.setCurrentManager(BleService.instance().currentManager!!)
        // This only issues the request; the widgets are filled by the devData observer in
        // initView, not by a return value.
        viewModel.getCompandingSettings()
    }

    override fun initView() {
        super.initView()

        // Each field maps to its label differently: pre-stage shows (value - 2) * 2 dB, so a
        // stored 5 reads 6dB and 0 reads -4dB; post-stage shows value * 2; AGCI and AGCO are
        // stored as zero or below, so the bar gets the negated value and the label gets -2 times
        // it, e.g. -3 gives progress 3 and 6dB.
        viewModel.devData.observe(this) {
            binding.analogGainTv.text = viewModel.getViewAnalogGain(it.compandingSettingsAnalogGain)
            binding.preStageDigitalGainSeekBar.progress = it.compandingSettingsPreStageDigitalGain
            binding.preStageDigitalGainValueTv.text = "${(it.compandingSettingsPreStageDigitalGain - 2) * 2}dB"
            binding.postStageDigitalGainSeekBar.progress = it.compandingSettingsPostStageDigitalGain
            binding.postStageDigitalGainValueTv.text = "${it.compandingSettingsPostStageDigitalGain * 2}dB"
            binding.agciCompressionParametersSeekBar.progress = it.compandingSettingsAgci * -1
            binding.agciCompressionParametersValueTv.text = "${it.compandingSettingsAgci * -2}dB"
            binding.agcoCompressionParametersSeekBar.progress = it.compandingSettingsAgco * -1
            binding.agcoCompressionParametersValueTv.text = "${it.compandingSettingsAgco * -2}dB"
        }

        // Label and value change only when the drag ends, so one write goes out per gesture rather
        // than one per progress step.
        binding.preStageDigitalGainSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Same formula as the observer, so bar position 0 shows -4dB.
                binding.preStageDigitalGainValueTv.text = "${(seekBar.progress - 2) * 2}dB"
                viewModel.devData.compandingSettingsPreStageDigitalGain = seekBar.progress

                saveData()
            }

        })

        binding.postStageDigitalGainSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.postStageDigitalGainValueTv.text = "${seekBar.progress * 2}dB"
                viewModel.devData.compandingSettingsPostStageDigitalGain = seekBar.progress

                saveData()
            }

        })

        binding.agciCompressionParametersSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.agciCompressionParametersValueTv.text = "${seekBar.progress * 2}dB"
                // Stores the negated progress to keep AGCI at zero or below, matching the
                // observer; progress 4 is saved as -4 and labelled 8dB.
                viewModel.devData.compandingSettingsAgci = seekBar.progress * -1

                saveData()
            }

        })

        binding.agcoCompressionParametersSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.agcoCompressionParametersValueTv.text = "${seekBar.progress * 2}dB"
                // Same sign rule as AGCI: progress is saved negated and labelled as progress * 2
                // dB.
                viewModel.devData.compandingSettingsAgco = seekBar.progress * -1

                saveData()
            }

        })

    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.analogGainLayout -> {
                // The picker opens on the current analog gain index and stores the chosen index
                // unchanged; getViewAnalogGain maps it back to a label, e.g. 3 to 18 dB.
                PickerUtils.showCustomOptionPicker(
                    this,
                    getString(R.string.analog_gain),
                    getString(R.string.set_the_analog_gain_gear),
                    viewModel.analogGainLs, object : PickerViewSelectChangeListener {
                        override fun selectChange(selectItem: Int) {
                            viewModel.devData.compandingSettingsAnalogGain = selectItem
                            saveData()
                        }

                    }, viewModel.devData.compandingSettingsAnalogGain
                )
            }
        }
    }

    /**
     * Sends all five settings, not only the one just changed, because setCompandingSettings reads
     * every field from devData; the empty callback means nothing on screen reacts to the upload
     * result.
     */
    fun saveData() {
        viewModel.setCompandingSettings() {

        }
    }

    override fun onPause() {
        super.onPause()

    }

}
