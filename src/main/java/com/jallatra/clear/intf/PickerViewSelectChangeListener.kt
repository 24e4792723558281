/*
 * Listener given the index of the newly selected picker item.
 */
package com.jallatra.clear.intf

interface PickerViewSelectChangeListener {

    fun selectChange(selectItem: Int)

}
