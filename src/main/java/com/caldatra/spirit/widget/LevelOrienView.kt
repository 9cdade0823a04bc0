/*
 * Draws a level whose green bubble moves from the centre by two tilt angles. setAngle stores the
 * angles and invalidates. onDraw paints the fixed cross-hair circle, then offsets the bubble by
 * the sine of each clamped angle.
 */
package com.caldatra.spirit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Level of LevelSecondActivity: a cross-hair circle with a bubble offset by two angles in radians. */
class LevelOrienView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var angleX = 0.0
        private set
    var angleY = 0.0
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 3f }

    fun setAngle(x: Double, y: Double) {
        angleX = x
        angleY = y
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = minOf(cx, cy) * 0.9f
        paint.style = Paint.Style.STROKE
        paint.color = Color.DKGRAY
        canvas.drawCircle(cx, cy, r, paint)
        canvas.drawLine(cx - r, cy, cx + r, cy, paint)
        canvas.drawLine(cx, cy - r, cx, cy + r, paint)
        paint.style = Paint.Style.FILL
        paint.color = Color.GREEN
        // A quarter turn (π/2) moves the bubble to the rim.
        val dx = (Math.sin(angleX.coerceIn(-Math.PI / 2, Math.PI / 2)) * (r - r / 8)).toFloat()
        val dy = (Math.sin(angleY.coerceIn(-Math.PI / 2, Math.PI / 2)) * (r - r / 8)).toFloat()
        // The bubble's radius r / 8 matches its travel r - r / 8, so at the clamp it touches the
        // ring from inside; at π/6 it sits halfway out, since sin(π/6) = 0.5.
        canvas.drawCircle(cx + dx, cy + dy, r / 8, paint)
    }
}
