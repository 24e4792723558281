/*
 * Holds one volume and frequency pair; volume starts at 0, frequency at 250.
 */
package com.jallatra.clear.db

class Hearing {
    var volume = 0
    var frequency = 250
}
