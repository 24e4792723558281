// Stand-in for AAChartCore-Kotlin's chart model (not served here), written from the app's one caller
// (TestItemDetailActivity): AAChartModel with chained setters, AASeriesElement, the enums it uses, AAOptions and
// aa_toAAOptions(), which turns a model into the options AAChartView draws.
package com.github.aachartmodel.aainfographics.aachartcreator

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAXAxis
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis

/**
 * Each enum here holds only the value the app uses, while the library's enums list many more.
 */
enum class AAChartType(val value: String) { Line("line") }

enum class AAChartAnimationType(val value: String) { EaseInSine("easeInSine") }

enum class AAChartFontWeightType(val value: String) { Regular("regular") }

/** Dash pattern in multiples of the line width, as Highcharts defines it. */
enum class AAChartLineDashStyleType(val value: String, val pattern: FloatArray) {
    /**
     * The library's enum carries only the string value; this pattern exists so AAChartView can
     * build a dash effect from it.
     */
    LongDashDotDot("LongDashDotDot", floatArrayOf(8f, 3f, 1f, 3f, 1f, 3f)),
}

class AASeriesElement {
    var name: String? = null
    var data: Array<Any>? = null

    fun name(prop: String): AASeriesElement { name = prop; return this }
    fun data(prop: Array<Any>): AASeriesElement { data = prop; return this }
}

class AAChartModel {
    var chartType: AAChartType? = null
    var animationType: AAChartAnimationType? = null
    var legendEnabled: Boolean? = null
    var yAxisTitle: String? = null
    var subtitle: String? = null
    var categories: Array<String>? = null
    var xAxisVisible: Boolean? = null
    var xAxisGridLineWidth: Number? = null
    var colorsTheme: Array<Any>? = null
    var series: Array<AASeriesElement>? = null

    fun chartType(prop: AAChartType): AAChartModel { chartType = prop; return this }
    fun animationType(prop: AAChartAnimationType): AAChartModel { animationType = prop; return this }
    fun legendEnabled(prop: Boolean): AAChartModel { legendEnabled = prop; return this }
    fun yAxisTitle(prop: String): AAChartModel { yAxisTitle = prop; return this }
    fun subtitle(prop: String): AAChartModel { subtitle = prop; return this }
    fun categories(prop: Array<String>): AAChartModel { categories = prop; return this }
    fun xAxisVisible(prop: Boolean): AAChartModel { xAxisVisible = prop; return this }
    fun xAxisGridLineWidth(prop: Number): AAChartModel { xAxisGridLineWidth = prop; return this }
    fun colorsTheme(prop: Array<Any>): AAChartModel { colorsTheme = prop; return this }
    fun series(prop: Array<AASeriesElement>): AAChartModel { series = prop; return this }
}

class AAOptions {
    var chartType: AAChartType? = null
    var animationType: AAChartAnimationType? = null
    var subtitle: String? = null
    var legendEnabled: Boolean? = null
    var colors: Array<Any>? = null
    var xAxis: AAXAxis? = null
    var yAxis: AAYAxis? = null
    var series: Array<AASeriesElement>? = null
}

/**
 * Only these fields are copied, whereas the library's conversion also fills the title, tooltip,
 * plot options and more.
 */
fun AAChartModel.aa_toAAOptions(): AAOptions {
    val model = this
    return AAOptions().apply {
        chartType = model.chartType
        animationType = model.animationType
        subtitle = model.subtitle
        legendEnabled = model.legendEnabled
        colors = model.colorsTheme
        xAxis = AAXAxis().categories(model.categories).visible(model.xAxisVisible)
            .gridLineWidth(model.xAxisGridLineWidth)
        yAxis = AAYAxis().title(model.yAxisTitle)
        series = model.series
    }
}
