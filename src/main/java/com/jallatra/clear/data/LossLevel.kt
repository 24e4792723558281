package com.jallatra.clear.data

import android.content.Context

import androidx.annotation.DrawableRes

import com.jallatra.clear.BaseApplication
import com.jallatra.clear.R

import java.util.Objects

/**
 * Names and descriptions are read once, when the enum is first loaded. This requires
 * BaseApplication to be ready and uses the language in effect at that moment. getTheName and
 * getTheDesc read them again from a given Context, so they follow later language changes.
 */
enum class LossLevel private constructor(
    var lossName: String,
    var desc: String,
    var volume: Int,
    @DrawableRes var drawableId: Int
) {
    /**
     * volume runs from 1 to 5 in severity order. It is also the key that getTheName and getTheDesc
     * switch on.
     */
    NONE(
        Objects.requireNonNull(
            BaseApplication.instance().getString(R.string.not_loss),
            "instance().getString(R.string.not_loss) must not be null"
        ),
        Objects.requireNonNull(
            BaseApplication.instance().getString(R.string.loss_desc1),
            "instance().getString(R.string.loss_desc1) must not be null"
        ),
        1,
        com.jallatra.clear.R.drawable.circle_strock_green
    ),
    SLIGHT(
        Objects.requireNonNull(
            BaseApplication.instance().getString(R.string.slight),
            "instance().getString(R.string.slight) must not be null"
        ),
        Objects.requireNonNull(
            BaseApplication.instance().getString(R.string.loss_desc2),
            "instance().getString(R.string.loss_desc2) must not be null"
        ),
        2,
        com.jallatra.clear.R.drawable.circle_strock_pri_blue
    ),
    MILD(
        Objects.requireNonNull(
            BaseApplication.instance().getString(R.string.mild),
            "instance().getString(R.string.mild) must not be null"
        ),
        Objects.requireNonNull(
            BaseApplication.instance().getString(R.string.loss_desc3),
            "instance().getString(R.string.loss_desc3) must not be null"
        ),
        3,
        com.jallatra.clear.R.drawable.circle_strock_pri
    ),
    MODERATE(
        Objects.requireNonNull(
            BaseApplication.instance().getString(R.string.moderate),
            "instance().getString(R.string.moderate) must not be null"
        ),
        Objects.requireNonNull(
            BaseApplication.instance().getString(R.string.loss_desc4),
            "instance().getString(R.string.loss_desc4) must not be null"
        ),
        4,
        com.jallatra.clear.R.drawable.circle_strock_orange
    ),
    SEVERE(
        Objects.requireNonNull(
            BaseApplication.instance().getString(R.string.severe),
            "instance().getString(R.string.severe) must not be null"
        ),
        Objects.requireNonNull(
            BaseApplication.instance().getString(R.string.loss_desc5),
            "instance().getString(R.string.loss_desc5) must not be null"
        ),
        5,
        com.jallatra.clear.R.drawable.circle_strock_red
    );

    /**
     * Text is re-read for volume 1 to 5. Since volume is mutable, any other value falls back to
     * the text cached at load time.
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
     * Same mapping as getTheName. A volume outside 1 to 5 returns the description cached at load
     * time.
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
