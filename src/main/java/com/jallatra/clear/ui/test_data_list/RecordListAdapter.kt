/*
 * Binds each TestDataRecord to an item_record row, showing its name, its averageValue with a dB
 * suffix and its time formatted by TimeUtils, then picks an icon and a text color for the value by
 * loss band.
 */
package com.jallatra.clear.ui.test_data_list

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallatra.clear.R
import com.jallatra.clear.db.TestDataRecord

class RecordListAdapter(data: List<TestDataRecord>?) :
    BaseQuickAdapter<TestDataRecord, BaseViewHolder>(R.layout.item_record) {
    override fun convert(holder: BaseViewHolder, item: TestDataRecord) {

        holder.setText(R.id.testName, item.name)
            .setText(R.id.tvAverageHear, "${item.averageValue}dB")
            .setText(R.id.tvTime, TimeUtils.millis2String(item.time))

        testValueCheck(item.averageValue, holder)

    }

    /**
     * The bands match sigleHLLevel in TestDataViewModel: up to 15 is green, then 16–25, 26–40 and
     * 41–60, and anything above 60 gets the red ic_loading. Because db is an Int the bands leave
     * no gaps, so 25 falls in the second band and 26 in the third.
     */
    fun testValueCheck(db: Int, holder: BaseViewHolder) {
        if (db <= 15) {
            holder.setImageResource(R.id.imgDevIcon, R.drawable.ic_loading_5)
            holder.setTextColor(R.id.tvAverageHear, context.getColor(R.color.green))
        } else if (16 <= db && db < 26) {
            holder.setImageResource(R.id.imgDevIcon, R.drawable.ic_loading_4)
            holder.setTextColor(
                R.id.tvAverageHear,
                context.getColor(R.color.colorPrimaryDark1)
            )
        } else if (26 <= db && db < 41) {
            holder.setImageResource(R.id.imgDevIcon, R.drawable.ic_loading_3)
            holder.setTextColor(R.id.tvAverageHear, context.getColor(R.color.colorPrimary))

        } else if (41 <= db && db < 61) {
            holder.setImageResource(R.id.imgDevIcon, R.drawable.ic_loading_2)
            holder.setTextColor(R.id.tvAverageHear, context.getColor(R.color.orange))

        } else {
            holder.setImageResource(R.id.imgDevIcon, R.drawable.ic_loading)
            holder.setTextColor(R.id.tvAverageHear, context.getColor(R.color.red))
        }

    }
}
