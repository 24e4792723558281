/*
 * Shows the device's WDRC compression and release times and lets the user change them through
 * option pickers, sending each choice to the connected BLE device. onCreate creates the
 * WdrcViewModel. initData gives it BleService's current manager and requests the times from the
 * device. initView observes viewModel.devData and rewrites both labels on each update. Both
 * settings are held as indexes into the view model's current lists, so the picker, the labels and
 * setWdrc all share one index.
 */
package com.jallatra.clear.ui.wdrc

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.PickerUtils
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.databinding.ActivityWdrcBinding
import com.jallatra.clear.intf.PickerViewSelectChangeListener

class WdrcActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityWdrcBinding
    lateinit var viewModel: WdrcViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWdrcBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.centerTitleTv.text = getString(R.string.wdrc_time_title)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }
        viewModel = ViewModelProvider(this).get(WdrcViewModel::class.java)
    }

    /**
     * viewModel.devData is a lateinit field that is only assigned in setCurrentManager. The
     * observe call therefore needs initData to have already run, or reading devData throws.
     */
    override fun initView() {
        super.initView()
        binding.compressionTimeLayout.setOnClickListener(this)
        binding.releaseTimeLayout.setOnClickListener(this)

        viewModel.devData.observe(this) {
            // wdrcCompressionTime is an index, not milliseconds. For example, index 2 at the 32
            // sampling frequency shows "10 ms", while at 16 it shows "26 ms".
            binding.compressionTimeTv.text = viewModel.getViewCompressionTime(it!!.wdrcCompressionTime)
            binding.releaseTimeTv.text = viewModel.getViewReleaseTime(it.wdrcReleaseTime)
        }
    }

    override fun initData() {
        super.initData()
        // The !! means this screen requires a current manager; a null manager throws here.
        val myBleManager = BleService.instance().currentManager
        viewModel.setCurrentManager(myBleManager!!)
        // getWdrcTime returns nothing, so the labels only change through the devData observer
        // registered in initView.
        viewModel.getWdrcTime()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.compressionTimeLayout -> {
                //压缩时间
                val timeMsg = getString(R.string.set_wdrc_compress_time)
                // The subtitle gets "16" or "32" from getSamplingFrequencyName, so the user sees
                // which list of times is being offered.
                val subTitle = getString(
                    R.string.wdrc_sub_title,
                    viewModel.getSamplingFrequencyName()
                )
                PickerUtils.showCustomOptionPicker(
                    this, timeMsg, subTitle,
                    viewModel.currentCompressionTimeLs,
                    object : PickerViewSelectChangeListener {
                        override fun selectChange(selectItem: Int) {
                            // selectItem is the picker position, stored directly as the index.
                            // setWdrc then sends both times, so the unchanged release time is sent
                            // again. The last argument preselects the current index.
                            viewModel.devData.wdrcCompressionTime = selectItem
                            viewModel.setWdrc()
                        }
    
                    },
                    viewModel.devData.wdrcCompressionTime
                )
            }

            R.id.releaseTimeLayout -> {
                //释放时间
                val timeMsg = getString(R.string.set_wdrc_release_time)
                val subTitle = getString(
                    R.string.wdrc_sub_title,
                    viewModel.getSamplingFrequencyName()
                )
                PickerUtils.showCustomOptionPicker(
                    this, timeMsg, subTitle, viewModel.currentReleaseTimeLs,
                    object : PickerViewSelectChangeListener {
                        override fun selectChange(selectItem: Int) {
                            // This mirrors the compression case: the chosen release index is
                            // stored, and the current compression index is sent along with it.
                            viewModel.devData.wdrcReleaseTime = selectItem
                            viewModel.setWdrc()
                        }

                    },
                    viewModel.devData.wdrcReleaseTime
                )
            }
        }
    }
}
