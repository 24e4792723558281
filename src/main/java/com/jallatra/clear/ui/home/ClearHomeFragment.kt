/*
 * Home screen that shows up to two BLE ear devices and lets the user change their volume and mode.
 * refreshPage asks the view model to reload its managers and picks a layout by device count.
 * loadLeft and loadRight then fill each ear card and copy a connected device's volume and mode
 * into the seekbar and the mode grid. Releasing the seekbar, tapping a mode or tapping an ear card
 * sends commands through the view model or BleService. Resume, returning from the scan screen and
 * bus events all trigger a refresh, and the binding is only valid between onCreateView and
 * onDestroyView.
 */
package com.jallatra.clear.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jallatra.clear.BaseFragment
import com.jallatra.clear.Event
import com.jallatra.clear.R
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.databinding.FragmentClearHomeBinding
import com.jallatra.clear.ui.functionls.FunctionListActivity
import com.jallatra.clear.ui.scan.ScanActivity
import com.jallatra.xtsdk.Utils.XtConstant

class ClearHomeFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FragmentClearHomeBinding? = null
    /**
     * The 10dp radius is converted to pixels once, when the fragment is constructed, and options
     * applies it to every Glide image load in this fragment.
     */
    var roundedCorners = RoundedCorners(ConvertUtils.dp2px(10f))
    var options: RequestOptions = RequestOptions.bitmapTransform(roundedCorners)
    var homeViewModel: HomeViewModel? = null
    lateinit var funcListAdapter: HomeFuncListAdapter
    var modeLs: Array<String>? = null
    /**
     * allDev is assigned only in refreshPage, and the changeView methods index into it, so they
     * must run after that assignment.
     */
    lateinit var allDev: List<MyBleManager>

    /**
     * This non-null accessor throws if used while _binding is null, that is, before onCreateView
     * or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider(this) scopes the view model to this fragment, so each new fragment
        // instance gets its own HomeViewModel.
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        _binding = FragmentClearHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        initFragment()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding?.titleView?.centerTitleTv?.text = getString(R.string.control)

        _binding?.titleView?.rightTitleTvWithImg?.visibility = View.VISIBLE
        _binding?.titleView?.rightTitleTvWithImg?.setOnClickListener(this)
        _binding?.leftEarLayout?.setOnClickListener(this)
        _binding?.rightEarLayout?.setOnClickListener(this)

        _binding?.volumeSeekbar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // snap progress to steps of 10
                val pro = progress / 10 * 10
                seekBar?.progress = pro
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            // The volume is sent only when the thumb is released and at least one manager exists.
            // progressTranslateReal maps the seekbar value to the value passed to setVolume.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (BleService.instance().blinkyManagers.size > 0) {
                    homeViewModel!!.setVolume(
                        homeViewModel!!.progressTranslateReal(
                            seekBar!!.progress
                        )
                    )
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs on the scan request code whatever the resultCode. The refresh waits 200 ms and
        // runs without isInit, so it does not query mode or volume.
        if (requestCode == Constant.REQUEST_CODE_GO_SCAN) {
            Handler().postDelayed({ refreshPage() }, 200)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume does a full refresh, including the mode and volume queries.
        refreshPage(true)
    }

    private fun refreshPage(isInit: Boolean = false) {
        // setManager runs first so that myBleManagers holds the current list before it is counted.
        homeViewModel!!.setManager()
        refreshModeList()

        allDev = homeViewModel!!.myBleManagers
        // Counts other than 0, 1 or 2 match no branch, so the ear views keep their previous state.
        when (allDev.size) {
            0 -> changeView0()
            1 -> changeView1()
            2 -> changeView2()
        }

        // Mode and volume are queried right away and again 380 ms later, so each initial refresh
        // sends two rounds of requests.
        if (isInit) {
            homeViewModel!!.getMode()
            homeViewModel!!.getVolume()

            // query mode and volume once more after a short delay
            Handler().postDelayed({
                homeViewModel!!.getMode()
                homeViewModel!!.getVolume()
            }, 380)
        }
    }

    private fun changeView2() {
        // The first manager always fills the left card and the second the right card; getSide is
        // not checked in this case.
        val leftManager = allDev[0]
        val rightManager = allDev[1]

        binding.rightEarLayout.visibility = View.VISIBLE
        binding.leftEarLayout.visibility = View.VISIBLE

        loadLeft(leftManager)
        loadRight(rightManager)
    }

    private fun changeView1() {
        val myManager = allDev[0]

        // Only side 1 is shown on the left card; any other side value shows the device on the
        // right card.
        if (myManager.myDevice!!.getSide() == 1) {
            binding.rightEarLayout.visibility = View.GONE
            binding.leftEarLayout.visibility = View.VISIBLE
            loadLeft(myManager)
        } else {
            binding.rightEarLayout.visibility = View.VISIBLE
            binding.leftEarLayout.visibility = View.GONE
            loadRight(myManager)
        }
    }

    /**
     * For a connected device, the seekbar and currentSelectMode take the device's stored volume
     * and mode. With two connected devices loadRight runs second, so the right device's values are
     * the ones left showing.
     */
    fun loadLeft(myManager: MyBleManager) {
        if (myManager.isConnected) {
            Glide.with(requireActivity()).load(R.mipmap.left_connect).apply(options)
                .into(binding.deviceLeftBg)
            binding.connectStateLeftTv.visibility = View.VISIBLE
            binding.connectStateLeftTv.text = requireActivity().getString(R.string.connected)
            binding.volumeSeekbar.progress = myManager.myDevData!!.volume
            homeViewModel!!.currentSelectMode = myManager.myDevData!!.mode
            refreshModeList()
        } else {
            Glide.with(requireActivity()).load(R.mipmap.left_dis_connect).apply(options)
                .into(binding.deviceLeftBg)
            binding.connectStateLeftTv.visibility = View.VISIBLE
            binding.connectStateLeftTv.text = getString(R.string.not_connected)
        }
        // The battery icon is chosen by the view model from the manager, whether or not the device
        // is connected.
        binding.batteryLeftImg.visibility = View.VISIBLE
        binding.batteryLeftImg.setImageResource(homeViewModel!!.getBatteryIcon(myManager))

        binding.sideLeftTv.text = requireActivity().getString(R.string.left_ear)
        binding.versionLeftTv.text =
            "V" + myManager.myDevice!!.getFwVer()
        binding.macLeftTv.text = myManager.myDevice!!.getMac()
    }

    fun loadRight(myManager: MyBleManager) {
        if (myManager.isConnected) {
            Glide.with(requireActivity()).load(R.mipmap.right_connect).apply(options)
                .into(binding.deviceRightBg)
            binding.connectStateRightTv.visibility = View.VISIBLE
            binding.connectStateRightTv.text = requireActivity().getString(R.string.connected)
            binding.volumeSeekbar.progress = myManager.myDevData!!.volume
            homeViewModel!!.currentSelectMode = myManager.myDevData!!.mode
            refreshModeList()
        } else {
            Glide.with(requireActivity()).load(R.mipmap.right_dis_connect).apply(options)
                .into(binding.deviceRightBg)
            binding.connectStateRightTv.visibility = View.VISIBLE
            binding.connectStateRightTv.text = getString(R.string.not_connected)
        }
        binding.batteryRightImg.setImageResource(homeViewModel!!.getBatteryIcon(myManager))
        binding.sideRightTv.text = requireActivity().getString(R.string.right_ear)
        binding.versionRightTv.text =
            "V" + myManager.myDevice!!.getFwVer()
        binding.macRightTv.text = myManager.myDevice!!.getMac()
    }

    /**
     * With no device, the left card shows the generic image and "---" placeholders, and its
     * battery and connection views are hidden.
     */
    fun loadNone() {
        Glide.with(requireActivity()).load(R.mipmap.one_ear_bg).apply(options)
            .into(binding.deviceLeftBg)
        binding.batteryLeftImg.visibility = View.GONE
        binding.sideLeftTv.text = "---"
        binding.connectStateLeftTv.visibility = View.GONE
        binding.versionLeftTv.text = "---"
        binding.macLeftTv.text = "---"
    }

    private fun changeView0() {
        binding.rightEarLayout.visibility = View.GONE
        binding.leftEarLayout.visibility = View.VISIBLE
        loadNone()
    }

    /**
     * Each mode item is marked selected when its modeId equals currentSelectMode. Every call
     * builds a new adapter and a two-column vertical staggered grid and attaches the click
     * listener again.
     */
    fun refreshModeList() {
        homeViewModel!!.getBuildModeLs().forEach {
            it.isSelected = (homeViewModel!!.currentSelectMode == it.modeId)
        }

        funcListAdapter =
            HomeFuncListAdapter(null)

        val manager: StaggeredGridLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.modeRecyclerView.layoutManager = manager
        binding.modeRecyclerView.adapter = funcListAdapter
        funcListAdapter.setNewInstance(homeViewModel!!.getBuildModeLs())
        funcListAdapter.notifyDataSetChanged()

        funcListAdapter.setOnItemClickListener(itemClick)
    }

    /**
     * A tap with no connected device only shows a toast. Otherwise the tapped position is stored
     * as the current mode and sent to the device.
     */
    val itemClick = object :OnItemClickListener{
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if ( homeViewModel!!.getConnectedDevSize() == 0) {
                ToastUtils.showLong(getString(R.string.device_not_connect))
                return
            }

            homeViewModel!!.currentSelectMode = position
            homeViewModel!!.setMode(position)
        }
    }

    /**
     * reLoadLs reuses the existing adapter, so refreshModeList must have run first; otherwise the
     * lateinit funcListAdapter throws.
     */
    fun reLoadLs() {
        homeViewModel!!.getBuildModeLs().forEach {
            it.isSelected = (homeViewModel!!.currentSelectMode == it.modeId)
        }
        funcListAdapter.setNewInstance(homeViewModel!!.getBuildModeLs())
        funcListAdapter.notifyDataSetChanged()
    }

    override fun initFragment() {
        super.initFragment()
    }

    /**
     * An online event re-enables seekbar clicks and does a full refresh with queries. An offline
     * event refreshes without queries. Code 77777 refreshes only when the manager already has
     * device data.
     */
    override fun receiveEvent(event: Event<*>?) {
        super.receiveEvent(event)
        when (event?.code) {
            XtConstant.ANY_DEV_CONNECT_CHANGE_ONLINE -> {
                val manager = event.data as MyBleManager
                binding.volumeSeekbar.isClickable = true
                refreshPage(true)
            }
            XtConstant.ANY_DEV_CONNECT_CHANGE_OFFLINE -> {
                val manager = event.data as MyBleManager
                refreshPage()
            }
            77777 -> {
                val manager = event.data as MyBleManager
                if (manager.myDevData != null)
                    refreshPage()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected. After this point binding throws, while
        // _binding?. calls are skipped.
        _binding = null
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("des")
    }

    /**
     * All three actions run only when getPermissionBle returns true.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rightTitleTvWithImg -> {
                if (getPermissionBle()) {
                    val intent = Intent(requireActivity(), ScanActivity::class.java)
                    // The scan screen is started for a result, so returning from it triggers the
                    // delayed refresh in onActivityResult.
                    startActivityForResult(intent, Constant.REQUEST_CODE_GO_SCAN)
                }
            }
            R.id.leftEarLayout -> {
                if (getPermissionBle()) {
                    goDevSet(0)
                }
            }
            R.id.rightEarLayout -> {
                if (getPermissionBle()) {
                    goDevSet(1)
                }
            }
        }
    }

    /**
     * Side 0 uses the first manager when one exists, otherwise it opens ScanActivity without a
     * request code, leaving the refresh to onResume. Side 1 uses the only manager when there is
     * one and the second when there are two. With no managers it does nothing.
     */
    fun goDevSet(side: Int) {
        if (side == 0) {
            if (BleService.instance().blinkyManagers.size > 0) {
                BleService.instance()
                    .currentManager = BleService.instance().blinkyManagers[0]
                ActivityUtils.startActivity(FunctionListActivity::class.java)
            } else
                startActivity(Intent(activity, ScanActivity::class.java))
        } else { //右耳
            if (BleService.instance().blinkyManagers.size == 1) {
                BleService.instance()
                    .currentManager = BleService.instance().blinkyManagers[0]
                ActivityUtils.startActivity(FunctionListActivity::class.java)
            } else if (BleService.instance().blinkyManagers.size > 1) {
                BleService.instance()
                    .currentManager = BleService.instance().blinkyManagers[1]
                ActivityUtils.startActivity(FunctionListActivity::class.java)
            }
        }
    }
}
