/*
 * Screen for choosing single or dual microphone mode and the dual-microphone spacing of the
 * current BLE device. The view model keeps the chosen count (microphoneNumber) and spacing
 * (viewSpace). Changing the tab or releasing the seek bar stores the new value there and calls
 * setMicrophoneValue. The screen is refreshed only from the device's myDevData LiveData, whose
 * spacing is converted to the view scale. initView ends with getMicrophoneValue, after the
 * observer is registered. initData and initView use the lateinit viewModel, so they must run only
 * after onCreate has assigned it.
 */
package com.jallatra.clear.ui.microphone

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.databinding.ActivityMicrophoneSettingsBinding

class MicrophoneSettingsActivity : BaseActivity() {
    private lateinit var viewModel: MicrophoneSettingsViewModel
    lateinit var binding: ActivityMicrophoneSettingsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMicrophoneSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.centerTitleTv.setText(getString(R.string.microphone_settings))
        binding.titleView.leftTitleTv.setVisibility(View.VISIBLE);
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }
        viewModel = ViewModelProvider(this).get(MicrophoneSettingsViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        val manager = BleService.instance().currentManager
        // Throws if no device manager is current, so this screen needs a selected device.
        viewModel.setCurrentManager(manager!!)
    }

    override fun initView() {
        super.initView()
        //双枚设置SeekBar
        binding.microphoneSpacingDoubleSeekBar.setMax(viewModel.maxSpace)
        // SeekBar.setMin needs API level 26 or later.
        binding.microphoneSpacingDoubleSeekBar.setMin(viewModel.minSpace)
        binding.maxTag.setText(viewModel.maxSpace.toString())
        binding.minTag.setText(viewModel.minSpace.toString())
        //单枚显示
        binding.microphoneSpacingSingleValueTv.setText("${viewModel.maxSpace}mm")
        //单双枚TabBar
        binding.segmentTabLayout.setTabData(arrayOf(getString(R.string.single), getString(R.string.doublen)))
        binding.segmentTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Stored before setMicrophoneValue so that call uses the newly chosen count.
                viewModel.microphoneNumber = position//0:单枚  1:双枚
                viewModel.setMicrophoneValue()
                changView(position)

            }

            override fun onTabReselect(position: Int) {
            }
        })
        //双枚设置改变监听
        binding.microphoneSpacingDoubleSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            /*滚动时,松开手的时候会执行此方法*/
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Spacing is stored only when the finger is lifted, not while dragging; a null
                // seekBar falls back to 4.
                viewModel.viewSpace = seekBar?.progress ?: 4
                viewModel.setMicrophoneValue()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // The mm label is not updated while dragging; it changes only when device data comes
            // back through the observer below.
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {

            }

        })
        //数据显示
        BleService.instance().currentManager?.myDevData?.observe(this){
            binding.segmentTabLayout.setCurrentTab(it.singleAndDualMicrophone)
            viewModel.microphoneNumber = it.singleAndDualMicrophone
            // Reads currentTab after setting it, so the visible layout follows the device's value
            // rather than the last tap.
            changView(binding.segmentTabLayout.currentTab)
            viewModel.viewSpace = viewModel.transRealSpaceToViewSpace(it.microphoneSpacing)//蓝牙返回值需要转换为view值
            binding.microphoneSpacingDoubleValueTv.setText("${viewModel.viewSpace}mm")
            binding.microphoneSpacingDoubleSeekBar.setProgress(viewModel.viewSpace)
        }
        // Called after observe so the device's answer is shown when myDevData updates.
        viewModel.getMicrophoneValue()
    }
    //改变界面
    fun changView(pos:Int):Unit{
        // Only position 1 shows the dual layout; any other value shows the single one.
        if (pos==1){
            binding.microphoneSpacingSingleLayout.setVisibility(View.GONE)
            binding.microphoneSpacingDoubleLayout.setVisibility(View.VISIBLE)
        }else {
            binding.microphoneSpacingSingleLayout.setVisibility(View.VISIBLE)
            binding.microphoneSpacingDoubleLayout.setVisibility(View.GONE)
        }
    }
}
