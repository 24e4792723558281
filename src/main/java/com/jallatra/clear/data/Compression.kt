/*
 * Groups three integer WDRC settings: frequency, start point, compression ratio.
 */
package com.jallatra.clear.data

class Compression(
    var wdrcFrequency: Int,
    var wdrcStartPoint: Int,
    var wdrcCompressionRatio: Int
)
