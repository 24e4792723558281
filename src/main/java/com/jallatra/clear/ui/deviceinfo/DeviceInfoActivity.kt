/*
 * Shows the current BLE device's firmware version, name, MAC, type and project number, read from
 * BleService's current manager. onCreate asks that manager for device info and then fills the
 * views at once from the cached device record. When event 12007 arrives later, receiveEvent
 * replaces the version text with the manager's device data and shows a success toast.
 */
package com.jallatra.clear.ui.deviceinfo

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.Event
import com.jallatra.clear.R
import com.jallatra.clear.Utils.TransUtils
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.databinding.ActivityDeviceInfoBinding
import okhttp3.internal.toHexString

class DeviceInfoActivity : BaseActivity() {

    lateinit var binding: ActivityDeviceInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The request goes out before the views are filled, so the first display shows cached
        // values and only the version is updated by the reply.
        BleService.instance().currentManager?.getDevInfo()

        binding.titleView.centerTitleTv.text = getString(R.string.dev_info)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.setOnClickListener { finish() }

        // With no manager or device, the template renders the literal text Vnull.
        binding.devFirmwareVersionTv.text =
            "V${BleService.instance().currentManager?.myDevice?.fwVer}"
        binding.devNameTv.text = BleService.instance().currentManager?.myDevice?.name
        binding.devMacTv.text = BleService.instance().currentManager?.myDevice?.mac
        binding.devTypeTv.text = TransUtils.devTypeChangeName(
            BleService.instance().currentManager?.myDevice?.dId
        )
        // A pId of 26 shows as 0x1a; a null chain gives 0xnull.
        binding.devProjectNumberTv.text =
            "0x${BleService.instance().currentManager?.myDevice?.pId?.toHexString()}"
    }

    override fun receiveEvent(event: Event<*>?) {
        super.receiveEvent(event)
        when (event?.code) {
            // Firmware version received from the device
            12007 -> {
                binding.devFirmwareVersionTv.text =
                    "V${BleService.instance().currentManager?.myDevData?.verChange}"
                ToastUtils.showLong(getString(R.string.get_info_success))
            }
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }
}
