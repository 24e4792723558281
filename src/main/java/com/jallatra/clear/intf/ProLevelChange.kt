/*
 * Callback with two argument-free events, change and beyond.
 */
package com.jallatra.clear.intf

interface ProLevelChange {
    fun change()
    fun beyond()
}
