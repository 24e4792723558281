/*
 * Rounds half-up or truncates toward zero, as the flag picks, to one or two decimals for Double
 * and Float, and to Int for Double. Rounding formats with DecimalFormat and US symbols, so the dot
 * parses back, and the decimal methods return zero early for zero input.
 */
package com.jallatra.xtsdk.Utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.sign

object XtDecimalUtils {

    //保留两位小数，flag为true时四舍五入，否则舍去
    fun getBigDecimal2(num: Double, flag: Boolean): Double {
        // Zero returns early, so the truncating branch never shifts it with the 0.005 offset.
        if (num == 0.0) {
            return 0.0
        }
        // ".00" drops the leading zero (0.5 gives ".50"), which still parses; halves round up.
        // Truncating moves 0.005 toward zero: 3.149 - 0.005 = 3.144, and "%.2f" gives 3.14.
        return if (flag) DecimalFormat(".00", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.HALF_UP }.format(num).toDouble() else String.format(Locale.US, "%.2f", num - 0.005 * sign(num)).toDouble()
    }

    //保留一位小数，flag为true时四舍五入，否则舍去
    fun getBigDecimal1(num: Double, flag: Boolean): Double? {
        if (num == 0.0) {
            return 0.0
        }
        // Truncation scales by ten and drops the fraction toward zero: 3.79 gives 37.9, then 37,
        // then 3.7, and -3.79 gives -3.7.
        return if (flag) DecimalFormat("0.0", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.HALF_UP }.format(num).toDouble() else (num * 10).toInt()/10.0
    }
    //保留两位小数，flag为true时四舍五入，否则舍去
    fun getBigDecimal2(num: Float, flag: Boolean): Float? {
        if (num == 0.0f) {
            return 0.0f
        }
        return if (flag) DecimalFormat(".00", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.HALF_UP }.format(num).toFloat() else String.format(Locale.US, "%.2f", num - 0.005 * sign(num)).toFloat()
    }

    fun getBigDecimal1(num: Float, flag: Boolean): Float? {
        if (num == 0.0f) {
            return 0.0f
        }
        // This is the same truncation as the Double version, with the result passed through its
        // string form to get a Float: 1.26f gives 12, then 1.2.
        return if (flag) DecimalFormat("0.0", DecimalFormatSymbols(Locale.US)).apply { roundingMode = RoundingMode.HALF_UP }.format(num).toFloat() else "${(num * 10).toInt()/10.0}".toFloat()
    }
    fun doubleToInt(num: Double, flag: Boolean):Int {
        // roundToInt sends halves toward positive infinity (2.5 to 3, -2.5 to -2), while toInt
        // drops the fraction (2.7 to 2, -2.7 to -2).
        val num1 = num.roundToInt()
        return if (flag) num1 else num.toInt()
    }
}
