// Stand-in for AAChartCore-Kotlin's AAColor (not served here), written from the app's one caller
// (TestItemDetailActivity: AAColor.clear).
package com.github.aachartmodel.aainfographics.aatools

object AAColor {
    /** Fully transparent. */
    const val clear = "rgba(0,0,0,0)"
}
