/*
 * Draws a compass dial whose letters turn with the heading passed to setDirectionAngle, which
 * stores it and invalidates. onDraw paints the fixed ring and top mark, then the four letters on a
 * rotated canvas.
 */
package com.caldatra.spirit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Compass dial of CompassSecondActivity: the ring and N/E/S/W turn against the heading, the top mark stays. */
class CompassView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** Heading in degrees last set by [setDirectionAngle]. */
    var angle = 0f
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f; textAlign = Paint.Align.CENTER }

    fun setDirectionAngle(direction: Float) {
        angle = direction
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = minOf(cx, cy) * 0.9f
        paint.style = Paint.Style.STROKE
        paint.color = Color.DKGRAY
        canvas.drawCircle(cx, cy, r, paint)
        canvas.drawLine(cx, cy - r, cx, cy - r * 0.8f, paint)
        paint.style = Paint.Style.FILL
        paint.textSize = r / 6
        canvas.save()
        // Rotating by -angle turns the dial against the heading: at a heading of 90, N sits on the
        // left of the dial.
        canvas.rotate(-angle, cx, cy)
        for ((i, name) in arrayOf("N", "E", "S", "W").withIndex()) {
            paint.color = if (i == 0) Color.RED else Color.DKGRAY
            canvas.drawText(name, cx, cy - r * 0.6f, paint)
            // Each extra quarter turn places the next letter, so E, S and W land 90, 180 and 270
            // degrees clockwise from N.
            canvas.rotate(90f, cx, cy)
        }
        canvas.restore()
    }
}
