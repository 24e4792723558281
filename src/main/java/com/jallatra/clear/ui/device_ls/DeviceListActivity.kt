/*
 * Shows the BLE managers held by BleService as a list, with an empty view whose button starts
 * scanning. The left title button opens the scan screen when Bluetooth is on, and the right one
 * closes this screen. Tapping a row makes its manager BleService's current one and opens the
 * function list. Rows are reloaded from BleService's list when connection events arrive, and
 * Constant.IS_DEV_LIST_PAGE is true from onCreate until onDestroy.
 */
package com.jallatra.clear.ui.device_ls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jallatra.clear.BaseActivity
import com.jallatra.clear.Event
import com.jallatra.clear.R
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.Utils.Utils
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.databinding.ActivityDeviceListBinding
import com.jallatra.clear.ui.functionls.FunctionListActivity
import com.jallatra.clear.ui.scan.ScanActivity
import com.jallatra.xtsdk.Utils.XtConstant

class DeviceListActivity : BaseActivity(), View.OnClickListener {

    private var devListAdapter: DevListAdapter? = null
    private var emptyView: View? = null

    lateinit var binding: ActivityDeviceListBinding
    lateinit var viewModel: DeviceListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[DeviceListViewModel::class.java]
        Constant.IS_DEV_LIST_PAGE = true
    }

    override fun onResume() {
        super.onResume()
        // The title views are set up again on every resume, not only once.
        initTitle()
    }

    override fun isRegisterEventBus() = true

    override fun onDestroy() {
        super.onDestroy()
        Constant.IS_DEV_LIST_PAGE = false
    }

    private fun initTitle() {
        binding.titleView.centerTitleTv.text = getString(R.string.dev)
        // The left button reuses the same drawable as the right one, turned 45 degrees.
        binding.titleView.leftTitleTv.background = getDrawable(R.drawable.ic_guanbixiao_2)
        binding.titleView.leftTitleTv.visibility = View.VISIBLE
        binding.titleView.leftTitleTv.rotation = 45f
        binding.titleView.leftTitleTv.setOnClickListener(this)
        binding.titleView.rightTitleTvWithImg.background = getDrawable(R.drawable.ic_guanbixiao_2)
        binding.titleView.rightTitleTvWithImg.visibility = View.VISIBLE
        binding.titleView.rightTitleTvWithImg.setOnClickListener(this)
    }

    fun gotoScan() {
        // Without Bluetooth enabled the scan screen is not opened, and a long toast is shown
        // instead.
        if (Utils.isBleEnabled()) {
            ActivityUtils.startActivity(ScanActivity::class.java)
        } else {
            ToastUtils.showLong(getString(R.string.please_open_ble))
        }
    }

    override fun onClick(v: View?) {
        when {
            // Views are matched by identity; clicks from any other view do nothing.
            v === binding.titleView.leftTitleTv -> {
                gotoScan()
            }
            v === binding.titleView.rightTitleTvWithImg -> {
                finish()
            }
        }
    }

    override fun initView() {
        super.initView()
        // Inflated without a parent; the adapter shows it whenever it has no rows.
        emptyView =
            LayoutInflater.from(this).inflate(R.layout.dev_empty_layout, null)
        emptyView?.findViewById<Button>(R.id.bindBt)?.setOnClickListener { gotoScan() }
        // Starts with no data; the rows are supplied after the BleService check below.
        devListAdapter = DevListAdapter(null)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.devLsRecyclerView.layoutManager = layoutManager
        binding.devLsRecyclerView.adapter = devListAdapter
        devListAdapter!!.setOnItemClickListener(itemClick)
        devListAdapter!!.setEmptyView(emptyView!!)
        // Only connected managers are asked for device info; disconnected ones are listed without
        // a request.
        for (myBleManager in BleService.instance().blinkyManagers) {
            if (myBleManager.isConnected) {
                myBleManager.getDevInfo()
            }
        }
        // An empty service list is passed as null instead, which leaves the adapter empty so
        // emptyView appears.
        if (BleService.instance().blinkyManagers.isNotEmpty()) {
            devListAdapter?.setNewInstance(BleService.instance().blinkyManagers)
            devListAdapter?.notifyDataSetChanged()
        } else {
            devListAdapter?.setNewInstance(null)
            devListAdapter?.notifyDataSetChanged()
        }
    }

    override fun receiveEvent(event: Event<*>?) {
        super.receiveEvent(event)
        // The offline and online codes refresh only when devices exist. Code 12007 always
        // refreshes, so an empty list then shows the empty view.
        if (event?.code == XtConstant.ANY_DEV_CONNECT_CHANGE_OFFLINE || event?.code == XtConstant.ANY_DEV_CONNECT_CHANGE_ONLINE) {
            if (BleService.instance().blinkyManagers.size > 0) {
                devListAdapter?.setNewInstance(BleService.instance().blinkyManagers)
                devListAdapter?.notifyDataSetChanged()
            }
        } else if (event?.code == 12007) {
            devListAdapter?.setNewInstance(BleService.instance().blinkyManagers)
            devListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The position indexes BleService's list directly, which lines up with the rows because the
     * adapter was given that same list; the current manager is set before the function list opens.
     */
    val itemClick = OnItemClickListener { _, _, position ->
        BleService.instance().currentManager = BleService.instance().blinkyManagers[position]
        ActivityUtils.startActivity(FunctionListActivity::class.java)
    }
}
