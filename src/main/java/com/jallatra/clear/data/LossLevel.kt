/*
 * Defines five hearing-loss grades, each with a name, a description, a level number from 1 to 5
 * and a drawable. The stored name and description are resolved through the application instance
 * once, when the enum initializes. getTheName and getTheDesc resolve the strings again from a
 * given Context, keyed on the level number.
 */
package com.jallatra.clear.data

import android.content.Context

import androidx.annotation.DrawableRes

import com.jallatra.clear.BaseApplication
import com.jallatra.clear.R

enum class LossLevel private constructor(
    var lossName: String,
    var desc: String,
    var volume: Int,
    @DrawableRes var drawableId: Int
) {
    NONE(
        BaseApplication.instance().getString(R.string.not_loss),
        BaseApplication.instance().getString(R.string.loss_desc1),
        1,
        R.drawable.circle_strock_green
    ),
    SLIGHT(
        BaseApplication.instance().getString(R.string.slight),
        BaseApplication.instance().getString(R.string.loss_desc2),
        2,
        R.drawable.circle_strock_pri_blue
    ),
    MILD(
        BaseApplication.instance().getString(R.string.mild),
        BaseApplication.instance().getString(R.string.loss_desc3),
        3,
        R.drawable.circle_strock_pri
    ),
    MODERATE(
        BaseApplication.instance().getString(R.string.moderate),
        BaseApplication.instance().getString(R.string.loss_desc4),
        4,
        R.drawable.circle_strock_orange
    ),
    SEVERE(
        BaseApplication.instance().getString(R.string.severe),
        BaseApplication.instance().getString(R.string.loss_desc5),
        5,
        R.drawable.circle_strock_red
    );

    /**
     * Matches on volume rather than on the constant itself. Because volume is a var, MILD with
     * volume set to 5 returns the severe string. A value outside 1 to 5 falls back to lossName.
     */
    fun getTheName(context: Context): String {
        return when (volume) {
            1 -> context.getString(R.string.not_loss)
            2 -> context.getString(R.string.slight)
            3 -> context.getString(R.string.mild)
            4 -> context.getString(R.string.moderate)
            5 -> context.getString(R.string.severe)

            else -> {
                return lossName
            }
        }

    }

    /**
     * Uses the same level mapping for descriptions. For example, SLIGHT with volume 2 yields
     * loss_desc2. An out-of-range volume returns the stored desc.
     */
    fun getTheDesc(context: Context): String {
        return when (volume) {
            1 -> context.getString(R.string.loss_desc1)
            2 -> context.getString(R.string.loss_desc2)
            3 -> context.getString(R.string.loss_desc3)
            4 -> context.getString(R.string.loss_desc4)
            5 -> context.getString(R.string.loss_desc5)
            else -> {
                return desc
            }
        }

    }
}
