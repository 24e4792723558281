/*
 * Turns a horizontal SeekBar on its side. Measurement and size reach the superclass with width and
 * height swapped, and the canvas is rotated before drawing. Touches become progress by hand from
 * the y position, with the stored listener's start and stop callbacks called around them.
 */
package com.jallatra.clear.diy

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A SeekBar drawn and dragged vertically: bottom is 0, top is max. Drags tell the listener's
 * onStartTrackingTouch / onStopTrackingTouch like a plain SeekBar.
 */
class MyVerticalSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    private var listener: OnSeekBarChangeListener? = null

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        listener = l
        super.setOnSeekBarChangeListener(l)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(h, w, oldh, oldw)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The superclass measures with the specs swapped and the result is swapped back, so its
        // bar length follows this view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.rotate(-90f)
        // After the -90° rotation the drawing would fall above the view; moving it by -height
        // brings it back, with 0 at the bottom.
        canvas.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // The thumb is placed from the rotated size.
        onSizeChanged(width, height, 0, 0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onStartTrackingTouch(this)
                trackTouch(event)
            }
            MotionEvent.ACTION_MOVE -> trackTouch(event)
            MotionEvent.ACTION_UP -> {
                trackTouch(event)
                listener?.onStopTrackingTouch(this)
            }
            MotionEvent.ACTION_CANCEL -> listener?.onStopTrackingTouch(this)
        }
        return true
    }

    private fun trackTouch(event: MotionEvent) {
        if (height > 0) {
            // y counts from the top, so it is flipped: with max 100 and height 200, a touch at y =
            // 50 gives 100 - 25 = 75. Touches outside the view are held to 0..max.
            progress = (max - max * event.y / height).toInt().coerceIn(0, max)
        }
    }
}
