/*
 * Holds one selectable mode's id, image, name, description and selection flag.
 */
package com.jallatra.clear.data

import androidx.annotation.DrawableRes

class BuildInMode {
    var modeId = 0
    @DrawableRes
    var modeImg = 0
    var name = ""
    var desc = ""
    var isSelected = false
}
