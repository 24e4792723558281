/*
 * Builds date text for today from Calendar and app string resources, reading the current time on
 * every call.
 */
package com.jallatra.xtsdk.Utils

import android.content.Context
import com.jallatra.xtsdk.R
import java.util.Calendar

object XtTimeUtils {

    fun getDayOfWeek(context: Context): String {
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)   //获取今天星期几
        val weekDays = context.resources.getStringArray(R.array.week_days)   //获取自定义的星期数组
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so week_days index 0 must be
        // Sunday and the array needs seven entries.
        return weekDays[dayOfWeek - 1]    //返回对应的星期几
    }

    fun getMonthAndDayName(context: Context): String {
        val calendar = Calendar.getInstance()
        val month = calendar.get(Calendar.MONTH) + 1 // 月份从0开始计数，所以需要加1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // 获取对应的资源字符串
        val monthName = month.toString() + context.getString(R.string.month)
        val dayName = day.toString() + context.getString(R.string.day)

        // For March 5 this joins "3" with the month text and "5" with the day text, with no
        // separator.
        return "$monthName$dayName"
    }
}
