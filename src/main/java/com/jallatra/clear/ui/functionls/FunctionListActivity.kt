/*
 * Shows the function list for the BLE service's current device: an auto-connect switch, links to
 * device info, the advanced list and firmware upgrade, and an unbind action. Device state lives in
 * DeviceConfigViewModel, which must get the current manager in onCreate before the switch reads
 * viewModel.dev. Turning the switch on also starts a connection if the manager is not connected,
 * then saves the setting. Unbinding asks for confirmation first and clears the current manager
 * once the server delete succeeds.
 */
package com.jallatra.clear.ui.functionls

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.R
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.Utils.DialogUtils
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.databinding.ActivityFunctionListBinding
import com.jallatra.clear.ncs.RemoteNcsOtaAct
import com.jallatra.clear.ui.deviceinfo.DeviceInfoActivity
import com.jallatra.clear.ui.dfu.RemoteDfuAct
import com.jallatra.clear.ui.gaoji.GaojiListActivity

class FunctionListActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityFunctionListBinding
    lateinit var viewModel: DeviceConfigViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFunctionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.centerTitleTv.setText(getString(R.string.func_ls))
        binding.titleView.leftTitleTv.setVisibility(View.VISIBLE)
        binding.titleView.leftTitleTv.setOnClickListener {
            finish()
        }
        // The switch setup below reads viewModel.dev, so onCreate expects a current manager here;
        // without one the lateinit fields stay unset.
        viewModel = ViewModelProvider(this)[DeviceConfigViewModel::class.java]
        appBleService.currentManager?.let {
            viewModel.setCurrentManager(it)

        }
        // A null autoConnect shows as off. Set before the listener is attached, so only the user's
        // switch fires it.
        binding.switchAutoConnect.isChecked = viewModel.dev.autoConnect ?: false
        // Switching off never disconnects; in both directions the new state is saved through
        // changeAutoConnect, and only success shows a toast.
        binding.switchAutoConnect.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked) {
                appBleService.currentManager?.let {
                    if (!it.isConnected) {
                        connect(appBleService.currentManager!!)
                    }
                }
            }
            viewModel.changeAutoConnect(isChecked, {
                ToastUtils.showLong(getString(R.string.already_edited))
            }, {})
        }
        binding.deviceInfo.setOnClickListener(this)
        binding.layoutGaoji.setOnClickListener(this)
        binding.firmwareUpgradeLayout.setOnClickListener(this)
        binding.unBindLayout.setOnClickListener(this)
        // Unwrapped with !!, so this also relies on the current manager having a device.
        binding.tvDeviceMac.setText(appBleService.currentManager!!.myDevice!!.mac)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.deviceInfo -> {
                ActivityUtils.startActivity(DeviceInfoActivity::class.java)
            }

            R.id.layoutGaoji -> {
                ActivityUtils.startActivity(GaojiListActivity::class.java)
            }

            R.id.unBindLayout -> {
                unbind()
            }

            // dfuDev is set to the current manager before either upgrade screen starts; a device
            // whose dId equals DEVICE_TYPE_ID_5340 opens the NCS OTA screen, any other device the
            // DFU screen.
            R.id.firmwareUpgradeLayout -> {
                BleService.instance().dfuDev = BleService.instance().currentManager
                if (BleService.instance().dfuDev?.myDevice?.dId == Constant.DEVICE_TYPE_ID_5340)
                    ActivityUtils.startActivity(RemoteNcsOtaAct::class.java)
                else
                    ActivityUtils.startActivity(RemoteDfuAct::class.java)
            }

        }
    }

    /**
     * deleteDevice is handed to the warning dialog as its callback rather than run directly.
     */
    private fun unbind() {
        DialogUtils.showWarnDialog(
            getString(R.string.kind_tips),
            getString(R.string.delete_dev_tip),
            getString(R.string.go_on),
            getString(R.string.cancel),
            { deleteDevice() })
    }

    /**
     * On success the current manager is cleared so no screen keeps using the deleted device, then
     * this screen closes; on failure only a toast is shown.
     */
    fun deleteDevice() {
        viewModel.deleteDevice({
            BleService.instance().currentManager = null
            finish()
        }, {
            ToastUtils.showLong(getString(R.string.unbind_fail))
        })
    }
}
