/*
 * Holds the home screen's state and sends its commands to the Bluetooth device managers that
 * BleService keeps. setManager takes a snapshot of the service's managers, sorted by device side,
 * and must run before any method that reads myBleManagers, since reading a lateinit property
 * before it is set throws. Mode and volume writes go to every connected manager. Reads go to the
 * service's current manager if it is connected, and to all connected managers otherwise. The view
 * model also builds the fixed list of four built-in modes and maps a battery level to an icon.
 */
package com.jallatra.clear.ui.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jallatra.clear.BaseApplication
import com.jallatra.clear.R
import com.jallatra.clear.ble.BleService
import com.jallatra.clear.ble.MyBleManager
import com.jallatra.clear.data.BuildInMode

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    lateinit var myBleManagers: List<MyBleManager>
    var modeLs: MutableList<BuildInMode> = ArrayList()

    var currentSelectMode = 0

    fun setManager(){
        if (BleService.instance().blinkyManagers.size > 0) {
            // Sorts ascending by side. The sorted copy is written back to the service, so the
            // service and this view model see the managers in the same order. A manager whose
            // myDevice is null throws here.
            myBleManagers = BleService.instance().blinkyManagers.sortedBy { myBleManager ->
                myBleManager.myDevice!!.side
            }
            BleService.instance().blinkyManagers = ArrayList(myBleManagers)
        } else {
            myBleManagers = ArrayList()
        }
    }

    fun getConnectedDevSize():Int{
        var connectedSize=0
        // Counts only managers whose isConnected is true, so an empty list gives 0.
        if(myBleManagers!=null && myBleManagers.isNotEmpty()){
            for(item in myBleManagers){
                if(item.isConnected){
                    connectedSize++
                }
            }
        }
        return connectedSize
    }

    /**
     * Maps a 0..100 progress to a reversed 0..10 scale with integer division: 0 gives 10, 35 gives
     * 65/10 = 6, and 100 gives 0.
     */
    fun progressTranslateReal(progress:Int):Int{
        return  (100-progress)/10
    }

    fun realTranslateProgress(){

    }

    /**
     * Managers that are not connected are skipped, so a device that connects later does not get
     * this mode.
     */
    fun setMode(mode:Int){
        if(myBleManagers !=null){
            for(manager in myBleManagers){
                if(manager.isConnected){
                    manager.setMode(mode)
                }
            }
        }
    }

    /**
     * Returns nothing. The read is sent to the service's current manager when it is connected, and
     * otherwise to every connected manager, so more than one device may be queried.
     */
    fun getMode(){
        if(BleService.instance().currentExcuteManager!=null && BleService.instance().currentExcuteManager?.isConnected == true){
            BleService.instance().currentExcuteManager?.getMode()
        }else{
            if(myBleManagers !=null){
                for(manager in myBleManagers){
                    if(manager.isConnected){
                       manager.getMode()
                    }
                }
            }
        }
    }


    fun setVolume(volume:Int){
        if(myBleManagers !=null){
            for(manager in myBleManagers){
                if(manager.isConnected){
                    manager.setVolume(volume)
                }
            }
        }
    }

    fun getVolume(){
        if(BleService.instance().currentExcuteManager!=null && BleService.instance().currentExcuteManager?.isConnected == true){
            BleService.instance().currentExcuteManager?.getVolume()

        }else{
            if(myBleManagers !=null){
                for(manager in myBleManagers){
                    if(manager.isConnected){
                        manager.getVolume()
                    }
                }
            }
        }

    }

    /**
     * Builds the list only while it is empty, so later calls return the same list object and
     * changes to isSelected persist. Each modeId equals its index, 0 to 3.
     */
    fun getBuildModeLs():MutableList<BuildInMode>{
        if(modeLs==null || modeLs.size<=0){
            modeLs = mutableListOf<BuildInMode>()
            val app= BaseApplication.instance()
            modeLs.add(BuildInMode().apply {
                name=app.getString(R.string.conference_mode)
                modeImg=R.mipmap.dialogue_mode
                desc=app.getString(R.string.conference_mode_tip)
                modeId=0
                isSelected=false
            })
            modeLs.add(BuildInMode().apply {
                name=app.getString(R.string.restaurant_mode)
                modeImg=R.mipmap.restaurant_mode
                desc=app.getString(R.string.restaurant_mode_tip)
                modeId=1
                isSelected=false
            })
            modeLs.add(BuildInMode().apply {
                name=app.getString(R.string.outdoor_mode)
                modeImg=R.mipmap.outdoor_mode
                desc=app.getString(R.string.outdoor_mode_tip)
                modeId=2
                isSelected=false
            })
            modeLs.add(BuildInMode().apply {
                name=app.getString(R.string.sleep_mode)
                modeImg=R.mipmap.sleep_mode
                desc=app.getString(R.string.sleep_mode_tip)
                modeId=3
                isSelected=false
            })
        }
        return modeLs
    }
    fun getBatteryIcon(item:MyBleManager):Int{
        // Maps battery level to an icon by range: 95 gives battery_100, 75 gives battery_75, 30
        // gives battery_50, 15 gives battery_25, and anything below 10, including negatives, gives
        // battery_0. A null myDevData throws.
        return when (item.myDevData!!.batteryChange) {
            in 90..Int.MAX_VALUE -> R.mipmap.battery_100
            in 60..89 -> R.mipmap.battery_75
            in 20..59 -> R.mipmap.battery_50
            in 10..19 -> R.mipmap.battery_25
            else -> {
                R.mipmap.battery_0
            }
        }
    }
}
