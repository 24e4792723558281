package com.jallatra.clear.ui.scan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallatra.clear.R
import com.jallatra.clear.data.DiscoveredBluetoothDevice

class ScanListAdapter3(data: MutableList<DiscoveredBluetoothDevice>?) :
    BaseQuickAdapter<DiscoveredBluetoothDevice, BaseViewHolder>(R.layout.item_scan3, data) {

    override fun convert(holder: BaseViewHolder, item: DiscoveredBluetoothDevice) {
        // Version gets a "V" prefix and RSSI is shown as reported, e.g. -65 becomes "-65 dbm".
        holder.setText(R.id.tvDevName, item.name)
                .setText(R.id.tvDevMac, item.mac)
                .setText(R.id.tvDevVersion, "V" + item.version)
                .setText(R.id.tvRssi, "" + item.rssi + " dbm")
        // -1 means no battery reading: both the battery text and its divider line are hidden, and
        // shown again when a recycled row gets a reading.
        if (item.battey != -1) {
            holder.setText(R.id.tvBattery, context.getString(R.string.battery) + item.battey + "%")
                .setVisible(R.id.tvBattery, true).setVisible(R.id.tvBatteryLine, true)
        } else {
            holder.setVisible(R.id.tvBattery, false)
            holder.setVisible(R.id.tvBatteryLine, false)
        }

    }
}
