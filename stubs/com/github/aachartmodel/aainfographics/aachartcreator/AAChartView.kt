// Stand-in for AAChartCore-Kotlin's AAChartView (not served here; the library draws in a WebView), written from
// the app's one caller (TestItemDetailActivity): a plain View that keeps the options it is given and draws them
// on a canvas: y axis with ticks and title, x categories, plot lines with labels, one line per series, legend.
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.Html
import android.util.AttributeSet
import android.view.View

/**
 * Unlike the library, nothing animates, no tooltip shows and touches do nothing; animationType and
 * chartType are kept in the options, but drawing always makes lines.
 */
class AAChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** The options last given, as drawn. */
    var options: AAOptions? = null
        private set

    private val dp = resources.displayMetrics.density
    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 10 * dp; color = Color.DKGRAY }

    fun aa_drawChartWithChartModel(chartModel: AAChartModel) {
        aa_drawChartWithChartOptions(chartModel.aa_toAAOptions())
    }

    fun aa_drawChartWithChartOptions(chartOptions: AAOptions) {
        options = chartOptions
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val o = options ?: return
        val series = o.series.orEmpty()
        val values = series.flatMap { s -> s.data.orEmpty().mapNotNull { (it as? Number)?.toFloat() } }
        val y = o.yAxis
        val yMin = y?.min?.toFloat() ?: minOf(0f, values.minOrNull() ?: 0f)
        val yMax = y?.max?.toFloat() ?: maxOf(yMin + 1f, values.maxOrNull() ?: 1f)
        val reversed = y?.reversed == true
        val categories = o.xAxis?.categories.orEmpty()
        val count = maxOf(categories.size, series.maxOfOrNull { it.data?.size ?: 0 } ?: 0, 1)

        val left = 44 * dp
        val right = width - 12 * dp
        val top = (if (o.legendEnabled == true && series.isNotEmpty()) 24 else 10) * dp
        val bottom = height - (if (o.subtitle != null) 34 else 20) * dp
        fun yOf(v: Float): Float {
            val f = (v - yMin) / (yMax - yMin)
            return if (reversed) top + f * (bottom - top) else bottom - f * (bottom - top)
        }
        fun xOf(i: Int): Float = left + (i + 0.5f) * (right - left) / count

        // y axis: grid line and label at each tick, title turned on the left
        text.textAlign = Paint.Align.RIGHT
        line.pathEffect = null
        line.strokeWidth = 1f
        line.color = Color.parseColor("#E6E6E6")
        if (y?.visible != false) {
            // Without a tickInterval the range is split into five equal steps, while Highcharts
            // picks rounded intervals.
            val step = y?.tickInterval?.toFloat()?.takeIf { it > 0 } ?: ((yMax - yMin) / 5)
            var v = yMin
            while (v <= yMax + step / 1000) {
                canvas.drawLine(left, yOf(v), right, yOf(v), line)
                val label = if (y?.allowDecimals == false) Math.round(v).toString() else v.toString()
                canvas.drawText(label, left - 4 * dp, yOf(v) + 3 * dp, text)
                v += step
            }
            y?.title?.let {
                canvas.save()
                canvas.rotate(-90f, 10 * dp, (top + bottom) / 2)
                text.textAlign = Paint.Align.CENTER
                canvas.drawText(it, 10 * dp, (top + bottom) / 2, text)
                canvas.restore()
            }
        }

        // x axis: category labels under each point, vertical grid lines of the given width
        text.textAlign = Paint.Align.CENTER
        val grid = o.xAxis?.gridLineWidth?.toFloat() ?: 0f
        if (o.xAxis?.visible != false) {
            for (i in 0 until count) {
                if (grid > 0) {
                    line.strokeWidth = grid * dp
                    canvas.drawLine(xOf(i), top, xOf(i), bottom, line)
                }
                categories.getOrNull(i)?.let { canvas.drawText(it, xOf(i), bottom + 12 * dp, text) }
            }
        }
        o.subtitle?.let { canvas.drawText(it, (left + right) / 2, height - 6 * dp, text) }

        // plot lines with their labels
        text.textAlign = Paint.Align.LEFT
        for (p in y?.plotLines.orEmpty()) {
            val v = p.value?.toFloat() ?: continue
            val w = (p.width?.toFloat() ?: 1f) * dp
            line.strokeWidth = w
            line.color = parseColor(p.color, Color.GRAY)
            line.pathEffect = p.dashStyle?.let { d -> DashPathEffect(FloatArray(d.pattern.size) { d.pattern[it] * w }, 0f) }
            canvas.drawLine(left, yOf(v), right, yOf(v), line)
            val label = p.label ?: continue
            val s = label.text ?: continue
            // HTML markup is flattened to plain text, so tags that would style the label in
            // Highcharts have no effect here.
            val shown = if (label.useHTML == true) Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY).toString() else s
            val style = label.style
            val pad = (style?.padding?.toFloat() ?: 0f) * dp
            val old = text.textSize
            style?.fontSize?.let { text.textSize = it.toFloat() * dp }
            val bg = parseColor(style?.backgroundColor, Color.TRANSPARENT)
            val tx = left + pad
            val ty = yOf(v) - w - pad
            if (Color.alpha(bg) > 0) {
                fill.color = bg
                canvas.drawRect(tx - pad, ty + text.ascent() - pad, tx + text.measureText(shown) + pad, ty + text.descent() + pad, fill)
            }
            val oldColor = text.color
            text.color = parseColor(style?.color, oldColor)
            text.alpha = ((style?.opacity?.toFloat() ?: 1f) * 255).toInt().coerceIn(0, 255)
            canvas.drawText(shown, tx, ty, text)
            text.color = oldColor
            text.textSize = old
        }

        // one line with point markers per series, in the theme colors
        line.pathEffect = null
        line.strokeWidth = 2 * dp
        var legendX = left
        series.forEachIndexed { index, s ->
            val color = o.colors?.takeIf { it.isNotEmpty() }?.let { parseColor(it[index % it.size].toString(), Color.BLACK) } ?: Color.BLACK
            line.color = color
            fill.color = color
            val path = Path()
            var started = false
            s.data.orEmpty().forEachIndexed { i, d ->
                val v = (d as? Number)?.toFloat() ?: return@forEachIndexed
                if (started) path.lineTo(xOf(i), yOf(v)) else path.moveTo(xOf(i), yOf(v))
                started = true
                canvas.drawCircle(xOf(i), yOf(v), 3 * dp, fill)
            }
            canvas.drawPath(path, line)
            // The legend is drawn in a row across the top, while Highcharts puts it at the bottom
            // center by default.
            if (o.legendEnabled == true) {
                canvas.drawCircle(legendX + 4 * dp, 10 * dp, 4 * dp, fill)
                val name = s.name.orEmpty()
                canvas.drawText(name, legendX + 12 * dp, 14 * dp, text)
                legendX += 24 * dp + text.measureText(name)
            }
        }
    }

    /** "#rrggbb", "#aarrggbb", color names, or "rgba(r,g,b,a)" with a from 0 to 1. */
    private fun parseColor(value: String?, fallback: Int): Int {
        if (value == null) return fallback
        val v = value.trim()
        if (v.startsWith("rgba(")) {
            val p = v.removePrefix("rgba(").removeSuffix(")").split(",").map { it.trim().toFloat() }
            return Color.argb((p[3] * 255).toInt(), p[0].toInt(), p[1].toInt(), p[2].toInt())
        }
        return try { Color.parseColor(v) } catch (e: IllegalArgumentException) { fallback }
    }
}
