/*
 * Wraps every non-null click listener so that, after it runs, the button disables itself and
 * counts down 60 seconds in its text, then gets back the text it had and is enabled again.
 */
package com.jallatra.clear.diy

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The "get code" button: after a click it is disabled and shows the seconds left, then it shows
 * its own text again and can be clicked.
 */
class CountdownButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {
    private var timer: CountDownTimer? = null

    override fun setOnClickListener(l: OnClickListener?) {
        if (l == null) {
            super.setOnClickListener(null)
            return
        }
        super.setOnClickListener { v ->
            l.onClick(v)
            startCountdown()
        }
    }

    private fun startCountdown() {
        // Kept before the text turns into seconds, so onFinish can put it back.
        val normalText = text
        isEnabled = false
        timer = object : CountDownTimer(COUNTDOWN_MS, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 59 400 ms left gives (59 400 + 999) / 1000 = 60,
                // shown as "60s".
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                text = normalText
                isEnabled = true
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }

    companion object {
        private const val COUNTDOWN_MS = 60_000L
    }
}
