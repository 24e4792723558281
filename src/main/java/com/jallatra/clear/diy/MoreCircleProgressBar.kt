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
import com.jallatra.clear.intf.ProLevelChange

/**
 * Ten concentric rings, one per test frequency of the pure-tone test: level i is ring i
 * (PureToneViewModel.frequencyLs[i], 7992 Hz outermost to 250 Hz innermost), and each ring keeps
 * its own progress, the tone's attenuation step (the screen shows progress x -2 dB; a tone plays
 * at 110 - 2 x progress dB, so the default max 55 is 0 dB). The current level starts at 9
 * (250 Hz). Stepping the level past 0 or 9 calls beyond(); a level change calls change() once the
 * caller's click is done, so the screen replays the tone of the new level. Attributes:
 * ProgressBarView (max, ringColor, ringProgressColor, ringWidth).
 */
class MoreCircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val max: Int
    private val ringColor: Int
    private val ringProgressColor: Int
    private val ringWidth: Float
    private val progressLs = ArrayList<Int>()
    private var currentLevel = RING_COUNT - 1
    private var listener: ProLevelChange? = null
    private var drawFraction = 1f
    private var animator: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val oval = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ProgressBarView)
        max = a.getInt(R.styleable.ProgressBarView_max, 55)
        ringColor = a.getColor(R.styleable.ProgressBarView_ringColor, 0xFFE0E0E0.toInt())
        ringProgressColor = a.getColor(R.styleable.ProgressBarView_ringProgressColor, 0xFF2F80ED.toInt())
        ringWidth = a.getDimension(R.styleable.ProgressBarView_ringWidth, ConvertUtils.dp2px(6f).toFloat())
        a.recycle()
        repeat(RING_COUNT) { progressLs.add(0) }
    }

    /**
     * Gives every ring the starting progress (kept within 0..max); the rings are drawn growing to
     * it over durationMs.
     */
    fun update(progress: Int, durationMs: Int) {
        for (i in progressLs.indices) {
            progressLs[i] = progress.coerceIn(0, max)
        }
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMs.toLong()
            addUpdateListener {
                drawFraction = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun setProChangeListener(l: ProLevelChange) {
        listener = l
    }

    /** The progress of every ring, index = level. */
    fun getAllProgress(): List<Int> {
        return ArrayList(progressLs)
    }

    /** Every ring back to 0 and the level back to 9. */
    fun reset() {
        for (i in progressLs.indices) {
            progressLs[i] = 0
        }
        currentLevel = RING_COUNT - 1
        invalidate()
    }

    fun getCurrentLevel(): Int {
        return currentLevel
    }

    fun getCurrentProgress(): Int {
        return progressLs[currentLevel]
    }

    /** The next frequency of the test (250 Hz on up): one ring out, level - 1. */
    fun addLevel() {
        changeLevel(currentLevel - 1)
    }

    /** The previous frequency: one ring in, level + 1. */
    fun reduceLevel() {
        changeLevel(currentLevel + 1)
    }

    /** One step quieter, up to max. */
    fun addPro() {
        progressLs[currentLevel] = (progressLs[currentLevel] + 1).coerceAtMost(max)
        invalidate()
    }

    /** One step louder, down to 0. */
    fun reducePro() {
        progressLs[currentLevel] = (progressLs[currentLevel] - 1).coerceAtLeast(0)
        invalidate()
    }

    private fun changeLevel(level: Int) {
        if (level < 0 || level >= RING_COUNT) {
            listener?.beyond()
            return
        }
        currentLevel = level
        invalidate()
        post { listener?.change() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val outer = (minOf(width, height) - ringWidth) / 2
        val step = outer / RING_COUNT
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ringWidth
        for (level in 0 until RING_COUNT) {
            val radius = outer - level * step
            oval.set(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius)
            paint.color = ringColor
            paint.alpha = if (level == currentLevel) 255 else 120
            canvas.drawArc(oval, 0f, 360f, false, paint)
            paint.color = ringProgressColor
            paint.alpha = if (level == currentLevel) 255 else 120
            canvas.drawArc(oval, -90f, 360f * progressLs[level] / max * drawFraction, false, paint)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    companion object {
        private const val RING_COUNT = 10
    }
}
