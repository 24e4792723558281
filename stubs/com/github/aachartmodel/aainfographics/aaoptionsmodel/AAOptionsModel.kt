// Stand-in for AAChartCore-Kotlin's options model (not served here), written from the app's one caller
// (TestItemDetailActivity): axes, plot lines, their labels and the label style, with chained setters.
package com.github.aachartmodel.aainfographics.aaoptionsmodel

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartFontWeightType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartLineDashStyleType

class AAXAxis {
    var categories: Array<String>? = null
    var visible: Boolean? = null
    var gridLineWidth: Number? = null

    fun categories(prop: Array<String>?): AAXAxis { categories = prop; return this }
    fun visible(prop: Boolean?): AAXAxis { visible = prop; return this }
    fun gridLineWidth(prop: Number?): AAXAxis { gridLineWidth = prop; return this }
}

class AAYAxis {
    var title: String? = null
    var reversed: Boolean? = null
    var min: Number? = null
    var max: Number? = null
    /**
     * The chart view never reads this, so the axis starts at min even off a tick, while Highcharts
     * stretches the axis out to a tick when this is true.
     */
    var startOnTick: Boolean? = null
    var tickInterval: Number? = null
    var allowDecimals: Boolean? = null
    var visible: Boolean? = null
    var plotLines: Array<AAPlotLinesElement>? = null

    fun title(prop: String?): AAYAxis { title = prop; return this }
    fun reversed(prop: Boolean): AAYAxis { reversed = prop; return this }
    fun min(prop: Number): AAYAxis { min = prop; return this }
    fun max(prop: Number): AAYAxis { max = prop; return this }
    fun startOnTick(prop: Boolean): AAYAxis { startOnTick = prop; return this }
    fun tickInterval(prop: Number): AAYAxis { tickInterval = prop; return this }
    fun allowDecimals(prop: Boolean): AAYAxis { allowDecimals = prop; return this }
    fun visible(prop: Boolean): AAYAxis { visible = prop; return this }
    fun plotLines(prop: Array<AAPlotLinesElement>): AAYAxis { plotLines = prop; return this }
}

class AAPlotLinesElement {
    var color: String? = null
    var dashStyle: AAChartLineDashStyleType? = null
    var width: Number? = null
    var value: Number? = null
    /**
     * Not read when drawing: plot lines always sit under the series, while Highcharts stacks them
     * by zIndex.
     */
    var zIndex: Int? = null
    var label: AALabel? = null

    fun color(prop: String): AAPlotLinesElement { color = prop; return this }
    fun dashStyle(prop: AAChartLineDashStyleType): AAPlotLinesElement { dashStyle = prop; return this }
    fun width(prop: Number): AAPlotLinesElement { width = prop; return this }
    fun value(prop: Number): AAPlotLinesElement { value = prop; return this }
    fun zIndex(prop: Int): AAPlotLinesElement { zIndex = prop; return this }
    fun label(prop: AALabel): AAPlotLinesElement { label = prop; return this }
}

class AALabel {
    var useHTML: Boolean? = null
    var text: String? = null
    var style: AAStyle? = null

    fun useHTML(prop: Boolean): AALabel { useHTML = prop; return this }
    fun text(prop: String): AALabel { text = prop; return this }
    fun style(prop: AAStyle): AALabel { style = prop; return this }
}

class AAStyle {
    var color: String? = null
    var backgroundColor: String? = null
    var opacity: Number? = null
    var padding: Number? = null
    /**
     * Not read when drawing, so labels keep the paint's normal weight.
     */
    var fontWeight: AAChartFontWeightType? = null
    var fontSize: Number? = null

    fun color(prop: String): AAStyle { color = prop; return this }
    fun backgroundColor(prop: String): AAStyle { backgroundColor = prop; return this }
    fun opacity(prop: Number): AAStyle { opacity = prop; return this }
    fun padding(prop: Number): AAStyle { padding = prop; return this }
    fun fontWeight(prop: AAChartFontWeightType): AAStyle { fontWeight = prop; return this }
    fun fontSize(prop: Number): AAStyle { fontSize = prop; return this }
}
