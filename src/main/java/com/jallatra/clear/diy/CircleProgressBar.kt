package com.jallatra.clear.diy

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.jallatra.clear.R

/**
 * A ring gauge (the ambient dB meter): the arc shows progress out of max and, with
 * showTextProgress, the value is written in the middle as "N dB". Attributes: ProgressBarView.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val max: Int
    private val ringColor: Int
    private val ringProgressColor: Int
    private val ringWidth: Float
    private val showTextProgress: Boolean
    private var progress = 0
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarView)
        max = a.getInt(R.styleable.ProgressBarView_max, 100)
        ringColor = a.getColor(R.styleable.ProgressBarView_ringColor, 0xFFE0E0E0.toInt())
        ringProgressColor = a.getColor(R.styleable.ProgressBarView_ringProgressColor, 0xFF2F80ED.toInt())
        ringWidth = a.getDimension(R.styleable.ProgressBarView_ringWidth, ConvertUtils.dp2px(10f).toFloat())
        showTextProgress = a.getBoolean(R.styleable.ProgressBarView_showTextProgress, true)
        a.recycle()
    }

    /**
     * Moves the gauge to progress (kept within 0..max) over durationMs; a move still running first
     * ends at its own value, so each value given is shown by the next call at the latest.
     */
    fun update(progress: Int, durationMs: Int) {
        animator?.end()
        animator = ValueAnimator.ofInt(this.progress, progress.coerceIn(0, max)).apply {
            duration = durationMs.toLong()
            addUpdateListener {
                this@CircleProgressBar.progress = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = (minOf(width, height) - ringWidth) / 2
        oval.set(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ringWidth
        paint.color = ringColor
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = ringProgressColor
        canvas.drawArc(oval, -90f, 360f * progress / max, false, paint)
        if (showTextProgress) {
            paint.style = Paint.Style.FILL
            paint.textSize = radius / 2
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText("${progress}dB", width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }
}
