/*
 * Drives the home control screen for a pair of hearing devices. It shows left and right connection
 * badges, a volume slider and the current mode. onResume calls refreshPageData, which paints the
 * badges from BleService's manager list and asks the view model for volume and mode. Event-bus
 * events then update the badges, and device data reaches refreshPageView. Releasing the slider
 * sends the volume, the mode button opens a bottom menu whose index goes to setMode, and the
 * title's right button opens the device list for a result.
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
import com.blankj.utilcode.util.LogUtils
import com.jallatra.clear.BaseFragment
import com.jallatra.clear.Event
import com.jallatra.clear.R
import com.jallatra.clear.Utils.Constant
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.MyDevData
import com.jallatra.clear.databinding.FragmentHomeBinding
import com.jallatra.clear.ui.device_ls.DeviceListActivity
import com.jallatra.xtsdk.Utils.XtConstant
import com.kongzue.dialogx.dialogs.BottomMenu

/**
 * A single onClick handles both the title's right button and the mode button, because the fragment
 * registers itself as their listener.
 */
class HomeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; the later uses with !! (slider release and refreshPageData) depend
     * on that having run first.
     */
    var homeViewModel: HomeViewModel? = null
    private var _binding: FragmentHomeBinding? = null

    /**
     * Returning true opts into the base class's event-bus handling, and receiveEvent below reacts
     * to the delivered codes.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the fragment, so the same view model outlives view recreation between
        // onDestroyView and the next onCreateView.
        homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // initMode has to run before showCheckModeDialog or refreshPageView, because both read
        // modeLs.
        initMode()
        initFragment()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding?.titleView?.centerTitleTv?.setText(getString(R.string.control))
        _binding?.titleView?.rightTitleTv?.setVisibility(View.VISIBLE)
        _binding?.titleView?.rightTitleTv?.setText(getString(R.string.dev))
        _binding?.titleView?.rightTitleTv?.setOnClickListener(this)
        _binding?.modeChangeBt?.setOnClickListener(this)
        _binding?.volumeSeekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // The listener ignores fromUser, so programmatic setProgress calls from
            // refreshPageView are snapped too. For example, 47 becomes 40, and the text shows the
            // snapped value.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Snap the volume to steps of 10
                var newProgress = (progress / 10) * 10
                seekBar?.setProgress(newProgress)
                // activity!! throws if the fragment is detached when the progress changes.
                _binding?.volumeTv?.setText(activity!!.resources.getString(R.string.volume1, newProgress.toString()) + "%")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The volume is sent only when at least one device manager exists. The raw slider
                // value goes through progressTranslateReal before setVolume.
                if(BleService.instance().blinkyManagers!!.size>0) {
                    homeViewModel!!.setVolume(homeViewModel!!.progressTranslateReal(seekBar!!.progress))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the device-list request triggers this. initFragment runs 500 ms later on the thread
        // whose looper the Handler was created on, which is the main thread here.
        if(requestCode == Constant.REQUEST_CODE_GO_SCAN){
            Handler().postDelayed(Runnable {
                initFragment()
            },500)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the badges and values catch up with connection
        // changes that happened while it was hidden.
        refreshPageData()
    }

    fun showCheckModeDialog(){
        // Menu positions 0 to 3 match modeLs, and the tapped index goes straight to setMode.
        // Because of setCancelable(false), the menu closes only through an item or the cancel
        // button.
        BottomMenu.show(modeLs)
            .setMessage(getString(R.string.select_mode_tip))
            .setTitle(getString(R.string.ft_mode_change))
            .setCancelButton(getString(R.string.cancel))
            .setCancelable(false)
            .setOnMenuItemClickListener { dialog, text, index ->
                homeViewModel?.setMode(index)
                false
            }
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
    var modeLs: Array<String>?=null

     /**
      * The order of the four strings defines the mode indices: position n is both the menu index
      * given to setMode and the label shown for data.mode == n.
      */
     fun initMode() {
        val ss = arrayOf(
            requireActivity().getString(R.string.mode1),
            requireActivity().getString(R.string.mode2),
            requireActivity().getString(R.string.mode3),
            requireActivity().getString(R.string.mode4)
            )
        modeLs = ss
    }

    override fun initFragment() {
        super.initFragment()
    }

    override fun receiveEvent(event: Event<*>?) {
        super.receiveEvent(event)
        // For the online, offline and 77777 codes, the event data is cast to MyBleManager. Online
        // also triggers a full refreshPageData, while offline updates only that device's badge.
        when(event?.code){
            // device connected
            XtConstant.ANY_DEV_CONNECT_CHANGE_ONLINE->{
                // For the online, offline and 77777 codes, event data must be a MyBleManager, or the
                // cast throws.
                var manager = event?.data as MyBleManager
                refreshPageData()
                refreshConnect(manager)
            }
            // device disconnected
            XtConstant.ANY_DEV_CONNECT_CHANGE_OFFLINE->{
                var manager = event?.data as MyBleManager
                refreshConnect(manager)
            }
            // device data received
            77777->{
                var manager = event?.data as MyBleManager
                var myDevData = manager?.myDevData
                if(myDevData!=null){
                    // If more than one device is online, a connected currentExcuteManager's data
                    // wins, whichever device sent the event. Otherwise only the second manager in
                    // blinkyManagers (index 1) is shown. For example, with two devices online, no
                    // current manager and an event from index 0, nothing changes. A null online
                    // count counts as 0, so the event's own data is shown.
                    if((BleService.instance().onlineDeviceCountLiveData?.value?:0)>1) {
                        if (BleService.instance().currentExcuteManager != null && BleService.instance().currentExcuteManager?.isConnected == true) {
                            refreshPageView(BleService.instance().currentExcuteManager?.myDevData!!)
                            return
                        }
                        if (manager?.myDevice?.mac == BleService.instance().blinkyManagers?.get(1)?.myDevice?.mac) {
                            refreshPageView(myDevData)
                            return
                        }
                    }else{
                        refreshPageView(myDevData)
                    }
                }
            }
        }
    }
    /**
     * Updates only the side of this manager: side 1 is left and any other value is right.
     * Connected means emoji visible on a blue background; disconnected means emoji hidden on a
     * gray background. The other side is left as it was.
     */
    fun refreshConnect(manager:MyBleManager){
        if(manager.isConnected){
            if(manager.myDevice!!.side==1) {
                _binding?.leftEarEmojiView?.visibility = View.VISIBLE
                _binding?.leftHearState?.background = requireActivity().getDrawable(R.drawable.layout_shape_all_corner_blue)
            }
            else {
                binding?.rightEarEmojiView?.visibility = View.VISIBLE
                _binding?.rightHearState?.background = requireActivity().getDrawable(R.drawable.layout_shape_all_corner_blue)
            }

        }else{
            if(manager.myDevice!!.side==1) {
                _binding?.leftEarEmojiView?.visibility = View.GONE
                binding?.leftHearState?.background = requireActivity().getDrawable(R.drawable.layout_shape_all_corner_gray)
            }
            else {
                binding?.rightEarEmojiView?.visibility = View.GONE
                _binding?.rightHearState?.background = requireActivity().getDrawable(R.drawable.layout_shape_all_corner_gray)
            }
        }
    }
    /**
     * Used when only one manager exists. When it is connected, the opposite side is also forced to
     * the hidden, gray state, since no second device can be connected. When it is disconnected, it
     * behaves like refreshConnect.
     */
    fun refreshConnectSingleDev(manager:MyBleManager){
        if(manager.isConnected){
            if(manager.myDevice!!.side==1) {
                _binding?.leftEarEmojiView?.visibility = View.VISIBLE
                _binding?.leftHearState?.background = requireActivity().getDrawable(R.drawable.layout_shape_all_corner_blue)
                binding?.rightEarEmojiView?.visibility = View.GONE
                _binding?.rightHearState?.background = requireActivity().getDrawable(R.drawable.layout_shape_all_corner_gray)
            }
            else {
                binding?.rightEarEmojiView?.visibility = View.VISIBLE
                _binding?.rightHearState?.background = requireActivity().getDrawable(R.drawable.layout_shape_all_corner_blue)
                _binding?.leftEarEmojiView?.visibility = View.GONE
                binding?.leftHearState?.background = requireActivity().getDrawable(R.drawable.layout_shape_all_corner_gray)
            }

        }else{
            if(manager.myDevice!!.side==1) {
                _binding?.leftEarEmojiView?.visibility = View.GONE
                binding?.leftHearState?.background = requireActivity().getDrawable(R.drawable.layout_shape_all_corner_gray)
            }else {
                binding?.rightEarEmojiView?.visibility = View.GONE
                _binding?.rightHearState?.background = requireActivity().getDrawable(R.drawable.layout_shape_all_corner_gray)
            }
        }
    }
    /**
     * Shows both sides as disconnected; refreshPageData uses it when the manager list is empty.
     */
    fun reset(){
        _binding?.leftEarEmojiView?.visibility = View.GONE
        binding?.leftHearState?.background = requireActivity().getDrawable(R.drawable.layout_shape_all_corner_gray)
        binding?.rightEarEmojiView?.visibility = View.GONE
        _binding?.rightHearState?.background = requireActivity().getDrawable(R.drawable.layout_shape_all_corner_gray)
    }
    /**
     * setManager is called before the volume and mode queries. The badge painting branches on list
     * size: 0 calls reset, 1 uses the single-device variant, and 2 or more calls refreshConnect
     * for each manager.
     */
    fun refreshPageData(){
        homeViewModel?.setManager()
        homeViewModel!!.getVolume()
        homeViewModel!!.getMode()
        if(BleService.instance().blinkyManagers!!.size==0){
            reset()
        }else {
            BleService.instance().blinkyManagers?.forEach {
                if(BleService.instance().blinkyManagers!!.size ==1){
                    refreshConnectSingleDev(it)
                }else{
                    refreshConnect(it)
                }

            }
        }
        homeViewModel!!.getVolume()
        homeViewModel!!.getMode()
    }
    /**
     * Posting through runOnUiThread lets data events update views; if the caller is already on the
     * UI thread, the block runs immediately. requireActivity throws when the fragment is detached,
     * which the catch absorbs.
     */
    fun refreshPageView(data: MyDevData){
        try {
            requireActivity()?.runOnUiThread {
                _binding?.volumeTv?.setText(requireActivity().resources.getString(R.string.volume1, data.volume.toString()) + "%")
                // This triggers the slider listener, which snaps the value: a volume of 65 ends
                // with the slider and text both at 60.
                _binding?.volumeSeekbar?.setProgress(data.volume)
                // data.mode must be between 0 and 3 to index modeLs.
                _binding?.modeTv?.setText(modeLs?.get(data.mode))
            }
        }catch ( e:Exception){
            e.printStackTrace()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; after this, the _binding?. calls from late events do nothing.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d("des")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rightTitleTv->{
                // The device list opens only when getPermissionBle returns true. Its result comes
                // back to onActivityResult under REQUEST_CODE_GO_SCAN.
                if (getPermissionBle()) {
                    startActivityForResult(Intent(requireActivity(), DeviceListActivity::class.java), Constant.REQUEST_CODE_GO_SCAN)
                }
            }
            R.id.modeChangeBt-> showCheckModeDialog()
        }
    }
}
