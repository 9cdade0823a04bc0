/*
 * Draws a progress ring that a 30-second linear animation fills or empties. start runs a
 * ValueAnimator from 0 to 1. Each frame maps the value to fraction, inverted when isCountDown is
 * true, and invalidates so onDraw sweeps 360 × fraction degrees clockwise from the top.
 */
package com.caldatra.spirit.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Ring that fills over 30 s (isCountDown = false) or empties over 30 s (isCountDown = true)
 * once start() is called.
 */
class CountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var isCountDown = true
    /** Part of the ring drawn, 0..1. */
    var fraction = 0f
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF3F51B5"); style = Paint.Style.STROKE; strokeWidth = 16f
    }
    private val oval = RectF()

    fun start() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 30_000
            interpolator = LinearInterpolator()
            addUpdateListener {
                val v = it.animatedValue as Float
                // isCountDown is read on every frame, so changing it mid-animation flips the ring
                // at once.
                fraction = if (isCountDown) 1f - v else v
                invalidate()
            }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Inset by half the stroke so the stroke is not clipped at the edges; for example, a 200
        // px view gives an oval from 8 to 192.
        val size = minOf(width, height) - paint.strokeWidth / 2
        oval.set(paint.strokeWidth / 2, paint.strokeWidth / 2, size, size)
        canvas.drawArc(oval, -90f, 360f * fraction, false, paint)
    }
}
