/*
 * Shows and edits three howling suppression levels for the connected device: an on/off tab and two
 * seek bars. initData binds the view model to the BleService current manager and asks the device
 * for its levels. The devData observer registered in initView then copies each value into the
 * controls. Each user change writes into devData and calls saveData. initView reads
 * viewModel.devData, which exists only after initData has called setCurrentManager.
 */
package com.jallatra.clear.ui.howling_suppression

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.databinding.ActivityHowlingSuppressionBinding

class HowlingSuppressionActivity : BaseActivity() {
    lateinit var binding: ActivityHowlingSuppressionBinding
    private lateinit var viewModel: HowlingSuppressionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHowlingSuppressionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        /***初始化标题栏监听事件***/
        binding.titleView.centerTitleTv.text = getString(R.string.howling_suppression)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener(){
            finish()
        }

        viewModel = ViewModelProvider(this)[HowlingSuppressionViewModel::class.java]
    }

    override fun initData() {
        super.initData()
        // The !! throws if no manager is current. This call also fills devData, which initView
        // observes.
        viewModel.setCurrentManager(BleService.instance().currentManager!!)
        // This only requests the levels; the screen shows them once devData notifies the observer
        // set in initView.
        viewModel.getHowlingSuppression()
    }


    /**
     * Sends all three levels together, whichever one changed. The completion callback given here
     * does nothing.
     */
    fun saveData(){
        viewModel.setHowlingSuppression(){

        }
    }

    override fun initView() {
        super.initView()
        /***显示数据***/
        binding.segmentTabLayout.setTabData(arrayOf(getString(R.string.close),getString(R.string.open)))
        binding.segmentTabLayout.setOnTabSelectListener(object: OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                viewModel.devData.howlingSuppressionLevel1 = position
                saveData()
            }

            override fun onTabReselect(position: Int) {
            }

        })
        binding.howlingSuppressionLevel2SeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Only the release of the thumb is saved, so a drag sends one write rather than one
            // per progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.howlingSuppressionLevel2ValueTv.text = "${getString(R.string.level)}${seekBar.progress}"
                viewModel.devData.howlingSuppressionLevel2 = seekBar.progress
                saveData()
            }
        })
        binding.howlingSuppressionLevel3SeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.howlingSuppressionLevel3ValueTv.text = "${getString(R.string.level)}${seekBar.progress}"
                viewModel.devData.howlingSuppressionLevel3 = seekBar.progress
                saveData()
            }
        })

        // Refreshes every control from the device data. For example, level 2 equal to 3 moves that
        // bar to 3 and sets its label to the level string followed by 3.
        viewModel.devData.observe(this){
            binding.segmentTabLayout.currentTab = it.howlingSuppressionLevel1
            binding.howlingSuppressionLevel2SeekBar.progress = it.howlingSuppressionLevel2
            binding.howlingSuppressionLevel2ValueTv.text = "${getString(R.string.level)}${it.howlingSuppressionLevel2}"
            binding.howlingSuppressionLevel3SeekBar.progress = it.howlingSuppressionLevel3
            binding.howlingSuppressionLevel3ValueTv.text = "${getString(R.string.level)}${it.howlingSuppressionLevel3}"
        }

    }

    override fun onPause() {
        super.onPause()
    }
}
