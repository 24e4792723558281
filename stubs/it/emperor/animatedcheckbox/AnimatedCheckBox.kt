// Stand-in for AnimatedCheckBox (it.emperor.animatedcheckbox, not served here), written from the app's callers
// (LoginActivity, RegisterActivity: setOnChangeListener { checked -> }): a box that toggles on click.
package it.emperor.animatedcheckbox

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A View that flips its checked flag on each click, redraws and hands the new value to the single
 * listener; onDraw centres a rounded square, filled and ticked when checked, outlined otherwise.
 */
class AnimatedCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    var isChecked = false
        private set

    private var onChange: ((Boolean) -> Unit)? = null
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * density }
    private val box = RectF()
    private val tick = Path()

    init {
        isClickable = true
    }

    fun setOnChangeListener(listener: (Boolean) -> Unit) {
        onChange = listener
    }

    override fun performClick(): Boolean {
        isChecked = !isChecked
        invalidate()
        onChange?.invoke(isChecked)
        return super.performClick()
    }

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width, height).toFloat() - paint.strokeWidth
        val left = (width - size) / 2
        val top = (height - size) / 2
        box.set(left, top, left + size, top + size)
        paint.color = if (isChecked) Color.parseColor("#3F7EF3") else Color.GRAY
        paint.style = if (isChecked) Paint.Style.FILL else Paint.Style.STROKE
        canvas.drawRoundRect(box, size / 5, size / 5, paint)
        if (isChecked) {
            tick.reset()
            tick.moveTo(left + size * 0.25f, top + size * 0.5f)
            tick.lineTo(left + size * 0.43f, top + size * 0.68f)
            tick.lineTo(left + size * 0.75f, top + size * 0.33f)
            paint.color = Color.WHITE
            paint.style = Paint.Style.STROKE
            canvas.drawPath(tick, paint)
        }
    }
}
