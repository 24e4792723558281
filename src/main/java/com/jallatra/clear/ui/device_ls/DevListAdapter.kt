/*
 * Binds each BLE manager to a row showing ear side, MAC, colored connection state, battery icon,
 * image and volume bar. The adapter is the listener for every row's bar: binding puts the manager
 * in the bar's tag, and releasing the bar reads it back and sends the converted progress as the
 * volume.
 */
package com.jallatra.clear.ui.device_ls

import android.widget.ImageView
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallatra.clear.R
import com.jallatra.clear.ble.MyBleManager

class DevListAdapter(data: MutableList<MyBleManager>?) :
    BaseQuickAdapter<MyBleManager, BaseViewHolder>(R.layout.item_dev), OnSeekBarChangeListener {
    /**
     * Both fields are reassigned on every bind, so they hold only the last bound row's views.
     */
    var imgIcon: ImageView? = null
    var volumeSeekBar: SeekBar? = null

    override fun convert(holder: BaseViewHolder, myBleManager: MyBleManager) {
        // A device with no side value is labelled as the left ear; myDevice must be non-null or
        // binding throws.
        holder.setText(
            R.id.tvDevName,
            (if ((myBleManager.myDevice?.side ?: 1) == 1) context.getString(R.string.left_ear) else context.getString(
                R.string.right_ear
            ))
        ).setText(R.id.tvDevMac, myBleManager.myDevice!!.mac)
            .setText(
                R.id.connectStateTv,
                (if (myBleManager.isConnected) R.string.connected else R.string.dis_connected)
            )
            ?.setTextColor(
                R.id.connectStateTv,
                (if (myBleManager.isConnected) context.getColor(R.color.green) else context.getColor(
                    R.color.orange
                ))
            )
            ?.setImageResource(R.id.batteryImg, getBatteryIcon(myBleManager))
        imgIcon = holder.getView(R.id.imgDevIcon)
        Glide.with(context).load(if (myBleManager.isConnected) R.mipmap.hearing_aid else R.mipmap.hearing_aid)
            .apply(bitmapTransform(CircleCrop())).into(imgIcon!!)
        volumeSeekBar = holder.getView(R.id.volumeSeekBar)
        volumeSeekBar?.tag = myBleManager
        volumeSeekBar?.progress = myBleManager.myDevData?.volume ?: 0
        volumeSeekBar?.setOnSeekBarChangeListener(this)
    }

    fun getBatteryIcon(item: MyBleManager): Int {
        val batteryChange = item.myDevData!!.batteryChange
        // Throws without device data; 75 gives battery_75, and anything under 10, negatives
        // included, gives battery_0.
        return if (batteryChange >= 90) R.mipmap.battery_100
        else if (batteryChange in 60..89) R.mipmap.battery_75
        else if (batteryChange in 20..59) R.mipmap.battery_50
        else if (batteryChange in 10..19) R.mipmap.battery_25
        else R.mipmap.battery_0
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Volume is sent only when the user lets go, so a drag produces a single command; a tag that
     * is not a manager sends nothing.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val tag = seekBar?.tag
        val manager = tag as? MyBleManager
        LogUtils.d("我滑动了" + manager?.myDevice?.mac)
        manager?.setVolume(progressTranslateReal(seekBar!!.progress))
    }

    //0-10代表音量为100%-0%
    fun progressTranslateReal(progress: Int): Int {
        // Integer division: progress 100 gives 0, progress 55 gives 4, progress 0 gives 10.
        return (100 - progress) / 10
    }
}
